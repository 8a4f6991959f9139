/*
 * Collects an avatar, nickname and gender for a newly registered account and then completes its
 * login. initData reads the caller's bundle, which supplies the user object, phone, password and
 * token. Tapping the header image runs storage permission checks, then a bottom dialog offers
 * camera or gallery; both return through photoLauncher to handleSelectedMedia, which uploads the
 * first file. onUploadSuccess stores the returned URL in avatarUrl, and the submit button requires
 * it before sending the profile with the token. A successful profile save triggers
 * presenter.loginUser, and onUserSigSuccess saves the session and closes the login screens.
 */
package com.melrera.miaoliao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.melrera.framework.app.ActivityCollector;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.GsonUtil;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.databinding.ActivityPerfectInformationBinding;
import com.melrera.miaoliao.dialog.CommonDoubleItemDialog;
import com.melrera.miaoliao.presenter.PerfectInformationPresenter;
import com.melrera.miaoliao.txmodule.PermissionUtils;
import com.melrera.miaoliao.view.me.PerfectInformationView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

/**
 * 完善信息
 */
public class PerfectInformationActivity extends SuperActivity<PerfectInformationPresenter, ActivityPerfectInformationBinding>
        implements PerfectInformationView, View.OnClickListener, CommonDoubleItemDialog.OnCommonDoubleItemClickListener {

    /**
     * User object handed over by the caller; onUserSigSuccess reads its token and user id, so it
     * must be set by the time login succeeds.
     */
    private ChatUserInfo userInfo;
    /**
     * URL returned by the upload; empty means no avatar yet, and the submit button refuses to
     * continue while it stays empty.
     */
    private String avatarUrl = "";
    private CommonDoubleItemDialog photoDialog;
    /**
     * Login data from the launch bundle; an empty token makes submission show the error message
     * instead of calling the presenter, and phone and password are saved only after login
     * succeeds.
     */
    private String phone = "";
    private String password = "";
    private String token = "";
    /**
     * One launcher shared by camera and gallery; it is registered in initView because
     * registerForActivityResult must be called before the activity is started.
     */
    private ActivityResultLauncher<Intent> photoLauncher;
    /**
     * Gender code sent to setUserInfo: 1 for the man button, 2 for the woman button, staying 1
     * until the radio group reports a change.
     */
    private int selectedType = 1;

    /**
     * 拍照、图片回调
     */
    private ActivityResultLauncher<Intent> createPhotoLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK carries a selection; a cancel is just logged and the avatar stays
                // unchanged.
                int resultCode = result.getResultCode();
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(result.getData());
                    handleSelectedMedia(list);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Log.i(TAG, "onActivityResult PictureSelector Cancel");
                }
            }
        });
    }

    /**
     * 请求权限，全部授予后打开相机
     */
    @SuppressLint("CheckResult")
    private void requestPermissions(String... permissions) {
        new RxPermissions(this)
                .request(permissions)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        boolean isSelectedPic = true;
                        openCameraWithCrop(photoLauncher, isSelectedPic);
                    }
                });
    }

    /**
     * 请求权限并按权限记录结果
     */
    @SuppressLint("CheckResult")
    private void requestPermissionsWithResult(String... permissions) {
        new RxPermissions(this)
                .requestEach(permissions)
                .subscribe(permission -> {
                    // Every outcome clears the matching first-request flag, so if the permission
                    // is still missing the next tap shows the permission dialog instead of the
                    // system prompt. Only a granted read permission continues straight to the
                    // photo dialog; a granted write or camera permission just clears its flag and
                    // the user taps again.
                    if (permission.granted) {
                        if (permission.name.equals(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            App.ensureStorageDirs();
                            showPhotoDialog();
                            SPUtil.setFirstRequestReadStorage(false);
                        } else if (permission.name.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SPUtil.setFirstRequestWriteStorage(false);
                        } else {
                            SPUtil.setFirstRequestCamera(false);
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // A denial is handled the same whether or not the system would still show
                        // a rationale: the flag is cleared and nothing opens.
                        if (permission.name.equals(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            SPUtil.setFirstRequestReadStorage(false);
                        } else if (permission.name.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SPUtil.setFirstRequestWriteStorage(false);
                        } else {
                            SPUtil.setFirstRequestCamera(false);
                        }
                    } else {
                        if (permission.name.equals(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            SPUtil.setFirstRequestReadStorage(false);
                        } else if (permission.name.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            SPUtil.setFirstRequestWriteStorage(false);
                        } else {
                            SPUtil.setFirstRequestCamera(false);
                        }
                    }
                });
    }

    //选择弹窗
    private void showPhotoDialog() {
        // The guard stops a second show when the header is tapped while the dialog is already
        // open; window attributes are set after show(), pinning the dialog to the bottom at
        // content height with the slide animation.
        if (!photoDialog.isShowing()) {
            photoDialog.show();
            WindowManager.LayoutParams layoutParams = photoDialog.getWindow().getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            photoDialog.getWindow().setAttributes(layoutParams);
            photoDialog.getWindow().setWindowAnimations(R.style.bottomShowStyle);
        }
    }

    /**
     * 处理选中的视频，图片
     */
    private void handleSelectedMedia(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // A width or height of zero means the selector did not measure the file, so the size
            // is read from the file itself by image or video type; other types keep zero.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        // Only the first item's sandbox copy is uploaded; the answer comes back through
        // onUploadSuccess or onUploadFile.
        presenter.uploadFile(this, result.get(0).getSandboxPath());
    }

    @Override
    protected PerfectInformationPresenter createPresenter() {
        return new PerfectInformationPresenter(this);
    }

    @Override
    protected ActivityPerfectInformationBinding createViewBinding() {
        return ActivityPerfectInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        // The dialog is built once and reused; its top item routes to onTopBtnClick for the camera
        // and its bottom item to onBottomBtnClick for the gallery.
        photoDialog = new CommonDoubleItemDialog(this);
        photoDialog.setTopText("拍照");
        photoDialog.setBottomText("从手机相册选取");
        photoDialog.setListener(this);
        binding.backImg.setOnClickListener(this);
        binding.headerImg.setOnClickListener(this);
        binding.submitBtn.setOnClickListener(this);
        photoLauncher = createPhotoLauncher();
        initPictureSelectorStyle();
        binding.nikeNameEdt.setMaxEms(10);
        //性别设置
        binding.sexRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (binding.sexManRbn.getId() == checkedId) {//男
                    selectedType = 1;
                } else if (binding.sexWomanRbn.getId() == checkedId) {//女
                    selectedType = 2;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without the bundle all login fields keep their empty defaults and userInfo stays null.
        Bundle bundle = getIntent().getBundleExtra(ECommon.BUNDLE.name());
        if (bundle != null) {
            userInfo = (ChatUserInfo) bundle.getSerializable("mBean");
            phone = bundle.getString("phone");
            password = bundle.getString("password");
            token = bundle.getString("mToken");
        }
    }

    @Override
    public void onBottomBtnClick(String str) {
        // Opens the gallery with cropping through the same launcher, so picked images reach
        // handleSelectedMedia just like camera shots.
        openImageGalleryWithCrop(true, photoLauncher, 9, true);
    }


    @Override
    public void onClick(View v) {
        // Taps that ButtonUtils reports as fast for this view id are dropped, so a double tap
        // cannot request permissions or submit twice.
        if (ButtonUtils.isFastClickById(v.getId())) return;
        if (binding.headerImg.equals(v)) {
            // Before Android 6.0 permissions are granted at install time, so the dialog opens
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android 11 and later the write check is skipped; on older versions a missing
                // permission is requested once while the first-request flag is set, and afterwards
                // the user is sent to the permission dialog.
                boolean isChecked = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || PermissionUtils.checkPermission(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (!isChecked) {
                    if (SPUtil.isFirstRequestWriteStorage()) {
                        requestPermissionsWithResult(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        PermissionUtils.showPermissionDialog(mActivity, "读取内存");
                    }
                    return;
                }
                // The read check is skipped from Android 13: on Android 12 both checks run, while
                // on 13 neither does.
                isChecked = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || PermissionUtils.checkPermission(mActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                if (!isChecked) {
                    if (SPUtil.isFirstRequestReadStorage()) {
                        requestPermissionsWithResult(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    } else {
                        PermissionUtils.showPermissionDialog(mActivity, "读取内存");
                    }
                    return;
                }
                App.ensureStorageDirs();
                showPhotoDialog();
            } else {
                App.ensureStorageDirs();
                showPhotoDialog();
            }
        } else if (binding.submitBtn.equals(v)) {
            // Checks run in the order network, token, avatar, nickname, and the first failing one
            // shows its message and stops.
            if (!NetWorkUtils.isNetworkAvailable()) {
                PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
                return;
            }
            if (TextUtils.isEmpty(token)) {
                showErrorMsg();
                return;
            }
            if (TextUtils.isEmpty(avatarUrl)) {
                PxToastUtils.showShortToast(this, "请先选择头像！");
                return;
            }
            // The nickname is trimmed, so input of only spaces counts as empty.
            String mNickName = binding.nikeNameEdt.getText().toString().trim();
            if (TextUtils.isEmpty(mNickName)) {
                PxToastUtils.showShortToast(this, "请先填写昵称！");
                return;
            }
            presenter.setUserInfo(this, avatarUrl, mNickName, selectedType, token);
        } else if (binding.backImg.equals(v)) {
            finish();
        }
    }

    @Override
    public void onSetInfoFail(String error) {
        PxToastUtils.showShortToast(this, error);
    }

    @Override
    public void onSetInfoSuccess(BaseData<String> data) {
        // A save the server rejects shows the error message; only an accepted save moves on to
        // logging in with userInfo.
        if (data.isSuccess()) {
            presenter.loginUser(this, userInfo);
        } else {
            showErrorMsg();
        }
    }

    @Override
    public void onTopBtnClick(String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Camera access follows the same first-request rule as storage: the system prompt is
            // shown once, and later taps point to the permission dialog; after a grant the user
            // taps the camera item again.
            boolean isChecked = PermissionUtils.checkPermission(mActivity, android.Manifest.permission.CAMERA);
            if (!isChecked) {
                if (SPUtil.isFirstRequestCamera()) {
                    requestPermissionsWithResult(android.Manifest.permission.CAMERA);
                } else {
                    PermissionUtils.showPermissionDialog(mActivity, "相机/照相机");
                }
                return;
            } else {
                openCameraWithCrop(photoLauncher, true);
            }
        } else {
            openCameraWithCrop(photoLauncher, true);
        }
    }

    @Override
    public void onUploadFile(String error) {
        PxToastUtils.showShortToast(this, error);
    }

    @Override
    public void onUploadSuccess(BaseData<String> data, String path) {
        // The URL is kept before success is checked, but the header image is reloaded only for a
        // successful, non-empty result.
        avatarUrl = data.getData();
        if (data.isSuccess() && !TextUtils.isEmpty(avatarUrl)) {
            // The image load is posted to the UI thread so the view is touched there whichever
            // thread delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GlideUtils.loadUrlCircleLogo(PerfectInformationActivity.this, avatarUrl, binding.headerImg);
                }
            });
        }
    }

    @Override
    public void onUserSigFail(String error) {
        PxToastUtils.showShortToast(this, error);
    }

    @Override
    public void onUserSigSuccess() {
        // Login screens are closed first, then the session values from userInfo are written so
        // later screens read the new account.
        ActivityCollector.finishActivitiesOfClass(LoginActivity.class);
        SPUtil.setToken(userInfo.getToken());
        SPUtil.setUserId(userInfo.getUserId());
        SPUtil.setBeaUserInfo(GsonUtil.toJson(userInfo));
        SPUtil.putString("bea_login_phone", phone);
        // The password is stored only when one was passed in, under a key built from the phone's
        // hash code.
        if (!TextUtils.isEmpty(password)) {
            SPUtil.putString("" + phone.hashCode(), password);
        }
        finishAllToMinActivity();
    }
}
