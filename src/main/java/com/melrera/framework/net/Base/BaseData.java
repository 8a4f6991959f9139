/*
 * Generic response envelope holding code, msg and data. Its helpers classify code by comparing it
 * with BaseObserver's constants and with KEY_INVALIDATE.
 */
package com.melrera.framework.net.Base;

import java.io.Serializable;

/**
 * 接口返回的统一结构 {"code":0,"msg":"...","data":...}，code 为 0 表示成功
 */
public class BaseData<T> implements Serializable {
    /** 秘钥失效的错误码（HttpAsyncTask 收到后重新请求秘钥） */
    public static final int KEY_INVALIDATE = 1002;
    private int code;
    private String msg;
    private T data;

    /**
     * The no-arg constructor lets the converter create instances; the two-argument constructor
     * makes an envelope whose data stays null.
     */
    public BaseData() {
    }

    public BaseData(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == BaseObserver.CODE;
    }

    /**
     * 登录过期（与 BaseObserver 的踢下线码相同）
     */
    public boolean isTokenInvalidate() {
        // Either BaseObserver's kick-out code or 1024 counts as an expired login.
        return code == BaseObserver.CONNECT_LOGIN_KICK_OUT || code == 1024;
    }

    /**
     * 秘钥失效
     */
    public boolean isKeyInvalidate() {
        return code == KEY_INVALIDATE;
    }
}
