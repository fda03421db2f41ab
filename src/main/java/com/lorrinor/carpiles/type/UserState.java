/*
 * User states keyed by byte codes 1, 3, 4, 5 and 6; getType returns null for 2, which no constant
 * uses, and for any other unmatched code.
 */
package com.lorrinor.carpiles.type;

/**
 * @Description: 用户状态
 */

public enum UserState {
    FREE(1),
    CHARGE_WAIT(3),
    CHARGING(4),
    CHARGE_SETTLEMENT_WAIT(5),
    CHARGE_SETTLEMENT(6);
    private byte code;
    UserState(int code){this.code=(byte)code;}

    public byte getCode(){
        return code;
    }

    public static UserState getType(int code) {
        for (UserState type:values()) {
            if(type.getCode() == code){
                return type;
            }
        }
        return null;
    }

}
