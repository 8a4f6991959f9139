/*
 * Shows account security details: phone number, user ID and real-name status. initData asks the
 * presenter for the user record, and requestUserInfoSuccess fills the rows from it, while a
 * failure only shows a toast. Taps pass a per-view fast-click guard, and the change-password row
 * opens GetVerifyCodeActivity.
 */
package com.melrera.miaoliao.activity.me;

import android.text.TextUtils;
import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.bean.UserCenterBean;
import com.melrera.miaoliao.databinding.ActivityAccountAqBinding;
import com.melrera.miaoliao.presenter.me.AccountAQPresenter;
import com.melrera.miaoliao.view.me.AccountAQView;

public class AccountAQActivity extends SuperActivity<AccountAQPresenter, ActivityAccountAqBinding> implements View.OnClickListener, AccountAQView {

    @Override
    protected AccountAQPresenter createPresenter() {
        return new AccountAQPresenter(this);
    }


    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils mHeadTitleUtils = new HeadTitleUtils(this);
        mHeadTitleUtils.setTitleText(getResources().getString(R.string.account_aq));
        mHeadTitleUtils.setBackgroundStyle(1);
        mHeadTitleUtils.setBackgroundColor(R.color.white);
        binding.accountSecurityRePwdKvv.setOnClickListener(this);
        binding.accountSecurityCertificationKvv.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The answer arrives in requestUserInfoSuccess or requestUserInfoFail.
        presenter.loadUserInfo(this);
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onClick(View v) {
        //防止快速点击出现多次跳转
        if (ButtonUtils.isFastClickById(v.getId())) return;

        if (binding.accountSecurityCertificationKvv.equals(v)) {
        } else if (binding.accountSecurityRePwdKvv.equals(v)) {
            // Changing the password starts at the verification-code screen.
            startActivity(GetVerifyCodeActivity.class);
        }
    }

    @Override
    protected ActivityAccountAqBinding createViewBinding() {
        return ActivityAccountAqBinding.inflate(getLayoutInflater());
    }

    @Override
    public void requestUserInfoSuccess(BaseData<UserCenterBean> data) {
        // A null payload leaves every row as the layout defined it.
        if (data.getData() != null) {
            binding.accountSecurityPhoneKvv.setValue(data.getData().getPhone());
            // String concatenation turns the user ID into the text that setValue takes.
            String temp = "" + data.getData().getUserId();
            if (!TextUtils.isEmpty(temp)) {
                binding.accountSecurityIdKvv.setValue(temp);
            }
            // Only a realStatus of 1 counts as certified; any other value, 0 included, shows the
            // not-certified label.
            binding.accountSecurityCertificationKvv.setValue(data.getData().getRealStatus() == 1 ? "已认证" : "未认证");
        }

    }

    @Override
    public void requestUserInfoFail(String msg) {
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void requestPersonSuccess(BaseData<PersonBean> data) {

    }
}
