/*
 * Charge start/stop commands with byte codes 0 and 1; getType scans values and returns null for
 * any other code.
 */
package com.lorrinor.carpiles.type;

public enum ChargeControlType {

    END_CHARGE(0),START_CHARGE(1);

    private byte code;

    ChargeControlType(int code) {
        this.code = (byte)code;
    }

    public byte getCode() {
        return code;
    }

    public static ChargeControlType getType(int code) {
        for (ChargeControlType type:values()) {
            if(type.getCode() == code){
                return type;
            }
        }
        return null;
    }
}
