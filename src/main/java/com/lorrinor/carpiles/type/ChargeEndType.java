/*
 * Charge end conditions with byte codes; getType returns null for an unknown code, while
 * getTypeByPosition maps a list position instead.
 */
package com.lorrinor.carpiles.type;

/**
 * @Description: 充电截止条件
 */

public enum ChargeEndType {

    FULL(0),ELECTRIC_QUANTITY(1),TIME(2),MONEY(3);

    private byte code;

    ChargeEndType (int code) {
        this.code = (byte)code;
    }

    public byte getCode() {
        return code;
    }

    public static ChargeEndType getType(int code) {
        for (ChargeEndType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }

    /**
     * Position order differs from code order: 0 gives MONEY (code 3), 3 gives FULL (code 0), and
     * any out-of-range position falls back to MONEY.
     */
    public static ChargeEndType getTypeByPosition(int position){
        switch (position){
            case 0:
                return MONEY;
            case 1:
                return ELECTRIC_QUANTITY;
            case 2:
                return TIME;
            case 3:
                return FULL;
            default:
                return MONEY;

        }
    }
}
