/*
 * Unchecked exception with no no-argument constructor, so every instance is created with a
 * message, a cause, or both.
 */
package com.calnelor.zennorio.socket.exception;

/**
 * 连接异常
 */
public class UnConnectException extends RuntimeException {
    public UnConnectException(String message) {
        super(message);
    }

    public UnConnectException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnConnectException(Throwable cause) {
        super(cause);
    }
}
