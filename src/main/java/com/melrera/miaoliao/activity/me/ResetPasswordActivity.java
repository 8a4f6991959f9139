/*
 * Sets a new password for the phone number passed in the Intent, using the verification code from
 * the previous step. On confirm it requires a network connection and a non-empty password typed
 * the same way twice. fromType then picks presenter.changePassword or presenter.recoverPassword. A
 * response counts as success only when its code is 0; any other code shows the server's message.
 */
package com.melrera.miaoliao.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.ActivityResetPasswordBinding;
import com.melrera.miaoliao.presenter.me.ResetPasswordPresenter;
import com.melrera.miaoliao.view.me.ResetPasswordView;

public class ResetPasswordActivity extends SuperActivity<ResetPasswordPresenter, ActivityResetPasswordBinding> implements ResetPasswordView, View.OnClickListener {

    private String phone;
    private String verifyCode;
    /**
     * Read with a default of 0, so an Intent without fromType takes the changePassword path.
     */
    private int fromType;

    @Override
    public void initView() {
        setStatusBar(true);
        HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText(getResources().getString(R.string.reset_password));
        headTitleUtils.setBackgroundStyle(0);

        binding.confirmTv.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        // phone and verifyCode are read as given, even when absent, and are passed unchanged to
        // the presenter.
        verifyCode = intent.getStringExtra("verifyCode");
        fromType = intent.getIntExtra("fromType", 0);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.confirm_tv) {
            if (!NetWorkUtils.isNetworkConnected()){
                PxToastUtils.showShortToast(this,"当前网络不可用，请检查网络！");
                return;
            }
            // Both fields are trimmed before the checks, so "abc " and "abc" count as the same
            // password, and an empty confirmation never matches a non-empty password.
            String password = binding.etPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                PxToastUtils.showToast(this, R.string.please_input_new_password);
                return;
            }
            String confirmPassword = binding.etConfirmPassword.getText().toString().trim();
            if (!password.equals(confirmPassword)) {
                PxToastUtils.showShortToast(this, "两次输入的密码不一致");
                return;
            }
            if (fromType == 0) {
                presenter.changePassword(this, phone, password, verifyCode);
            } else {
                presenter.recoverPassword(this, phone, password, verifyCode);
            }
        }
    }

    @Override
    protected ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter(this);
    }

    @Override
    public void resetPasswordFail(String error) {
        PxToastUtils.showShortToast(this,error);
    }

    @Override
    public void resetPasswordSuccess(BaseData<String> res) {
        // A delivered response can still carry a non-zero code, and then the screen stays open
        // with the server's msg shown.
        if(res.getCode()==0){
            finish();
            finishAllToLoginCheck();
        }else {
            PxToastUtils.showShortToast(this,res.getMsg());
        }
    }

    @Override
    protected ActivityResetPasswordBinding createViewBinding() {
        return ActivityResetPasswordBinding.inflate(getLayoutInflater());
    }
}
