/*
 * Thin wrappers over android.util.Log, one per level. Each adds the same prefix to the tag so all
 * chat module output can be filtered together, and passes the message through unchanged.
 */
package com.melrera.miaoliao.txmodule;

import android.util.Log;

/**
 * 聊天组件日志，统一加 "TUIChat-" 前缀
 */
public final class TUIChatLog {
    private static final String PREFIX = "TUIChat-";

    private TUIChatLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(PREFIX + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
