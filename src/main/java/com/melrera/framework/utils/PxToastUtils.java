/*
 * Shows short messages as an XToast overlay built from the view_toast layout and attached to the
 * calling Activity, falling back to a system Toast on the application context when no Activity can
 * be found. One XToast is kept in static state together with the Activity it was built for. Each
 * show method calls prepareToast first, which reuses the toast for the same Activity and rebuilds
 * it for a different one, then sets duration, text and the visibility of the title and icon views
 * before showing. Because the instance is reused, a visibility set by one call persists into the
 * next unless that call resets it.
 */
package com.melrera.framework.utils;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.xtoast.XToast;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;

public class PxToastUtils {

    /**
     * Durations in milliseconds for XToast.setDuration; shortDuration is also the floor
     * substituted for too-small values in showToastWithDuration.
     */
    public final static int shortDuration = 4000;
    public final static int longDuration = 6000;

    /**
     * Shared instance and the Activity it was created for; cancelToast nulls only the toast, so
     * the next prepareToast builds a new one.
     */
    private static XToast toast;
    private static Activity toastActivity;

    private static void prepareToast(Context fromContext) {
        if (toast == null) {
            toast = new XToast(findActivity(fromContext)).setContentView(R.layout.view_toast);
        } else {
            // A toast tied to a different Activity is replaced, since an XToast is bound to the
            // Activity it was created with.
            if (toastActivity != findActivity(fromContext)) {
                toast = new XToast(findActivity(fromContext)).setContentView(R.layout.view_toast);
            }
        }

        toastActivity = findActivity(fromContext);
    }

    public static XToast getToast() {
        return toast;
    }

    public static void cancelToast() {
        if (toast != null && toast.isShow()) {
            toast.cancel();
        }

        // Cleared even when it was not showing, forcing the next show call to build a fresh toast.
        toast = null;
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity is found; returns
     * null for a null context, the application context, or any chain that ends without an
     * Activity.
     */
    private static Activity findActivity(Context context) {
        if (context == null) return null;

        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            return findActivity(wrapper.getBaseContext());
        } else return null;
    }


    @SuppressLint("InflateParams")
    public static void showToast(Context context, int resId) {
        if (context == null) return;

        if (findActivity(context) == null) {
            // Fallback when the context has no Activity, for example a Service or the application
            // context: a plain system toast.
            Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_SHORT).show();
            return;
        }

        prepareToast(context);

        if (toast == null) return;

        toast.setDuration(longDuration);
        toast.setText(R.id.toast_text, resId);

        //隐藏内部项目
        toast.setVisibility(R.id.toast_title, GONE);
        // Both title and icon are hidden because an earlier titled or icon toast may have left
        // them visible on this reused instance.
        toast.setVisibility(R.id.toast_img, GONE);

