/*
 * Copies three keys of a payment result map into fields that the getters read.
 */
package com.lanvelix.middleschool.utils;

import java.util.Map;

/**
 * The result map of PayTask.payV2: resultStatus, result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and so does a missing key, so callers must
        // expect null from every getter.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
