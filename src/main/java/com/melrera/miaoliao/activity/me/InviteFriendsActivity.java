/*
 * Shows the user's invite code and a paged list of invite records, and lets the user copy the code
 * or a share link. initView wires the title bar, pull-to-refresh, load-more, the record adapter
 * and the click listeners. initData then asks the presenter for page 1 and for the share URL. The
 * presenter answers through getInviteFriendSuccess/Fail and getShareUrlSuccess/Fail, which update
 * the shared page counter, the visible list and shareUrl. The copy actions copy whatever shareUrl
 * holds at that moment, and it starts as an empty string until the URL callback arrives.
 */
package com.melrera.miaoliao.activity.me;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.STextUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.InviteFriendsRecordAdapter;
import com.melrera.miaoliao.bean.InviteFriendsListBean;
import com.melrera.miaoliao.bean.InviteFriendsRecordBean;
import com.melrera.miaoliao.databinding.ActivityInviteFriendsLayoutBinding;
import com.melrera.miaoliao.dialog.CommonShareOptionsDialog;
import com.melrera.miaoliao.presenter.me.InviteFriendPresenter;
import com.melrera.miaoliao.utils.DialogUtils;
import com.melrera.miaoliao.utils.ScreenUtil;
import com.melrera.miaoliao.view.me.InviteFriendView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友页面
 */
