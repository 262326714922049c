/*
 * Unchecked exception for business errors: it carries a message and optionally the cause.
 */
package com.xy.common.exception;

/**
 * 业务异常，非受检异常，调用方无需声明或捕获
 */
public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
