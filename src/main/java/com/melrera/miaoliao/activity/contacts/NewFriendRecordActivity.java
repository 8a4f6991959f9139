/*
 * Lists the friend requests the user has received, lets each be accepted or refused, and offers a
 * button to share the user's own QR code. initData checks the network, then asks the presenter to
 * load the applications, mark them read and fetch the user's profile; the answers come back
 * through the view callbacks below. A successful accept or refuse calls initData again, so the
 * list is rebuilt by a fresh load rather than edited locally. The profile fetched here is what the
 * QR code screen receives.
 */
package com.melrera.miaoliao.activity.contacts;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.me.MyQRCodeActivity;
import com.melrera.miaoliao.adapter.NewFriendsRecordAdapter;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.databinding.ActivityNewFriendBinding;
import com.melrera.miaoliao.presenter.contacts.NewFriendRecordPresenter;
import com.melrera.miaoliao.txmodule.ChatProvider;
import com.melrera.miaoliao.txmodule.TUIChatLog;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.view.contacts.NewFriendRecordView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewFriendRecordActivity extends SuperActivity<NewFriendRecordPresenter, ActivityNewFriendBinding> implements NewFriendRecordView, View.OnClickListener, NewFriendsRecordAdapter.OnNewFriendsRecordListener{
    /**
     * Handed to the adapter; onFriendRecordSuccess refills it in place and then passes it to
     * setData.
     */
    private List<FriendApplicationBean> applications = new ArrayList<>();
    private NewFriendsRecordAdapter adapter;
    private ChatProvider chatProvider;
    /**
     * Stays null until requestUserInfoSuccess sets it, so a QR code tap before then passes null as
     * mBean.
     */
    private PersonBean userInfo;

    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils titleUtils = new HeadTitleUtils(this);
        titleUtils.setTitleText(getResources().getString(R.string.new_friend_title));
        titleUtils.setBackgroundStyle(1);
        adapter = new NewFriendsRecordAdapter(this, applications);
        binding.contactMemberList.setAdapter(adapter);
        adapter.setFriendRequestListener(this);
        binding.pdView.setEnableLoadMore(false);
        binding.pdView.setRefreshHeader(new ClassicsHeader(this));

        binding.pdView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without network the pull ends at once with a toast; otherwise the full initData
                // load runs and its callbacks end the refresh.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    PxToastUtils.showToast(NewFriendRecordActivity.this, "当前网络不可用，请检查网络！");
                    refreshLayout.finishRefresh();
                } else {
                    initData();
                }
            }
        });

        binding.txtShareMyQrCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns early when ButtonUtils reports a fast repeat click on this view id, so the QR
        // screen is not opened twice.
        if(ButtonUtils.isFastClickById(v.getId())) return;
        if(v.equals(binding.txtShareMyQrCode)){
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGroup", false);
            // The user's own PersonBean travels as a Serializable under mBean, together with
            // isGroup false.
            bundle.putSerializable("mBean", userInfo);
            startActivity(MyQRCodeActivity.class, bundle);
        }
    }

    @Override
    protected NewFriendRecordPresenter createPresenter() {
        return new NewFriendRecordPresenter(this);
    }

    @Override
    protected ActivityNewFriendBinding createViewBinding() {
        return ActivityNewFriendBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != chatProvider){
            chatProvider = null;
        }
    }

    @Override
    protected void initData() {
        // When offline only a toast is shown; no loading indicator is started and nothing is
        // requested.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showToast(this, "当前网络不可用，请检查网络！");
        } else {
            // The loading indicator stays up until onFriendRecordSuccess or onFriendRecordFail
            // calls hideLoading.
            showLoading(false);
            presenter.loadFriendApplications();
            presenter.markFriendApplicationsRead();
            chatProvider = new ChatProvider();
            presenter.loadUserInfo(this, false);
        }
    }

    @Override
    public void onFriendRecordFail(String errorMsg) {
        PxToastUtils.showToast(this, errorMsg);
        binding.pdView.finishRefresh();
        hideLoading();
    }

    @Override
    public void onFriendRecordSuccess(List<FriendApplicationBean> res) {
        // A null result shows the empty view, ends the refresh and loading, and returns, leaving
        // the applications list as it was.
        if (res == null) {
            binding.pdView.setVisibility(View.GONE);
            binding.conNoData.setVisibility(View.VISIBLE);
            binding.pdView.finishRefresh();
            hideLoading();
            return;
        } else {
            applications.clear();
            // Keeps only entries whose add type is 1; for example three returned requests of which
            // one has another value give two rows.
            for (FriendApplicationBean applicationBean : res) {
                //1是接收到的好友申请
                if (applicationBean.getAddType() == 1) {
                    applications.add(applicationBean);
                }
            }
            // Filtering can leave the list empty even when the server returned entries, which also
            // shows the empty view.
            if (applications.size() == 0) {
                binding.pdView.setVisibility(View.GONE);
                binding.conNoData.setVisibility(View.VISIBLE);
            } else {
                binding.pdView.setVisibility(View.VISIBLE);
                binding.conNoData.setVisibility(View.GONE);
                adapter.setData(applications);
                binding.pdView.finishRefresh();
            }
        }
        hideLoading();
    }

    @Override
    public void onAcceptFriendFail(String errorMsg) {
        PxToastUtils.showToast(this, errorMsg);
        hideLoading();
    }

    @Override
    public void onAcceptFriendSuccess(FriendApplicationBean bean) {
        // Reloads everything, including marking read and fetching the profile again, so the
        // accepted request drops out of the list.
        initData();
    }

    @Override
    public void onRefuseFriendSuccess() {
        TUIChatLog.v(TAG, "拒绝添加好友申请");
        initData();
    }

    @Override
    public void onAgreeItemClick(FriendApplicationBean bean) {
        // The presenter sends the request; success lands in onAcceptFriendSuccess and failure in
        // onAcceptFriendFail.
        presenter.acceptFriendApply(bean);
    }

    @Override
    public void onRefuseItemClick(FriendApplicationBean bean) {
        // The presenter sends the request; success lands in onRefuseFriendSuccess, which reloads
        // the list.
        presenter.refuseFriendApply(bean);
    }


    @Override
    public void requestUserInfoFail(String errorMsg) {
    }

    @Override
    public void requestUserInfoSuccess(BaseData<PersonBean> data) {
        if(data != null){
            userInfo = data.getData();
        }
        // Posts a newConversation event to TUIConversationService with no parameters on every
        // successful profile response, even when data is null.
        TUICore.notifyEvent("TUIConversationService", "newConversation", null);
    }
}
