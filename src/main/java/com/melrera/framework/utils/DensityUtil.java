/*
 * Converts dp and sp to whole pixels using the system display metrics, and reads the screen width
 * from a context's resources. dipToPx only delegates to dpToPx.
 */
package com.melrera.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp/sp 与 px 的换算
 */
public final class DensityUtil {
    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5, which rounds
        // to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
