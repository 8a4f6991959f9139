/*
 * Runs the feedback form: the typed text goes to the presenter on submit, and each picture the
 * user picks is uploaded through the same presenter. Picture picks start from the upload button,
 * pass the storage-permission checks, open the gallery through resultLauncher, and come back to
 * handleSelectedMedia, which asks for one upload per item. Each successful upload calls
 * uploadPicSuccess, which stores the URL and adds a thumbnail to evidenceLl. picUrls, picSlotsLeft
 * and the thumbnail count in evidenceLl are the shared state that later taps read.
 */
package com.melrera.miaoliao.activity.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.ActivityOpinionLayoutBinding;
import com.melrera.miaoliao.presenter.me.OpinionPresenter;
import com.melrera.miaoliao.txmodule.PermissionUtils;
import com.melrera.miaoliao.utils.ScreenUtil;
import com.melrera.miaoliao.view.me.OpinionView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Feedback screen. Up to five pictures are uploaded one at a time, their returned URLs are kept in
 * picUrls, and the URLs are sent as a JSON array together with the typed text.
 */
public class OpinionActivity extends SuperActivity<OpinionPresenter, ActivityOpinionLayoutBinding> implements OpinionView, View.OnClickListener {
    @Override
    public void feedbackFail(String error) {
        PxToastUtils.showShortToast(this,error);
    }

    @Override
    public void feedbackSuccess(BaseData<String> res) {
        // The toast uses the application context, so it does not depend on the activity that
        // finish() closes right after.
        PxToastUtils.showShortToast(getApplicationContext(), "反馈成功，请耐心等待！");
        finish();
    }

