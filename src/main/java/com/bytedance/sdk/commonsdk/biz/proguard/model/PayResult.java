package com.bytedance.sdk.commonsdk.biz.proguard.model;

/**
 * The outcome of a pay step. Codes: 1000 paid, 1001 unknown, 1002 cancelled, 1005 failed, 1008
 * result query error, 1009 bad order, 10015 bought but still to be consumed, 10016 consume
 * failed, 10017 consumed, 10018 store consume error. For a store purchase, getOrderId holds the
 * purchase data and getSignature its signature.
 */
public class PayResult {
    private final ResultStatus status;
    private int code;
    private String message;
    private String orderId;
    private String signature;

    public PayResult(ResultStatus status) {
        this.status = status;
    }

    public PayResult(ResultStatus status, int code, String message) {
        this.status = status;
        this.code = code;
        this.message = message;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public enum ResultStatus {
        SUCCESS, FAILED
    }
}
