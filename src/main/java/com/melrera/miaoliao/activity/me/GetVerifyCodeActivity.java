/*
 * Collects a phone number and an SMS code and asks the presenter to send the code. It then asks
 * the presenter to exchange phone plus code for a token, and on success opens
 * ResetPasswordActivity with that token. fromType is fixed in initData by whether the launching
 * intent carried a phone. It travels with every presenter request and into the next screen. A
 * 60-second CountDownTimer locks the send button after each send request and is cancelled when it
 * finishes or when the activity is destroyed.
 */
package com.melrera.miaoliao.activity.me;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.ActivityGetVerifycodeBinding;
import com.melrera.miaoliao.presenter.me.GetVerifyCodePresenter;
import com.melrera.miaoliao.utils.VerifyUtils;
import com.melrera.miaoliao.view.me.GetVerifyCodeView;

public class GetVerifyCodeActivity extends SuperActivity<GetVerifyCodePresenter, ActivityGetVerifycodeBinding> implements GetVerifyCodeView, View.OnClickListener {
    private CountDownTimer countDownTimer;
    /**
     * 0 when the phone came from SPUtil storage, 1 when the launching intent supplied it.
     */
    private int fromType = 0;

    @Override
    public void initView() {
        binding.sendVerifyTv.setOnClickListener(this);
        binding.confirmTv.setOnClickListener(this);
        binding.llBack.setOnClickListener(this);
        setStatusBarDark(true);
    }

    @Override
    protected void initData() {
        // The same key names both the intent extra and the SPUtil entry; a missing or empty extra
        // falls back to the stored phone.
        String phone = getIntent().getStringExtra("bea_login_phone");
        if (TextUtils.isEmpty(phone)) {
            fromType = 0;

            binding.mobileEt.setText(SPUtil.getString("bea_login_phone"));
        } else {
            fromType = 1;
            binding.mobileEt.setText(phone);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:   //提交
                // Both actions check connectivity before any validation, so with no network the
                // user sees only the network toast.
                if (NetWorkUtils.isNetworkAvailable()) {
                    submitVerifyCode();
                } else {
                    PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
                }
                break;
            case R.id.send_verify_tv:   //获取手机验证码
                if (NetWorkUtils.isNetworkAvailable()) {
                    sendSmsCode();
                } else {
                    PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
                }
                break;
            case R.id.llBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the phone for emptiness, then format, before requesting. The countdown starts as soon
     * as the request is issued, whichever of requestSmsCodeSuccess or requestSmsCodeFail follows.
     */
    private void sendSmsCode() {
        String phone = binding.mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            PxToastUtils.showToast(this, R.string.phone_number_null);
        } else if (!VerifyUtils.isPhoneNumber(phone)) {
            PxToastUtils.showToast(this, R.string.wrong_phone_number);
        } else {
            presenter.requestSmsCode(this, phone, fromType);
            startCountDown();
        }
    }

    private void startCountDown() {
        // Blocks repeat sends for the whole countdown; onFinish makes the button clickable again.
        binding.sendVerifyTv.setClickable(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time: with 42999 ms left the label
                // shows 42.
                String text = getResources().getString(R.string.re_send_one) + millisUntilFinished / 1000 + getResources().getString(R.string.second);
                binding.sendVerifyTv.setText(text);
            }

            @Override
            public void onFinish() {
                binding.sendVerifyTv.setClickable(true);
                binding.sendVerifyTv.setText(R.string.get_code_one);
                // Clearing the field lets onDestroy skip a timer that has already finished.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * The phone is checked first and then the code; the token is requested only when both pass.
     */
    private void submitVerifyCode() {
        String phone = binding.mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            PxToastUtils.showToast(this, R.string.phone_number_null);
        } else if (!VerifyUtils.isPhoneNumber(phone)) {
            PxToastUtils.showToast(this, R.string.wrong_phone_number);
        } else {
            String verifyCode = binding.codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                PxToastUtils.showToast(this, R.string.verify_code_number_null);
            } else {
                presenter.requestSmsToken(this, phone, verifyCode, fromType);
            }
        }
    }

    @Override
    public void requestSmsCodeSuccess(BaseData<String> data) {
    }

    @Override
    public void requestSmsCodeFail(String error) {
        PxToastUtils.showShortToast(this, error);
    }

    @Override
    public void getSmsTokenFail(String error) {
        PxToastUtils.showShortToast(this, error);
    }

    @Override
    public void getSmsTokenSuccess(BaseData<String> data) {
        // The phone is re-read from the field here, so the field's current text is what
        // ResetPasswordActivity receives.
        String phone = binding.mobileEt.getText().toString().trim();

        String smsToken = data.getData();
        Intent intent = new Intent(GetVerifyCodeActivity.this, ResetPasswordActivity.class);
        intent.putExtra("phone", phone);
        // The extra named verifyCode carries the token returned through the presenter, not the
        // code typed into codeEt.
        intent.putExtra("verifyCode", smsToken);
        intent.putExtra("fromType", fromType);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise keep updating sendVerifyTv after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * Runs the same phone checks as sendSmsCode but issues the request without starting the
     * countdown or locking the button.
     */
    private void sendSmsCodeOnly(String code) {
        String phone = binding.mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            PxToastUtils.showToast(this, R.string.phone_number_null);
        } else if (!VerifyUtils.isPhoneNumber(phone)) {
            PxToastUtils.showToast(this, R.string.wrong_phone_number);
        } else {
            presenter.requestSmsCode(this, phone, fromType);
        }
    }

    @Override
    protected GetVerifyCodePresenter createPresenter() {
        return new GetVerifyCodePresenter(this);
    }

    @Override
    protected ActivityGetVerifycodeBinding createViewBinding() {
        return ActivityGetVerifycodeBinding.inflate(getLayoutInflater());
    }
}
