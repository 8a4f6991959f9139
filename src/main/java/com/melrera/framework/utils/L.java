package com.melrera.framework.utils;

import android.util.Log;

/**
 * 带开关的日志工具
 */
public class L {
    /** 是否输出日志 */
    public static boolean logEnabled = true;
    /**
     * This is private and no code here sets it, so logErrorDefaultTag never writes anything.
     */
    private static boolean errorLogEnabled = false;

    /**
     * In every method msg1 is the log tag and msg2 the message. Nothing is written while
     * logEnabled is false.
     */
    public static void logDebug(String msg1, String msg2) {
        if (logEnabled) {
            Log.d(msg1, msg2);
        }
    }

    public static void logDebugWithThrowable(String msg1, String msg2, Throwable t) {
        if (logEnabled) {
            Log.d(msg1, msg2, t);
        }
    }

    /** 记录错误信息 */
    public static void logErrorDefaultTag(String msg) {
        if (errorLogEnabled) {
            Log.e("SampleLog", msg);
        }
    }

    /** 记录错误信息 */
    public static void logError(String msg1, String msg2) {
        if (logEnabled) {
            Log.e(msg1, msg2);
        }
    }

    /** 记录错误信息 */
    public static void logErrorWithThrowable(String msg1, String msg2, Throwable t) {
        if (logEnabled) {
            Log.e(msg1, msg2, t);
        }
    }

    public static void logInfo(String msg1, String msg2) {
        if (logEnabled) {
            Log.i(msg1, msg2);
        }
    }

    public static void logInfoWithThrowable(String msg1, String msg2, Throwable t) {
        if (logEnabled) {
            Log.i(msg1, msg2, t);
        }
    }

    public static void logVerbose(String msg1, String msg2) {
        if (logEnabled) {
            Log.v(msg1, msg2);
        }
    }

    public static void logVerboseWithThrowable(String msg1, String msg2, Throwable t) {
        if (logEnabled) {
            Log.v(msg1, msg2, t);
        }
    }

    public static void logWarn(String msg1, String msg2) {
        if (logEnabled) {
            Log.w(msg1, msg2);
        }
    }

    public static void logWarnWithThrowable(String msg1, String msg2, Throwable t) {
        if (logEnabled) {
            Log.w(msg1, msg2, t);
        }
    }
}
