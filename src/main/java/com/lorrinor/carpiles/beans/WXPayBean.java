package com.lorrinor.carpiles.beans;

/**
 * 微信支付订单: recharge/weChat/order, copied field by field into a PayReq
 */
public class WXPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packageValue;
    public String sign;
}
