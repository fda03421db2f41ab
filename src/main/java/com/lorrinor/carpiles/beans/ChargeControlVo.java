/*
 * Mutable holder of six String fields naming a pile, a gun, and the charge control, type and end
 * settings, read and written only through plain getters and setters. Because every value is a
 * String, numeric settings arrive as text and a caller must parse them. The setters do no
 * validation or trimming, and an unset field stays null.
 */
package com.lorrinor.carpiles.beans;

public class ChargeControlVo {
    private String pileId;
    private String chargeControlType;
    private String chargeType;
    private String gunId;
    private String chargeEndType;
    /**
     * Stored as a String here, while StartCharge keeps a field of the same name as a double, so
     * callers must convert between the two.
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
