/*
 * Keeps only the resultStatus entry of the pay answer map, which is null when the map lacks that
 * key.
 */
package com.zalrodor.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