public class InviteFriendsActivity
        extends SuperActivity<InviteFriendPresenter, ActivityInviteFriendsLayoutBinding>
        implements View.OnClickListener, CommonShareOptionsDialog.OnCommonShareOptionsListener, InviteFriendView {

    private InviteFriendsRecordAdapter recordAdapter;
    private CommonShareOptionsDialog shareDialog;
    /**
     * Each successful response replaces this with the page just received, so it holds only the
     * latest page; the adapter holds the full list on screen.
     */
    private List<InviteFriendsRecordBean> records = new ArrayList<>();
    private Dialog shareQrDialog;
    private String shareUrl = "";//分享地址

    /**
     * page is the 1-based page last requested. Load-more raises it before asking, refresh resets
     * it to 1, and a failure rolls it back. Example: at page 2, load-more asks for 3; if that
     * fails, page returns to 2, so the next load-more asks for 3 again.
     */
    int page = 1;
    int pageSize = 10;

    @Override
    protected void initView() {
        setStatusBar(true);
        HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleResource(R.string.invite_friends_title);
        headTitleUtils.setBackgroundStyle(3);
        headTitleUtils.setRightTextResource(R.string.invite_friends_head_right);
        headTitleUtils.setRightTextActionListener(new HeadTitleUtils.RightTextActionListener() {
            @Override
            public void rightTextAction(View v) {
                startActivity(InviteRulesActivity.class);//规则
            }
        });

        binding.srfl.setRefreshHeader(new ClassicsHeader(this));
        binding.srfl.setRefreshFooter(new ClassicsFooter(this));

        binding.srfl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The network is checked before page changes, so an offline attempt skips no page.
                // finishLoadMore is called here because no presenter callback will come to stop
                // the footer.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    PxToastUtils.showToast(InviteFriendsActivity.this, "当前网络不可用，请检查网络！");
                    refreshLayout.finishLoadMore();
                    return;
                }
                // getInviteFriendSuccess reads page to decide between appending rows and replacing
                // them, so the increment must happen before the request.
                page++;
                presenter.loadInviteRecords(InviteFriendsActivity.this, page, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetWorkUtils.isNetworkAvailable()) {
                    PxToastUtils.showToast(InviteFriendsActivity.this, "当前网络不可用，请检查网络！");
                    refreshLayout.finishRefresh();
                    return;
                }
                // Resetting to 1 makes the success callback replace the adapter's data instead of
                // appending to it.
                page = 1;
                presenter.loadInviteRecords(InviteFriendsActivity.this, page, pageSize);
            }
        });
        recordAdapter = new InviteFriendsRecordAdapter(this, records);
        binding.inviteFriendsRvl.setAdapter(recordAdapter);

        shareDialog = new CommonShareOptionsDialog(this, true);

        binding.immediatelyInvitedTv.setOnClickListener(this);
        binding.inviteCodeCopyTv.setOnClickListener(this);
        shareDialog.setListener(this);
    }

    @Override
    protected InviteFriendPresenter createPresenter() {
        return new InviteFriendPresenter(this);
    }

    @Override
    protected ActivityInviteFriendsLayoutBinding createViewBinding() {
        return ActivityInviteFriendsLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        getIntent().getBundleExtra(ECommon.BUNDLE.name());
        binding.inviteCodeTv.setText("我的邀请码：" + SPUtil.getInviteCode());

        // The first load uses the field's initial page of 1.
        presenter.loadInviteRecords(InviteFriendsActivity.this, page, pageSize);
        presenter.loadShareUrl(this);
    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view id within the throttle window are dropped.
        if (ButtonUtils.isFastClickById(view.getId())) {
            return;
        }
        if (binding.inviteCodeCopyTv == view) {//复制
            // An empty stored invite code shows the error message instead of copying nothing.
            if (TextUtils.isEmpty(SPUtil.getInviteCode())) {
                showErrorMsg();
                return;
            }
            STextUtils.copyText(InviteFriendsActivity.this, SPUtil.getInviteCode());
            showAlertDialogOneBtnStr("复制成功，赶紧去邀请粘贴吧", "我知道了");
        } else if (binding.immediatelyInvitedTv == view) {//立即邀请
            showShareQrDialog();
        }
    }

    @Override
    public void onOneButtonOKClick() {
        super.onOneButtonOKClick();

    }

    @Override
    public void onShareWxClick() {
    }

    @Override
    public void onShareWxqClick() {
    }

    @Override
    public void onShareLinkClick() {
        // The options dialog is dismissed first so the confirmation alert is not layered under it.
        shareDialog.dismiss();
        STextUtils.copyText(InviteFriendsActivity.this, shareUrl);
        showAlertDialogOneBtnStr("复制成功，赶紧去邀请粘贴吧", "我知道了");
    }


    /**
     * Builds the bottom share dialog on the first call only and reuses the same view and listeners
     * after that. It shows the dialog only if it is not already on screen.
     */
    public void showShareQrDialog() {
        // One listener serves every button in the sheet. The WeChat and moments buttons only show
        // a toast, while copy-url copies shareUrl. Every tap, including cancel, then dismisses the
        // dialog.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.txtWeChat) {

                    PxToastUtils.showToast(InviteFriendsActivity.this, "复制链接,分享给好友！");
                } else if (v.getId() == R.id.txtFriendCircle) {
                    PxToastUtils.showToast(InviteFriendsActivity.this, "复制链接,分享到朋友圈 ！");
                } else if (v.getId() == R.id.txtCopyUrl) {
                    STextUtils.copyText(InviteFriendsActivity.this, shareUrl);
                    showAlertDialogOneBtnStr("复制成功，赶紧去邀请粘贴吧", "我知道了");
                }
                if (shareQrDialog != null)
                    shareQrDialog.dismiss();
            }
        };

        if (shareQrDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_qr_layout, null);
            shareQrDialog = DialogUtils.getInstance().createFixedWidthDialog(this, view, ScreenUtil.getScreenWidth(this));

            Window window = shareQrDialog.getWindow();
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置

            WindowManager.LayoutParams lp = window.getAttributes();
            // The height is a quarter of the display height plus 10 px; for example, a 1920 px
            // display gives 480 + 10 = 490 px.
            lp.height = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 4 + 10;
            shareQrDialog.getWindow().setAttributes(lp);//此处可以设置dialog高度


            TextView txtCancel = view.findViewById(R.id.txtCancel);
            TextView txtWeChat = view.findViewById(R.id.txtWeChat);
            TextView txtFriendCircle = view.findViewById(R.id.txtFriendCircle);
            TextView txtCopyUrl = view.findViewById(R.id.txtCopyUrl);
            TextView txtApp = view.findViewById(R.id.txtApp);
            txtApp.setVisibility(View.GONE);
            //监听响应
            txtWeChat.setOnClickListener(onClickListener);
            txtFriendCircle.setOnClickListener(onClickListener);
            txtCopyUrl.setOnClickListener(onClickListener);
            txtApp.setOnClickListener(onClickListener);
            txtCancel.setOnClickListener(onClickListener);

        }
        if (!shareQrDialog.isShowing()) {
            shareQrDialog.show();
        }
    }

    @Override
    public void getInviteFriendSuccess(BaseData<InviteFriendsListBean> baseData) {
        records = baseData.getData().getList();
        // An empty first page shows the empty-state layout and hides the list.
        if (page == 1 && (null == records || records.size() == 0)) {
            binding.nullRecordDataTotalLl.setVisibility(View.VISIBLE);
            binding.inviteFriendsRvl.setVisibility(View.GONE);
        } else {
            binding.nullRecordDataTotalLl.setVisibility(View.GONE);
            binding.inviteFriendsRvl.setVisibility(View.VISIBLE);

            if (page == 1) {
                //条目数据：
                recordAdapter.setData(records);
            } else {
                // An empty later page leaves the existing rows in place and only tells the user
                // there is nothing more.
                if (records == null || records.size() == 0) {
                    PxToastUtils.showToast(getApplicationContext(), "没有更多数据了");
                } else {
                    recordAdapter.addRecords(records);//条目数据
                }
            }
        }
        // Visibility is checked again against the adapter's total, so the placeholder matches what
        // the adapter actually holds. For example, an empty first page gives a count of 0, so the
        // placeholder stays visible.
        if (recordAdapter.getItemCount() <= 0) {
            binding.nullRecordDataTotalLl.setVisibility(View.VISIBLE);
        } else {
            binding.nullRecordDataTotalLl.setVisibility(View.GONE);
        }

        // Both indicators are stopped because this one callback serves refresh and load-more
        // alike, and the code does not track which one is pending.
        binding.srfl.finishRefresh();
        binding.srfl.finishLoadMore();
    }

    @Override
    public void getInviteFriendFail(String errorMsg) {
        PxToastUtils.showToast(InviteFriendsActivity.this, errorMsg);
        // The page is rolled back so the failed page is requested again next time; page 1 is never
        // lowered.
        if (page > 1) {
            page--;
        }
        binding.srfl.finishRefresh();
        binding.srfl.finishLoadMore();
    }

    @Override
    public void getShareUrlSuccess(String url) {
        // Stored for the copy-link actions in onShareLinkClick and the share sheet.
        shareUrl = url;
    }

    @Override
    public void getShareUrlFail(String errorMsg) {
        PxToastUtils.showToast(InviteFriendsActivity.this, "获取分享链接失败！" + errorMsg);
    }
}
