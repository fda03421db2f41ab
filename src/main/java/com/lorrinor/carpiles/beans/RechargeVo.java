/*
 * Recharge record extending BillBaseBean with int balance and money, a time string and a platform
 * name.
 */
package com.lorrinor.carpiles.beans;

/**
 * 充值流水
 */

public class RechargeVo extends BillBaseBean{
/*     {
         "balance": 0,
             "money": 100,
             "platform": "支付宝",
             "time": "2018-04-16 22:31:04"
     }*/
    public int balance;
    public int money;
    public String time;
    public String platform;
}
