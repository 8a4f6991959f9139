/*
 * Shows the notice of the group named by the "groupId" extra and lets the owner or an admin edit
 * and save it. initData loads the group info, and onGroupsInfoSuccess then requests member pages
 * starting at sequence 0. onGroupMemberListSuccess keeps requesting until the sequence runs out,
 * then calls refreshAnnouncement. refreshAnnouncement fills the text and locks the field and save
 * button unless the current user is the owner or an admin. Saving sends the whole field text
 * through modifyGroupNotice, and a successful save toasts and closes the screen.
 */
package com.melrera.miaoliao.activity.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.ActivityGroupAnnouncementBinding;
import com.melrera.miaoliao.presenter.GroupAnnouncementPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.view.common.GroupAnnouncementView;

import java.util.List;

/**
 * 群公告
 */
public class GroupAnnouncementActivity extends SuperActivity<GroupAnnouncementPresenter, ActivityGroupAnnouncementBinding>
        implements GroupAnnouncementView, View.OnClickListener {
    /**
     * Set only in refreshAnnouncement, so it stays null until all member pages have arrived.
     */
    private GroupInfo groupInfo;
    private String groupId = "";


    /**
     * Expects getMemberDetails() to return a list, because its size is read without a null check.
     */
    private void refreshAnnouncement(GroupInfo groupInfo) {
        if (groupInfo == null)
            return;
        this.groupInfo = groupInfo;
        List<GroupMemberInfo> members = groupInfo.getMemberDetails();
        GroupMemberInfo self = null;
        for (int i = 0; i < members.size(); i++) {
            GroupMemberInfo member = members.get(i);
            if (TUIGroupUtils.isSelf(member.getAccount())) {
                self = member;
                break;
            }
        }
        // The field is written only when a notice exists, so otherwise it keeps its current text.
        if (!TextUtils.isEmpty(this.groupInfo.getNotice())) {
            binding.announcementEdit.setText(this.groupInfo.getNotice());
        }
        // If the current user is not among the members, the screen becomes read-only and shows
        // "暂无公告信息" when the field is empty. Setting the key listener to null stops keyboard input.
        if (self == null) {
            if (TextUtils.isEmpty(binding.announcementEdit.getText().toString().trim())) {
                binding.announcementEdit.setText("暂无公告信息");
            }
            binding.rightTitleText.setEnabled(false);
            binding.rightTitleText.setVisibility(View.GONE);
            binding.announcementEdit.setKeyListener(null);
            return;
        }
        // A member who is neither owner nor admin gets the same lock. Owners and admins keep the
        // save button and an editable field.
        if (!(groupInfo.isOwner() || TUIGroupUtils.isAdmin(self.getMemberType()))) {
            binding.rightTitleText.setEnabled(false);
            binding.rightTitleText.setVisibility(View.GONE);
            binding.announcementEdit.setKeyListener(null);
            if (TextUtils.isEmpty(this.groupInfo.getNotice())) {
                binding.announcementEdit.setText("暂无公告信息");
            }
        }
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);
        binding.titleText.setText(getResources().getString(R.string.group_announcement_title));
        binding.backButton.setOnClickListener(this);
        binding.rightTitleText.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // Without the extra, groupId stays "" and is still passed to loadGroupInfo by initData.
        if (getIntent().hasExtra("groupId")) {
            groupId = bundle.getString("groupId");
        }
        binding.announcementEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        showLoading(false);
        presenter.loadGroupInfo(groupId);
    }

    @Override
    public void onClick(View view) {
        // The back button also goes through these checks. While offline, on a fast repeat click,
        // or before groupInfo is set, it does not close the screen.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(GroupAnnouncementActivity.this, "当前网络不可用，请检查网络！");
            return;
        }
        if (ButtonUtils.isFastClickById(view.getId())) {
            return;
        }

        if (groupInfo == null) {
            showErrorMsg();
            return;
        }
        if (binding.backButton.equals(view)) {
            finish();
        } else if (binding.rightTitleText.equals(view)) {
            // The text is sent untrimmed, so an empty field sends an empty notice.
            String content = binding.announcementEdit.getText().toString();
            showLoading(false);
            presenter.modifyGroupNotice(groupInfo.getId(), content);
        }
    }

    @Override
    protected GroupAnnouncementPresenter createPresenter() {
        return new GroupAnnouncementPresenter(this);
    }

    @Override
    protected ActivityGroupAnnouncementBinding createViewBinding() {
        return ActivityGroupAnnouncementBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onModifyGroupInfoSuccess(String msg) {
        PxToastUtils.showShortToast(this, "修改成功！");
        hideLoading();
        finish();
    }

    @Override
    public void onModifyGroupInfoFail(String code) {
        hideLoading();
        PxToastUtils.showShortToast(this, code);
    }

    @Override
    public void onGroupsInfoSuccess(GroupInfo groupInfo) {
        // The received GroupInfo is not stored here. It only seeds the member load from sequence
        // 0.
        presenter.loadGroupMembers(groupInfo, 0L);
    }

    @Override
    public void onGroupsInfoFail(String code) {
        hideLoading();
        PxToastUtils.showShortToast(this, code);
    }

    @Override
    public void onGroupMemberListSuccess(GroupInfo groupInfo) {
        // A positive sequence requests the next page with the same GroupInfo. Only a null reply or
        // a sequence of 0 or less hides the loading indicator and fills the screen.
        if (groupInfo != null && groupInfo.getNextSeq() > 0) {
            presenter.loadGroupMembers(groupInfo, groupInfo.getNextSeq());
        }
        if (groupInfo == null || groupInfo.getNextSeq() <= 0) {
            hideLoading();
            refreshAnnouncement(groupInfo);
        }
    }

    @Override
    public void onGroupMemberListFail(String code) {
        hideLoading();
        PxToastUtils.showShortToast(this, code);
    }
}
