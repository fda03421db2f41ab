/*
 * Device types coded 1 and 2; getType compares the int argument with each byte code and returns
 * null when neither matches.
 */
package com.lorrinor.carpiles.type;

/**
 * @Description: 设备类型
 */

public enum PileType {
    PILE(1),
    PILE_CAR(2);
    private byte code;
    PileType(int code){this.code=(byte)code;}

    public byte getCode(){
        return code;
    }

    public static PileType getType(int code) {

        for (PileType type:values()) {
            if(type.getCode() == code){
                return type;
            }
        }
        return null;

    }
}
