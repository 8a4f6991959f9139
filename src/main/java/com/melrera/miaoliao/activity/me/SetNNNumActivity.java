/*
 * Drives a screen where the user verifies a password and then sets or changes an NN number,
 * switching among four panels (forget password, verify, set, update) purely by visibility.
 * initData wires one click listener for all buttons and asks the presenter for the stored number
 * and its last update time; the presenter answers through setNNNumberUpdatTimeSuccess,
 * setNNNumberSuccess and onError. Text watchers on the two input fields enable or grey out the
 * header button and the set button as the user types. The header button's label, 验证 or 完成, decides
 * whether its click verifies the password or submits the number, and leaving hands the shown
 * number back as an activity result.
 */
package com.melrera.miaoliao.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.SignUtil;
import com.melrera.framework.utils.TimeUtil;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.NNNumberUpdatTimeBean;
import com.melrera.miaoliao.databinding.ActivitySetNnNumberBinding;
import com.melrera.miaoliao.presenter.me.SetNNNumPresenter;
import com.melrera.miaoliao.view.me.SetNNNumView;

import java.util.regex.Pattern;

/**
 * Shared state lives in lastUpdateTime and currentNumber, which presenter callbacks fill and later
 * callbacks or clicks read.
 */
public class SetNNNumActivity extends SuperActivity<SetNNNumPresenter, ActivitySetNnNumberBinding> implements SetNNNumView, View.OnClickListener {

    /**
     * Result code handed to setResult in handleBack; 0xee is 238.
     */
    private final int resultCode = 0xee;
    /**
     * Filled by the action 1 callback of setNNNumberSuccess and sent as the second argument of
     * setUsername, so it stays empty until that callback runs.
     */
    private String currentNumber = "";
    /**
     * Parsed from the presenter's bean; stays 0 until setNNNumberUpdatTimeSuccess runs and is then
     * compared with System.currentTimeMillis() to decide whether the update button shows.
     */
    private long lastUpdateTime = 0;

    /**
     * Image loaded into both the set-panel and update-panel icons in initView.
     */
    private String logoUrl = "https://static.appcdn.example/img/app_logo.png";

    @Override
    protected SetNNNumPresenter createPresenter() {
        return new SetNNNumPresenter(this);
    }

