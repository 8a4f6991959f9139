/*
 * Static helpers ask the InputMethodManager to show or hide the soft keyboard for a view, an
 * EditText or the Activity's focused view. Hiding needs a window token, taken from the view or the
 * current focus; showing needs the view itself. setSoftInputVisible returns the manager's boolean
 * result, so callers can tell whether the request was accepted.
 */
package com.melrera.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘操作工具
 */
public class KeyBoardUtils {
    public static void hideSoftInputForView(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request uses the application window token, and flag 0 places no condition on
        // how the keyboard was shown.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0); // 强制隐藏键盘
        }
    }
    public static void hideSoftInputForActivity(Activity activity){
        if(activity != null) {
            // With no focused view there is no token to hide against, so nothing happens; a null
            // activity is ignored the same way.
            if (activity.getCurrentFocus() != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void showKeyboard(View view) {
        InputMethodManager inputManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing is attempted only while isActive() reports true. Otherwise the call does
        // nothing.
        if (inputManager.isActive()) {
            inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 外部打开键盘,添加前提条件是 view 必须可以获取到焦点。(获取输入焦点)
     */
    public static boolean setSoftInputVisible(Context context, View view, boolean isVisible) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isVisible) {
            return manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            return manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出键盘
     */
    public static void showEditTextKeyboard(EditText mEditText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
