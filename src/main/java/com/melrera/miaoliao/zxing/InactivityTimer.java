/*
 * Finishes the activity after five minutes on the main looper unless cancelled; the countdown
 * starts in the constructor and restarts from zero on each onResume.
 */
package com.melrera.miaoliao.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页长时间（5 分钟）无操作时自动关闭，省电
 */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(Activity activity) {
        finishTask = activity::finish;
        onResume();
    }

    public void onResume() {
        // Removing first keeps repeated onResume calls from stacking several finish tasks.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
