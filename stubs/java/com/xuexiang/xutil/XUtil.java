// Stand-in for the XUtil library (com.xuexiang.xutil): the application context its helpers work with (the app does
// not hand one over, so it is the running application).
package com.xuexiang.xutil;

import android.content.Context;

public final class XUtil {
    public static Context getContext() {
        try {
            // Found by reflection on each call instead of from a context set with XUtil.init, so
            // no init call is needed.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
