package com.lorrinor.carpiles.beans;

/**
 * One price period of a station, an item of StationBean.allTimeFeeWithServiceFee:
 * start and end time, electricity fee and service fee in yuan per kWh.
 */
public class ElectricFee {
    private String start;
    private String end;
    private String eleFee;
    private String serFee;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getEleFee() {
        return eleFee;
    }

    public String getSerFee() {
        return serFee;
    }
}
