/*
 * Wraps android.util.Log so every level can be switched off at once. Each method checks the public
 * logEnabled flag and forwards the tag, message and optional Throwable to the matching Log call.
 */
package com.melrera.framework.utils;

import android.util.Log;

/**
 * 带开关的日志工具
 */
public class L {
    /** 是否输出日志 */
    public static boolean logEnabled = true;
    /**
     * This flag gates only logErrorDefaultTag, apart from logEnabled. It is private and starts
     * false, so that method writes nothing unless this initial value changes.
     */
    private static boolean errorLogEnabled = false;

    /**
     * Nothing is written while logEnabled is false.
     */
    public static void logDebug(String tag, String msg) {
        if (logEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void logDebugWithThrowable(String tag, String msg, Throwable t) {
        if (logEnabled) {
            Log.d(tag, msg, t);
        }
    }

    /** 记录错误信息 */
    public static void logErrorDefaultTag(String msg) {
        // The tag is fixed as SampleLog rather than supplied by the caller.
        if (errorLogEnabled) {
            Log.e("SampleLog", msg);
        }
    }

    /** 记录错误信息 */
    public static void logError(String tag, String msg) {
        // logError follows logEnabled, not errorLogEnabled, so turning logEnabled off silences it
        // too.
        if (logEnabled) {
            Log.e(tag, msg);
        }
    }

    /** 记录错误信息 */
    public static void logErrorWithThrowable(String tag, String msg, Throwable t) {
        if (logEnabled) {
            Log.e(tag, msg, t);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void logInfoWithThrowable(String tag, String msg, Throwable t) {
        if (logEnabled) {
            Log.i(tag, msg, t);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (logEnabled) {
            Log.v(tag, msg);
        }
    }

    public static void logVerboseWithThrowable(String tag, String msg, Throwable t) {
        if (logEnabled) {
            Log.v(tag, msg, t);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (logEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void logWarnWithThrowable(String tag, String msg, Throwable t) {
        if (logEnabled) {
            Log.w(tag, msg, t);
        }
    }
}
