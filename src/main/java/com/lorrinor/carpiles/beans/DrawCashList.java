/*
 * Wraps one page of refund records as content, each ContentBean row holding a serial, time,
 * amount, a platform code and a state code, with their meanings noted on the first field.
 */
package com.lorrinor.carpiles.beans;

import java.util.List;

/**
 * 退款记录: user/refundList (分页)
 */
public class DrawCashList {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * state : 1 失败, 2 成功, 3 处理中; platformId : 1 支付宝, 2 微信, 其它 后台
         */
        private String serialNumber;
        private String time;
        private double money;
        private int platformId;
        /**
         * Kept as a plain int code, so an unknown state from the server still parses and needs its
         * own branch.
         */
        private int state;

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getTime() {
            return time;
        }

        public double getMoney() {
            return money;
        }

        public int getPlatformId() {
            return platformId;
        }

        public int getState() {
            return state;
        }
    }
}
