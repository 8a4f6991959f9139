/*
 * Builds an OkHttp logging interceptor that writes each log line to Android's error log under a
 * fixed tag.
 */
package com.melrera.framework.net;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 日志Interceptor
 *
 */
public class LogInterceptor {
    /**
     * 创建日志拦截器
     * @return
     */
    public static HttpLoggingInterceptor
    getLogInterceptor() {
        // Level BODY logs request and response lines, headers and full bodies.
        return new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.e("LogInterceptor--->>>",message);
                    }
                })
                .setLevel(HttpLoggingInterceptor
                        .Level.BODY);
    }
}
