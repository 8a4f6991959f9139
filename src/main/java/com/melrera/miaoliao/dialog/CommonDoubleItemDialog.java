/*
 * Presents up to two labelled option buttons plus a cancel button in a full-screen dialog and
 * reports the chosen label to an OnCommonDoubleItemClickListener. Texts, colour resources and the
 * single-button flag are stored by setters and read once in onCreate, so they must be set before
 * the first show(). Every handled click closes the dialog, after a callback for the two option
 * buttons.
 */
package com.melrera.miaoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.DialogCommonDoubleItemBinding;

public class CommonDoubleItemDialog extends Dialog implements View.OnClickListener {

    private String topText = "";
    private String bottomText = "";
    private OnCommonDoubleItemClickListener listener;

    private DialogCommonDoubleItemBinding binding;
    private Context context;
    private boolean singleButton;

    @Override
    public void onClick(View v) {
        // Repeat clicks reported by ButtonUtils.isFastClickById are dropped without dismissing.
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        if (binding.commonDoubleItemTopBtn == v) {
            if (listener != null) {
                // The callback gets the stored text, which stays empty if setTopText was never
                // called, even though the button then shows its layout text.
                listener.onTopBtnClick(topText);
            }
        } else if (binding.commonDoubleItemBottomBtn == v) {
            if (listener != null) {
                listener.onBottomBtnClick(bottomText);
            }
        } else if (binding.commonDoubleItemCancelBtn == v) {

        } else if (binding.relativeLayout20 == v) {

        }
        // Reached for all four wired views, so the cancel button and the relativeLayout20 area
        // simply close the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCommonDoubleItemBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (!TextUtils.isEmpty(topText)) {
            binding.commonDoubleItemTopBtn.setText(topText);
        }
        if (!TextUtils.isEmpty(bottomText)) {
            binding.commonDoubleItemBottomBtn.setText(bottomText);
        }

        // Colours are resource ids passed to getColor; 0 means none was set, and the layout colour
        // stays.
        if (topTextColor != 0) {
            binding.commonDoubleItemTopBtn.setTextColor(context.getColor(topTextColor));
        }

        if (bottomTextColor != 0) {
            binding.commonDoubleItemBottomBtn.setTextColor(context.getColor(bottomTextColor));
        }

        // Single mode hides the bottom button and gives the top one the bg_round_white_10
        // background.
        if (singleButton) {
            binding.commonDoubleItemBottomBtn.setVisibility(View.GONE);
            binding.commonDoubleItemTopBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_white_10));
        }
        binding.relativeLayout20.setOnClickListener(this);
        binding.commonDoubleItemTopBtn.setOnClickListener(this);
        binding.commonDoubleItemBottomBtn.setOnClickListener(this);
        binding.commonDoubleItemCancelBtn.setOnClickListener(this);
    }

    /**
     * binding exists only after onCreate, so this must be called after the dialog has been shown;
     * it relabels the cancel button.
     */
    public void setMessage(String msg) {
        binding.commonDoubleItemCancelBtn.setText(msg);
    }

    @Override
    public void show() {
        // Attributes are changed after super.show() so that the window fills the screen.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.bottomShowStyle);
    }

    private int bottomTextColor;
    private int topTextColor;

    public interface OnCommonDoubleItemClickListener {

        void onTopBtnClick(String topText);

        void onBottomBtnClick(String bottomText);

    }

    public CommonDoubleItemDialog(Context context) {
        super(context, R.style.custom_dialog_sv);
        this.context = context;
    }

    public void setListener(OnCommonDoubleItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
    }

    public void setTopTextColor(int topTextColor) {
        this.topTextColor = topTextColor;
    }

    public void setBottomTextColor(int bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }
}
