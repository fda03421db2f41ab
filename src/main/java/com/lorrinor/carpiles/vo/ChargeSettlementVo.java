/*
 * Holds the outcome of one finished charging session: order and pile identity, energy, power,
 * money and balance as display strings, start and end times, and why charging stopped. Some fields
 * are public and also have accessors while others are private, so callers may mix direct writes
 * with setters on the same object. Nothing is checked or derived between fields.
 */
package com.lorrinor.carpiles.vo;

public class ChargeSettlementVo {
    /*
     * pileId : 2222_1
     * orderSerialNumber : 订单流水号
     * electricCharge: "电费",
     *	outPower: "xxKW",
     *	startTime:1563111111,
     *	endTime:1563111234,
     *	stationAddress:"address",
     *	chargeMoney: "金额",
     *	balance: "余额",
     *	terminationElectricityState: xx, //终止充电原因
     *	state: xx,  //充电记录是否重复
     *	gunId: xx    // 枪序号
	*
     */
    public String electricCharge;
    public String outPower;
    /**
     * Held as an int; the sample values in the comment above are ten-digit counts such as
     * 1563111111, which fit under the int maximum of 2147483647.
     */
    public int startTime;
    public int endTime;
    /**
     * A short holds at most 32767; a larger count narrowed into it by a cast wraps to a negative
     * number.
     */
    public short cumulativeChargeTime;
    /**
     * Has no getter or setter, so it is read and written only through the public field.
     */
    public String stationAddress;
    public String chargeMoney;
    public String balance;
    public byte terminationElectricityState;
    private String pileId;
    private String orderSerialNumber;
    private byte pileType;
    /**
     * The byte fields hold values from -128 to 127, so a gun or state number above 127 would have
     * to be narrowed by the caller.
     */
    private byte gunId;
    private byte state;
    /**
     * Unlike the String chargeEndType in the control object, this one is a byte, so copying
     * between the two needs a parse or a conversion.
     */
    private byte chargeEndType;
    private String chargeEndValue;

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

    public String getOrderSerialNumber() {
        return orderSerialNumber;
    }

    public void setOrderSerialNumber(String orderSerialNumber) {
        this.orderSerialNumber = orderSerialNumber;
    }

    public byte getTerminationElectricityState() {
        return terminationElectricityState;
    }

    public void setTerminationElectricityState(byte terminationElectricityState) {
        this.terminationElectricityState = terminationElectricityState;
    }

    public short getCumulativeChargeTime() {
        return cumulativeChargeTime;
    }

    public void setCumulativeChargeTime(short cumulativeChargeTime) {
        this.cumulativeChargeTime = cumulativeChargeTime;
    }

    public byte getChargeEndType() {
        return chargeEndType;
    }

    public void setChargeEndType(byte chargeEndType) {
        this.chargeEndType = chargeEndType;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getPileId() {
        return pileId;

    }

    public void setPileId(String pileId) {
        this.pileId = pileId;
    }

    public String getOutPower() {
        return outPower;
    }

    public void setOutPower(String outPower) {
        this.outPower = outPower;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getChargeEndValue() {
        return chargeEndValue;
    }

    public void setChargeEndValue(String chargeEndValue) {
        this.chargeEndValue = chargeEndValue;
    }

    public String getElectricCharge() {
        return electricCharge;
    }

    public void setElectricCharge(String electricCharge) {
        this.electricCharge = electricCharge;
    }

    public byte getPileType() {
        return pileType;
    }

    public void setPileType(byte pileType) {
        this.pileType = pileType;
    }
}
