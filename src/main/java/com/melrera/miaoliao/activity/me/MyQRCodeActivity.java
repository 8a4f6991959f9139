/*
 * Shows a QR-code card for either a single user or a group, and lets the user save it or share it.
 * initData fills the card from the launching intent's bundle, builds a combined avatar with
 * CombineBitmap, and asks ShareUrlPresenter for an invite URL, whose onSuccess encodes that URL
 * into a QR bitmap. The avatar completion and the URL success each send a message to MyHandler,
 * which captures the whole card view into qrBitmap, so qrBitmap reflects whichever of the two
 * finished last. Saving and sharing act only on that captured bitmap and require write storage
 * permission.
 */
package com.melrera.miaoliao.activity.me;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.leaf.library.StatusBarUtil;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.utils.BitmapUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.DensityUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.STextUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.common.ShareQrCodeActivity;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.databinding.ActivityQrCodeBinding;
import com.melrera.miaoliao.presenter.me.ShareUrlPresenter;
import com.melrera.miaoliao.txmodule.ConversationIconPresenter;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.utils.DialogUtils;
import com.melrera.miaoliao.utils.FileUtil;
import com.melrera.miaoliao.utils.ScreenUtil;
import com.melrera.miaoliao.view.me.ShareUrlView;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for ShareUrlPresenter, receiving its onSuccess and onError, and as the click
 * listener for the save and share buttons.
 */
public class MyQRCodeActivity extends SuperActivity<ShareUrlPresenter, ActivityQrCodeBinding> implements ShareUrlView, View.OnClickListener {

    /**
     * Serializable bean read from the bundle key mBean; when it is null the group layout is used
     * even if isGroup is false.
     */
    private PersonBean person;
    /**
     * Snapshot of the whole llQrView card; it stays null until MyHandler has captured it, and
     * onClick refuses to save or share until then.
     */
    private Bitmap qrBitmap;
    /**
     * Holds the QR code encoded from the invite URL, shown in both QR image views, and recycled in
     * onDestroy.
     */
    private Bitmap avatarBitmap;
    private HeadTitleUtils headTitle;
    private boolean isGroup = false;
    /**
     * Created on first use by showShareDialog and reused afterwards.
     */
    private Dialog shareDialog;
    /**
     * Invite URL from the presenter; it stays empty until onSuccess receives a non-empty URL,
     * which the copy-link option checks.
     */
    private String shareUrl = "";
    private String faceUrl = "";
    private String groupName = "";
    /**
     * Empty for a personal code, and still passed to loadInviteUrl in that case.
     */
    private String groupId = "";
    private String groupType = "";
    private ConversationIconPresenter iconPresenter;

    private ConversationInfo buildConversationInfo() {
        ConversationInfo info = new ConversationInfo();

        if (isGroup) {
            info.setGroup(true);
            info.setConversationId("group_" + groupId);
            info.setId(groupId);
            info.setIconUrlList(new ArrayList<>());
        } else {
            info.setGroup(false);
            info.setConversationId("c2c_" + person.getUserId());
            info.setId(person.getUserId() + "");
            List<Object> list = new ArrayList<>();
            list.add(person.getAvatarUrl());
            info.setIconUrlList(list);
        }

        return info;
    }

    /**
     * Encodes the URL as an 80dp by 80dp QR bitmap, converted to pixels by DensityUtil; an empty
     * URL leaves the views unchanged.
     */
    private void showQrCode(String url) {
        if (!TextUtils.isEmpty(url)) {
            avatarBitmap = BitmapUtil.encodeQrCode(url, DensityUtil.dpToPx(80), DensityUtil.dpToPx(80));
            binding.userQrcodeImg.setImageBitmap(avatarBitmap);
            binding.userQrcodeImg2.setImageBitmap(avatarBitmap);
        }
    }

    @Override
    protected ShareUrlPresenter createPresenter() {
        return new ShareUrlPresenter(this);
    }

