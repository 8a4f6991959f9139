// Stand-in for xUtils 2 (com.lidroid.xutils.util.LogUtils): debug log with the calling class and method as the tag.
package com.lidroid.xutils.util;

import android.util.Log;

public final class LogUtils {
    /**
     * Always logs, with no allowD switch or custom tag prefix as in xUtils.
     */
    public static void d(String content) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName()
                + "(L:" + caller.getLineNumber() + ")";
        Log.d(tag, content);
    }
}
