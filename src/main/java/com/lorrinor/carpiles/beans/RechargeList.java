/*
 * Wraps one page of top-up records as content; each ContentBean holds the serial, time, amount,
 * balance, payment platform and two refund flags.
 */
package com.lorrinor.carpiles.beans;

import java.util.List;

/**
 * 充值记录: user/recharge (分页)
 */
public class RechargeList {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * platformId : 1 支付宝, 2 微信, 3 后台
         */
        private String serialNumber;
        private String time;
        private double money;
        /**
         * A boxed Double, so it is null when the key is absent, unlike money and balance, which
         * read 0.
         */
        private Double secondMoney;
        private double balance;
        private int platformId;
        private boolean canRefund;
        /**
         * Boxed Boolean: isAllowRefund can return null, and unboxing that in a condition throws
         * NullPointerException, while canRefund is primitive and reads false.
         */
        private Boolean allowRefund;

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getTime() {
            return time;
        }

        public double getMoney() {
            return money;
        }

        public Double getSecondMoney() {
            return secondMoney;
        }

        public double getBalance() {
            return balance;
        }

        public int getPlatformId() {
            return platformId;
        }

        public boolean isCanRefund() {
            return canRefund;
        }

        public Boolean isAllowRefund() {
            return allowRefund;
        }
    }
}