    @Override
    public void uploadPicSuccess(BaseData<String> res) {
        String picUrl = res.getData();
        // The URL is stored before its thumbnail loads, so a submit made while the thumbnail is
        // still loading already sends it.
        picUrls.add(picUrl);

        // The load throws InterruptedException and ExecutionException, which means it blocks until
        // the bitmap arrives, so it runs on its own thread and not on the main thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = GlideUtils.loadBitmapSync(picUrl, ScreenUtil.dp2px(50));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Views may only be changed on the main thread, so the finished bitmap
                            // is handed back to it here.
                            addThumbnail(bitmap);
                        }
                    });
                } catch (InterruptedException e) {
                    // On a failed load the URL stays in picUrls but no thumbnail appears, so the
                    // five-picture limit, which counts thumbnails, does not count this picture.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
        t.start();
    }

    @Override
    public void uploadPicFail(String error) {

    }

    /**
     * Upload URLs in the order the uploads finished; this list is all that submit sends for
     * pictures, and nothing in this class removes entries.
     */
    List<String> picUrls = new ArrayList<>();

    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText(getResources().getString(R.string.opinion_feed_back));
        headTitleUtils.setBackgroundStyle(0);
        binding.submitTv.setOnClickListener(this);
        binding.uploadIv.setOnClickListener(this);
        initPictureSelectorStyle();
    }

    @Override
    protected void initData() {
        // AndroidX only allows registerForActivityResult before the activity is started, so the
        // launcher is created during setup and not when the button is tapped.
        resultLauncher = registerPictureLauncher();
    }

    @Override
    public void onClick(View v) {
        // The network check comes before the button is identified, so both submit and upload are
        // blocked while offline.
        if (!NetWorkUtils.isNetworkConnected()){
            PxToastUtils.showShortToast(this,"当前网络不可用，请检查网络！");
            return;
        }
        if (binding.submitTv == v) {
            String content = binding.inputEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                PxToastUtils.showShortToast(this, "请输入您的问题和意见");
                return;
            }

            // An empty list becomes "[]"; two uploads become a JSON array of two strings, such as
            // ["u1","u2"].
            String pics = new Gson().toJson(picUrls);
            if (presenter != null) {
                presenter.sendFeedback(this, content, pics);
            }
        } else if (binding.uploadIv == v) {
            // The limit counts the thumbnails shown, not picUrls or picSlotsLeft; five shown
            // thumbnails block further picks.
            if(binding.evidenceLl.getChildCount()>=5){
                PxToastUtils.showToast(this,R.string.five_most);
                return;
            }else {
                //android 6.0及以上需要委派sdk权限
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M ){
                    //是否有写入sd卡的权限
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !PermissionUtils.checkPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        // Below API 30 the write permission is checked first. The SPUtil flag
                        // chooses between a fresh system request and a dialog, and
                        // requestStoragePermission clears that flag once the user has answered.
                        if(SPUtil.shouldRequestWritePermission()){
                            //委派权限
                            requestStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }else {
                            //显示对话框
                            PermissionUtils.showPermissionDialog(mActivity,"存储");
                        }
                    }else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtils.checkPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)){
                        // Reached on API 30 to 32, or below 30 once write is granted; from API 33
                        // neither storage permission is checked, and the gallery opens directly.
                        if(SPUtil.shouldRequestReadPermission()){
                            requestStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }else {
                            PermissionUtils.showPermissionDialog(mActivity,"读取内存");
                        }
                    }else {
                        App.ensureStorageDirs();
                        openImageGallery(false, resultLauncher, picSlotsLeft);

                    }
                }else {//低于该版本，无需委派权限
                    App.ensureStorageDirs();
                    openImageGallery(false, resultLauncher, picSlotsLeft);
                }
            }
        }
    }

    //存储权限
    @SuppressLint("CheckResult")
    private void requestStoragePermission(String... permission) {
        // requestEach emits one Permission per requested name, and the Disposable returned by
        // subscribe is dropped, which is what the CheckResult suppression covers.
        new RxPermissions(this).requestEach(permission)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Permission permission) throws Exception {
                        if(permission.granted){
                            // Only a READ_EXTERNAL_STORAGE grant opens the gallery here; a granted
                            // write permission leaves both flags and the screen unchanged.
                            if( permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                                App.ensureStorageDirs();
                                openImageGallery(false, resultLauncher, picSlotsLeft);
                                SPUtil.setShouldRequestWritePermission(false);
                                SPUtil.setShouldRequestReadPermission(false);
                            }
                        }else if(permission.shouldShowRequestPermissionRationale){//第一次处理“拒绝”后的情况

                            PxToastUtils.showShortToast(OpinionActivity.this,"已拒绝权限:"+permission.name);
                            // Both the plain refusal and the never-ask-again case clear both
                            // flags, so later taps show PermissionUtils' dialog instead of asking
                            // the system again.
                            SPUtil.setShouldRequestWritePermission(false);
                            SPUtil.setShouldRequestReadPermission(false);
                        }else{//点击“不再提示”时
                            PxToastUtils.showShortToast(OpinionActivity.this,"给点权限行不行？");
                            SPUtil.setShouldRequestWritePermission(false);
                            SPUtil.setShouldRequestReadPermission(false);
                        }
                    }
                });
    }

    /**
     * Builds a 50dp square thumbnail view for one uploaded picture and appends it to evidenceLl,
     * whose child count is the picture limit.
     */
    private void addThumbnail(Bitmap bitmap) {
        // 创建一个新的ImageView
        // 为图片视图设置布局参数
        int width = ScreenUtil.dp2px(50);
        int height = ScreenUtil.dp2px(50);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, height);
        // LayoutParams margins are raw pixels, so these 15 values do not scale with screen density
        // the way the dp2px size does.
        imageParams.leftMargin = 15;
        imageParams.rightMargin = 15;
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(imageParams);
        // 设置Bitmap到ImageView
        imageView.setImageBitmap(bitmap);

        // 将图片视图添加到容器中
        if(binding!=null&&binding.evidenceLl!=null){
            // The binding check skips the view if the load finishes after the layout is gone; the
            // container becomes visible on its first thumbnail.
            binding.evidenceLl.addView(imageView);
            binding.evidenceLl.setVisibility(View.VISIBLE);
        }
    }

    private ActivityResultLauncher resultLauncher;
    /**
     * Passed to the gallery on every open and reduced in handleSelectedMedia; nothing in this
     * class raises it again.
     */
    private int picSlotsLeft = 5;// 剩余可用空间

    private ActivityResultLauncher<Intent> registerPictureLauncher() {
        // A cancelled pick only logs. A successful one reads the chosen items from the returned
        // Intent through PictureSelector and passes them on.
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                if(resultCode == Activity.RESULT_OK){
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                    handleSelectedMedia(selectList);
                }else if(resultCode == RESULT_CANCELED){
                    Log.i(TAG, "onActivityResult PictureSelector Cancel");
                }
            }
        });
    }

    private void handleSelectedMedia(ArrayList<LocalMedia> selectList) {
        for (LocalMedia media : selectList) {
            // Zero sizes are filled by measuring the file, with images and videos measured
            // separately; other mime types keep their zeros.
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
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each item starts its own upload from its sandbox path, so the uploads finish
                    // independently and each success adds one thumbnail.
                    presenter.uploadPic(OpinionActivity.this, media.getSandboxPath());
                }
            });
        }

        // Counts every selection so far. For example, 3 then 2 selected leaves 0 slots, and a
        // negative result is clamped to 0.
        picSlotsLeft -= selectList.size();
        if (picSlotsLeft < 0) {
            picSlotsLeft = 0;
        }
    }

    @Override
    protected OpinionPresenter createPresenter() {
        return new OpinionPresenter(this);
    }

    @Override
    protected ActivityOpinionLayoutBinding createViewBinding() {
        return ActivityOpinionLayoutBinding.inflate(getLayoutInflater());
    }
}
