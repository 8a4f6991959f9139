/*
 * Shows the invite rules screen. initView sets a dark status bar and a title bar with a black back
 * icon and a bottom margin, and no data is loaded. Every SettingView and double-item dialog
 * callback is empty, so nothing the presenter or a dialog reports changes this screen.
 */
package com.melrera.miaoliao.activity.me;

import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.ActivityInviteRulesBinding;
import com.melrera.miaoliao.dialog.CommonDoubleItemDialog;
import com.melrera.miaoliao.presenter.me.SettingPresenter;
import com.melrera.miaoliao.view.me.SettingView;

/**
 * 邀请规则
 */
public class InviteRulesActivity extends SuperActivity<SettingPresenter, ActivityInviteRulesBinding>
    implements SettingView, View.OnClickListener, CommonDoubleItemDialog.OnCommonDoubleItemClickListener {

    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils headTitleUtils =new HeadTitleUtils(this);
        headTitleUtils.setTitleText(getResources().getString(R.string.invite_rules_title));
        headTitleUtils.setBackIcon(R.drawable.head_titile_back_black_icon);
        headTitleUtils.showBottomMargin();
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onClick(View view) {
        // Only the fast-click guard runs; a click that passes it does nothing further.
        if (ButtonUtils.isFastClickById(view.getId())) {
            return;
        }

    }
    @Override
    protected SettingPresenter createPresenter() {
        // The settings presenter is created only because the base class needs one; this screen
        // makes no calls to it.
        return new SettingPresenter(this);
    }

    @Override
    protected ActivityInviteRulesBinding createViewBinding() {
        return ActivityInviteRulesBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onUploadFile(String err) {

    }

    @Override
    public void onUploadSuccess(BaseData<String> stringBaseData, String fileUrl) {

    }

    @Override
    public void onLogoutSuccess(BaseData<String> stringBaseData) {

    }

    @Override
    public void onLogoutFail(int code, String errorMsg) {

    }

    @Override
    public void onBottomBtnClick(String btnText) {

    }

    @Override
    public void onTopBtnClick(String btnText) {

    }
}
