/*
 * User card states keyed by byte codes; getType returns null when no code matches.
 */
package com.lorrinor.carpiles.type;

/**
 * @Description: 用户卡状态
 */

public enum CardState {
    USEING(1),
    LOSS(2),
    STOCK(3),
    /**
     * 0xff is stored as byte -1, so getType(-1) returns UNKNOWN.
     */
    UNKNOWN((byte)0xff);
    private byte code;
    CardState(int code){this.code=(byte)code;}

    public byte getCode(){
        return code;
    }

    public static CardState getType(int code) {
        for (CardState type:values()) {
            if(type.getCode() == code){
                return type;
            }
        }
        return null;
    }

}
