/*
 * Signs a user in by phone with either an SMS code or a password through LoginPresenter, receiving
 * results through the LoginView callbacks. loginMode decides which presenter call the login button
 * makes and how the shared code/password field behaves. Both login-success callbacks go to
 * handleLoginUser, which either starts the IM login or opens profile completion. The IM success
 * callback then saves the token, user id, profile JSON and phone before moving to MainActivity. An
 * "h5Url" intent extra is parsed for an invitation code and handed on to MainActivity. Sending a
 * code saves a deadline in preferences and runs a countdown on the send button.
 */
package com.melrera.miaoliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.melrera.framework.app.SActivity;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.GsonUtil;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.STextUtils;
import com.melrera.framework.utils.UIUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.me.GetVerifyCodeActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.config.Config;
import com.melrera.miaoliao.databinding.ActivityLoginBinding;
import com.melrera.miaoliao.presenter.LoginPresenter;
import com.melrera.miaoliao.utils.CountDownHelper;
import com.melrera.miaoliao.view.LoginView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录页面
 */
public class LoginActivity extends SuperActivity<LoginPresenter, ActivityLoginBinding> implements LoginView, View.OnClickListener {

    /**
     * phone and password are refreshed from the inputs on each click; password holds whatever
     * codeEt contains, so in code mode it is the SMS code. h5Params grows by one "&phone=..." on
     * every login or send-code click.
     */
    private String phone = "", password = "", h5Params = "", h5Url = "";
    /**
     * An int field starts at 0, so the first screen is always in code mode.
     */
    private int loginMode;//0验证码登陆  1密码登陆
    private CountDownHelper countdownTimer;
    /**
     * Kept because onUserSigSuccess runs later and persists this object, which it cannot get from
     * its own arguments.
     */
    private ChatUserInfo userInfo;//登录返回的用户信息

    /**
     * Switching to code mode clears codeEt, but switching to password mode keeps the typed text.
     * forgetTv visibility is not set here; onClick handles it.
     */
    private void updateLoginModeUi() {
        if (loginMode == 0) {
            binding.codeEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.codeEt.setText("");
            binding.codeEt.setHint(R.string.please_verify_code);
            binding.sendVerifyTv.setVisibility(View.VISIBLE);
            binding.accountSmallTv.setText("手机密码登录");
            binding.verifyCodeView.setVisibility(View.VISIBLE);
        } else {
            binding.codeEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.codeEt.setHint("请输入密码");
            binding.sendVerifyTv.setVisibility(View.GONE);
            binding.accountSmallTv.setText("验证码登录");
            binding.verifyCodeView.setVisibility(View.GONE);
        }
    }

    /**
     * The field is assigned before anything else, so a later onUserSigSuccess sees this user. A
     * null user returns silently, with no toast and no navigation.
     */
    private void handleLoginUser(ChatUserInfo userInfo) {
        this.userInfo = userInfo;
        if (this.userInfo == null) {
            return;
        }
        // A profile with both an avatar and a nickname goes to IM login. A missing avatar or
        // nickname sends the user to PerfectInformationActivity.
        if (!TextUtils.isEmpty(this.userInfo.getAvatarUrl()) &&
                !TextUtils.isEmpty(this.userInfo.getNickname()) &&
                !TextUtils.isEmpty(this.userInfo.getSex() + "")) {
            //去登录IM
            presenter.loginWithUserSig(this, this.userInfo);
        } else {
            //去完善信息
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("mBean", this.userInfo);
            mBundle.putString("phone", phone);
            // The password is forwarded only in password mode; in code mode codeEt held an SMS
            // code, so an empty string is sent instead.
            if (loginMode == 1) {
                mBundle.putString("password", password);
            } else {
                mBundle.putString("password", "");
            }
            mBundle.putString("mToken", this.userInfo.getToken());
            startActivity(PerfectInformationActivity.class, mBundle);
        }
    }

