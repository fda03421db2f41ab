/*
 * Consumption record adding start and end times, pile id, balance and money to BillBaseBean.
 */
package com.lorrinor.carpiles.beans;

/**
 * 消费流水
 */
public class ConsumptionVo extends BillBaseBean {

    public String endTime;
    public String pileId;
    public String startTime;
    public int balance;
    public int money;

}
