/*
 * Pairs an integer result code with a WXPayBean payload object.
 */
package com.lorrinor.carpiles.beans;

public class TheWXPayBean {
    public int code;
    public WXPayBean data;
}
