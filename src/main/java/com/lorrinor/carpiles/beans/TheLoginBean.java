/*
 * Pairs an integer result code with a UserBean, the same shape as TheRegisterBean.
 */
package com.lorrinor.carpiles.beans;

public class TheLoginBean {
    public int code;
    public UserBean data;
}
