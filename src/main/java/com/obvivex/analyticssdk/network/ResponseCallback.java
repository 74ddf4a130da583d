/*
 * Receives the outcome of an HTTP request: the body, an error status with its message, or an
 * exception message.
 */
package com.obvivex.analyticssdk.network;

public interface ResponseCallback {
    void onSuccess(String json);

    void onHttpError(int code, String msg);

    void onException(String msg);
}
