/*
 * Converts dp to pixels through TextLayoutUtils.dpToPx using the application context; dip2px is an
 * identical alias of dp2px.
 */
package com.melrera.miaoliao.utils;

import com.melrera.miaoliao.App;

/**
 * TextLayoutUtils' getScreenWidth, plus dp conversions on the application context.
 */
public class ScreenUtil extends TextLayoutUtils {

    public static int dp2px(float dp) {
        return dpToPx(App.getAppContext(), dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }
}
