/*
 * Same shape as TheLoginBean: an integer result code plus a UserBean payload.
 */
package com.lorrinor.carpiles.beans;

public class TheRegisterBean {
    public int code;
    public UserBean data;
}
