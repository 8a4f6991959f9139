/*
 * Complaint form that sends a chosen complaint type, text and up to 5 evidence images. initData
 * reads the complaint item, busType and the two ids from the intent bundle, then registers the
 * gallery launcher. Tapping upload checks the network, the 5-image cap and storage permission,
 * then opens the picker for the free slots only. Each picked file is uploaded through the
 * presenter; uploadPicSuccess stores the returned URL and adds a thumbnail once the bitmap loads
 * off the main thread. Submit sends every stored URL as a JSON array. On success the screen
 * finishes when the toast goes away.
 */
package com.melrera.miaoliao.activity.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.hjq.xtoast.XToast;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ComplaintItemBean;
import com.melrera.miaoliao.databinding.ActivityComplaintToCommitLayoutBinding;
import com.melrera.miaoliao.presenter.common.IndividualComplaintsPresenter;
import com.melrera.miaoliao.txmodule.PermissionUtils;
import com.melrera.miaoliao.utils.ScreenUtil;
import com.melrera.miaoliao.view.common.IndividualComplaintsView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/*
 * 举报投诉
 */
public class ComplaintToCommitActivity extends SuperActivity<IndividualComplaintsPresenter, ActivityComplaintToCommitLayoutBinding> implements IndividualComplaintsView, View.OnClickListener {
    /**
     * Filled from the bundle's "bean"; submit is refused while it is null, and its label is sent
     * as the complaint type.
     */
    private ComplaintItemBean complaintItem;
    private int busType;

    /**
     * Created only in initData's bundle branch; the gallery is opened with this launcher.
     */
    private ActivityResultLauncher<Intent> mediaPickerLauncher;
    /**
     * URLs are added in the order uploads succeed, not the order the images were picked; submit
     * sends this list.
     */
    List<String> uploadedUrls = new ArrayList<>();
    private String memberId = "";
    private String ownerId = "";

