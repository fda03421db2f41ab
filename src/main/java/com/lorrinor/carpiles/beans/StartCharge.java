/*
 * Holds a charge end type as an int and an end value as a double, with plain accessors. Unlike the
 * String fields of the same names in ChargeControlVo, both read 0 rather than null when never set.
 */
package com.lorrinor.carpiles.beans;

public class StartCharge {

    private int chargeEndType;
    private double chargeEndValue;

    public int getChargeEndType() {
        return chargeEndType;
    }

    public void setChargeEndType(int chargeEndType) {
        this.chargeEndType = chargeEndType;
    }

    public double getChargeEndValue() {
        return chargeEndValue;
    }

    public void setChargeEndValue(double chargeEndValue) {
        this.chargeEndValue = chargeEndValue;
    }
}
