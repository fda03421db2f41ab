/*
 * Mutable description of one charging gun: its id, a numeric state and a display name, the current
 * money charges as BigDecimal, a price-period string and several text descriptions, all through
 * plain getters and setters. state is a primitive int that reads 0 when unset, while the
 * BigDecimal and String fields stay null until set.
 */
package com.lorrinor.carpiles.beans;

import java.math.BigDecimal;

public class GunStateInfo {
    private String gunId;
    /**
     * state and stateName are stored separately, and nothing here keeps stateName in step with
     * state. PileAppVo.getStringByState can derive a label from a state code.
     */
    private int state;
    private String stateName;
    /**
     * BigDecimal keeps these decimal money amounts exact; a double would store approximations.
     * Callers must use BigDecimal methods such as add rather than arithmetic operators.
     */
    private BigDecimal electricCharge;   //实时电费
    private BigDecimal serviceCharge; //实时服务费
    private BigDecimal parkingCharge;//实时停车费
    private BigDecimal currentPrice;//最新服务单价  元
    /**
     * Kept as one raw String; splitting it into periods and times is left to the caller.
     */
    private String currentPriceTime;//时段号列表及起止时间   格式如： 1,2,3#11:00-12:00;4:12:00-11:00
    private String description;
    private String pileTypeName;

    private String chargeTimeDesc;
    private String chargeAutoDesc;

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getCurrentPriceTime() {
        return currentPriceTime;
    }

    public void setCurrentPriceTime(String currentPriceTime) {
        this.currentPriceTime = currentPriceTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGunId() {
        return gunId;
    }

    public void setGunId(String gunId) {
        this.gunId = gunId;
    }

    public String getPileTypeName() {
        return pileTypeName;
    }

    public void setPileTypeName(String pileTypeName) {
        this.pileTypeName = pileTypeName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public BigDecimal getElectricCharge() {
        return electricCharge;
    }

    public void setElectricCharge(BigDecimal electricCharge) {
        this.electricCharge = electricCharge;
    }

    public BigDecimal getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(BigDecimal serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public BigDecimal getParkingCharge() {
        return parkingCharge;
    }

    public void setParkingCharge(BigDecimal parkingCharge) {
        this.parkingCharge = parkingCharge;
    }

    public String getChargeTimeDesc() {
        return chargeTimeDesc;
    }

    public void setChargeTimeDesc(String chargeTimeDesc) {
        this.chargeTimeDesc = chargeTimeDesc;
    }

    public String getChargeAutoDesc() {
        return chargeAutoDesc;
    }

    public void setChargeAutoDesc(String chargeAutoDesc) {
        this.chargeAutoDesc = chargeAutoDesc;
    }

}
