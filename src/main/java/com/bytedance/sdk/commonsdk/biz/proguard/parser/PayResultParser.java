package com.bytedance.sdk.commonsdk.biz.proguard.parser;

import java.util.Map;

/**
 * Reads the result map that Alipay's PayTask.payV2 returns: resultStatus ("9000" = paid) and memo.
 */
public class PayResultParser {
    private final String resultStatus;
    private final String memo;

    public PayResultParser(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
