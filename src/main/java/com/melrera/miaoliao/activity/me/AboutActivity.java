/*
 * Shows the installed version name and checks for a newer release. initData starts a quiet update
 * check whose result is cached in apkInfo. The update button reads that cache: with no data it
 * asks the presenter again and returns, and otherwise it compares version codes and opens
 * UpdateDialog or shows a toast. A network check runs before either button does anything.
 */
package com.melrera.miaoliao.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.DeviceUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ApkInfoModel;
import com.melrera.miaoliao.databinding.ActivityAboutBinding;
import com.melrera.miaoliao.dialog.UpdateDialog;
import com.melrera.miaoliao.presenter.me.AboutPresenter;
import com.melrera.miaoliao.view.CheckVersionView;

public class AboutActivity extends SuperActivity<AboutPresenter, ActivityAboutBinding> implements CheckVersionView, View.OnClickListener {

    /**
     * Latest release info from the last successful check; null until onCheckUpdateSuccess runs,
     * and onClick treats null as "not fetched yet".
     */
    private ApkInfoModel apkInfo;
    private UpdateDialog updateDialog;

    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils mHeadTitleUtils = new HeadTitleUtils(this);
        mHeadTitleUtils.setTitleText(getResources().getString(R.string.about_us));
        mHeadTitleUtils.setBackgroundStyle(2);
        mHeadTitleUtils.setBackgroundColor(R.color.white);
        binding.toScore.setOnClickListener(this);
        binding.updateVersion.setOnClickListener(this);
        updateDialog = new UpdateDialog(this);
    }

    @Override
    protected void initData() {
        // Fetches the update info up front so a later tap on the update button can decide at once;
        // onClick repeats this call with true when no data has arrived.
        presenter.checkUpdate(this,false);
        binding.txtCheckVerNum.setText("版本号 " + DeviceUtils.getVersionName(this));
    }

    @Override
    protected ActivityAboutBinding createViewBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCheckUpdateFail(String msg, boolean isShowToast) {
        if (isShowToast) {
            PxToastUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onCheckUpdateSuccess(BaseData<ApkInfoModel> data) {
        // Only caches the result; nothing is shown until the user taps the update button.
        apkInfo = data.getData();
    }

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // This gate covers both buttons, including the "coming soon" toast for the score button.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        if (v == binding.toScore) {
            PxToastUtils.showShortToast(this, "敬请期待");
        } else if (v == binding.updateVersion) {
            // The first check failed or has not finished yet, so it is repeated with toasts on;
            // the user must tap again after it succeeds to reach the dialog.
            if(apkInfo==null){
                presenter.checkUpdate(this,true);
                return;
            }
            // For example, server code 12 against installed 11 opens the dialog; 11 or lower shows
            // the already-latest toast.
            if (apkInfo.getVersionCode() > DeviceUtils.getVersionCode(this)) {
                updateDialog.showUpdate(apkInfo);
            } else {
                PxToastUtils.showShortToast(this, "已是最新版本！");
            }
        }
    }

    private void bindDialogButtons(View v, Dialog dialog) {
        final TextView cancel_tv = v.findViewById(R.id.cancel_tv);
        TextView set_tv = v.findViewById(R.id.set_tv);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        set_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_MANAGE_UNKNOWN_APP_SOURCES exists only from API 26, so on older devices
                // this button just closes the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, 10086);
                }
                dialog.dismiss();
            }
        });
    }
}
