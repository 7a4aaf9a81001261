package com.bytedance.sdk.commonsdk.biz.proguard.parser;

import java.util.Map;

/**
 * Reads the result map that Alipay's PayTask.payV2 returns: resultStatus ("9000" = paid), result
 * and memo.
 */
public class PayResultParser {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResultParser(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
