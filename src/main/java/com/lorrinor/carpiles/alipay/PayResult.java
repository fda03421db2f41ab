/*
 * Pulls resultStatus and result out of the raw result map; a key that is missing leaves its field
 * null.
 */
package com.lorrinor.carpiles.alipay;

import java.util.Map;

/**
 * 支付宝 payV2 的结果: resultStatus 9000 为成功
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A null map throws NullPointerException here.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