    @Override
    protected ActivitySetNnNumberBinding createViewBinding() {
        return ActivitySetNnNumberBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);
        binding.editNnNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the verify panel is shown the watcher does nothing, so filling the field
                // from the presenter during verification leaves the hint and buttons alone.
                if (binding.conVerify.getVisibility() == View.VISIBLE) return;
                // Spaces are trimmed and removed before any check, so "ab c" is checked as "abc".
                String text = s.toString().trim().replace(" ", "");
                if (!TextUtils.isEmpty(s.toString()) && "1234567890".contains(text)) {
                    binding.txtWarnHint.setText("念念号不能以数字开头！");
                    binding.txtSetting.setBackgroundResource(R.drawable.btn_round_selector_product100);
                    binding.txtSetting.setEnabled(false);
                    binding.headTitleRight.setBackgroundResource(R.drawable.bg_round_product_f2f2f2);
                    binding.headTitleRight.setEnabled(false);
                    binding.headTitleRight.setTextColor(getColor(R.color.color_c6c6c6));
                } else {
                    if (TextUtils.isEmpty(text)) {
                        binding.txtWarnHint.setText("");
                        binding.txtSetting.setBackgroundResource(R.drawable.btn_round_selector_product100);
                        binding.txtSetting.setEnabled(false);
                        binding.headTitleRight.setBackgroundResource(R.drawable.bg_round_product_f2f2f2);
                        binding.headTitleRight.setEnabled(false);
                        binding.headTitleRight.setTextColor(getColor(R.color.color_c6c6c6));
                    } else {
                        // Six is the minimum length: "abcde" shows the length hint and keeps both
                        // buttons disabled, while "abcdef" enables them. The full character
                        // pattern is only checked on click by isValidNumber.
                        if (text.length() < 6) {
                            binding.txtWarnHint.setText("念念号长度不能小于6位数！");
                            binding.txtSetting.setBackgroundResource(R.drawable.btn_round_selector_product100);
                            binding.txtSetting.setEnabled(false);
                            binding.headTitleRight.setBackgroundResource(R.drawable.bg_round_product_f2f2f2);
                            binding.headTitleRight.setEnabled(false);
                            binding.headTitleRight.setTextColor(getColor(R.color.color_c6c6c6));
                        } else {
                            binding.txtWarnHint.setText("");
                            binding.txtSetting.setBackgroundResource(R.drawable.bg_round_product_100);
                            binding.txtSetting.setEnabled(true);
                            binding.headTitleRight.setBackgroundResource(R.drawable.bg_round_product_100);
                            binding.headTitleRight.setEnabled(true);
                            binding.headTitleRight.setTextColor(getColor(R.color.white));
                        }
                    }
                }
            }
        });
        binding.editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher only touches the header button; any non-blank password, after
                // spaces are removed, enables it, and the set button is left alone.
                String text = s.toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(text)) {
                    binding.headTitleRight.setBackgroundResource(R.drawable.bg_round_product_f2f2f2);
                    binding.headTitleRight.setEnabled(false);
                    binding.headTitleRight.setTextColor(getColor(R.color.color_c6c6c6));
                } else {
                    if (text.length() < 1) {
                        binding.headTitleRight.setBackgroundResource(R.drawable.bg_round_product_f2f2f2);
                        binding.headTitleRight.setEnabled(false);
                        binding.headTitleRight.setTextColor(getColor(R.color.color_c6c6c6));
                    } else {
                        binding.headTitleRight.setBackgroundResource(R.drawable.bg_round_product_100);
                        binding.headTitleRight.setEnabled(true);
                        binding.headTitleRight.setTextColor(getColor(R.color.white));
                    }
                }
            }
        });
        GlideUtils.loadUrl(this, logoUrl, binding.imgIcon);
        GlideUtils.loadUrl(this, logoUrl, binding.imgUpdateIcon);
        // Password variation masks the typed characters.
        binding.editPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The header button starts disabled and grey until one of the watchers enables it.
        binding.headTitleRight.setBackgroundResource(R.drawable.bg_round_product_f2f2f2);
        binding.headTitleRight.setEnabled(false);
        binding.headTitleRight.setTextColor(getColor(R.color.color_c6c6c6));
    }

    @Override
    protected void initData() {
        binding.txtSetting.setOnClickListener(this);
        binding.txtIKnow.setOnClickListener(this);
        binding.txtForgetPwd.setOnClickListener(this);
        binding.txtCareMode.setOnClickListener(this);
        binding.txtUpdate.setOnClickListener(this);
        binding.deleteBtnPwd.setOnClickListener(this);
        binding.deleteBtn.setOnClickListener(this);
        binding.headTitleRight.setOnClickListener(this);
        binding.headTitleBack.setOnClickListener(this);
        binding.editPwd.setFocusable(true);
        binding.editPwd.setFocusableInTouchMode(true);
        // The reply arrives later in setNNNumberUpdatTimeSuccess, which fills the number field and
        // lastUpdateTime.
        if (presenter != null) {
            presenter.loadUpdateTime(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden from the clicked view's window first, so it closes even when the
        // network or double-click checks below return early.
        toggleKeyboard(false, v);
        // Every click, including back and the clear buttons, is blocked with a toast while
        // offline.
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        // Repeated clicks on the same view id within the utility's window are dropped.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v == binding.headTitleBack) {
            handleBack();
        } else if (v == binding.txtCareMode || (v == binding.headTitleRight && binding.headTitleRight.getText().toString().equals("验证"))) {
            String password = binding.editPwd.getText().toString();
            if (TextUtils.isEmpty(password)) {
                PxToastUtils.showToast(this, "密码不能为空！");
                return;
            }
            // The password goes through SignUtil.encrypt before the presenter sends it.
            if (presenter != null)
                presenter.verifyPassword(this, SignUtil.encrypt(password));
        } else if (v == binding.txtSetting || (v == binding.headTitleRight && binding.headTitleRight.getText().toString().equals("完成"))) {
            String number = binding.editNnNumber.getText().toString();
            if (TextUtils.isEmpty(number)) {
                PxToastUtils.showToast(this, "念念号不能为空！");
                return;
            } else {
                // Inputs under six characters, such as "abc", are rejected here before the pattern
                // check runs.
                if (number.length() < 6) {
                    PxToastUtils.showToast(this, "念念号长度不能小于6位数");
                    return;
                }
            }
            // A number that matches the pattern is sent with currentNumber and the method returns,
            // leaving the hint untouched.
            if (isValidNumber(number)) {
                if (presenter != null) {
                    presenter.setUsername(this, number, currentNumber);
                    return;
                }
            }
            // Reached when isValidNumber rejects the input or presenter is null; no request is
            // sent.
            binding.txtWarnHint.setText("念念号不能以数字开头！");
        } else if (v == binding.txtForgetPwd) {
            // The forget-password panel is shown alone and the header button hidden, so only back
            // or txtIKnow leads out.
            binding.conForgetPwd.setVisibility(View.VISIBLE);
            binding.headTitleRight.setVisibility(View.GONE);
            binding.conVerify.setVisibility(View.GONE);
            binding.conSetNnNum.setVisibility(View.GONE);
            binding.conUpdateNnNum.setVisibility(View.GONE);
        } else if (v == binding.txtIKnow) {
            // Returns to the verify panel and relabels the header button so its click verifies the
            // password.
            binding.conForgetPwd.setVisibility(View.GONE);
            binding.conVerify.setVisibility(View.VISIBLE);
            binding.headTitleRight.setText("验证");
            binding.conSetNnNum.setVisibility(View.GONE);
            binding.conUpdateNnNum.setVisibility(View.GONE);
            binding.headTitleRight.setVisibility(View.VISIBLE);
        } else if (v == binding.txtUpdate) {
            // Opens the set panel with the header button relabeled so its click submits the
            // number.
            binding.conForgetPwd.setVisibility(View.GONE);
            binding.conVerify.setVisibility(View.GONE);
            binding.conSetNnNum.setVisibility(View.VISIBLE);
            binding.headTitleRight.setVisibility(View.VISIBLE);
            binding.headTitleRight.setText("完成");
            binding.conUpdateNnNum.setVisibility(View.GONE);
        } else if (v == binding.deleteBtnPwd) {
            // Clearing fires the password watcher, which disables the header button again.
            binding.editPwd.setText("");
        } else if (v == binding.deleteBtn) {
            binding.editNnNumber.setText("");
        }
    }

    @Override
    public void onError(int errno, String msg) {
        // Only the message is shown; errno is not used.
        PxToastUtils.showToast(this, msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handling only the first event of a held key and returning true keeps the default back
        // action from finishing the screen behind handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * First character from the first class (letters, underscore, hyphen), then 5 to 19 from the
     * second class, which also allows digits, giving 6 to 20 characters: "ab_123" matches,
     * "1abcde" does not.
     */
    private static boolean isValidNumber(String nnNumber) {
        String regex = "^[a-z|A-Z|_|-][a-z|A-Z|0-9|_|-]{5,19}$";
        return Pattern.matches(regex, nnNumber);
    }

    @Override
    public void setNNNumberSuccess(String username, int action) {
        // Action 0 follows a successful set: the update panel shows the new number and the update
        // button is hidden.
        if (action == 0) {
            binding.editNnNumber.setText("" + username);
            binding.txtUpdateNumber.setText("念念号：" + username);
            PxToastUtils.showToast(this, "设置成功！");
            binding.headTitleRight.setVisibility(View.GONE);
            binding.headTitleRight.setEnabled(false);
            binding.conSetNnNum.setVisibility(View.GONE);
            binding.conUpdateNnNum.setVisibility(View.VISIBLE);
            binding.txtUpdate.setVisibility(View.GONE);
        } else if (action == 1) {
            // Action 1 stores the reported number and picks the next panel from whether the number
            // field is empty.
            this.currentNumber = username;
            long currentTime = System.currentTimeMillis();
            // Day count from lastUpdateTime to now, computed by TimeUtil.daysBetween.
            long dayDifference = TimeUtil.daysBetween(lastUpdateTime, currentTime);
            // An empty field means no number was loaded, so the set panel opens with the 完成 label.
            if (TextUtils.isEmpty(binding.editNnNumber.getText().toString())) {
                binding.conForgetPwd.setVisibility(View.GONE);
                binding.conVerify.setVisibility(View.GONE);
                binding.headTitleRight.setVisibility(View.VISIBLE);
                binding.headTitleRight.setText("完成");
                binding.conSetNnNum.setVisibility(View.VISIBLE);
                binding.conUpdateNnNum.setVisibility(View.GONE);
            } else {
                binding.conForgetPwd.setVisibility(View.GONE);
                binding.conVerify.setVisibility(View.GONE);
                binding.conSetNnNum.setVisibility(View.GONE);
                binding.conUpdateNnNum.setVisibility(View.VISIBLE);
                binding.headTitleRight.setVisibility(View.GONE);
                // A gap of 400 days shows the update button; 100 days hides it.
                if (dayDifference >= 365) {
                    binding.txtUpdate.setVisibility(View.VISIBLE);
                } else {
                    binding.txtUpdate.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setNNNumberUpdatTimeSuccess(NNNumberUpdatTimeBean nnNumberUpdatTimeBean) {
        String username = nnNumberUpdatTimeBean.getUsername();
        // Long.parseLong throws NumberFormatException if the bean's time string is not a plain
        // integer.
        this.lastUpdateTime = Long.parseLong(nnNumberUpdatTimeBean.getUsernameUpdateTime());
        // setText fires the number watcher, which skips its work only while the verify panel is
        // visible.
        binding.editNnNumber.setText(username);
        binding.txtUpdateNumber.setText("念念号：" + username);
    }

    private void toggleKeyboard(boolean status, View view) {
        // The true branch forces the keyboard open; onClick only ever passes false.
        if (status == true) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void handleBack() {
        // From the forget-password panel, back returns to the verify panel instead of leaving the
        // screen.
        if (binding.conForgetPwd.getVisibility() == View.VISIBLE) {
            binding.conForgetPwd.setVisibility(View.GONE);
            binding.conVerify.setVisibility(View.VISIBLE);
            binding.conSetNnNum.setVisibility(View.GONE);
            binding.conUpdateNnNum.setVisibility(View.GONE);
            binding.headTitleRight.setVisibility(View.VISIBLE);
        } else {
            Intent intent = new Intent(this, ModifyUserInfoActivity.class);
            // The current field text is returned under "nn_number" whether or not it was changed,
            // and may be empty.
            intent.putExtra("nn_number", binding.editNnNumber.getText().toString());
            setResult(resultCode, intent);
            finish();
        }
    }
}
