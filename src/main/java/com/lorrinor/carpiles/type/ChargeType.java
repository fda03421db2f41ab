/*
 * Slow or fast charging, coded 0 and 1 as bytes; getType returns the matching constant, or null
 * for any other code.
 */
package com.lorrinor.carpiles.type;

/**
 * @Description: 充电类型
 */

public enum ChargeType {
    SLOW_CHARGE(0),
    FAST_CHARGE(1);

    private byte code;
    ChargeType(int code){this.code=(byte)code;}

    public byte getCode(){
        return code;
    }

    public static ChargeType getType(int code) {
        for (ChargeType type:values()) {
            if(type.getCode() == code){
                return type;
            }
        }
        return null;
    }

}
