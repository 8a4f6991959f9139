// Stand-in for PictureSelector (com.luck.picture.lib): checks a context before an image load is started on it.
package com.luck.picture.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ActivityCompatHelper {
    /** False for an activity (or a wrapper of one) that is finishing or destroyed; other contexts are valid. */
    public static boolean assertValidRequest(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) break;
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
