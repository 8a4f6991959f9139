/*
 * Shows a modal loading dialog with a progress animation and a message, using the dialog style.
 * onCreate, which the platform runs during the first show(), sets the message from the
 * constructor's resource id or from the default loading string. show() and dismiss() start and
 * stop the animation around the window.
 */
package com.melrera.framework.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrera.framework.utils.L;
import com.melrera.miaoliao.R;

public class LoadingDialog extends Dialog {
    private CircleProgress mProgressView;
    private int resId = -1;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
    }

    public LoadingDialog(Context context, int resId) {
        super(context, R.style.dialog);
        this.resId = resId;
    }

    /**
     * Exceptions from dismissing or from stopping the animation are ignored, including the case
     * where onCreate never ran and mProgressView is still null.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
            mProgressView.stopAnim();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        mProgressView = findViewById(R.id.progress);
        TextView textView = findViewById(R.id.loading_msg);
        if (resId != -1) {
            textView.setText(resId);
        } else {
            textView.setText(R.string.loading_msg);
        }
        // Touching outside does not close the dialog; the back key can still cancel it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * startAnim comes after super.show() because onCreate, which assigns mProgressView, runs
     * inside the first show(); a BadTokenException from adding the window is logged instead of
     * thrown.
     */
    @Override
    public void show() {
        try {
            super.show();
            mProgressView.startAnim();
        } catch (WindowManager.BadTokenException be) {
            L.logErrorDefaultTag(be.getMessage().toString());
        }
    }
}
