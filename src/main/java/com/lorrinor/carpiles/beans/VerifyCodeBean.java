package com.lorrinor.carpiles.beans;

/**
 * The answer of user/message: {"value": verifyId}, the id the code is kept under.
 */
public class VerifyCodeBean {
    private String value;

    public String getValue() {
        return value;
    }
}
