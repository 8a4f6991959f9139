/*
 * Offers three share choices and a cancel button in a full-screen dialog that the back key cannot
 * cancel, forwarding each choice to an OnCommonShareOptionsListener. onCreate inflates the
 * binding, prepares the window, wires the five views and, when the constructor flag asks, hides
 * the two shareWx options. Picking a share option leaves the dialog open; only cancelButton or the
 * rootLayout area closes it.
 */
package com.melrera.miaoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.DialogCommonShareOptionsBinding;

public class CommonShareOptionsDialog extends Dialog implements View.OnClickListener {

    private OnCommonShareOptionsListener listener;

    private DialogCommonShareOptionsBinding binding;
    private Context context;
    private boolean hideWxOptions;

    /**
     * Dims what lies behind the dialog and clears the window background, so only the layout's own
     * drawing shows.
     */
    private void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(OnCommonShareOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        // The two shareWx options show a toast before the callback, while shareLink calls back
        // with no toast. None of the three dismiss.
        if (binding.shareWx == v) {
            PxToastUtils.showShortToast(context, "开发ing！");
            if (listener != null) {
                listener.onShareWxClick();
            }
        } else if (binding.shareWxq == v) {
            PxToastUtils.showShortToast(context, "开发ing！");
            if (listener != null) {
                listener.onShareWxqClick();
            }
        } else if (binding.shareLink == v) {
            if (listener != null) {
                listener.onShareLinkClick();
            }
        } else if (binding.rootLayout == v) {
            dismiss();
        } else if (binding.cancelButton == v) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCommonShareOptionsBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        initWindow();
        // With cancelling off, back presses are ignored, and closing is left to clicks on
        // rootLayout and cancelButton.
        setCancelable(false);
        binding.rootLayout.setOnClickListener(this);
        binding.shareWx.setOnClickListener(this);
        binding.shareWxq.setOnClickListener(this);
        binding.shareLink.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
        // hideWxOptions is fixed at construction and applied once here; the link option stays
        // visible.
        if (hideWxOptions) {
            binding.shareWx.setVisibility(View.GONE);
            binding.shareWxq.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // Size and animation are applied after super.show(), by which point the first show has
        // already run onCreate.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.bottomShowStyle);
    }

    public interface OnCommonShareOptionsListener {

        void onShareWxClick();

        void onShareWxqClick();

        void onShareLinkClick();

    }

    public CommonShareOptionsDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommonShareOptionsDialog(Context context, boolean hideWxOptions) {
        super(context);
        this.context = context;
        this.hideWxOptions = hideWxOptions;
    }
}
