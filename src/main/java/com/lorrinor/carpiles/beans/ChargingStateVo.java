/*
 * Mutable snapshot of a charging session: elapsed time, state of charge, price, power, order state
 * and pile type, exposed through plain getters and setters. Every field is a boxed Integer or
 * Double, so a value that was never set stays null, not 0. A caller that unboxes it, as in int t =
 * getChargeTime(), then throws NullPointerException.
 */
package com.lorrinor.carpiles.beans;

public class ChargingStateVo {

    private Integer chargeTime;
    private Integer chargeSoc;
    private Double chargePrice;
    private Double chargePower;
    private Integer chargeOrderState;
    private Integer pileType;

    public Integer getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(Integer chargeTime) {
        this.chargeTime = chargeTime;
    }

    public Integer getChargeSoc() {
        return chargeSoc;
    }

    public void setChargeSoc(Integer chargeSoc) {
        this.chargeSoc = chargeSoc;
    }

    public Double getChargePrice() {
        return chargePrice;
    }

    public void setChargePrice(Double chargePrice) {
        this.chargePrice = chargePrice;
    }

    public Double getChargePower() {
        return chargePower;
    }

    public void setChargePower(Double chargePower) {
        this.chargePower = chargePower;
    }

    public Integer getChargeOrderState() {
        return chargeOrderState;
    }

    public void setChargeOrderState(Integer chargeOrderState) {
        this.chargeOrderState = chargeOrderState;
    }

    public Integer getPileType() {
        return pileType;
    }

    public void setPileType(Integer pileType) {
        this.pileType = pileType;
    }
}
