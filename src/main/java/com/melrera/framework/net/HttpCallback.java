/*
 * Receives a request's outcome: the raw response text or an error message, each with the caller's
 * code.
 */
package com.melrera.framework.net;

import org.json.JSONException;

/**
 * HTTP请求结果回调接口
 *
 */
public interface HttpCallback {

    public void success(String result, int resultCode) throws JSONException;

    public void fail(String errMsg, int errorCode);
}
