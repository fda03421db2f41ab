/*
 * Holds a card id and its description as plain public Strings.
 */
package com.lorrinor.carpiles.beans;

public class MyCardID {
//    "cardId":"卡号(可能长于8位哟)",
//    "desc":"说明"
    public String cardId;
    public String desc;
}
