package com.lorrinor.carpiles.beans;

/**
 * The user's current charging order (charge/order): state null, 1 charging, 2 to settle, 3 pile offline.
 */
public class ChargeOrderVo {
    private Integer state;
    private String serialNumber;
    private String gunId;

    public Integer getState() {
        return state;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getGunId() {
        return gunId;
    }
}
