/*
 * Holds one toggle that flips a stored care-mode flag and then rebuilds the screen so the change
 * takes effect. The presenter and the version-check callbacks do nothing else here.
 */
package com.melrera.miaoliao.activity.me;

import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ApkInfoModel;
import com.melrera.miaoliao.databinding.ActivityCareModeBinding;
import com.melrera.miaoliao.presenter.me.AboutPresenter;
import com.melrera.miaoliao.view.CheckVersionView;

/**
 * Sets the title bar; its button turns care mode (the larger font) on and off. It implements
 * CheckVersionView for AboutPresenter, but nothing here starts a version check.
 */
public class CareModeActivity extends SuperActivity<AboutPresenter, ActivityCareModeBinding> implements CheckVersionView, View.OnClickListener {

    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils mHeadTitleUtils = new HeadTitleUtils(this);
        mHeadTitleUtils.setTitleText("关怀模式");
        mHeadTitleUtils.setBackgroundStyle(2);
        mHeadTitleUtils.setBackgroundColor(R.color.white);
        binding.txtCareMode.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ActivityCareModeBinding createViewBinding() {
        return ActivityCareModeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCheckUpdateFail(String msg, boolean isShowToast) {
        // Toasts only when the caller set isShowToast.
        if (isShowToast) {
            PxToastUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onCheckUpdateSuccess(BaseData<ApkInfoModel> data) {

    }

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Offline, a tap only shows a toast and the flag stays as it is.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        if (v == binding.txtCareMode) {
            // Writes the opposite of the current flag, so on becomes off and off becomes on;
            // recreate() then rebuilds the activity and runs initView again with the new value
            // stored.
            SPUtil.setCareMode(!SPUtil.isCareMode());
            recreate();
        }
    }
}
