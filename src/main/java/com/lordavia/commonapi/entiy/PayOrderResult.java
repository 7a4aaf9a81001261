/*
 * Carries the outcome code of a payment order and a reason text.
 */
package com.lordavia.commonapi.entiy;

import java.io.Serializable;

public class PayOrderResult implements Serializable {
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_SUCCESS_NOT_CONSUME = 2;
    private static final long serialVersionUID = 1;
    /**
     * Defaults to 0, which equals RESULT_SUCCESS, so an instance whose pay_result was never set
     * reads as a success.
     */
    private int pay_result;
    private String reason;

    public int getPay_result() {
        return this.pay_result;
    }

    public String getReason() {
        return this.reason;
    }

    public void setPay_result(int pay_result) {
        this.pay_result = pay_result;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
