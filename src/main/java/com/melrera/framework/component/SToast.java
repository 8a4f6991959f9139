/*
 * Keeps one shared Toast so that successive messages replace the shown text instead of queueing
 * new toasts.
 */
package com.melrera.framework.component;

import android.content.Context;
import android.widget.Toast;

public class SToast {
    public static final int LENGTH_LONG = 1;
    public static final int LENGTH_SHORT = 0;
    /**
     * Created on the first call with that call's context and duration; later calls only change its
     * text, so their duration argument has no effect.
     */
    private static Toast mToast;

    public static Toast makeText(Context context, int resId) {
        return makeText(context, resId, LENGTH_SHORT);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, resId, duration);
        } else {
            mToast.setText(resId);
        }
        // The toast is returned without being shown; the caller must call show().
        return mToast;
    }

    public static Toast makeText(Context context, String text) {
        return makeText(context, text, LENGTH_SHORT);
    }

    public static Toast makeText(Context context, String text, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, text, duration);
        } else {
            mToast.setText(text);
        }
        return mToast;
    }
}
