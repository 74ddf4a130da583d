/*
 * Stand-in for the JD union ad SDK (an ad service, not served): it never fills an ad. Only the
 * members the app's ad code calls.
 */
package com.jd.ad.sdk.dl.error;

public enum JADError {
    GW_REQUEST_SLOT_IS_NULL_ERROR(-1, "slot is null");

    private final int code;
    private final String message;

    JADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
