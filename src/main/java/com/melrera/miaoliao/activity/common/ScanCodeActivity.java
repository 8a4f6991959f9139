/*
 * Runs a QR-code scanner screen that opens the camera on a preview surface, takes a decoded code
 * from either live scanning or a photo picked from the gallery, and turns it into a group or user
 * lookup through the presenter. Camera setup follows the surface lifecycle: onResume builds a
 * fresh CameraManager, then initCamera runs right away if the surface still exists, or later from
 * surfaceCreated. onPause tears down the capture handler and closes the driver. Decoded text is
 * split on "=" to pull out a group or user id. Presenter callbacks then open the friend details
 * page, the group application page or the failure page, and close this screen.
 */
package com.melrera.miaoliao.activity.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.zxing.Result;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.contacts.ApplyAddGroupActivity;
import com.melrera.miaoliao.activity.me.MyQRCodeActivity;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.GroupInfoCustomModel;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.bean.SearchByPhone;
import com.melrera.miaoliao.databinding.ActivityScanCodeBinding;
import com.melrera.miaoliao.presenter.common.ScanCodePresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.view.common.ScanCodeView;
import com.melrera.miaoliao.zxing.BeepManager;
import com.melrera.miaoliao.zxing.CameraManager;
import com.melrera.miaoliao.zxing.CaptureActivityHandler;
import com.melrera.miaoliao.zxing.DecodeImgCallback;
import com.melrera.miaoliao.zxing.DecodeImgThread;
import com.melrera.miaoliao.zxing.FinishListener;
import com.melrera.miaoliao.zxing.ImageUtil;
import com.melrera.miaoliao.zxing.InactivityTimer;
import com.melrera.miaoliao.zxing.ViewfinderView;
import com.melrera.miaoliao.zxing.ZxingConfig;

import java.io.IOException;

/**
 * 扫码
 */
public class ScanCodeActivity extends SuperActivity<ScanCodePresenter, ActivityScanCodeBinding> implements ScanCodeView, SurfaceHolder.Callback, View.OnClickListener {

    private final static String TAG = ScanCodeActivity.class.getSimpleName();

    static {
        // Lets AppCompat views load vector drawables from resources, such as the flash and album
        // icons; it runs once when the class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private CameraManager cameraManager;
    private CaptureActivityHandler captureActivityHandler;
    /**
     * True while the preview surface exists; surfaceCreated and surfaceDestroyed keep it current,
     * and onResume and onPause read it to choose how the camera is set up and whether the callback
     * is removed.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private SurfaceHolder surfaceHolder;
    public ZxingConfig config;
    /**
     * Stays null until requestUserInfoSuccess stores the logged-in user, so the QR-code page may
     * receive null if it is opened earlier.
     */
    private PersonBean personBean;
    /**
     * Decoded text must contain this host; anything else goes straight to the failure page.
     */
    private String domain = "qrcode.example";
    /**
     * Walks every system feature and returns true on the first one named FEATURE_CAMERA_FLASH; a
     * null manager, a null feature list or no match gives false.
     */
    public static boolean hasCameraFlash(PackageManager packageManager) {
        if (packageManager != null) {
            FeatureInfo[] features = packageManager.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) // 判断设备是否支持闪光灯
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void setViewVisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Both the OK button and cancelling the dialog are handled by a FinishListener bound to this
     * activity.
     */
    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("扫一扫");
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only a view whose id is llBack finishes the screen; clicks from other views are
            // ignored.
            if (id == R.id.llBack) {
                finish();
            }
        }
    };