    /**
     * Fills in a missing width or height, reading it from the file by image or video MIME type.
     * Then it posts one upload per item to the UI thread. Each post checks the thumbnail count
     * again at that moment.
     */
    private void processPickedMedia(ArrayList<LocalMedia> result) {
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

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != presenter) {
                        // The cap of 5 counts only thumbnails already added, and a thumbnail is
                        // added only after its upload succeeds.
                        if (binding.evidenceLl.getChildCount() < 5) {
                            presenter.uploadPic(ComplaintToCommitActivity.this, media.getSandboxPath());
                        }
                    }
                }
            });
        }

    }


    /**
     * registerForActivityResult returns the launcher, and the picker's result comes back through
     * this callback. Only RESULT_OK gives a selection to process; a cancel is just logged.
     */
    private ActivityResultLauncher<Intent> registerMediaPicker() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                if (resultCode == RESULT_OK) {
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                    processPickedMedia(selectList);
                } else if (resultCode == RESULT_CANCELED) {
                    Log.i(TAG, "onActivityResult PictureSelector Cancel");
                }
            }
        });
    }


    /**
     * Requests each permission with RxPermissions and gets one callback per permission. Only a
     * granted READ_EXTERNAL_STORAGE opens the gallery here; a granted WRITE permission just
     * returns, and the user taps upload again. Every outcome sets both can-request flags to false,
     * so later taps without permission go to showPermissionDialog instead of asking again.
     */
    @SuppressLint("CheckResult")
    private void requestPermissionAndPick(final String... permission) {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .requestEach(permission)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.granted) {
                            if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                App.ensureStorageDirs();

                                // The count is checked again because thumbnails may have arrived
                                // while the permission prompt was open.
                                if (binding.evidenceLl.getChildCount() >= 5) {
                                    PxToastUtils.showShortToast(ComplaintToCommitActivity.this, "最多只能上传5张图片！");
                                    return;
                                }
                                // Picks are limited to the free slots. For example, 1 thumbnail
                                // shown allows 4 more.
                                openImageGallery(false, mediaPickerLauncher, 5 - binding.evidenceLl.getChildCount());
                            }
                            SPUtil.setCanRequestWritePermission(false);
                            SPUtil.setCanRequestReadPermission(false);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            PxToastUtils.showShortToast(ComplaintToCommitActivity.this, "已拒绝权限:" + permission.name);
                            SPUtil.setCanRequestWritePermission(false);
                            SPUtil.setCanRequestReadPermission(false);
                        } else {
                            PxToastUtils.showShortToast(ComplaintToCommitActivity.this, "给点权限行不行？");
                            SPUtil.setCanRequestWritePermission(false);
                            SPUtil.setCanRequestReadPermission(false);
                        }
                    }
                });
    }


    /**
     * Builds a 50dp square thumbnail. The 15 margins are raw pixels, because LayoutParams margins
     * are in pixels. The container is made visible, since it may start hidden before the first
     * image.
     */
    private void addThumbnailView(Bitmap bitmap) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dp2px(50.0F), ScreenUtil.dp2px(50.0F));
        params.leftMargin = 15;
        params.rightMargin = 15;
        ImageView iv = new ImageView(this);
        iv.setLayoutParams(params);
        iv.setImageBitmap(bitmap);
        binding.evidenceLl.addView(iv);
        binding.evidenceLl.setVisibility(View.VISIBLE);
    }

    @Override
    protected IndividualComplaintsPresenter createPresenter() {
        return new IndividualComplaintsPresenter(this);
    }

    @Override
    protected ActivityComplaintToCommitLayoutBinding createViewBinding() {
        return ActivityComplaintToCommitLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText(getResources().getString(R.string.individual_complaints_title));
        headTitleUtils.setBackgroundStyle(0);

        binding.submitTv.setOnClickListener(this);
        binding.uploadIv.setOnClickListener(this);

        initPictureSelectorStyle();
    }

    @Override
    protected void initData() {
        // If the bundle is missing, a toast is shown and the fields keep their defaults. These are
        // a null complaint item, busType 0 and empty ids.
        Bundle bundle = getIntent().getBundleExtra(ECommon.BUNDLE.name());
        if (bundle != null) {
            complaintItem = (ComplaintItemBean) bundle.getSerializable("bean");
            busType = bundle.getInt("busType", 0);
            memberId = bundle.getString("mId");
            ownerId = bundle.getString("ownId");
            if (complaintItem != null) {
                binding.txtComplainType.setText("投诉类型：" + complaintItem.getLabel());
            }
            mediaPickerLauncher = registerMediaPicker();

        } else {
            PxToastUtils.showShortToast(this, "数据异常！");
        }
    }


    @Override
    public void onClick(View view) {
        // This check runs before the view is identified, so with no network neither submit nor
        // upload does anything beyond the toast.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(ComplaintToCommitActivity.this, "当前网络不可用，请检查网络！");
            return;
        }

        if (binding.submitTv == view) {
            String txt = binding.inputEt.getText().toString().trim();
            Gson gson = new Gson();
            // Gson writes the list as a JSON array string. For example, two URLs become a
            // two-element array, and an empty list becomes "[]".
            String imageUrls = gson.toJson(uploadedUrls);
            if (complaintItem == null) {
                PxToastUtils.showShortToast(this, "数据异常！");
                return;
            }
            if (null != presenter) {
                presenter.sendComplaint(this, complaintItem.getLabel(), busType, memberId, ownerId, txt, imageUrls);
            }
        } else if (binding.uploadIv == view) {
            if (binding.evidenceLl.getChildCount() >= 5) {
                PxToastUtils.showToast(this, R.string.five_most);
                return;
            }

            // Runtime permission checks only apply from API 23. Below API 30
            // WRITE_EXTERNAL_STORAGE is checked first, and below API 33 READ_EXTERNAL_STORAGE is
            // checked. On API 33 and above neither applies, and the code falls through to the
            // gallery. Each missing-permission branch returns, so the gallery opens at most once
            // per tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !PermissionUtils.checkPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    boolean hasPermission = SPUtil.canRequestWritePermission();
                    if (hasPermission) {
                        requestPermissionAndPick(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        PermissionUtils.showPermissionDialog(mActivity, "存储");
                    }
                    return;
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtils.checkPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    boolean hasPermission = SPUtil.canRequestReadPermission();
                    if (hasPermission) {
                        requestPermissionAndPick(Manifest.permission.READ_EXTERNAL_STORAGE);
                    } else {
                        PermissionUtils.showPermissionDialog(mActivity, "读取内存");
                    }

                    return;
                }
            }

            // Storage directories are ensured before the picker, the same as on the
            // permission-granted path.
            App.ensureStorageDirs();

            if (binding.evidenceLl.getChildCount() < 5) {
                // The allowed count is the number of free slots. For example, with 3 thumbnails
                // shown the picker allows 2 more.
                openImageGallery(false, mediaPickerLauncher, 5 - binding.evidenceLl.getChildCount());
            } else {
                PxToastUtils.showShortToast(ComplaintToCommitActivity.this, "最多只能上传5张图片！");
            }
        }
    }

    @Override
    public void onIndividualListSuccess(BaseData<List<ComplaintItemBean>> result) {

    }

    @Override
    public void onIndividualListFail(String errContent) {

    }

    @Override
    public void onSendComplaintFail(String errContent) {
        PxToastUtils.showShortToast(this, errContent);
    }

    @Override
    public void onSendComplaintSuccess() {
        PxToastUtils.showShortToast(this, "投诉成功，请耐心等待！");
        // finish is tied to the toast's onDismiss. If no toast object is available, the activity
        // stays open after a successful send.
        if (PxToastUtils.getToast() != null) {
            PxToastUtils.getToast().setOnToastLifecycle(new XToast.OnLifecycle() {
                @Override
                public void onDismiss(XToast<?> toast) {
                    XToast.OnLifecycle.super.onDismiss(toast);
                    // RESULT_OK is set before finishing, so the launching screen can tell that the
                    // complaint went through.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onRecycler(XToast<?> toast) {
                    XToast.OnLifecycle.super.onRecycler(toast);
                }

                @Override
                public void onShow(XToast<?> toast) {
                    XToast.OnLifecycle.super.onShow(toast);
                }
            });
        }
    }

    @Override
    public void uploadPicSuccess(BaseData<String> result) {
        // At 5 thumbnails, the returned URL is dropped and not sent with the complaint.
        if (binding.evidenceLl.getChildCount() >= 5) return;

        // The URL is stored before the bitmap loads. If loading fails, the URL still goes with the
        // complaint but no thumbnail is shown, and that slot stays free under the cap.
        String url = result.getData();
        uploadedUrls.add(url);

        // loadBitmapSync blocks, so it runs on a new thread. Only the view change is posted back
        // to the UI thread, because views can't be changed off it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = GlideUtils.loadBitmapSync(url, ScreenUtil.dp2px(50.0F));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addThumbnailView(bitmap);
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void uploadPicFail(String errContent) {

    }
}
