/*
 * Hides the soft keyboard when a touch starts outside the focused EditText. It expects each touch
 * event together with the current focus view, and ignores other actions and focus views that are
 * not EditText.
 */
package com.melrera.framework.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 界面工具
 */
public final class UIUtil {
    /**
     * 按下点不在当前获得焦点的输入框内时收起键盘
     */
    public static void hideKeyboardOnOutsideTouch(MotionEvent ev, View focusView, Activity activity) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN || !(focusView instanceof EditText)) {
            return;
        }
        Rect rect = new Rect();
        focusView.getGlobalVisibleRect(rect);
        // The visible rect and the raw coordinates are both in screen space, so the test holds
        // however deeply the view is nested.
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            KeyBoardUtils.hideSoftInputForActivity(activity);
        }
    }
}
