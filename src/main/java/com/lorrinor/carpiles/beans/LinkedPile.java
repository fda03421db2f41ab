package com.lorrinor.carpiles.beans;

/**
 * 用户状态(0空闲 1使用中)
 * 错误码(01未绑车辆, 02车辆不合适或者充电桩不使用)
 * 充电状态(0 未连接 1未充电 2充电中 3充电完成 4充电错误)
 */

public class LinkedPile {
    public int userState;
    public int chargeState;
    public String errorCode;
}
