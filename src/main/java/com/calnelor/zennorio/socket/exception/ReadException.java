/*
 * Unchecked exception whose four constructors pass message and cause straight to RuntimeException,
 * so no throws clause is needed.
 */
package com.calnelor.zennorio.socket.exception;

/**
 * 读取数据异常
 */
public class ReadException extends RuntimeException {
    public ReadException() {
    }

    public ReadException(String message) {
        super(message);
    }

    public ReadException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReadException(Throwable cause) {
        super(cause);
    }
}