        toast.show();
    }

    public static void showToast(Context context, String content) {
        // Delegates with longDuration, so this toast shows for 6000 ms.
        showToastWithDuration(context, content, longDuration);
    }

    @SuppressLint("InflateParams")
    public static void showShortToast(Context context, String content) {
        if (context == null) return;
        if (TextUtils.isEmpty(content)) return;

        if (findActivity(context) == null) {
            Toast.makeText(App.getAppContext(), content, Toast.LENGTH_SHORT).show();
            return;
        }

        prepareToast(context);

        if (toast == null) return;

        toast.setDuration(shortDuration);    //4秒
        toast.setText(R.id.toast_text, content);

        //隐藏内部项目
        toast.setVisibility(R.id.toast_title, GONE);
        toast.setVisibility(R.id.toast_img, GONE);

        toast.show();
    }

    @SuppressLint("InflateParams")
    public static void showToastWithDuration(Context context, String content,int duration) {
        if (context == null) return;
        if (TextUtils.isEmpty(content)) return;

        if (findActivity(context) == null) {
            Toast.makeText(App.getAppContext(), content, Toast.LENGTH_SHORT).show();
            return;
        }

        prepareToast(context);

        if (toast == null) return;

        // Values under one second fall back to shortDuration: 500 becomes 4000, while 2500 is used
        // as given.
        if(duration < 1000){
            toast.setDuration(shortDuration);    //4秒
        }else {
            toast.setDuration(duration);
        }

        toast.setText(R.id.toast_text, content);

        //隐藏内部项目
        toast.setVisibility(R.id.toast_title, GONE);
        toast.setVisibility(R.id.toast_img, GONE);

        toast.show();
    }


    @SuppressLint("InflateParams")
    public static void showErrorToast(Context context, String content) {
        if (context == null) return;
        if (TextUtils.isEmpty(content)) return;

        if (findActivity(context) == null) {
            Toast.makeText(App.getAppContext(), content, Toast.LENGTH_SHORT).show();
            return;
        }

        prepareToast(context);

        if (toast == null) return;

        toast.setDuration(longDuration);
        toast.setText(R.id.toast_text, content);

        //隐藏内部项目
        toast.setVisibility(R.id.toast_title, GONE);

        //显示图片
        toast.setImageDrawable(R.id.toast_img, R.drawable.view_ico_error_warning_black);
        toast.setVisibility(R.id.toast_img, VISIBLE);

        toast.show();
    }


    @SuppressLint("InflateParams")
    public static void showIconToast(Context context, String content, int iconRes) {
        if (context == null) return;
        if (TextUtils.isEmpty(content)) return;

        if (findActivity(context) == null) {
            Toast.makeText(App.getAppContext(), content, Toast.LENGTH_SHORT).show();
            return;
        }

        prepareToast(context);

        if (toast == null) return;

        toast.setDuration(longDuration);
        toast.setText(R.id.toast_text, content);
        toast.setImageDrawable(R.id.toast_img, iconRes);

        //隐藏内部项目
        toast.setVisibility(R.id.toast_title, GONE);

        //显示图片
        toast.setVisibility(R.id.toast_img, VISIBLE);

        toast.show();
    }


    @SuppressLint("InflateParams")
    public static void showLongToast(Context context, String content) {
        if (context == null) return;
        if (TextUtils.isEmpty(content)) return;

        if (findActivity(context) == null) {
            Toast.makeText(App.getAppContext(), content, Toast.LENGTH_SHORT).show();
            return;
        }

        prepareToast(context);

        if (toast == null) return;

        toast.setDuration(longDuration);
        toast.setText(R.id.toast_text, content);

        //隐藏内部项目
        toast.setVisibility(R.id.toast_title, GONE);
        toast.setVisibility(R.id.toast_img, GONE);

        toast.show();
    }

    public static void showSystemShortToast(String content) {
        if (TextUtils.isEmpty(content)) return;

        // Uses the application context, so it works without an Activity and does not use the
        // custom layout.
        Toast.makeText(App.getAppContext(), content, Toast.LENGTH_LONG).show();
    }

    public static void showSystemLongToast(String content) {
        if (TextUtils.isEmpty(content)) return;

        Toast.makeText(App.getAppContext(), content, Toast.LENGTH_SHORT).show();

    }

    @SuppressLint("InflateParams")
    public static void showTitledToast(Context context, String title, String content) {
        // Unlike the other show methods, empty content is not rejected, and the icon's visibility
        // is left as the previous call on the shared toast set it.
        if (context == null) return;

        if (findActivity(context) == null) {
            Toast.makeText(App.getAppContext(), content, Toast.LENGTH_SHORT).show();
            return;
        }

        prepareToast(context);

        if (toast == null) return;

        toast.setDuration(longDuration);
        toast.setText(R.id.toast_title, title);
        toast.setVisibility(R.id.toast_title, VISIBLE);
        toast.setText(R.id.toast_text, content);

        toast.show();
    }
}
