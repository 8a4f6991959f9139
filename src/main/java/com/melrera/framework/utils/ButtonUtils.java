/*
 * Suppresses repeated taps on the same view. isFastClickById keeps the last view id and tap time
 * in shared static state, and isFastDoubleClick only delegates to it.
 */
package com.melrera.framework.utils;

/**
 * 防止重复点击：同一个 view id 在 CLICK_INTERVAL_MS 内的再次点击视为快速点击
 */
public final class ButtonUtils {
    private static final long CLICK_INTERVAL_MS = 500;
    private static long lastClickTime;
    private static int lastViewId = -1;

    public static synchronized boolean isFastClickById(int viewId) {
        long now = System.currentTimeMillis();
        // Only a repeat of the same id counts as fast, and a tap on another view in between resets
        // it. The time is stored even on a fast tap, so taps every 400 ms keep counting as fast.
        boolean fast = viewId == lastViewId && now - lastClickTime < CLICK_INTERVAL_MS;
        lastClickTime = now;
        lastViewId = viewId;
        return fast;
    }

    public static boolean isFastDoubleClick(int viewId) {
        return isFastClickById(viewId);
    }
}
