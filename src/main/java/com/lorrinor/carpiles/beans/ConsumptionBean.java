/*
 * Holds the bill of one charging order as read-only values: the fields are private, with getters
 * only and no setters or constructor, so only reflection, as Gson in Convert uses, sets them, and
 * a missing key keeps 0 or null.
 */
package com.lorrinor.carpiles.beans;

/**
 * The bill of one charging order (consumption/{orderSerial}).
 */
public class ConsumptionBean {
    private double money;
    private String gunCode;
    private String startTime;
    private String endTime;
    private int cumulativeChargeTime;
    private double chargeElectricity;
    private String serialNumber;

    public double getMoney() {
        return money;
    }

    public String getGunCode() {
        return gunCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCumulativeChargeTime() {
        return cumulativeChargeTime;
    }

    public double getChargeElectricity() {
        return chargeElectricity;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
