/*
 * Result of a cash withdrawal request: a success flag and the server's message text.
 */
package com.lorrinor.carpiles.beans;

/**
 * 提现结果: recharge/cash
 */
public class DrawResponse {

    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
