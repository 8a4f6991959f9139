/*
 * Adds shared UI helpers on top of SuperCheckUpActivity: a theme hook that runs before the
 * parents' onCreate, toast errors, one- and two-button CustomDialog prompts whose confirm buttons
 * call overridable hooks, and launchers for the system camera and gallery. Camera and gallery
 * results come back through the ActivityResultLauncher the caller registered, not through this
 * class.
 */
package com.melrera.framework.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.melrera.framework.component.CustomDialog;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;

/**
 * 页面基类：SuperCheckUpActivity（ViewBinding + Presenter）加上提示框、选图/拍照等公用方法
 */
public abstract class SuperActivity<P extends BasePresenter, VB extends ViewBinding> extends SuperCheckUpActivity<P, VB> {
    /**
     * Computed per instance from the runtime class, so a subclass logs under its own simple name.
     */
    protected String TAG = getClass().getSimpleName();
    protected PictureSelectorStyle selectorStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTheme is called before any step of the parents' onCreate runs, including SActivity's
        // registration in ActivityCollector.
        initTheme();
        super.onCreate(savedInstanceState);
    }

    /**
     * 在 setContentView 之前设置主题，子类按需重写
     */
    protected void initTheme() {
    }

    /**
     * 默认不加载数据，子类按需重写
     */
    @Override
    protected void initData() {
    }

    /**
     * 标题栏返回
     */
    public void goBack(View view) {
        finish();
    }

    public void showErrorMsg() {
        showErrorMsg(getString(R.string.network_framework_data_error));
    }

    public void showErrorMsg(String msg) {
        PxToastUtils.showShortToast(this, msg);
    }

    public void showAlertDialogTwoBtn(String cancelText, String okText, String title, String message) {
        showAlertDialogTwoBtn(cancelText, okText, title, message, null);
    }

    /**
     * 两个按钮的提示框，确定后回调 onTwoButtonOKClick()
     */
    public void showAlertDialogTwoBtn(String cancelText, String okText, String title, String message, String message2) {
        // Empty message strings become null, so the builder receives null instead of an empty
        // string; message2 is null when the four-argument overload is used.
        new CustomDialog.Builder(this).setTitle(title)
                .setMessage(TextUtils.isEmpty(message) ? null : message)
                .setMessage2(TextUtils.isEmpty(message2) ? null : message2)
                .setNegativeButton(cancelText, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(okText, (dialog, which) -> {
                    dialog.dismiss();
                    onTwoButtonOKClick();
                }).create().show();
    }

    /**
     * 一个按钮的提示框，点击后回调 onOneButtonOKClick()
     */
    public void showAlertDialogOneBtnStr(String message, String buttonText) {
        new CustomDialog.Builder(this).setMessage(message)
                .setOneButton(buttonText, (dialog, which) -> {
                    dialog.dismiss();
                    onOneButtonOKClick();
                }).create().show();
    }

    /**
     * Both hooks are empty by default, so a confirm click only closes the dialog unless a subclass
     * overrides them.
     */
    public void onTwoButtonOKClick() {
    }

    public void onOneButtonOKClick() {
    }

    public void initPictureSelectorStyle() {
        // selectorStyle stays null until this is called.
        selectorStyle = new PictureSelectorStyle();
    }

    /**
     * 拍照（系统相机，不裁剪）
     */
    public void openCameraWithCrop(ActivityResultLauncher<Intent> launcher, boolean crop) {
        // The captured photo comes back in the launcher's own result callback.
        launcher.launch(PictureSelector.systemCameraIntent(this));
    }

    /**
     * 相册选图，single 为 true 时只选一张，否则最多 maxCount 张
     */
    public void openImageGallery(boolean single, ActivityResultLauncher<Intent> launcher, int maxCount) {
        // When single is true the limit is 1 whatever maxCount is; when single is false and
        // maxCount is 9, up to 9 can be chosen. This differs from openGalleryForResult only in the
        // first argument, false here and true there.
        launcher.launch(PictureSelector.systemGalleryIntent(false, single ? 1 : maxCount));
    }

    /**
     * 同 openImageGallery（系统相册不裁剪）
     */
    public void openImageGalleryWithCrop(boolean single, ActivityResultLauncher<Intent> launcher, int maxCount, boolean crop) {
        openImageGallery(single, launcher, maxCount);
    }

    /**
     * 相册选图片或视频
     */
    public void openGalleryForResult(int maxCount, boolean single, ActivityResultLauncher<Intent> launcher) {
        // The argument order differs from openImageGallery, with maxCount coming first here.
        launcher.launch(PictureSelector.systemGalleryIntent(true, single ? 1 : maxCount));
    }
}
