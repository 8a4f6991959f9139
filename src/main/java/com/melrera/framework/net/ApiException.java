/*
 * Unchecked exception that carries an int error code along with its message; getMsg returns the
 * same text as getMessage.
 */
package com.melrera.framework.net;

/**
 * 带错误码的接口异常
 */
public class ApiException extends RuntimeException {
    private final int errorCode;

    public ApiException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return getMessage();
    }
}
