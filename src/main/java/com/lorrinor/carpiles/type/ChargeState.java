/*
 * Charging states with byte codes 1 to 4; getType matches a code against values one by one and
 * returns null outside that range, including 0.
 */
package com.lorrinor.carpiles.type;

/**
 * @Description: 充电状态
 */

public enum ChargeState {
    FREE(1),
    CHARGING(2),
    EXCEPTION(3),
    CHARGE_OVER(4);

    private byte code;
    ChargeState(int code) {this.code=(byte)code;}

    public byte getCode() {return code;}

    public static ChargeState getType(int code) {
        for (ChargeState type:values()) {
            if (type.getCode()==code) {
                return type;
            }
        }
        return null;
    }

}
