/*
 * Unchecked exception carrying an optional message and cause; the four-argument constructor also
 * lets the thrower switch off suppressed-exception recording and stack-trace capture, as
 * RuntimeException allows.
 */
package com.calnelor.zennorio.socket.exception;

public class DogDeadException extends RuntimeException {
    public DogDeadException() {
    }

    public DogDeadException(String message) {
        super(message);
    }

    public DogDeadException(String message, Throwable cause) {
        super(message, cause);
    }

    public DogDeadException(Throwable cause) {
        super(cause);
    }

    public DogDeadException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
