/*
 * Pairs an integer result code with an InComeAndExpenditure payload object.
 */
package com.lorrinor.carpiles.beans;

public class TheInComeAndExpenditure {
    public int code;
    public InComeAndExpenditure data;
}
