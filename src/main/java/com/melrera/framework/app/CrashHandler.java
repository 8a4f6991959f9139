/*
 * Singleton that installs a process-wide default uncaught exception handler built around the
 * Application.
 */
package com.melrera.framework.app;

import android.app.Application;
import android.content.Context;

import com.melrera.framework.utils.MyUncaughtExceptionHandler;

/**
 * 全局异常处理：init 把 MyUncaughtExceptionHandler 设为默认的未捕获异常处理器
 */
public class CrashHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Replaces any earlier default handler, and the cast requires a context whose application
        // context is an Application.
        Thread.setDefaultUncaughtExceptionHandler(
                new MyUncaughtExceptionHandler((Application) context.getApplicationContext()));
    }
}
