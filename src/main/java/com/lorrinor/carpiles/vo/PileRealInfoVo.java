/*
 * Snapshot of one gun's live charging status, built in one step from numeric readings and handed
 * on with those readings already turned into text. The constructor is the only way to create an
 * instance, since no no-argument constructor is declared. It converts each Float and the
 * BigDecimal cost with toString, while every setter takes a ready-made string and skips that
 * conversion. All fields are public, so the getters and setters are just one of two ways to reach
 * the same state.
 */
package com.lorrinor.carpiles.vo;

import java.math.BigDecimal;

public class PileRealInfoVo {
    /*
     * pileId : 2222_1
     * gunId : 1
     * state :  充电桩状态
     * orderSerialNumber : "xxxxx"
     * userState :  用户充电状态
     * chargeState: // 充电枪状态
     * electricityState: // 充电电量状态
     * pileVoltageOutValue : xxxxx //充电桩输出电压
     * pileElectricityOutValue: xxxx // 充电桩输出电流
     * needChargeQuantity: xxxxx //需要充电的电量度数
     *
     * curChargeQuantity: xxxxx //当前已充电的电量
     * meterChargeQuantity: xxxxx //内置电表充电的电量
     * startTime : 1562029313689
     * cumulativeTime : xx
     * remainTime : xx 剩余时间
     * costMoney : x.xx
     */

    public String pileId;
    public byte gunId;
    public byte state;
    public String orderSerialNumber;
    public byte userState;
    public byte chargeState;
    public byte electricityState;
    public String pileVoltageOutValue;
    public String pileElectricityOutValue;
    public String needChargeQuantity;
    public String curChargeQuantity;
    public String meterChargeQuantity;
    /**
     * A long, which fits the thirteen-digit sample in the comment above; such a value would not
     * fit in an int like the times in the settlement object.
     */
    public long startTime;
    /**
     * Both durations are shorts, so each is capped at 32767.
     */
    public short cumulativeTime;
    public short remainTime;
    public String costMoney;

    /**
     * Every Float and the BigDecimal argument must be non-null, because each is dereferenced by
     * toString; a null throws a NullPointerException before the object is returned.
     */
    public PileRealInfoVo(String pileId, byte gunId, byte state, String orderSerialNumber, byte userState,
                          byte chargeState, byte electricityState, Float pileVoltageOutValue,
                          Float pileElectricityOutValue, Float needChargeQuantity, Float curChargeQuantity,
                          Float meterChargeQuantity, long startTime, short cumulativeTime, short remainTime, BigDecimal costMoney) {
        this.pileId = pileId;
        this.gunId = gunId;
        this.state = state;
        this.orderSerialNumber = orderSerialNumber;
        this.userState = userState;
        this.chargeState = chargeState;
        this.electricityState = electricityState;
        // Float.toString gives the shortest decimal that identifies the float, so 220.5f becomes
        // "220.5" and 0.1f becomes "0.1", but values of 10000000 or more, or below 0.001, come out
        // in scientific form such as "1.0E7".
        this.pileVoltageOutValue = pileVoltageOutValue.toString();
        this.pileElectricityOutValue = pileElectricityOutValue.toString();
        this.needChargeQuantity = needChargeQuantity.toString();
        this.curChargeQuantity = curChargeQuantity.toString();
        this.meterChargeQuantity = meterChargeQuantity.toString();
        this.startTime = startTime;
        this.cumulativeTime = cumulativeTime;
        this.remainTime = remainTime;
        // BigDecimal.toString keeps the scale, so a cost of 12.30 with scale 2 stays "12.30"
        // rather than "12.3", and a negative scale gives exponent form such as "1.2E+3".
        this.costMoney = costMoney.toString();
    }

    public byte getGunId() {
        return gunId;
    }

    public void setGunId(byte gunId) {
        this.gunId = gunId;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public byte getElectricityState() {
        return electricityState;
    }

    public void setElectricityState(byte electricityState) {
        this.electricityState = electricityState;
    }

    public String getOrderSerialNumber() {
        return orderSerialNumber;
    }

    public void setOrderSerialNumber(String orderSerialNumber) {
        this.orderSerialNumber = orderSerialNumber;
    }

    public byte getUserState() {
        return userState;
    }

    public void setUserState(byte userState) {
        this.userState = userState;
    }

    public byte getChargeState() {
        return chargeState;
    }

    public void setChargeState(byte chargeState) {
        this.chargeState = chargeState;
    }

    public String getCurChargeQuantity() {
        return curChargeQuantity;
    }

    public void setCurChargeQuantity(String curChargeQuantity) {
        this.curChargeQuantity = curChargeQuantity;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public short getCumulativeTime() {
        return cumulativeTime;
    }

    public void setCumulativeTime(short cumulativeTime) {
        this.cumulativeTime = cumulativeTime;
    }

    public short getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(short remainTime) {
        this.remainTime = remainTime;
    }

    public String getCostMoney() {
        return costMoney;
    }

    public void setCostMoney(String costMoney) {
        this.costMoney = costMoney;
    }

    public String getPileId() {
        return pileId;
    }

    public void setPileId(String pileId) {
        this.pileId = pileId;
    }

    public String getPileVoltageOutValue() {
        return pileVoltageOutValue;
    }

    /**
     * Stores the string as given, with no check that it is a number, unlike the value the
     * constructor derives from a Float.
     */
    public void setPileVoltageOutValue(String pileVoltageOutValue) {
        this.pileVoltageOutValue = pileVoltageOutValue;
    }

    public String getPileElectricityOutValue() {
        return pileElectricityOutValue;
    }

    public void setPileElectricityOutValue(String pileElectricityOutValue) {
        this.pileElectricityOutValue = pileElectricityOutValue;
    }

    public String getNeedChargeQuantity() {
        return needChargeQuantity;
    }

    public void setNeedChargeQuantity(String needChargeQuantity) {
        this.needChargeQuantity = needChargeQuantity;
    }

    public String getMeterChargeQuantity() {
        return meterChargeQuantity;
    }

    public void setMeterChargeQuantity(String meterChargeQuantity) {
        this.meterChargeQuantity = meterChargeQuantity;
    }
}
