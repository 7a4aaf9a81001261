/* Stand-in for the Huawei OBS error (not available here), with its error code. */
package com.obs.services.exception;

public class ObsException extends RuntimeException {
    private final String errorCode;

    public ObsException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
