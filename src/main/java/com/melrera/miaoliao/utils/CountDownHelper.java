/*
 * Runs a CountDownTimer that shows the remaining whole seconds in a TextView. The TextView is
 * disabled while counting, and at the end it is re-enabled and shows the given text. An optional
 * listener is told when the countdown finishes. The timer is built in the constructor but only
 * runs once start is called.
 */
package com.melrera.miaoliao.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownHelper {
    private TextView textView;
    /**
     * @param leftSeconds 剩余秒数
     * @param intervalSeconds 间隔秒数
     */
    public CountDownHelper(final TextView textView, final String text, int leftSeconds, int intervalSeconds) {
        this.textView = textView;
        // Seconds are multiplied in int arithmetic, so leftSeconds above 2,147,483 overflows. The
        // tick interval is 10 ms short of whole seconds; for example, (60, 1) builds
        // CountDownTimer(60000, 990).
        timer = new CountDownTimer(leftSeconds*1000, intervalSeconds*1000-10) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textView != null) {
                    //使其display最小为1
                    textView.setText(""+(millisUntilFinished+15)/1000);
                    textView.setTextColor(Color.BLACK);
                }
            }

            @Override
            public void onFinish() {
                if (textView != null) {
                    textView.setEnabled(true);
                    textView.setText(text);
                }
                // The listener is read when the countdown finishes, so setOnFinishListener still
                // takes effect if it is called after start.
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    private OnFinishListener listener;
    private CountDownTimer timer;

    public  void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }

    public void start() {
        if (null != textView) {
            textView.setEnabled(false);
        }
        if (null != timer) {
            timer.start();
        }
    }

}
