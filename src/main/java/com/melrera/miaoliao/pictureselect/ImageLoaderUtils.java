/*
 * Decides whether a context can still be used for an image load by finding the Activity behind it
 * and rejecting it once that Activity is finishing or destroyed.
 */
package com.melrera.miaoliao.pictureselect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * @describe：用于校验 图片加载所需场景的 上下文
 */

public class ImageLoaderUtils {

    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            return !isActivityFinishedOrDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // Only one wrapper level is unwrapped. A wrapper around another wrapper, or any
            // context with no Activity behind it such as the application, falls through and counts
            // as valid.
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                return !isActivityFinishedOrDestroyed((Activity) ((ContextWrapper) context).getBaseContext());
            }
        }
        return true;
    }

    private static boolean isActivityFinishedOrDestroyed(Activity activity) {
        return activity == null || (activity.isFinishing() || activity.isDestroyed());
    }
}
