/*
 * Keeps an optional ToneGenerator for scan feedback. setPlayBeep fixes the preference, then
 * updatePrefs creates the generator only when beeping is on and the ringer is normal, and
 * otherwise releases it through close. Both synchronized methods guard the same toneGenerator
 * field, so callers should end with close to free the audio resource.
 */
package com.melrera.miaoliao.zxing;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 扫码提示音和震动的设置：updatePrefs 按设置准备提示音（非响铃模式下不准备），close 释放
 */
public final class BeepManager {
    private final Activity activity;
    private ToneGenerator toneGenerator;
    private boolean playBeep;
    private boolean vibrate;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public synchronized void updatePrefs() {
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate and silent ringer modes both count as silent; a missing AudioManager is treated
        // as normal, so the beep is still prepared.
        boolean silent = audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
        if (playBeep && !silent) {
            if (toneGenerator == null) {
                // The generator is created once and reused on later calls; a RuntimeException from
                // the constructor leaves it null, so no beep is prepared.
                try {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                } catch (RuntimeException e) {
                    toneGenerator = null;
                }
            }
        } else {
            close();
        }
    }

    /**
     * Can be called repeatedly: a second call finds the field null and does nothing.
     */
    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
