/*
 * Shows a loading dialog with an animated image and a text view, msgTv, that callers can fill. The
 * dialog cannot be cancelled by the user, and its window is sized to its content and centered
 * before showing.
 */
package com.melrera.framework.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrera.miaoliao.R;

/**
 * 描述：定制加载对话框
 */
public class CustomProgressDialog extends Dialog {

    /**
     * Null until onCreate runs on the first show(), so set its text only after showing.
     */
    public TextView msgTv;

    public CustomProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_loading_dialog);

        ImageView imageView = findViewById(R.id.loading_iv);
        msgTv = findViewById(R.id.loading_tv);
        // The animation is started once, when the dialog is created.
        imageView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation));
        // Blocks back-key and outside-touch cancel, so only a dismiss() call closes the dialog.
        this.setCancelable(false);
    }

    @Override
    public void show() {

        Window window = getWindow();

        if (window != null) {
            // The attributes are edited in place before super.show(), so they take effect when the
            // window is attached, without a setAttributes call.
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
        }

        super.show();
    }
}