    @Override
    protected ActivityQrCodeBinding createViewBinding() {
        return ActivityQrCodeBinding.inflate(getLayoutInflater());
    }

    /**
     * Builds the bottom share sheet once and reuses it. All five options share one listener that
     * dismisses the dialog after handling the tap, so Cancel only dismisses.
     */
    public void showShareDialog() {
        View.OnClickListener listener = view -> {
            if (view.getId() == R.id.txtWeChat) {//微信好友

                PxToastUtils.showShortToast(this, "保存图片,分享给好友！");

            } else if (view.getId() == R.id.txtFriendCircle) {//朋友圈

                PxToastUtils.showShortToast(this, "保存图片,分享到朋友圈！");
            } else if (view.getId() == R.id.txtCopyUrl) {//复制链接


                // shareUrl is empty until the presenter has returned an invite URL.
                if (TextUtils.isEmpty(shareUrl)) {
                    PxToastUtils.showShortToast(this, "链接不存在");
                } else {
                    STextUtils.copyText(this, shareUrl);
                    showAlertDialogOneBtnStr("复制成功，赶紧去邀请粘贴吧", "我知道了");
                }

            } else if (view.getId() == R.id.txtApp) {

                // Writes the captured card to a file and passes its name to ShareQrCodeActivity
                // under imgStr with request code 1; onActivityResult finishes this screen when
                // that activity returns result code 1. clickCounts[1] marks the share as used.
                String fileName = FileUtil.saveBitmap(this, qrBitmap);
                startActivityForResult(ShareQrCodeActivity.class, "imgStr", fileName, 1);
                clickCounts[1]++;
            }

            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        };

        if (shareDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_qr_layout, null);

            shareDialog = DialogUtils.getInstance().createFixedWidthDialog(this, view, ScreenUtil.getScreenWidth(this));

            Window window = shareDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams lp = window.getAttributes();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight(); // 屏幕高度
            // Sheet height is a quarter of the screen height plus 10 pixels, e.g. 2400 / 4 + 10 =
            // 610 for a display 2400 pixels tall.
            lp.height = height / 4 + 10;
            shareDialog.getWindow().setAttributes(lp);

            TextView mWeChat = view.findViewById(R.id.txtWeChat);
            TextView mCancel = view.findViewById(R.id.txtCancel);
            TextView mFriendCircle = view.findViewById(R.id.txtFriendCircle);
            TextView mCopyUrl = view.findViewById(R.id.txtCopyUrl);
            TextView mApp = view.findViewById(R.id.txtApp);

            mWeChat.setOnClickListener(listener);
            mFriendCircle.setOnClickListener(listener);
            mCopyUrl.setOnClickListener(listener);
            mApp.setOnClickListener(listener);
            mCancel.setOnClickListener(listener);
        }

        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * Reads isGroup and, for a group, its face URL, name, id and type from the bundle, then sets
     * the title, colours and click listeners. For a personal code the group fields keep their
     * empty defaults.
     */
    @Override
    protected void initView() {
        iconPresenter = new ConversationIconPresenter();
        Bundle bundle = getIntent().getBundleExtra(ECommon.BUNDLE.name());
        isGroup = bundle.getBoolean("isGroup", false);
        headTitle = new HeadTitleUtils(this);
        if (isGroup) {
            headTitle.setTitleText(getResources().getString(R.string.group_qr_code_title));
            faceUrl = bundle.getString("faceUrl");
            groupName = bundle.getString("groupName");
            groupId = bundle.getString("groupId");
            groupType = bundle.getString("groupType");
        } else {
            headTitle.setTitleText(getResources().getString(R.string.my_qr_code_title));
        }
        headTitle.setBackIcon(R.drawable.left_back);
        headTitle.setBackgroundColor(R.color.product_color);
        StatusBarUtil.setColor(this, getColor(R.color.product_color));
        headTitle.setTitleColor(R.color.white);
        binding.txtSave.setOnClickListener(this);
        binding.txtShare.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // initView runs first so isGroup and groupId are set before the branch below reads them.
        initView();
        Bundle bundle = getIntent().getBundleExtra(ECommon.BUNDLE.name());
        if (bundle != null) {
            person = (PersonBean) bundle.getSerializable("mBean");
        }
        // Group layout: the single head image is hidden and the combined avatar views are shown,
        // filled once the member icons arrive.
        if (person == null || isGroup) {
            binding.userHeadImg.setVisibility(View.INVISIBLE);
            binding.groupAv.setVisibility(View.VISIBLE);
            binding.groupAv1.setVisibility(View.VISIBLE);
            binding.conversationIcon.setVisibility(View.INVISIBLE);
            binding.conversationIcon2.setVisibility(View.INVISIBLE);
            // The member icon list is requested on a BackgroundTasks thread rather than the calling
            // thread.
            BackgroundTasks.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The member icon list is looked up by groupId, which is empty when the group
                    // layout was chosen only because person is null.
                    iconPresenter.getGroupMemberIconList(groupId, new IUIKitCallback<List<Object>>() {
                        @Override
                        public void onSuccess(List<Object> data) {
                            // at most four member avatars are combined
                            int size = data.size();
                            if (size >= 4) {
                                size = 4;
                            }
                            String[] urls = new String[size];
                            // Trace: with six members size is 4, so indexes 0 to 3 are filled and
                            // 4 and 5 are skipped by i < size; with two members the array has
                            // length 2.
                            for (int i = 0; i < data.size(); i++) {
                                String url = data.get(i).toString();
                                if (url != null && i < size && i < 4) {
                                    urls[i] = url;
                                }
                            }
                            // An empty member list gives a zero-length array, so no avatar is
                            // combined and groupAv keeps no combined image.
                            if (urls.length > 0) {
                                combineAvatars(urls);
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.d("TAG", "onError: " + errMsg);
                        }
                    });
                }
            });

