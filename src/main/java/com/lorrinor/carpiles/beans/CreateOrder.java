package com.lorrinor.carpiles.beans;

public class CreateOrder {
    public String privateKey;//商家秘钥
    public String partnerId;//商家账号
    public String sellerId;//支付宝账号
    public String subject;//商品的标题/交易标题/订单标题/订单关键字等
    public String orderNumber;//订单号
    public String body;//对一笔交易的具体描述信息。如果是多种商品，请将商品描述字符串累加传给body。
    public String notifyUrl;//异步通知
}
