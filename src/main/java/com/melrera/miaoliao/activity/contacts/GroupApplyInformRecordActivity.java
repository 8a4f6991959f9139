/*
 * Lists the group join applications in a pull-to-refresh list and reloads them from the presenter
 * on every resume and on each pull. onGroupRecordSuccess refills the applications list that the
 * adapter was built on. Adapter item callbacks index into that list, either to open
 * GroupApplyInfoActivity with the bean under "mBean" or to refuse the application directly.
 * Confirming the two-button dialog marks the applications read; success toasts and broadcasts
 * "groupChange".
 */
package com.melrera.miaoliao.activity.contacts;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.GroupApplyInformRecordAdapter;
import com.melrera.miaoliao.bean.GroupApplyInfo;
import com.melrera.miaoliao.databinding.ActivityGroupApplyRecordBinding;
import com.melrera.miaoliao.presenter.contacts.GroupApplyInformRecordPresenter;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.view.contacts.GroupApplyInformRecordView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyInformRecordActivity extends SuperActivity<GroupApplyInformRecordPresenter, ActivityGroupApplyRecordBinding> implements View.OnClickListener, GroupApplyInformRecordAdapter.OnGroupApplyInformRecordListener, GroupApplyInformRecordView {

    private String groupId = "";
    private GroupApplyInformRecordAdapter adapter;
    /**
     * The adapter receives this same list instance and it is refilled in place, so an item
     * position the adapter reports matches an index here.
     */
    private List<V2TIMGroupApplication> applications = new ArrayList<>();

    @Override
    protected void initView() {

        // The bundle travels under the ECommon.BUNDLE name; without it, groupId stays the empty
        // string.
        Bundle bundle = this.getIntent().getBundleExtra(ECommon.BUNDLE.name());
        if (bundle != null) {
            groupId = bundle.getString("group_id");
        }

        HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText(getResources().getString(R.string.group_apply_inform_record_title));
        headTitleUtils.setBackgroundStyle(1);
        this.setStatusBarDark(true);

        adapter = new GroupApplyInformRecordAdapter(this, applications);
        binding.applyRecordList.setAdapter(adapter);
        adapter.setListener(this);

        // Load-more is off and onLoadMore is empty, so pulling down to refresh is the only manual
        // reload.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetWorkUtils.isNetworkAvailable()) {
                    PxToastUtils.showShortToast(GroupApplyInformRecordActivity.this, "当前网络不可用，请检查网络！");
                    // The presenter is not called when offline, so finishRefresh stops the spinner
                    // here instead of in a result callback.
                    refreshLayout.finishRefresh();
                    return;
                }

                presenter.loadGroupApplications();
            }
        });
    }

    /**
     * initData is empty, so calls to it from the success callbacks change nothing; the list
     * refreshes only on resume or pull.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onAcceptGroupFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void onAcceptGroupSuccess() {
        PxToastUtils.showShortToast(this, "已请求审批!");
        initData();
    }

    @Override
    public void onClick(View view) {
        // The debounce result is discarded, so onClick has no effect beyond recording the tap.
        ButtonUtils.isFastClickById(view.getId());
    }

    @Override
    public void onError(int resultCode) {

    }

    @Override
    public void onGroupApplicationReadFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void onGroupApplicationReadSuccess() {
        PxToastUtils.showShortToast(this, "清除成功！");
        initData();
        TUICore.notifyEvent("eventGroup", "groupChange", null);
    }

    @Override
    public void onGroupApplyInformRecordItemClick(int option, boolean isDetail) {
        // option is an index into applications; the empty check avoids get() failing before the
        // first load fills the list.
        if (applications.isEmpty()) {
            return;
        }
        GroupApplyInfo info = new GroupApplyInfo(applications.get(option));
        // The status is set to 0 before the bean is sent to the detail screen or the presenter.
        info.setStatus(0);

        // When isDetail is true the item opens the detail screen; when it is false the application
        // is refused straight from the list.
        if (isDetail) {
            startActivity(GroupApplyInfoActivity.class, "mBean", info);
        } else {
            presenter.refuseGroupApply(info);
        }
    }

    @Override
    public void onGroupRecordFail(String message, int code) {
        // For code 6015 the load is retried with no toast; in either case the refresh spinner is
        // stopped afterwards.
        if (code == 6015) {
            presenter.loadGroupApplications();
        } else {
            PxToastUtils.showShortToast(this, message);
        }
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onGroupRecordSuccess(List<V2TIMGroupApplication> list) {
        // A null list and an empty list both show the no-data layout and hide the list.
        if (list == null) {
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        } else {
            if (list.size() == 0) {
                binding.noDataLayout.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.GONE);
                return;
            }
            binding.noDataLayout.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            // Clearing and refilling the shared list, then passing it to setData, keeps adapter
            // positions in step with applications.
            applications.clear();
            applications.addAll(list);
            adapter.setData(applications);
            binding.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume means that returning from the detail screen shows each
        // application's current state.
        presenter.loadGroupApplications();
    }

    @Override
    public void onTwoButtonOKClick() {
        super.onTwoButtonOKClick();
        // The network check runs after super, so the base-class dialog handling still happens when
        // offline; only the mark-read request is skipped.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        presenter.markGroupApplicationsRead();

    }


    @Override
    protected GroupApplyInformRecordPresenter createPresenter() {
        return new GroupApplyInformRecordPresenter(this);
    }

    @Override
    protected ActivityGroupApplyRecordBinding createViewBinding() {
        return ActivityGroupApplyRecordBinding.inflate(getLayoutInflater());
    }
}
