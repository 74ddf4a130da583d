/*
 * Unchecked exception, so it can be thrown without a throws clause; each of its four constructors
 * passes straight through to RuntimeException.
 */
package com.calnelor.zennorio.socket.exception;

public class ManuallyDisconnectException extends RuntimeException {
    public ManuallyDisconnectException() {
    }

    public ManuallyDisconnectException(String message) {
        super(message);
    }

    public ManuallyDisconnectException(String message, Throwable cause) {
        super(message, cause);
    }

    public ManuallyDisconnectException(Throwable cause) {
        super(cause);
    }
}