    /**
     * Requires cameraManager to be set already, which onResume does before any call can arrive
     * here.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {

        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early on a second call, for example from both onResume and surfaceCreated, so
        // the driver is never opened twice.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is built only after openDriver succeeds, so getCaptureHandler stays null
            // when opening fails.
            if (captureActivityHandler == null) {
                captureActivityHandler = new CaptureActivityHandler(this, cameraManager);
            }

        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }
    }

    public void updateFlashIcon(int flashState) {
        // Only state 8 shows ic_open; every other value shows ic_close.
        if (flashState == 8) {
            binding.flashLightIv.setImageResource(R.drawable.ic_open);
        } else {
            binding.flashLightIv.setImageResource(R.drawable.ic_close);
        }
    }

    public void resetViewfinder() {
        binding.viewfinderView.drawViewfinder();
    }



    @Override
    protected void initView() {
        try {
            // With no extras, getExtras() returns null and the NullPointerException is caught
            // here, leaving config null so the default below applies.
            config = (ZxingConfig) getIntent().getExtras().get("zxingConfig");
        } catch (Exception e) {
            Log.i("config", e.toString());
        }
        if (config == null) {
            config = new ZxingConfig();
        }
        Window window = getWindow();
        // Keeps the screen on while the camera preview is running.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(0xFFFFFFFF);
        }
        setStatusBar(false);
        // Starts with no surface, so the first onResume registers the surface callback instead of
        // opening the camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(ScanCodeActivity.this);
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setVibrate(config.isShake());
        binding.previewView.setOnClickListener(this);
        binding.viewfinderView.setZxingConfig(config);
        binding.flashLightIv.setOnClickListener(this);
        binding.headTitleIvBack.setOnClickListener(this);
        binding.flashLightLayout.setOnClickListener(this);
        binding.albumLayout.setOnClickListener(this);
        AppCompatImageView imgPhoto = findViewById(R.id.imgPhoto);
        imgPhoto.setOnClickListener(this);
        setViewVisible(binding.flashLightLayout, config.isShowFlashLight());
        setViewVisible(binding.albumLayout, config.isShowAlbum());
        // The device flash check runs after the config setting and decides the final visibility of
        // flashLightLayout.
        if (hasCameraFlash(getPackageManager())) {
            binding.flashLightLayout.setVisibility(View.VISIBLE);
        } else {
            binding.flashLightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Requests the current user's profile; the answer arrives in requestUserInfoSuccess and
        // fills personBean.
        if (presenter != null)
            presenter.loadPersonData(this, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data, and the method returns before reading a path.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request code 10 matches the gallery pick started in onClick.
            case 10:
                if (resultCode == RESULT_OK) {
                    String photo_path = ImageUtil.getImagePath(this, data.getData());
                    new DecodeImgThread(photo_path, new DecodeImgCallback() {
                        @Override
                        public void onImageDecodeSuccess(Result result) {
                            handleDecodeResult(result);
                        }

                        @Override
                        public void onImageDecodeFailed() {
                            Toast.makeText(ScanCodeActivity.this, R.string.scan_failed_tip, Toast.LENGTH_SHORT).show();
                        }
                    }).run();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.flashLightLayout || id == R.id.flashLightIv) {
            // Tapping the flash layout or icon opens MyQRCodeActivity for the current user, marked
            // as not a group.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGroup", false);
            bundle.putSerializable("mBean", personBean);
            startActivity(MyQRCodeActivity.class, bundle);
        } else if (id == R.id.albumLayout || id == R.id.imgPhoto) {
            Intent innerIntent = new Intent();
            innerIntent.setAction(Intent.ACTION_PICK);
            innerIntent.setType("image/*");
            // The picked image comes back through onActivityResult with request code 10.
            startActivityForResult(innerIntent, 10);
        } else if (id == R.id.head_title_iv_back) {
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Starts the camera only on the first creation; later calls while hasSurface is already true
     * are ignored.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Returns null after onPause and until initCamera succeeds again.
     */
    public Handler getCaptureHandler() {
        return captureActivityHandler;
    }

    public ViewfinderView getViewfinderView() {
        return binding.viewfinderView;
    }

