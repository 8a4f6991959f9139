/*
 * Shows a full-screen dialog for entering an invitation code. It focuses the text field and raises
 * the soft keyboard when shown, and hides the keyboard again on dismiss. onCreate inflates the
 * layout and routes clicks on the root view and both buttons to one onClick. That handler either
 * closes the dialog or checks the text and hands it to the optional listener. The dialog does not
 * close itself after passing a code on.
 */
package com.melrera.miaoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.DialogInputInvitationCodeBinding;

public class InputInvitationCodeDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private DialogInputInvitationCodeBinding binding;

    private OnInputInvitationCodeListener invitationCodeListener;

    public void setInvitationCodeListener(OnInputInvitationCodeListener listener){
        this.invitationCodeListener =  listener;
    }
    public InputInvitationCodeDialog(Context context) {
        super(context, R.style.custom_dialog_sv);
        this.context = context;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden using the text field's window token before super.dismiss, so it
        // is not left open over the screen once the dialog's window is gone.
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.announcementEdit.getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within ButtonUtils' interval are dropped.
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        // A click that reaches the root view, which fills the whole window, closes the dialog just
        // as positiveButton does.
        if (binding.positiveButton == v || binding.getRoot() == v) {
            dismiss();
        } else if (binding.negativeButton == v) {
            // An empty field shows a toast and returns, so the listener only ever receives
            // non-empty text; in both branches the dialog stays open.
            if(TextUtils.isEmpty(binding.announcementEdit.getText().toString())){
                PxToastUtils.showShortToast(context, "请输入邀请码！");
                return;
            }
            if(invitationCodeListener != null){
                invitationCodeListener.onInputInvitationCodeClick(binding.announcementEdit.getText().toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogInputInvitationCodeBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.getRoot().setOnClickListener(this);
        binding.positiveButton.setOnClickListener(this);
        binding.negativeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show runs first so the window and its attributes exist before they are changed to
        // fill the screen.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();   //获取当前窗口布局属性
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;  //宽度设置为屏幕
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;  //高度设置为屏幕
        layoutParams.gravity = Gravity.CENTER;   //设置显示位置
        getWindow().setAttributes(layoutParams);  //设置dialog配置
        getWindow().setWindowAnimations(R.style.bottomShowStyle);  // 进入退出动画

        // 设置可以获取焦点
        binding.announcementEdit.setFocusable(true);
        binding.announcementEdit.setFocusableInTouchMode(true);
        //请求获取焦点
        binding.announcementEdit.requestFocus();

        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.announcementEdit, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public interface OnInputInvitationCodeListener{
        void onInputInvitationCodeClick(String code);
    }
}
