/*
 * Edits the user's nickname. The caller supplies the edit type and the current text in a bundle. A
 * text watcher enables the finish button only when the input is non-empty and differs from that
 * text. Finish validates the trimmed input and sends it through the presenter. On success the
 * activity posts a RefreshDataBean event, returns the new nickname with RESULT_OK and closes; the
 * other PersonDataView callbacks are empty.
 */
package com.melrera.miaoliao.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.bean.ProvinceBean;
import com.melrera.miaoliao.bean.RefreshDataBean;
import com.melrera.miaoliao.databinding.ActivityEditUerinfoBinding;
import com.melrera.miaoliao.presenter.me.ModifyUserInfoPresenter;
import com.melrera.miaoliao.view.me.PersonDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends SuperActivity<ModifyUserInfoPresenter, ActivityEditUerinfoBinding> implements PersonDataView, View.OnClickListener {

    /**
     * Only 0 is handled; any other value gets no hint and submitNickname sends nothing.
     */
    private int alterType; // 0-昵称
    /**
     * Holds the trimmed value that was submitted; setInfoSuccess returns it to the caller, so it
     * is set before the presenter call.
     */
    private String nickname;
    private final int defaultType = 0;


    @Override
    protected ModifyUserInfoPresenter createPresenter() {
        return new ModifyUserInfoPresenter(this);
    }

    @Override
    protected ActivityEditUerinfoBinding createViewBinding() {
        return ActivityEditUerinfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Caps the input at 10 characters, the same limit that submitNickname checks.
        binding.inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        setStatusBarDark(true);
        HeadTitleUtils mHeadTitleUtils = new HeadTitleUtils(this);
        mHeadTitleUtils.setTitleText(getResources().getString(R.string.nick));
        mHeadTitleUtils.setBackgroundStyle(2);
        mHeadTitleUtils.setBackgroundColor(R.color.white);
        // Callers must put a Bundle under ECommon.BUNDLE.name() with alterType and, optionally,
        // alterContent; without it the bundle is null and getInt throws.
        Bundle bundle = getIntent().getBundleExtra(ECommon.BUNDLE.name());
        alterType = bundle.getInt("alterType");
        String alterContent = bundle.getString("alterContent");
        if (alterType == 0) {
            binding.inputEt.setHint(R.string.please_input_nick_des);
            binding.inputEt.setMaxEms(10);
        }
        if (!TextUtils.isEmpty(alterContent)) {
            binding.inputEt.setText(alterContent);
        }
        binding.finishTv.setOnClickListener(this);
        binding.deleteBtn.setOnClickListener(this);
        binding.inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, with the original "Tom", typing "Tom2" enables finish, going back
                // to "Tom" disables it, and clearing the field hides the delete button.
                if (!TextUtils.isEmpty(s.toString())) {

                    binding.deleteBtn.setVisibility(View.VISIBLE);
                    //判断内容是否修改-->和原始昵称一致
                    if (!s.toString().equals(alterContent)) {
                        binding.finishTv.setBackgroundResource(R.drawable.corner_gradient_blue_pink);
                        binding.finishTv.setClickable(true);
                    } else {
                        binding.finishTv.setBackgroundResource(R.drawable.shape_submit_button_gray);
                        binding.finishTv.setClickable(false);
                    }

                } else {
                    binding.deleteBtn.setVisibility(View.GONE);
                    binding.finishTv.setBackgroundResource(R.drawable.shape_submit_button_gray);
                    binding.finishTv.setClickable(false);
                }
            }
        });
        // Finish stays disabled until an edit makes the text differ from the original.
        binding.finishTv.setClickable(false);
    }


    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        //防止快速点击出现多次跳转
        if (ButtonUtils.isFastClickById(v.getId())) return;
        if (binding.deleteBtn == v) {
            // Setting empty text also runs the watcher, which hides the delete button and disables
            // finish.
            binding.inputEt.setText("");
            binding.deleteBtn.setVisibility(View.GONE);

        } else if (binding.finishTv == v) {
            // Rejects input made only of whitespace before any request is sent.
            if (TextUtils.isEmpty(binding.inputEt.getText().toString().trim())) {
                PxToastUtils.showShortToast(this, "请输入昵称");
                return;
            }
            submitNickname();
        }
    }

    private void submitNickname() {
        nickname = binding.inputEt.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            if (alterType == 0) {
                PxToastUtils.showToast(this, R.string.please_input_nick_des);
            }
            return;

        }
        if (alterType == 0) {
            // After trimming, length is counted in UTF-16 chars, so 10 characters is the most
            // allowed.
            if (nickname.length() > 10) {
                PxToastUtils.showToast(this, R.string.nick_length);
                return;
            }
            // Only the nickname is sent; the reply arrives in setInfoSuccess or setInfoFail.
            presenter.updatePersonInfo(this, null, nickname, 0);
        }
    }


    @Override
    public void requestPersonDataSuccess(BaseData<PersonBean> data) {

    }

    @Override
    public void requestPersonDataFail(String msg) {

    }

    @Override
    public void setInfoSuccess(BaseData<String> data) {
        // Posts RefreshDataBean on the default EventBus so subscribers can reload, then returns
        // the new nickname to the starting activity under the key alterContent.
        EventBus.getDefault().post(new RefreshDataBean());
        Intent intent = new Intent();
        intent.putExtra("alterContent", nickname);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setInfoFail(String msg) {
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void setAreaSuccess(BaseData<Object> data) {

    }

    @Override
    public void setAreaFail(String msg) {

    }

    @Override
    public void setBindingInvitationCodeSuccess() {

    }

    @Override
    public void setBindingInvitationCodeFail(String msg) {

    }

    @Override
    public void uploadHeadImageSuccess(BaseData<String> data) {

    }

    @Override
    public void uploadHeadImageFail(String msg) {

    }

    @Override
    public void queryRegionTreeSuccess(BaseData<List<ProvinceBean>> data) {

    }

    @Override
    public void queryRegionTreeFail(String msg) {

    }
}
