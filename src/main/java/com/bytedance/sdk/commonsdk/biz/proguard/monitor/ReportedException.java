package com.bytedance.sdk.commonsdk.biz.proguard.monitor;

/**
 * Exception that has been reported, Shouldn't be reported again. Just throw out directly.
 */
public class ReportedException extends RuntimeException {
    /**
     * Wraps the cause; SafeExecutor rethrows this type without reporting it again.
     */
    public ReportedException(Throwable cause) {
        super(cause);
    }
}
