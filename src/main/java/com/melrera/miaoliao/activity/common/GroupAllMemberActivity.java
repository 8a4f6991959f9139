/*
 * Lists every member of the group named by the "group_id" extra, one page at a time. initData
 * resets the sequence and loads the group info, and onGroupsInfoSuccess then asks for members
 * starting from that sequence. Each page reply stores the next sequence, redraws the list and asks
 * the presenter to fill in member remarks. Load-more requests the next page while the sequence is
 * positive. Tapping a member opens FriendDetailsActivity, while the two placeholder types open
 * ChangeGroupAdministratorActivity for result, and RESULT_OK reloads from the first page.
 */
package com.melrera.miaoliao.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.GroupDetailsMembersAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ActivityGroupAdministratorListLayoutBinding;
import com.melrera.miaoliao.presenter.common.GroupAdministratorListPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.view.common.GroupAdministratorListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员
 */
public class GroupAllMemberActivity extends SuperActivity<GroupAdministratorListPresenter, ActivityGroupAdministratorListLayoutBinding> implements GroupAdministratorListView, GroupDetailsMembersAdapter.OnMembersListener {
    private GroupInfo groupInfo;
    private List<GroupMemberInfo> members = new ArrayList<>();
    private GroupDetailsMembersAdapter memberAdapter;
    private String groupId = "";
    /**
     * 0 means two things: the first-page request from initData, and "no more pages" in onLoadMore.
     */
    private long nextSeq = 0;
    private HeadTitleUtils headTitle;

    @Override
    protected void initView() {
        headTitle = new HeadTitleUtils(this);
        headTitle.setTitleText(getResources().getString(R.string.group_all_member_title));
        setStatusBarDark(true);
        groupId = getIntent().getStringExtra("group_id");
        memberAdapter = new GroupDetailsMembersAdapter(this, members);
        memberAdapter.setHasStableIds(true);
        binding.groupAllMembers.setAdapter(memberAdapter);
        memberAdapter.setListener(this);

        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh only closes the header and does not reload. New data comes only
                // through load-more or a RESULT_OK return.
                binding.refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the sequence is 0 or less, the footer is closed and an "all members loaded"
                // toast is shown instead of a request.
                if (presenter != null && nextSeq > 0) {
                    presenter.loadMembers(groupInfo, nextSeq);
                } else {
                    binding.refreshLayout.finishLoadMore();
                    PxToastUtils.showShortToast(GroupAllMemberActivity.this, "已经加载完所有成员！");
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Reset so a reload after RESULT_OK starts again from the first page, not from where
        // load-more stopped.
        nextSeq = 0;
        if (!TextUtils.isEmpty(groupId)) {
            if (presenter != null) {
                presenter.loadGroupInfo(groupId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    protected GroupAdministratorListPresenter createPresenter() {
        return new GroupAdministratorListPresenter(this);
    }

    @Override
    protected ActivityGroupAdministratorListLayoutBinding createViewBinding() {
        return ActivityGroupAdministratorListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onGroupMemberListSuccess(GroupInfo groupInfo, long nextSeq) {
        // Stored before redrawing so the next load-more continues from the sequence this reply
        // returned.
        this.nextSeq = nextSeq;
        hideLoading();
        refreshMembers(groupInfo);
        if (groupInfo != null) {
            // onGroupMemberCompositeSuccess redraws from the stored groupInfo without arguments,
            // so it shows whatever that object holds when it is called.
            presenter.fillMemberRemarks(groupInfo);
        }
        // Only the footer is closed here. The header is already closed by onRefresh itself.
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onGroupMemberListFail(String code) {
        hideLoading();
        PxToastUtils.showShortToast(GroupAllMemberActivity.this, code);
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onGroupsInfoSuccess(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        presenter.loadMembers(groupInfo, nextSeq);
    }

    @Override
    public void onGroupsInfoFail(String code) {
        hideLoading();
        PxToastUtils.showShortToast(GroupAllMemberActivity.this, code);
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onGroupMemberCompositeSuccess() {
        refreshMembers(groupInfo);
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Copies all member details without filtering, unlike the admin screen.
     */
    private void refreshMembers(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        this.groupInfo = groupInfo;
        // If the details are null, groupInfo is still updated but the list and title keep their
        // previous contents.
        if (groupInfo.getMemberDetails() == null) {
            return;
        }
        members.clear();
        members.addAll(this.groupInfo.getMemberDetails());
        memberAdapter.updateData(members, false);
        // The count comes from getMemberCount(), not from the list size. After the first page of a
        // 120-member group, the title already reads "群成员 (120)".
        headTitle.setTitleText("群成员" + " (" + groupInfo.getMemberCount() + ")");
    }

    @Override
    public void onGroupMemberRoleSuccess() {

    }

    @Override
    public void onGroupMemberRoleFail(String code) {

    }

    @Override
    public void onDismissGroupSuccess() {

    }

    @Override
    public void onDismissGroupFail(String code) {

    }

    /**
     * Placeholders -100 and -101 behave as on the admin screen, with -101 adding busType 1. Every
     * other entry is treated as a real member.
     */
    @Override
    public void onMembersInfoClick(GroupMemberInfo bean) {
        if (groupInfo == null) {
            showErrorMsg();
            return;
        }
        Bundle bundle = new Bundle();
        if (bean.getMemberType() == -100) {
            bundle.putString("group_id", groupInfo.getId());
            startActivityForResult(ChangeGroupAdministratorActivity.class, bundle, 1);
        } else if (bean.getMemberType() == -101) {
            bundle.putString("group_id", groupInfo.getId());
            bundle.putInt("busType", 1);
            startActivityForResult(ChangeGroupAdministratorActivity.class, bundle, 1);
        } else {
            // The group name card becomes the remark. The bean is passed with isGroup true and
            // addType 3 so the detail screen knows it was opened from a group.
            ContactItemBean contactItemBean = new ContactItemBean();
            contactItemBean.setAvatarUrl(bean.getIconUrl());
            contactItemBean.setId(bean.getAccount());
            contactItemBean.setNickName(bean.getNickName());
            contactItemBean.setRemark(bean.getNameCard());
            bundle.putSerializable("mBean", contactItemBean);
            bundle.putBoolean("isGroup", true);
            bundle.putInt("addType", 3);
            startActivity(FriendDetailsActivity.class, bundle);
        }
    }
}
