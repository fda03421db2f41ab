/*
 * Carries six string fields that together describe a control command for one gun of one pile: the
 * kind of control, the charge type, and an end condition given as a type plus a value. Each field
 * has a plain getter and setter with no checks or conversion, so a field stays null until it is
 * set.
 */
package com.lorrinor.carpiles.vo;

public class ChargeControlVo {

    /**
     * pileId : string
     * chargeControlType : string
     * chargeType : string
     * gunId : string
     * chargeEndType : string
     * chargeEndValue : string
     */

    private String pileId;
    private String chargeControlType;
    private String chargeType;
    private String gunId;
    private String chargeEndType;
    /**
     * Read together with chargeEndType; it is kept as text, so any number it holds must be parsed
     * by whoever reads it.
     */
    private String chargeEndValue;

    public String getPileId() {
        return pileId;
    }

    public void setPileId(String pileId) {
        this.pileId = pileId;
    }

    public String getChargeControlType() {
        return chargeControlType;
    }

    public void setChargeControlType(String chargeControlType) {
        this.chargeControlType = chargeControlType;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getGunId() {
        return gunId;
    }

    public void setGunId(String gunId) {
        this.gunId = gunId;
    }

    public String getChargeEndType() {
        return chargeEndType;
    }

    public void setChargeEndType(String chargeEndType) {
        this.chargeEndType = chargeEndType;
    }

    public String getChargeEndValue() {
        return chargeEndValue;
    }

    public void setChargeEndValue(String chargeEndValue) {
        this.chargeEndValue = chargeEndValue;
    }
}