    //验证手机号是否合法的方法
    public static boolean isValidPhone(String number) {
        Pattern pattern = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$");
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    /**
     * Runs for intents delivered through onNewIntent. A URL containing "pageName=gy" feeds
     * h5Params; any other URL is read for an invitation code.
     */
    private void handleIntentUrl(Intent intent) {
        String h5Url = intent.getStringExtra("h5Url");
        if (!TextUtils.isEmpty(h5Url)) {
            this.h5Url = h5Url;
            if (h5Url.contains("pageName=gy")) {
                String[] urls = h5Url.split("niannian://?");
                if (urls.length > 1) {
                    h5Params = urls[1].substring(1, urls[1].length());
                    h5Params = h5Params + "&uid=" + App.getCurrentUserInfo().getUserId();
                }
            } else {
                // For "x?scene=ABC" the pieces are "x?scene" and "ABC", giving ABC. For
                // "x?scene=ABC&k=v" they are "x?scene", "ABC&k" and "v", and cutting the second
                // piece at "&" gives ABC. A URL without "=" leaves the field untouched.
                String[] split = h5Url.split("=");
                if (split.length < 2) return;
                if (split.length == 2) {
                    String scene = split[1];
                    binding.invitationCodeEt.setText(scene);
                } else {
                    String scene = split[1];
                    String[] split2 = scene.split("&");
                    scene = split2[0];
                    binding.invitationCodeEt.setText(scene);
                }
            }
        }
    }

    /**
     * Links the first 《…》 pair to one web page and the last pair to another. With the text used in
     * initData, the first pair covers 6 to 12 and the last covers 13 to 19. With only one pair,
     * both spans cover the same range. With none, the start is -1 and setSpan throws.
     */
    private SpannableStringBuilder buildAgreementText(String content) {
        SpannableStringBuilder tipsSpBuild = new SpannableStringBuilder();
        tipsSpBuild.append(content);
        // Despite the type, this span removes the underline and only sets the link color.
        UnderlineSpan privacySpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.product_color));
                ds.setUnderlineText(false);
            }
        };

        UnderlineSpan agreementSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.product_color));
                ds.setUnderlineText(false);
            }
        };

        int agreementStartIndex = content.indexOf("《");
        int agreementEndIndex = content.indexOf("》") + 1;
        int privacyStartIndex = content.lastIndexOf("《");
        int privacyEndIndex = content.lastIndexOf("》") + 1;
        ClickableSpan agreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Config.getApiServerUrl() + "?page_id=697");
                bundle.putInt("type", 5);
                startActivity(WebActivity.class, bundle);
            }
        };
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Config.getApiServerUrl() + "?page_id=699");
                bundle.putInt("type", 6);
                startActivity(WebActivity.class, bundle);
            }
        };

        // Each range gets a ClickableSpan for taps and a colouring span for looks. Neither does
        // anything without the LinkMovementMethod set in initData.
        tipsSpBuild.setSpan(privacyClickableSpan, privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tipsSpBuild.setSpan(agreementClickableSpan, agreementStartIndex, agreementEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tipsSpBuild.setSpan(privacySpan, privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tipsSpBuild.setSpan(agreementSpan, agreementStartIndex, agreementEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return tipsSpBuild;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is hidden only on the first touch of a gesture. The event is still passed
        // to super, so the tapped view gets it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            UIUtil.hideKeyboardOnOutsideTouch(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initView() {
        setStatusBar();
        binding.accountSmallTv.setOnClickListener(this);
        binding.loginTv.setOnClickListener(this);
        binding.sendVerifyTv.setOnClickListener(this);
        binding.forgetTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Prefills the phone saved by onUserSigSuccess after the last successful login.
        String localPhone = SPUtil.getString("bea_login_phone");
        if (!TextUtils.isEmpty(localPhone)) {
            binding.mobileEt.setText(localPhone);
        }
        //初始化登录UI
        updateLoginModeUi();
        //初始化协议内容
        binding.privacyAgreementCkbHint.setText(buildAgreementText("已阅读并同意《用户协议》和《隐私政策》"));
        // A transparent highlight stops the link from flashing a background colour when tapped.
        binding.privacyAgreementCkbHint.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        binding.privacyAgreementCkbHint.setMovementMethod(LinkMovementMethod.getInstance());//请注意，这里必须加，否则点击事件不生效
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected ActivityLoginBinding createViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the utility's window are ignored, which keeps
        // duplicate presenter requests from being sent.
        if (ButtonUtils.isFastClickById(v.getId())) return;
        //忘记密码
        if (binding.forgetTv.equals(v)) {
            //用户输入的手机号
            phone = binding.mobileEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                PxToastUtils.showToast(this, R.string.phone_number_null);
                return;
            }
            // Only the forgot-password path checks the length; the login and send-code paths check
            // only that the phone is not empty.
            if (phone.length() < 11) {
                PxToastUtils.showToast(this, R.string.phone_format_incorrect_tip);
                return;
            }
            startActivity(GetVerifyCodeActivity.class, "bea_login_phone", phone);
        }
        // The forgot-password branch above has no else, but the view cannot match the branches
        // below, so the chain just ends.
        if (binding.accountSmallTv.equals(v)) {
            if (loginMode == 0) {
                //验证码登录切换为“密码登录”
                binding.accountSmallTv.setText(getResources().getString(R.string.verify_login));
                binding.forgetTv.setVisibility(View.VISIBLE);
                loginMode = 1;
            } else {
                loginMode = 0;
                binding.forgetTv.setVisibility(View.GONE);
                binding.accountSmallTv.setText(R.string.account_password);
            }
            updateLoginModeUi();
        } else if (binding.loginTv.equals(v)) {//登录
            // Checks run in this order: phone, code or password, agreement, network. Only then
            // does loginMode pick the presenter call, and both calls pass the trimmed invitation
            // code.
            phone = binding.mobileEt.getText().toString().trim();
            h5Params = h5Params + "&phone=" + phone;
            STextUtils.copyText(this, h5Params);
            if (TextUtils.isEmpty(phone)) {
                PxToastUtils.showToast(this, R.string.phone_number_null);
                return;
            }
            password = binding.codeEt.getText().toString().trim();

            if (TextUtils.isEmpty(password)) {
                if (loginMode == 0) {
                    PxToastUtils.showToast(this, R.string.please_verify_code);
                } else {
                    PxToastUtils.showToast(this, R.string.please_input_password);
                }
                return;
            }
            if (!binding.privacyAgreementCkb.isChecked()) {
                PxToastUtils.showToast(this, R.string.read_agreement_tip);
                return;
            }
            if (!NetWorkUtils.isNetworkAvailable()) {
                PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
                return;
            }
            if (loginMode == 0) {
                presenter.loginByVerifyCode(this, phone, password, binding.invitationCodeEt.getText().toString().trim());
            } else {
                presenter.loginByPassword(this, phone, password, binding.invitationCodeEt.getText().toString().trim());
            }
        } else if (binding.sendVerifyTv.equals(v)) {
            // Unlike login, the network check runs first here, before the phone is read.
            if (!NetWorkUtils.isNetworkAvailable()) {
                PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
                return;
            }
            phone = binding.mobileEt.getText().toString().trim();
            h5Params = h5Params + "&phone=" + phone;
            STextUtils.copyText(this, h5Params);
            if (TextUtils.isEmpty(phone)) {
                PxToastUtils.showToast(this, R.string.phone_number_null);
                return;
            }
            if (!binding.privacyAgreementCkb.isChecked()) {
                PxToastUtils.showToast(this, R.string.read_agreement_tip);
                return;
            }
            presenter.requestVerifyCode(this, phone);
        }
    }

    @Override
    public void onLoginFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void onLoginSuccess(BaseData<ChatUserInfo> data) {//密码登录成功回调
        ChatUserInfo userInfo = data.getData();
        handleLoginUser(userInfo);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the one in onStart, see this new
        // intent.
        setIntent(intent);
        if (intent != null) {
            handleIntentUrl(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the invitation code on each start, with the same "=" and "&" splitting as
        // handleIntentUrl. It also overwrites h5Url with the extra, which may be null, and that
        // value is what onUserSigSuccess forwards.
        h5Url = getIntent().getStringExtra("h5Url");
        if (!TextUtils.isEmpty(h5Url)) {
            String[] split = h5Url.split("=");
            if (split.length < 2) return;
            if (split.length == 2) {
                String scene = split[1];
                binding.invitationCodeEt.setText(scene);
            } else {
                String scene = split[1];
                String[] split2 = scene.split("&");
                scene = split2[0];
                binding.invitationCodeEt.setText(scene);
            }
        }
    }

    @Override
    public void onUserSigFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void onUserSigSuccess() {//登录IM成功回调
        //更新本地sp存储
        SPUtil.setToken(userInfo.getToken());
        SPUtil.setUserId(userInfo.getUserId());
        SPUtil.setBeaUserInfo(GsonUtil.toJson(userInfo));
        SPUtil.putString("bea_login_phone", phone);
        SActivity.finishAllActivity();
        startActivity(MainActivity.class, "h5Url", h5Url);
    }

    @Override
    public void onVerifyCodeFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void onVerifyCodeLoginFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void onVerifyCodeLoginSuccess(BaseData<ChatUserInfo> data) {
        ChatUserInfo userInfo = data.getData();
        //判断用户信息是否完整
        handleLoginUser(userInfo);
    }

    @Override
    public void onVerifyCodeSuccess(BaseData<String> data) {
        PxToastUtils.showToast(this, R.string.msg_send_suc_tip);
        // The deadline is saved in preferences rather than kept in memory, set to 60 000 ms after
        // the send succeeded.
        SPUtil.putLong("smslogincountdown", System.currentTimeMillis() + 60 * 1000L);
        startCountdown();
    }

    /**
     * 启动倒计时
     */
    public void startCountdown() {
        // Remaining time is cut down to whole seconds. A deadline 44 500 ms away starts the timer
        // at 44. A deadline already passed starts nothing, and countdownTimer keeps its earlier
        // value.
        long l = SPUtil.getLong("smslogincountdown");
        long currentTime = System.currentTimeMillis();
        if (l > currentTime) {
            countdownTimer = new CountDownHelper(binding.sendVerifyTv, binding.sendVerifyTv.getText().toString(), (int) ((l - currentTime) / 1000), 1);
            countdownTimer.start();
        }
    }
}
