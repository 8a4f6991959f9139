/*
 * Shows the administrators of the group whose id arrives in the "group_id" extra. initData asks
 * the presenter for the group info, and onGroupsInfoSuccess stores it and requests the
 * administrators. onGroupMemberListSuccess keeps requesting while the group info reports a
 * positive next sequence, then builds the list in refreshAdminList. For the owner of a Public,
 * Work or Community group, the list ends with placeholder entries that open
 * ChangeGroupAdministratorActivity, and a RESULT_OK from it reloads everything. groupInfo and
 * members are shared by the callbacks, the click handler and the adapter.
 */
package com.melrera.miaoliao.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.GroupDetailsMembersAdapter;
import com.melrera.miaoliao.databinding.ActivityGroupAdministratorListLayoutBinding;
import com.melrera.miaoliao.presenter.common.GroupAdministratorListPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.view.common.GroupAdministratorListView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理员名单
 */
public class GroupAdministratorListActivity extends SuperActivity<GroupAdministratorListPresenter, ActivityGroupAdministratorListLayoutBinding> implements GroupAdministratorListView, GroupDetailsMembersAdapter.OnMembersListener {
    private GroupInfo groupInfo;
    /**
     * The adapter is built around this instance and refreshAdminList refills it in place, so it
     * must be cleared and reused, not replaced.
     */
    private List<GroupMemberInfo> members = new ArrayList<>();
    private GroupDetailsMembersAdapter memberAdapter;
    private String groupId = "";

    /**
     * Rebuilds members from groupInfo.getMemberDetails() in three passes: keep only entries
     * TUIGroupUtils.isAdmin accepts, find the current user among them, then append the placeholder
     * entries.
     */
    private void refreshAdminList(GroupInfo groupInfo) {
        if (groupInfo == null)
            return;
        this.groupInfo = groupInfo;
        members.clear();
        List<GroupMemberInfo> list = groupInfo.getMemberDetails();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TUIGroupUtils.isAdmin(list.get(i).getMemberType())) {
                    members.add(list.get(i));
                }
            }
            // self is searched only among the already filtered admins, so it stays null for an
            // ordinary member or the owner.
            GroupMemberInfo self = null;
            for (int i = 0; i < members.size(); i++) {
                GroupMemberInfo member = members.get(i);
                if (TUIGroupUtils.isSelf(member.getAccount())) {
                    self = member;
                    break;
                }
            }

            if ((TextUtils.equals(groupInfo.getGroupType(), "Public")
                    || TextUtils.equals(groupInfo.getGroupType(), "Work")
                    || TextUtils.equals(groupInfo.getGroupType(), "Community"))) {
                // The outer test also admits an admin who is not the owner, but only the owner
                // gets placeholder entries below.
                if (groupInfo.isOwner() || (self != null && TUIGroupUtils.isAdmin(self.getMemberType()))) {
                    if (groupInfo.isOwner()) {
                        // -100 / -101 are placeholder entries that open the admin editor
                        GroupMemberInfo addMemberInfo = new GroupMemberInfo();
                        addMemberInfo.setMemberType(-100);
                        members.add(addMemberInfo);
                        // The remove entry appears only when at least one real admin exists. With
                        // no admins, members is [-100], so only add is shown. With admins A and B
                        // it becomes [A, B, -100, -101].
                        if (!(members.size() == 1 && members.get(0).getMemberType() == -100)) {
                            GroupMemberInfo removeMemberInfo = new GroupMemberInfo();
                            removeMemberInfo.setMemberType(-101);
                            members.add(removeMemberInfo);
                        }
                    }
                }
            }
            memberAdapter.updateData(members, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child that returns RESULT_OK triggers a full reload.
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    protected void initView() {
        HeadTitleUtils headTitle = new HeadTitleUtils(this);
        headTitle.setTitleText(getResources().getString(R.string.group_admin_member_title));
        headTitle.setBackgroundStyle(1);
        setStatusBarDark(true);
        groupId = getIntent().getStringExtra("group_id");
        // Without a group id the method returns before the adapter and refresh listener are set
        // up, and initData then skips the presenter call.
        if (TextUtils.isEmpty(groupId)) {
            showErrorMsg();
            return;
        }
        memberAdapter = new GroupDetailsMembersAdapter(this, members);
        binding.groupAllMembers.setAdapter(memberAdapter);
        memberAdapter.setListener(this);

        // Load-more is off because all pages are fetched through chained callbacks.
        // Pull-to-refresh reruns initData.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    protected void initData() {
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(GroupAdministratorListActivity.this, "当前网络不可用，请检查网络！");
            // Stops a pull-to-refresh spinner that is already running, because no callback will
            // arrive to stop it.
            binding.refreshLayout.finishRefresh();
            return;
        }
        if (!TextUtils.isEmpty(groupId)) {
            showLoading(false);
            presenter.loadGroupInfo(groupId);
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

    /**
     * The decision uses groupInfo.getNextSeq(), not the nextSeq argument. While it is positive,
     * the same GroupInfo is sent back to the presenter and the loading indicator stays up until a
     * reply with zero or less.
     */
    @Override
    public void onGroupMemberListSuccess(GroupInfo groupInfo, long nextSeq) {
        binding.refreshLayout.finishRefresh();
        if (groupInfo.getNextSeq() > 0) {
            presenter.loadAdministrators(groupInfo);
        } else {
            hideLoading();
            refreshAdminList(groupInfo);
        }
    }

    @Override
    public void onGroupMemberListFail(String code) {
        hideLoading();
        // Code "6017" is not shown as a toast. Instead the list is rebuilt from the last stored
        // groupInfo.
        if (!code.equals("6017")) {
            PxToastUtils.showShortToast(GroupAdministratorListActivity.this, code);
        } else {
            refreshAdminList(groupInfo);
        }
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onGroupsInfoSuccess(GroupInfo groupInfo) {
        // Stored before the admin request so the "6017" path and onMembersInfoClick have a group
        // to work with.
        this.groupInfo = groupInfo;
        presenter.loadAdministrators(groupInfo);
    }

    @Override
    public void onGroupsInfoFail(String code) {
        hideLoading();
        PxToastUtils.showShortToast(GroupAdministratorListActivity.this, code);
        binding.refreshLayout.finishRefresh();
    }

    /**
     * The remaining callbacks belong to the shared view interface and are not used by this screen.
     */
    @Override
    public void onGroupMemberCompositeSuccess() {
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
     * Only the two placeholder types respond. -100 opens the editor with just the group id, and
     * -101 adds busType 1. Taps on real admins do nothing.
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
        }
    }
}
