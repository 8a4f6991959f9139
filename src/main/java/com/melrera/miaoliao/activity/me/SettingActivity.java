/*
 * Settings screen that sends taps to the blacklist screen, two web pages, a bottom logout dialog
 * and an account-cancellation confirmation. Cancellation goes through the presenter's logOff call.
 * When the presenter reports onLogoutSuccess, each conversation cached in
 * ChatFragment.conversationList is deleted through the Tencent IM SDK, and the pendingDeletions
 * counter lets the last finished callback close the screen and call finishAllToLoginCheck. The
 * logout dialog's top button closes the screen the same way but deletes no conversations. initView
 * must run before any click, because showBottomDialog uses the dialog created there.
 */
package com.melrera.miaoliao.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.WebActivity;
import com.melrera.miaoliao.config.Config;
import com.melrera.miaoliao.databinding.ActivitySettingBinding;
import com.melrera.miaoliao.dialog.CommonDoubleItemDialog;
import com.melrera.miaoliao.fragment.ChatFragment;
import com.melrera.miaoliao.presenter.me.SettingPresenter;
import com.melrera.miaoliao.txmodule.TUIKitTitleDialog;
import com.melrera.miaoliao.view.me.SettingView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * 设置
 */
public class SettingActivity extends SuperActivity<SettingPresenter, ActivitySettingBinding> implements SettingView, View.OnClickListener, CommonDoubleItemDialog.OnCommonDoubleItemClickListener {
    /**
     * Built once in initView in single-button mode, so only onTopBtnClick does any work;
     * showBottomDialog dereferences it without a null check.
     */
    private CommonDoubleItemDialog loginOutDialog;
    /**
     * Deletions still waiting for an SDK callback. onLogoutSuccess sets it to the list size before
     * starting any deletion, so every callback counts down from the full total. For example, three
     * conversations start it at 3, and the third callback, whichever it is, brings it to 0.
     */
    private int pendingDeletions;

    /**
     * Counts one finished deletion, successful or not; the last one closes this screen.
     */
    private void onConversationDeleted() {
        // Pre-decrement, so only the callback that reaches exactly zero closes the screen; a later
        // extra callback would go below zero and close nothing.
        if (--pendingDeletions == 0) {
            SettingActivity.this.finish();
            SettingActivity.this.finishAllToLoginCheck();
        }
    }

    /**
     * Deletes one conversation through the IM SDK; the screen closes once every pending deletion
     * has finished.
     */
    private void deleteConversation2(String conversationId) {

        // The SDK reports the result asynchronously through the callback, so this method returns
        // before the conversation is gone.
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: ");
                // The last deletion to finish closes this screen and runs finishAllToLoginCheck.
                onConversationDeleted();
            }

            @Override
            public void onError(int code, String desc) {
                // Failures are counted like successes, so one failed deletion cannot keep the
                // screen open.
                Log.d(TAG, "onError: ");
                onConversationDeleted();
            }
        });
    }


    /**
     * The isShowing guard stops a second tap from showing the dialog again. The window attributes
     * are changed after show(), then applied: height -2 is WRAP_CONTENT, and the dialog sits at
     * the bottom with the bottomShowStyle animation.
     */
    private void showBottomDialog() {
        if (!loginOutDialog.isShowing()) {
            loginOutDialog.show();
            WindowManager.LayoutParams lp = loginOutDialog.getWindow().getAttributes();
            lp.height = -2;
            lp.gravity = Gravity.BOTTOM;
            loginOutDialog.getWindow().setAttributes(lp);
            loginOutDialog.getWindow().setWindowAnimations(R.style.bottomShowStyle);
        }
    }


    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText(getResources().getString(R.string.setting_ac_title));
        headTitleUtils.setBackgroundStyle(2);
        binding.blackListKvv.setOnClickListener(this);
        binding.userAgreementKvv.setOnClickListener(this);
        binding.privacyPolicyKvv.setOnClickListener(this);
        binding.btnAccOut.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);

        loginOutDialog = new CommonDoubleItemDialog(this);

        loginOutDialog.setTopText(getString(R.string.setting_ac_login_out));

        loginOutDialog.setTopTextColor(R.color.product_color);
        loginOutDialog.setSingleButton(true);
        loginOutDialog.setListener(this);

    }

    @Override
    protected void initData() {
        // The logout button appears only when a non-empty token is stored; TextUtils.isEmpty
        // treats a null token the same as an empty one.
        if (!TextUtils.isEmpty(SPUtil.getToken())) {
            binding.btnAccOut.setVisibility(View.VISIBLE);
        } else {
            binding.btnAccOut.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view id within the debounce window are dropped, so one tap
        // opens at most one screen or dialog.
        if (ButtonUtils.isFastClickById(view.getId())) return;

        if (binding.blackListKvv.equals(view)) {
            startActivity(BlackListActivity.class);
        } else if (binding.userAgreementKvv.equals(view)) {
            Bundle bundle = new Bundle();
            // Both web pages use the API server URL with a page_id query, plus a type value that
            // WebActivity reads.
            bundle.putString("url", Config.getApiServerUrl() + "?page_id=697");
            bundle.putInt("type", 5);
            startActivity(WebActivity.class, bundle);
        } else if (binding.privacyPolicyKvv.equals(view)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", Config.getApiServerUrl() + "?page_id=699");
            bundle.putInt("type", 6);
            startActivity(WebActivity.class, bundle);
        } else if (binding.btnAccOut.equals(view)) {
            showBottomDialog();
        } else if (binding.btnUpt.equals(view)) {
        } else if (binding.btnLogout.equals(view)) {
            TUIKitTitleDialog evaluateBuyDialog = new TUIKitTitleDialog(this);
            evaluateBuyDialog.builder()
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .setTitle("确定注销当前账户？")
                    .setContent("注销后当前念念的所有好友信息都会清空！并且90天后才可进行注册")
                    .setDialogWidth(0.75f)
                    .setPositiveButton(getString(R.string.ok_btn_zh), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // logOff reports back through onLogoutSuccess or onLogoutFail; only
                            // the success path closes the screen.
                            if (null != presenter)
                                presenter.logOff(SettingActivity.this);

                        }
                    })
                    .setNegativeButton(getString(R.string.cancel_btn_zh), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onBottomBtnClick(String bottomBtnName) {
    }

    @Override
    public void onTopBtnClick(String topBtnName) {
        // The top button of the logout dialog finishes this screen and hands control to
        // finishAllToLoginCheck without calling the presenter.
        finish();
        finishAllToLoginCheck();
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected ActivitySettingBinding createViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onUploadFile(String err) {

    }

    @Override
    public void onUploadSuccess(BaseData<String> data, String fileUrl) {

    }

    /**
     * On failure the screen stays open and the user gets no feedback.
     */
    @Override
    public void onLogoutFail(int errorCode, String errorMessage) {

    }

    @Override
    public void onLogoutSuccess(BaseData<String> data) {
        // Each cached conversation is deleted asynchronously, and the last callback to arrive
        // closes the screen. With an empty list the screen closes at once.
        if (ChatFragment.conversationList.size() > 0) {
            // Uses the list's current size, so pendingDeletions matches the number of
            // deleteConversation2 calls made in the loop.
            pendingDeletions = ChatFragment.conversationList.size();
            for (int i = 0; i < ChatFragment.conversationList.size(); i++)
                deleteConversation2(ChatFragment.conversationList.get(i).getConversationId());
        } else {
            finish();
            finishAllToLoginCheck();
        }

    }
}
