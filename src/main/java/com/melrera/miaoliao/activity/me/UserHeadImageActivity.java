/*
 * Shows the user's avatar at screen width and lets the user replace it with a cropped photo from
 * the camera or the gallery. The title bar's right icon checks storage permissions by SDK level,
 * then opens pickDialog; its top button leads to the camera after a camera permission check, and
 * its bottom button leads to the gallery. Both paths use pictureLauncher, whose result fills in
 * missing media sizes, shows the local file and uploads it through the presenter. After a
 * successful upload, updatePersonInfo runs, and its success posts a RefreshDataBean on EventBus.
 * The title bar's back button returns the uploaded URL as the "headImageUrl" result.
 */
package com.melrera.miaoliao.activity.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.leaf.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.bean.ProvinceBean;
import com.melrera.miaoliao.bean.RefreshDataBean;
import com.melrera.miaoliao.databinding.ActivityUserHeadImageBinding;
import com.melrera.miaoliao.dialog.CommonDoubleItemDialog;
import com.melrera.miaoliao.presenter.me.ModifyUserInfoPresenter;
import com.melrera.miaoliao.txmodule.PermissionUtils;
import com.melrera.miaoliao.utils.ScreenUtil;
import com.melrera.miaoliao.view.me.PersonDataView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserHeadImageActivity extends SuperActivity<ModifyUserInfoPresenter, ActivityUserHeadImageBinding> implements CommonDoubleItemDialog.OnCommonDoubleItemClickListener, PersonDataView {
    /**
     * Created in initView; its top item is the camera and its bottom item is the gallery, and they
     * are routed to onTopBtnClick and onBottomBtnClick.
     */
    private CommonDoubleItemDialog pickDialog;
    /**
     * Sandbox path of the first selected item; it is assigned inside the UI-thread runnable in
     * onMediaSelected.
     */
    private String localPath;
    /**
     * Stays null until uploadHeadImageSuccess runs, so leaving before a successful upload returns
     * a null "headImageUrl" extra.
     */
    private String uploadedUrl;
    private PictureSelectorStyle selectorStyle2;
    /**
     * Created lazily by showMask and added to the content view only once.
     */
    private View maskView;

    /**
     * Items reported with a zero width or height get their real size read from the file: the image
     * reader is used for image MIME types and the video reader for video types, and any other type
     * is left unchanged. Only the first item is then displayed and uploaded.
     */
    private void onMediaSelected(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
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

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                localPath = result.get(0).getSandboxPath();

                // Both target dimensions are the screen width, so the image is loaded as a
                // screen-wide square; initData loads the existing avatar the same way.
                GlideUtils.loadResized(UserHeadImageActivity.this, localPath, binding.ivHeadImage, ScreenUtil.getScreenWidth(UserHeadImageActivity.this), ScreenUtil.getScreenWidth(UserHeadImageActivity.this));

            }
        });

        // The upload result comes back through uploadHeadImageSuccess or uploadHeadImageFail.
        presenter.uploadHeadImage(this, localPath);
    }

    /**
     * Assigned in initData and passed to every camera and gallery call, so a pick made before
     * initData runs would have no launcher.
     */
    ActivityResultLauncher pictureLauncher;

    private ActivityResultLauncher<Intent> createPictureLauncher() {
        // AndroidX only accepts registerForActivityResult before the activity is started, so the
        // launcher is created during setup rather than on a tap.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK continues to onMediaSelected; a cancel is logged, and any other
                // code is ignored.
                switch (result.getResultCode()) {
                    case Activity.RESULT_OK:
                        ArrayList<LocalMedia> selectedResult = PictureSelector.obtainSelectorList(result.getData());
                        onMediaSelected(selectedResult);
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.i(TAG, "onActivityResult PictureSelector Cancel");
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * The first-request flag is cleared whether or not permission was granted, so the next denied
     * check in onTopBtnClick shows the settings dialog instead of the system prompt.
     */
    private void onCameraPermission(Permission permission) throws Exception {
        if (permission.granted) {
            openCameraWithCrop(pictureLauncher, true);
        }
        SPUtil.setFirstRequestCamera(false);
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission(String... mPermissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission object for each requested name, and each one is handled
        // on its own.
        rxPermissions.requestEach(mPermissions).subscribe(permission -> {
            onCameraPermission(permission);
        });
    }

    @SuppressLint("CheckResult")
    private void requestStorageAccess(String... mPermissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // request emits a single Boolean that is true only when every requested permission is
        // granted; the camera opens only in that case.
        rxPermissions.request(mPermissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    openCameraWithCrop(pictureLauncher, true);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void requestPermissions(String... mPermissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // All three branches clear both storage first-request flags, so the next time rightAction
        // finds a permission missing it shows the settings dialog instead of asking again.
        // Granting creates the storage folders and opens the pick dialog.
        // shouldShowRequestPermissionRationale is true when the user refused but can still be
        // asked, and false when the request is blocked, and each case gets its own toast.
        rxPermissions.requestEach(mPermissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(@NonNull Permission permission) throws Exception {
                if (permission.granted) {
                    App.ensureStorageDirs();

                    showPickDialog();

                    SPUtil.setFirstRequestWriteStorage(false);
                    SPUtil.setFirstRequestReadStorage(false);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    PxToastUtils.showShortToast(UserHeadImageActivity.this, "已拒绝权限:" + permission.name);
                    SPUtil.setFirstRequestWriteStorage(false);
                    SPUtil.setFirstRequestReadStorage(false);
                } else {
                    PxToastUtils.showShortToast(UserHeadImageActivity.this, "给点权限行不行？");
                    SPUtil.setFirstRequestWriteStorage(false);
                    SPUtil.setFirstRequestReadStorage(false);
                }
            }
        });
    }

    private void showPickDialog() {
        // Same bottom-sheet setup as the settings logout dialog: WRAP_CONTENT height, bottom
        // gravity and the bottomShowStyle animation, applied after show().
        if (!pickDialog.isShowing()) {
            pickDialog.show();
            WindowManager.LayoutParams lp = pickDialog.getWindow().getAttributes();
            lp.height = -2;
            lp.gravity = Gravity.BOTTOM;
            pickDialog.getWindow().setAttributes(lp);
            pickDialog.getWindow().setWindowAnimations(R.style.bottomShowStyle);
        }
    }


    @Override
    protected ModifyUserInfoPresenter createPresenter() {
        return new ModifyUserInfoPresenter(this);
    }

    @Override
    protected ActivityUserHeadImageBinding createViewBinding() {
        return ActivityUserHeadImageBinding.inflate(getLayoutInflater());
    }


    /**
     * The first call adds a full-size black view at 0.6 alpha over the content frame; every call,
     * including the first, then only switches it between VISIBLE and GONE.
     */
    public void showMask(boolean showMask) {
        if (maskView == null) {
            maskView = new View(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            maskView.setLayoutParams(params);

            maskView.setVisibility(View.VISIBLE);
            maskView.setBackgroundColor(Color.parseColor("#000000"));
            maskView.setAlpha(0.6f);

            FrameLayout decorView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            decorView.addView(maskView);
        }
        if (showMask) {
            maskView.setVisibility(View.VISIBLE);//遮罩显示
        } else {
            maskView.setVisibility(View.GONE);//遮罩不显示
        }
    }

    @Override
    protected void initView() {
        HeadTitleUtils mHeadTitleUtils = new HeadTitleUtils(this);
        mHeadTitleUtils.setTitleResource(R.string.user_head_image);
        mHeadTitleUtils.setBackIcon(R.drawable.left_back);
        mHeadTitleUtils.setTitleColor(R.color.white);
        mHeadTitleUtils.setRightIcon(getDrawable(R.drawable.head_right_image));
        mHeadTitleUtils.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused as the result, so the caller receives its own
                // extras plus the new URL, which is null if nothing was uploaded.
                Intent intent = getIntent();
                intent.putExtra("headImageUrl", uploadedUrl);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        mHeadTitleUtils.setBackgroundColor(R.color.black);
        mHeadTitleUtils.setRightActionListener(new HeadTitleUtils.RightActionListener() {
            @Override
            public void rightAction(View v) {
                // Below Marshmallow no runtime check is made. Write access is checked only below
                // R, and read access only below Tiramisu; on API 31, for example, the write check
                // is skipped and the read check still runs. The first request goes to the system
                // prompt and later ones to the settings dialog, and the early return leaves
                // opening pickDialog to the permission callback.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R && !PermissionUtils.checkPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if ((SPUtil.isFirstRequestWriteStorage())) {
                            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            PermissionUtils.showPermissionDialog(mActivity, "存储");
                        }
                        return;
                    }

                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && !PermissionUtils.checkPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if ((SPUtil.isFirstRequestReadStorage())) {
                            requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
                        } else {
                            PermissionUtils.showPermissionDialog(mActivity, "读取内存");
                        }
                        return;
                    }
                }
                App.ensureStorageDirs();
                showPickDialog();
            }
        });

        StatusBarUtil.setColor(this, getColor(R.color.black));

        pickDialog = new CommonDoubleItemDialog(this);
        pickDialog.setTopText("拍照");
        pickDialog.setBottomText("从手机相册选取");
        pickDialog.setListener(this);


        initPictureSelectorStyle();
    }

    @Override
    protected void initData() {
        // Registers the launcher before the existing avatar is loaded from the "headImageUrl"
        // extra.
        pictureLauncher = createPictureLauncher();

        GlideUtils.loadResized(UserHeadImageActivity.this, getIntent().getStringExtra("headImageUrl"), binding.ivHeadImage, ScreenUtil.getScreenWidth(UserHeadImageActivity.this), ScreenUtil.getScreenWidth(UserHeadImageActivity.this));

    }

    @Override
    public void onBottomBtnClick(String bottomBtnName) {
        // Uses the same launcher as the camera, so gallery picks also go through onMediaSelected.
        openImageGalleryWithCrop(true, pictureLauncher, 9, true);
    }

    @Override
    public void onTopBtnClick(String topBtnName) {
        // Without camera permission, the first attempt asks the system and later attempts open the
        // settings dialog; once permission is held, or below Marshmallow, the camera opens
        // directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!PermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA)) {
                if ((SPUtil.isFirstRequestCamera())) {
                    requestCameraPermission(Manifest.permission.CAMERA);
                } else {
                    PermissionUtils.showPermissionDialog(this, "摄像头/相机");
                }
            } else {
                openCameraWithCrop(pictureLauncher, true);
            }
        } else {
            openCameraWithCrop(pictureLauncher, true);
        }
    }

    @Override
    public void requestPersonDataSuccess(BaseData<PersonBean> data) {

    }

    @Override
    public void requestPersonDataFail(String errorMsg) {

    }

    @Override
    public void setInfoSuccess(BaseData<String> data) {
        // Subscribers of RefreshDataBean reload the user data after the new avatar has been saved.
        EventBus.getDefault().post(new RefreshDataBean());
    }

    @Override
    public void setInfoFail(String errorMsg) {
        PxToastUtils.showShortToast(this, errorMsg);
    }

    @Override
    public void setAreaSuccess(BaseData<Object> data) {

    }

    @Override
    public void setAreaFail(String errorString) {

    }

    @Override
    public void setBindingInvitationCodeSuccess() {

    }

    @Override
    public void setBindingInvitationCodeFail(String errorString) {

    }

    @Override
    public void queryRegionTreeSuccess(BaseData<List<ProvinceBean>> areaData) {

    }

    @Override
    public void queryRegionTreeFail(String errorMsg) {

    }

    @Override
    public void uploadHeadImageSuccess(BaseData<String> data) {
        // Keeps the server URL for the back-button result, then saves it to the profile; the
        // setInfo callbacks report the outcome.
        uploadedUrl = data.getData();
        presenter.updatePersonInfo(this, uploadedUrl, null, 0);
    }

    @Override
    public void uploadHeadImageFail(String errorMsg) {
        PxToastUtils.showShortToast(this, errorMsg);
    }

    /**
     * super is not called, so the system back gesture never finishes this screen.
     */
    @Override
    public void onBackPressed() {
        // back key is ignored; the title bar's back button returns the result
    }
}
