// Stand-in for the XToast library (com.hjq.xtoast): shows a layout as a toast-like window over an activity for a set
// duration (touches pass through it), with show / dismiss / recycle callbacks. It is recycled when its activity is
// destroyed.
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {
    private final Activity activity;
    private final FrameLayout decorView;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cancelTask = this::cancel;
    private int duration;
    private boolean showing;
    private OnLifecycle lifecycle;
    private Application.ActivityLifecycleCallbacks destroyWatch;

    public XToast(Activity activity) {
        this.activity = activity;
        decorView = new FrameLayout(activity);
        params.width = params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        destroyWatch = new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityDestroyed(Activity a) { if (a == activity) recycle(); }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(destroyWatch);
    }

    public X setContentView(int layoutId) {
        decorView.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutId, decorView, true);
        return (X) this;
    }

    /** How long show() keeps it up, in milliseconds; 0 keeps it until cancel(). */
    public X setDuration(int duration) {
        this.duration = duration;
        if (showing) rescheduleCancel();
        return (X) this;
    }

    public X setText(int viewId, int stringId) {
        return setText(viewId, activity.getString(stringId));
    }

    public X setText(int viewId, CharSequence text) {
        ((TextView) decorView.findViewById(viewId)).setText(text);
        return (X) this;
    }

    public X setVisibility(int viewId, int visibility) {
        decorView.findViewById(viewId).setVisibility(visibility);
        return (X) this;
    }

    public X setImageDrawable(int viewId, int drawableId) {
        ((ImageView) decorView.findViewById(viewId)).setImageDrawable(activity.getDrawable(drawableId));
        return (X) this;
    }

    public X setOnToastLifecycle(OnLifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return (X) this;
    }

    /** Shows it over the activity; shown already, it stays and its duration starts again. */
    public X show() {
        if (activity.isFinishing() || activity.isDestroyed()) return (X) this;
        if (!showing) {
            activity.getWindowManager().addView(decorView, params);
            showing = true;
            if (lifecycle != null) lifecycle.onShow(this);
        }
        rescheduleCancel();
        return (X) this;
    }

    public void cancel() {
        handler.removeCallbacks(cancelTask);
        if (!showing) return;
        showing = false;
        activity.getWindowManager().removeViewImmediate(decorView);
        if (lifecycle != null) lifecycle.onDismiss(this);
    }

    public boolean isShow() {
        return showing;
    }

    private void rescheduleCancel() {
        handler.removeCallbacks(cancelTask);
        if (duration > 0) handler.postDelayed(cancelTask, duration);
    }

    private void recycle() {
        cancel();
        activity.getApplication().unregisterActivityLifecycleCallbacks(destroyWatch);
        if (lifecycle != null) lifecycle.onRecycler(this);
    }

    public interface OnLifecycle {
        default void onShow(XToast<?> toast) { }

        default void onDismiss(XToast<?> toast) { }

        default void onRecycler(XToast<?> toast) { }
    }
}