            binding.userNameTv.setVisibility(View.VISIBLE);
            binding.userAddreTv.setVisibility(View.GONE);
            binding.userIdTv.setVisibility(View.GONE);
            binding.userNameTv.setText("" + groupName);
            binding.userNameTv2.setText("" + groupName);
            binding.txtTip.setText("使用念念APP扫描二维码，申请入群");
            binding.txtTip2.setText("使用念念APP扫描二维码，申请入群");
        } else {
            if (!TextUtils.isEmpty(person.getNickname())) {
                binding.userNameTv.setText(person.getNickname());
                binding.userNameTv2.setText(person.getNickname());
            } else {
                binding.userNameTv.setText("");
                binding.userNameTv2.setText("");
            }

            if (!TextUtils.isEmpty(person.getAddress())) {
                binding.userAddreTv.setText("地区: " + person.getAddress());
            } else {
                binding.userAddreTv.setText("地区: -");
            }

            // This local faceUrl shadows the field, which is only set for groups.
            String faceUrl = person.getAvatarUrl();
            GlideUtils.loadUrl(this, faceUrl, binding.userQrcodeTipImg);
            GlideUtils.loadUrl(this, faceUrl, binding.userHeadImg);
            binding.userHeadImg.setVisibility(View.VISIBLE);
            binding.groupAv1.setVisibility(View.VISIBLE);
            binding.groupAv.setVisibility(View.INVISIBLE);

            // Concatenation makes this string non-empty for any user id, so the ID line is always
            // filled.
            String userId = person.getUserId() + "";
            if (!TextUtils.isEmpty(userId)) {
                binding.userIdTv.setText("发现ID：" + person.getUserId());
            }
            binding.txtTip.setText("使用念念APP扫描二维码，申请加为好友");
            binding.txtTip2.setText("使用念念APP扫描二维码，申请加为好友");
            // A single URL is still combined, so the user's avatar shows in groupAv1 in the same
            // style and its completion triggers a capture.
            combineAvatars(new String[]{faceUrl});
        }
        // The invite URL request runs for both users and groups; its onSuccess drives the QR image
        // and another capture.
        if (presenter != null) {
            presenter.loadInviteUrl(this, groupId);
        }
    }

    /**
     * Index 0 counts saves and index 1 counts shares through the app option.
     */
    int[] clickCounts = new int[]{0, 0};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the ShareQrCodeActivity launch; result code 1 from it closes this
        // screen.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ButtonUtils reports as too fast for this view id are dropped.
        if (ButtonUtils.isFastClickById(v.getId()))
            return;

        // The counters are reset on every accepted click, so the checks below compare against
        // fresh zeros.
        clickCounts = new int[]{0, 0};
        String[] needPermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Only write permission is checked; without it both storage permissions are requested with
        // request code 1 and this tap does nothing else.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, needPermissions, 1);
        } else {
            // qrBitmap is null until the first capture after the invite URL or the avatar has
            // arrived.
            if (qrBitmap == null) {
                PxToastUtils.showShortToast(mActivity, "保存失败！");
                return;
            }
            //保存和分享控制次数
            if (binding.txtSave.equals(v) && clickCounts[0] == 0) {
                String fileName = FileUtil.saveBitmap(this, qrBitmap);
                // The success toast is shown only for a non-empty file name.
                if (fileName.length() > 0) {
                    PxToastUtils.showShortToast(mActivity, "保存成功！");
                }
                clickCounts[0]++;
            } else if (binding.txtShare.equals(v) && clickCounts[1] == 0) {
                showShareDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the QR bitmap's pixel memory and clears the reference so it is not used after
        // recycling.
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(int code, String message) {
        // Concatenating with an empty string shows a null message as the text null.
        PxToastUtils.showShortToast(this, message + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(String url) {
        // Empty URLs are ignored, leaving shareUrl, the QR images and qrBitmap as they were.
        if (!TextUtils.isEmpty(url)) {
            shareUrl = url;
            showQrCode(url);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it
     * uses the looper of the main thread.
     */
    MyHandler handler = new MyHandler();

    // captures the QR card view as a bitmap once it is laid out
    class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Every message, whatever its what value, triggers a capture; posting to llQrView
            // defers it until the view's queue reaches it, after the images just set.
            binding.llQrView.post(new Runnable() {
                @Override
                public void run() {
                    // binding is checked because the posted capture may run after the views are
                    // gone.
                    if (binding != null && binding.llQrView != null) {
                        binding.llQrView.getWidth();
                        binding.llQrView.getHeight();
                        qrBitmap = BitmapUtil.captureViewBitmap(binding.llQrView);
                    }
                }
            });
        }
    }

    /**
     * Merges the given URLs into one Ding-style picture with no gap and a logo placeholder, then
     * shows it in both group avatar views and asks MyHandler to re-capture the card. The click and
     * start callbacks do nothing.
     */
    private void combineAvatars(String[] avatarUrls) {
        CombineBitmap.init(this)
                .setLayoutManager(new DingLayoutManager())
                .setSize(52)
                .setGap(0)
                .setGapColor(getResources().getColor(R.color.transparent, null))
                .setPlaceholder(R.drawable.logo)
                .setUrls(avatarUrls)
                .setOnSubItemClickListener(new OnSubItemClickListener() {
                    @Override
                    public void onSubItemClick(int pos) {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(Bitmap bitmap) {
                        // Guards against a null binding before touching the views, since
                        // completion can come after they are gone.
                        if (binding != null) {
                            binding.groupAv.setImageBitmap(bitmap);
                            binding.groupAv1.setImageBitmap(bitmap);
                            handler.sendEmptyMessage(1);
                        }
                    }
                })
                .build();
    }
}
