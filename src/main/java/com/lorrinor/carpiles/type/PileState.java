/*
 * Device states coded 0 to 6 in declaration order; getType scans values for the code and returns
 * null for anything outside 0 to 6.
 */
package com.lorrinor.carpiles.type;

/**
 * @Description: 设备状态
 */

public enum PileState {
    OFFLINE(0),
    FREE(1),
    SHAKE_HAND(2),
    CONFIG(3),
    CHARGING(4),
    CHARGE_END(5),
    FAULT(6);

    private byte code;
    PileState(int code){this.code=(byte)code;}

    public byte getCode(){
        return code;
    }

    public static PileState getType(int code) {
        for (PileState type:values()) {
            if(type.getCode() == code){
                return type;
            }
        }
        return null;
    }

}
