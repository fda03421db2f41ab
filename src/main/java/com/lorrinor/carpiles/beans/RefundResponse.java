/*
 * Result of a refund request: a success flag and the server's message text.
 */
package com.lorrinor.carpiles.beans;

/**
 * 退款申请结果: recharge/refund
 */
public class RefundResponse {

    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