    public void handleDecodeResult(Result rawResult) {
        // A null result does nothing and leaves the screen open.
        if (rawResult != null) {
            if (rawResult.getText() != null && rawResult.getText().length() > 0 && rawResult.getText().contains(domain)) {
                // 按 "=" 拆分链接：群二维码取第三段，个人二维码取第二段
                String[] array = rawResult.getText().split("=");
                // For example, "qrcode.example/g?groupId=1=G42" splits into three pieces and
                // queries group G42. A text containing "groupId" with only two pieces falls
                // through to the user branch below.
                if (rawResult.getText().contains("groupId") && array.length > 2) {
                    String groupId = array[2];
                    if(presenter != null)
                        presenter.queryGroupInfo(this, groupId);
                } else if (array.length > 1) {
                    // For example, "qrcode.example/u?id=U7" splits into ["qrcode.example/u?id",
                    // "U7"], so the user id is U7.
                    String toId = array[1];
                    if(presenter != null)
                        presenter.queryUserInfo(this, toId);
                } else {
                    // The text has the domain but no "=", so there is no id to look up.
                    startActivity(ScanCodeFailActivity.class);
                    finish();
                }
            } else {
                startActivity(ScanCodeFailActivity.class);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer and releases the viewfinder before the base class tears down
        // the activity.
        inactivityTimer.shutdown();
        binding.viewfinderView.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.i("CaptureActivity", "onPause");
        // Stops the capture handler before closing the camera driver, then clears it so onResume
        // starts from null.
        if (captureActivityHandler != null) {
            captureActivityHandler.quitSynchronously();
            captureActivityHandler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();

        // Without a live surface, the callback added in onResume is removed here so it is not
        // registered twice on the next resume.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager is built on every resume and handed to the viewfinder, so both use
        // the same instance.
        cameraManager = new CameraManager(getApplication(), config);
        binding.viewfinderView.setCameraManager(cameraManager);
        captureActivityHandler = null;
        surfaceHolder = binding.previewView.getHolder();
        if (hasSurface) {// activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        inactivityTimer.onResume();
    }

    @Override
    public void onUserInfoByIdFail(int code, String msg) {

    }

    @Override
    public void onUserInfoByIdSuccess(BaseData<SearchByPhone> mBaseData) {
        // The page closes in both branches, after opening either the friend details page or the
        // failure page.
        if (mBaseData != null && mBaseData.getData() != null) {
            SearchByPhone mData = mBaseData.getData();
            ContactItemBean mItem = new ContactItemBean();
            mItem.setAvatarUrl(mData.getAvatarUrl());
            // Concatenating with "" turns the user id into the String that ContactItemBean stores.
            mItem.setId("" + mData.getUserId());
            mItem.setNickName(mData.getNickname());
            mItem.setmSex(mData.getSex());
            Bundle bundle = new Bundle();
            // Opens the friend details page with addType 4 and isGroup false.
            bundle.putInt("addType", 4);
            bundle.putSerializable("mBean", mItem);
            bundle.putBoolean("isGroup", false);
            startActivity(FriendDetailsActivity.class, bundle);
        } else
            startActivity(ScanCodeFailActivity.class);
        finish();
    }

    @Override
    public void onGroupsInfoFail(int code, String msg) {
        startActivity(ScanCodeFailActivity.class);
        finish();
    }

    @Override
    public void onGroupInfoSuccess(BaseData<GroupInfoCustomModel> mBaseData) {
        // Both a failed response flag and missing data lead to the failure page.
        if (mBaseData.isSuccess() && mBaseData.getData() != null) {
            GroupInfoCustomModel group = mBaseData.getData();
            GroupInfo info = new GroupInfo();
            info.setId(group.getGroupId());
            info.setGroupName(group.getName());
            info.setFaceUrl(group.getFaceUrl());
            info.setGroupType(group.getType());
            info.setUserAvatarUrlList(group.getUserAvatarUrlList());
            // Passes the group under the key "content" to ApplyAddGroupActivity, then closes the
            // scanner.
            startActivity(ApplyAddGroupActivity.class, "content", info);
            finish();
        } else {
            startActivity(ScanCodeFailActivity.class);
            finish();
        }
    }

    @Override
    public void requestUserInfoFail(String msg) {

    }

    @Override
    public void requestUserInfoSuccess(BaseData<PersonBean> mBaseData) {
        // Keeps personBean unchanged when the response failed or carried no data.
        if (mBaseData.isSuccess() && mBaseData.getData() != null) {
            personBean = mBaseData.getData();
        }
    }

    @Override
    protected ScanCodePresenter createPresenter() {
        return new ScanCodePresenter(this);
    }

    @Override
    protected ActivityScanCodeBinding createViewBinding() {
        return ActivityScanCodeBinding.inflate(getLayoutInflater());
    }
}
