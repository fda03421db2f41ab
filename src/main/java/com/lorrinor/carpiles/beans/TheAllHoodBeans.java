/*
 * Pairs an integer result code with an AllHoodData payload object.
 */
package com.lorrinor.carpiles.beans;

public class TheAllHoodBeans {
    public int code;
    public AllHoodData data;
}
