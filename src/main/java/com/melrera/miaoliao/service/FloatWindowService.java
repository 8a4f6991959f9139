/*
 * Shows a draggable overlay window from a started service. onCreate inflates the layout, sizes the
 * window to a third of the width and height read from App, and places it in the bottom-right
 * corner. Each start request adds the view only if it is not yet attached. The touch listener
 * turns raw finger motion into deltas, and moveFloatView applies them within the maxX/maxY bounds.
 * onDestroy releases any wake lock and removes the window; static helpers start and stop the
 * service.
 */
package com.melrera.miaoliao.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;

import java.util.List;

/**
 * Service that shows a draggable overlay window; it is added on the first start request and removed
 * when the service is destroyed.
 */
public class FloatWindowService extends Service implements View.OnClickListener {
    private static final String TAG = "FloatWindowService";
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private LayoutInflater layoutInflater;
    private View floatView;
    private FrameLayout.LayoutParams containerParams;
    private TextView titleText = null;
    private FrameLayout container;
    private LinearLayout contentLayout = null;
    /**
     * Largest top-left offsets that keep the whole window on screen; set in onCreate and used by
     * moveFloatView to clamp.
     */
    private int maxY;
    private int maxX;
    /**
     * Raw position of the previous touch event, used to compute the per-event movement delta.
     */
    private float lastTouchX;
    private float lastTouchY;
    private float rawX;
    private float rawY;
    /**
     * Raw position where the current gesture began, used only to test the drag threshold.
     */
    private float downX;
    private float downY;
    /**
     * Reset on each ACTION_DOWN and set once the finger moves more than 20 px from the down point.
     */
    private boolean isDragging;
    private PowerManager.WakeLock mWakeLock = null;

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // 屏幕休眠时保持运行
        if (null == mWakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

            // 允许屏幕关闭
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SmsSyncService.sync() wakelock.");
        }
        mWakeLock.acquire();
    }

    /**
     * 添加悬浮窗布局
     */
    private void addFloatView() {
        // Repeated start requests each reach here, so the parent check keeps the same view from
        // being added to the window manager twice.
        if (floatView.getParent() == null) {
            windowManager.addView(floatView, layoutParams);
        }
    }

    /**
     * 判断应用是否处于后台
     *
     * @param context
     * @return
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Finds the process whose name equals the package name and reports background when its
        // importance is anything other than foreground.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.
                        IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        // No matching process is reported the same as foreground.
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void releaseWakeLock() {
        // 允许休眠
        if (mWakeLock != null) {
            mWakeLock.release();
            // Clearing the field makes a later release call do nothing and lets acquireWakeLock
            // create a fresh lock.
            mWakeLock = null;
        }
    }

    /**
     * 启动悬浮窗服务
     * @param context
     */
    public static void startFloatWindow(Context context){
        context.startService(new Intent(context,FloatWindowService.class));

    }
    /**
     * 停止运行悬浮窗服务
     * @param context
     */
    public static  void stopFloatWindow(Context context){
        Intent intent = new Intent(context, FloatWindowService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.stopService(intent);
    }

    /**
     * 悬浮框移动
     *
     * @param x
     * @param y
     */
    private void moveFloatView(int x, int y) {
        // Arguments are deltas, not absolute positions.
        layoutParams.x += x;
        layoutParams.y += y;
        Log.i("currP", "dx" + x + "====dy" + y);
        // With maxX 720, x 700 plus a delta of 50 gives 750, which is clamped to 720; a result of
        // -10 becomes 0.
        layoutParams.x = layoutParams.x < 0 ? 0 : layoutParams.x;
        layoutParams.x = layoutParams.x > maxX ? maxX : layoutParams.x;
        //防越界(这里小于状态栏的情况未处理)
        layoutParams.y = layoutParams.y < 0 ? 0 : layoutParams.y;
        layoutParams.y = layoutParams.y > maxY ? maxY : layoutParams.y;
        Log.i("currP", "mLayoutParams.x" + layoutParams.x + "====mLayoutParams.y" + layoutParams.y);
        // Without this call the changed params would not reach the attached window.
        windowManager.updateViewLayout(floatView, layoutParams);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onCreate() {
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        //初始化
        layoutInflater = LayoutInflater.from(this);
        floatView = layoutInflater.inflate(R.layout.window_service_main, null);
        floatView.setOnTouchListener(new OnFloatViewTouchListener());
        layoutParams = new WindowManager.LayoutParams();
        // For width 1080 and height 1920 the window is 360 by 640, starts at x 720, y 1280, and
        // both limits equal that start point.
        int width = App.pendingCount;
        int height = App.maxCount;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        //窗口高度
        layoutParams.height = height / 3;
        //窗口宽度
        layoutParams.width = width / 3;
        //距屏幕上边框距离
        layoutParams.y = height - layoutParams.height;
        // The start position equals the maximum offsets, so the window opens flush with the
        // bottom-right corner.
        layoutParams.x = width-layoutParams.width;
        maxX = width - layoutParams.width;
        maxY = height - layoutParams.height;

           // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older releases
           // use TYPE_SYSTEM_ALERT.
           if (Build.VERSION.SDK_INT >= 26) {
            //8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //PixelFormat.TRANSLUCENT半透明,RGBA_8888 真彩全透
        layoutParams.format = PixelFormat.RGBA_8888;
        //悬浮框不获取焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        /*释放唤醒锁,移除悬浮框*/
        releaseWakeLock();
        // Removes the window that onStartCommand added.
        windowManager.removeView(floatView);
        if (container != null) {
            container.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.i("FloatWindowService", "onStart()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call, including calls made while the service is already
        // running.
        addFloatView();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 悬浮框触摸事件
     */
    private class OnFloatViewTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Screen coordinates are used because the window moves under the finger, which would
            // shift view-relative coordinates.
            rawX = motionEvent.getRawX();
            rawY = motionEvent.getRawY();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDragging = false;
                    downX = rawX;
                    downY = rawY;
                    lastTouchX = rawX;
                    lastTouchY = rawY;
                    Log.i("startP", "startX" + lastTouchX + "====startY" + lastTouchY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // After a down at (100,100), a move to (115,100) does not start a drag; a move
                    // to (125,100) does, moving the window by 10 from the last point.
                    if (!isDragging && (Math.abs(rawX - downX) > 20
                            || Math.abs(rawY - downY) > 20)) {
                        isDragging = true;
                    }
                    if (isDragging) {
                        float dx = rawX - lastTouchX;
                        float dy = rawY - lastTouchY;
                        // Casting truncates, so a 0.6 px delta moves nothing, and the fraction is
                        // lost because lastTouch advances anyway.
                        moveFloatView((int) dx, (int) dy);
                    }
                    // Updated even before dragging starts, so motion below the threshold never
                    // makes the window jump.
                    lastTouchX = rawX;
                    lastTouchY = rawY;
                    break;
            }
            // Consuming every event keeps the MOVE events of the gesture coming to this listener
            // after DOWN.
            return true;
        }
    }
}
