/*
 * Shows a group's profile page: name, ID, announcement, a grid of members, the current user's
 * in-group nickname and remark, and buttons to leave, dismiss or hand over the group. Loading runs
 * as a chain of presenter calls whose view callbacks land back here, each one starting the next.
 * onResume and group events restart that chain. Callbacks write shared fields (groupInfo,
 * memberCount, maxMembers, inviteStatus, isOwner, errorCode) that click handlers read later, so
 * most actions wait until groupInfo is set. Edits go out through EditGroupInfoActivity with
 * request code 100, and updateType plus pendingNoticeType tell onActivityResult which presenter
 * call to make.
 */
package com.melrera.miaoliao.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hjq.xtoast.XToast;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.component.CheckBoxView;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.STextUtils;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.group.AddGroupMembersActivity;
import com.melrera.miaoliao.activity.me.MyQRCodeActivity;
import com.melrera.miaoliao.adapter.GroupDetailsMembersAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ActivityGroupDetailsBinding;
import com.melrera.miaoliao.db.DaoUtils;
import com.melrera.miaoliao.dialog.CommentInputDialog;
import com.melrera.miaoliao.presenter.common.GroupDetailsPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUINotification;
import com.melrera.miaoliao.view.common.GroupDetailsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Module:   GroupDetailsActivity
 *
 * Function: 群聊详情
 */
public class GroupDetailsActivity extends SuperActivity<GroupDetailsPresenter, ActivityGroupDetailsBinding> implements
    GroupDetailsView, View.OnClickListener, GroupDetailsMembersAdapter.OnMembersListener, CommentInputDialog.OnSendMsgClickListener, ITUINotification {
    private HeadTitleUtils headTitle;
    /**
     * Read from the launch extras in initView and passed to every presenter load and modify call.
     * It stays the empty string only when the intent carries no extras.
     */
    private String groupId = "";
    // 群详细信息
    private GroupInfo groupInfo;
    /**
     * Cleared and refilled from the group's member details each time showGroupInfo runs; the grid
     * cells are built from it.
     */
    private List<GroupMemberInfo> members = new ArrayList<>();
    private GroupDetailsMembersAdapter membersAdapter;
    /**
     * Set by onInviteStatusSuccess. With 0, handleAddMembersResult adds picked contacts directly.
     * With any other value, a non-owner's picks go through inviteFriendsToGroup with a reason
     * instead. It is also passed to AddGroupMembersActivity.
     */
    private int inviteStatus = 0;
    /**
     * Which edit startEditGroupInfo launched: 1 group nickname, 2 group remark, 3 group name.
     * onActivityResult reads it to choose the presenter call.
     */
    private int updateType = 1;
    /**
     * Compared with maxMembers in onMembersInfoClick before the add screen opens. Until both
     * callbacks arrive, both are 0, so 0 < 0 fails and the add cell shows the group-full toast.
     */
    private int memberCount = 0;
    private long maxMembers = 0;
    // 是否为群主或管理员
    private boolean isOwner = false;
    // 作为群主时是否可以解散群
    private boolean canDismiss;
    // 修改群资料时的类型
    private int pendingNoticeType;

    /**
     * Stays -1 until onGroupMemberListFail stores the returned code.
     */
    private int errorCode = -1;

    @Override
    protected GroupDetailsPresenter createPresenter() {
        return new GroupDetailsPresenter(GroupDetailsActivity.this);
    }

    @Override
    protected ActivityGroupDetailsBinding createViewBinding() {
        return ActivityGroupDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);
        headTitle = new HeadTitleUtils(this);
        headTitle.setTitleText(getResources().getString(R.string.group_details_title));
        headTitle.setBackgroundStyle(1);

        // The adapter starts empty; showGroupInfo fills it with members plus the add and remove
        // placeholder cells.
        membersAdapter = new GroupDetailsMembersAdapter(this, new ArrayList<>());
        binding.membersList.setAdapter(membersAdapter);
        membersAdapter.setListener(this);
        binding.groupOutButton.setOnClickListener(this);
        binding.groupQrCodeLayout.setOnClickListener(this);
        binding.groupManagementView.setOnClickListener(this);
        binding.groupComplaintsView.setOnClickListener(this);
        binding.groupIdView.setOnClickListener(this);
        binding.moreLayout.setOnClickListener(this);
        binding.batRemarkView.setOnClickListener(this);
        binding.nickNameView.setOnClickListener(this);
        binding.nickNameEditView.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras the page never learns its group ID, and the checkbox listener below is
        // not attached.
        if (bundle == null) return;
        groupId = bundle.getString("groupId");
        binding.messageOptionView.setOnCheckBoxClickListener(new CheckBoxView.OnCheckBoxClickListener() {
            @Override
            public boolean onCheckBoxClick(final boolean isChecked) {
                if (presenter != null) {
                    // Sends the inverted checkbox state. The box flips only in onSuccess, so a
                    // failed request leaves it as it was.
                    presenter.setReceiveMessageOpt(groupId, !isChecked, new IUIKitCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            binding.messageOptionView.setChecked(!isChecked);
                        }
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                        }
                    });
                }
                return isChecked;
            }
        });
    }

    @Override
    protected void initData() {
        // Registered here and removed in onDestroy; matching events arrive in onNotifyEvent.
        TUICore.registerEvent("eventGroup", "groupChange", this);
        TUICore.registerEvent("eventGroup", "eventMemberGroupDismiss", this);
        TUICore.registerEvent("eventGroup", "eventSubKeyJoinGroup", this);
        TUICore.registerEvent("eventGroup", "eventMemberKickedGroup", this);
    }

    @Override
    protected void onDestroy() {
        TUICore.unRegisterEvent("eventGroup", "groupChange", this);
        TUICore.unRegisterEvent("eventGroup", "eventMemberGroupDismiss", this);
        TUICore.unRegisterEvent("eventGroup", "eventSubKeyJoinGroup", this);
        TUICore.unRegisterEvent("eventGroup", "eventMemberKickedGroup", this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from AddGroupMembersActivity (request code 1) with result code 3. It is handled
        // before the null check below.
        if(requestCode == 1 && resultCode == 3) {
            handleAddMembersResult(data);
        }
        if (data == null) {
            return;
        }
        // Result from EditGroupInfoActivity. Types 1 and 2 change the user's own member card in
        // the group. Type 3 changes the group itself, and pendingNoticeType chooses which group
        // field (1 is the name).
        if(requestCode == 100){
            String content = data.getStringExtra("content");
            if(content != null){
                if(presenter != null){
                    if(updateType == 1 || updateType == 2){
                        presenter.modifyGroupMemberInfo(groupId, content, updateType);
                    }else if(updateType == 3){
                        presenter.modifyGroupInfo(groupInfo.getId(), content, pendingNoticeType);
                    }
                }
            }
        }
    }

    private void startEditGroupInfo(int type, String content) {
        // Stored before launching so onActivityResult can tell which field came back. The current
        // group name is sent along whatever the type.
        updateType = type;
        Bundle bundle = new Bundle();
        bundle.putInt("updateType", updateType);
        bundle.putString("groupId", groupId);
        bundle.putString("nickName", content);
        bundle.putString("groupName", binding.nickNameView.getValue());
        startActivityForResult(EditGroupInfoActivity.class, bundle, 100);
    }

    private void handleAddMembersResult(Intent data) {
        // Nothing is sent before group info has loaded or when the returned list is null or empty.
        if (groupInfo == null) return;
        List<String> memberInfos = (List<String>) data.getSerializableExtra("list");
        String reason = data.getStringExtra("reason");
        if (memberInfos != null && memberInfos.size() > 0) {
            // Owners, admins, and groups with invite status 0 add members directly. Otherwise the
            // picks go out as an invite request carrying the reason typed on the add screen.
            if (isOwner || inviteStatus == 0) {
                presenter.inviteMembers(groupInfo.getId(), memberInfos);
            } else {
                presenter.inviteFriendsToGroup(this, groupInfo.getId(), reason, memberInfos);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that ButtonUtils judges too fast for the same view ID are ignored.
        if (ButtonUtils.isFastClickById(view.getId())) return;
        // errorCode is set only by onGroupMemberListFail and is not cleared in this class. Once
        // 10010 or 10007 arrives, every click below shows the matching toast instead.
        if(errorCode == 10010) {
            PxToastUtils.showShortToast(this, "该群已解散！");
            return;
        }
        if(errorCode == 10007){
            PxToastUtils.showShortToast(this, "您已不是群成员！");
            return;
        }
        // Every branch below reads groupInfo, which is set only once showGroupInfo receives a
        // non-null result.
        if (groupInfo == null) {
            showErrorMsg();
            return;
        }
        if(binding.groupQrCodeLayout.equals(view)){
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGroup", true);
            bundle.putString("faceUrl", groupInfo.getFaceUrl());
            bundle.putString("groupName", groupInfo.getGroupName());
            bundle.putString("groupId", groupInfo.getId());
            bundle.putString("groupType", groupInfo.getGroupType());
            startActivity(MyQRCodeActivity.class, bundle);
        }else if(binding.nickNameView.equals(view)){
            // Marks the later modifyGroupInfo call as a group-name change;
            // onModifyGroupInfoSuccess with type 1 writes the name back to the page.
            pendingNoticeType = 1;
            // 编辑群名称
            startEditGroupInfo(3, binding.nickNameView.getValue());
        }else if(binding.groupAnnouncementView.equals(view)){
            startActivity(GroupAnnouncementActivity.class, "groupId", groupInfo.getId());
        }else if(binding.groupManagementView.equals(view)){//群管理
            startActivity(GroupManagementActivity.class, "group_id", groupInfo.getId());
        }else if(binding.groupComplaintsView.equals(view)){//群投诉
            Bundle bundle = new Bundle();
            bundle.putString("mId",groupInfo.getId());
            bundle.putInt("type",2);
            bundle.putString("ownId",groupInfo.ownerId());
            startActivity(IndividualComplaintsActivity.class, bundle);
        }else if(binding.groupOutButton.equals(view)){//退/解散群聊
            // Only the owner of a group whose type is neither "Work" nor "Private" takes the
            // dismiss path in onTwoButtonOKClick; everyone else quits.
            if(groupInfo.isOwner() && !groupInfo.getGroupType().equals("Work") && !groupInfo.getGroupType().equals("Private")){
                canDismiss=true;
            }else {
                canDismiss=false;
            }
            //检查当前是否有会议正在进行，如果有，启动 Toast 提示
            if (DaoUtils.getGroupInfoManager().getGroupInfoByCreator(App.getCurrentUserInfo().getUserId()) != null){
                if(DaoUtils.getGroupInfoManager().getGroupInfoByCreator(App.getCurrentUserInfo().getUserId()).getGroupId().length() >= 5){
                    if(DaoUtils.getGroupInfoManager().getGroupInfoByCreator(App.getCurrentUserInfo().getUserId()).getGroupId().equals(groupId)){
                        PxToastUtils.showShortToast(this, "您当前有会议正在进行，请先结束正在进行的会议！");
                        return;
                    }
                }
            }
            // Confirming this dialog leads to onTwoButtonOKClick.
            showAlertDialogTwoBtn("取消","确定", "提示", "您确认退出该群？");
        }else if(binding.moreLayout.equals(view)){
            // 查看更多
            startActivity(GroupAllMemberActivity.class, "group_id", groupInfo.getId());
        }else if(binding.groupIdView.equals(view)){
            // An empty ID field means the info has not been shown yet, so an error appears instead
            // of a copy.
            if(!TextUtils.isEmpty(binding.groupIdView.getValue())){
                // 复制群号
                STextUtils.copyText(this, binding.groupIdView.getValue());
                PxToastUtils.showShortToast(this, "复制成功!");
            }else{
                showErrorMsg();
            }
        }else if(binding.nickNameEditView.equals(view)) {
            // 群内昵称
            startEditGroupInfo(1, binding.nickNameEditView.getValue());
        }else if(binding.batRemarkView.equals(view)) {
            // 群备注
            startEditGroupInfo(2, binding.batRemarkView.getValue());
        }
    }

    @Override
    public void onTwoButtonOKClick() {
        super.onTwoButtonOKClick();
        // The loading shown here is hidden by the quit, dismiss or transfer callbacks.
        if(NetWorkUtils.isNetworkAvailable()) {
            showLoading(false);
            if(!canDismiss){
                presenter.quitGroup(groupInfo.getId());//退群
            }else {
                // The adapter list holds the grid cells, including the add and remove placeholders
                // an owner sees. Example: a lone owner has 1 member + 2 placeholders = 3 cells, so
                // the group is dismissed. With one other member there are 4 cells, so ownership
                // goes to the account in cell 1, and onTransferSuccess then quits.
                if(membersAdapter.getData() == null || membersAdapter.getData().isEmpty()){
                    presenter.dismissGroup(this, groupInfo.getId());//解散群
                }else {
                    if(membersAdapter.getData().size() > 3){
                        presenter.changeOwner(this, groupId,membersAdapter.getData().get(1).getAccount());//转换群主
                    }else {
                        presenter.dismissGroup(this, groupInfo.getId());//解散群
                    }
                }
            }
        }else {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
        }

    }

    @Override
    public void onDismissGroupFail(String msg) {
        hideLoading();
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onDismissGroupSuccess() {
        // Broadcast before the delay so listeners registered for this key are told at once.
        TUICore.notifyEvent("eventGroup",
                "eventMemberGroupDismiss",
                null);
        // After 1000 ms the loading is hidden and a toast appears. finish() runs from the toast's
        // onDismiss, so the page closes only when that toast goes away, and only if PxToastUtils
        // holds a toast.
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                PxToastUtils.showShortToast(GroupDetailsActivity.this, "解散成功！");
                if(PxToastUtils.getToast() != null){
                    PxToastUtils.getToast().setOnToastLifecycle(new XToast.OnLifecycle() {
                        @Override
                        public void onShow(XToast<?> toast) {
                            XToast.OnLifecycle.super.onShow(toast);
                        }

                        @Override
                        public void onDismiss(XToast<?> toast) {
                            XToast.OnLifecycle.super.onDismiss(toast);
                            finish();
                        }

                        @Override
                        public void onRecycler(XToast<?> toast) {
                            XToast.OnLifecycle.super.onRecycler(toast);
                        }
                    });
                }
            }
        }, 1000);
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onGroupMaxMembers(int maxMembers) {
        // Kept for the add-member check, then the invite status is requested as the next step of
        // the load.
        this.maxMembers = maxMembers;
        if (presenter != null){
            presenter.loadInviteStatus(this, groupId);
        }
    }

    @Override
    public void onGroupMemberCompositeSuccess() {
        // Re-renders from the stored groupInfo, then loads the user's name card and remark for
        // this group.
        showGroupInfo(groupInfo);
        if(presenter != null){
            presenter.loadGroupNameCard(groupId);
        }
    }

    @Override
    public void onGroupMemberListFail(int errCode, String msg) {
        errorCode = errCode;
        hideLoading();
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onGroupMemberListSuccess(GroupInfo groupInfo) {
        hideLoading();
        showGroupInfo(groupInfo);
        // Member composition starts only for a non-null result; showGroupInfo above already
        // ignores null.
        if (groupInfo != null) {
            presenter.compositeGroupMembers(groupInfo);
        }
    }

    @Override
    public void onGroupNameCardSuccess(String nameCard, String remark) {
        // With a remark and loaded info, the title becomes the remark plus the member count, and
        // the group name moves to the small title. For example, remark "Team" in a 12-member group
        // gives "Team(12)". Otherwise the small title is hidden and the title set by showGroupInfo
        // stays.
        binding.nickNameEditView.setValue(nameCard);
        binding.batRemarkView.setValue(remark);
        if (headTitle != null && !TextUtils.isEmpty(remark) && groupInfo != null) {
            String title = remark + "(" + groupInfo.getMemberCount() + ")";
            headTitle.setSmallTitleVisible(true);
            headTitle.setTitleText(title);
            headTitle.setSmallTitleText(groupInfo.getGroupName() + "");
        } else {
            headTitle.setSmallTitleVisible(false);
            headTitle.setSmallTitleText("");
        }
    }

    @Override
    public void onGroupsInfoFail(String msg) {
        hideLoading();
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onGroupsInfoSuccess(GroupInfo info) {
        // The member count and receive-message option come from this result before its members are
        // loaded.
        memberCount = info.getMemberCount();
        presenter.loadGroupMembers(info, 0L);
        binding.messageOptionView.setChecked(info.getMessageReceiveOption());
    }

    @Override
    public void onInviteGroupJoinSuccess(boolean result) {
        // A false result shows nothing.
        if (result) {
            PxToastUtils.showShortToast(this, "邀请成功，等待群主/管理员审核！");
        }
    }

    @Override
    public void onInviteGroupMembersFail(String msg) {
        PxToastUtils.showShortToast(mActivity, msg);
        if(PxToastUtils.getToast() != null){
            PxToastUtils.getToast().setOnToastLifecycle(new XToast.OnLifecycle() {
                @Override
                public void onShow(XToast<?> toast) {
                    XToast.OnLifecycle.super.onShow(toast);
                }

                @Override
                public void onDismiss(XToast<?> toast) {
                    XToast.OnLifecycle.super.onDismiss(toast);

                }

                @Override
                public void onRecycler(XToast<?> toast) {
                    XToast.OnLifecycle.super.onRecycler(toast);
                }
            });
        }
    }

    @Override
    public void onInviteGroupMembersSuccess(boolean result) {
        // True shows that invitees must accept first. False shows a plain success toast and calls
        // initData again.
        if(result){
            PxToastUtils.showShortToast(this, "邀请成功，等待对方接受!");
        } else {
            PxToastUtils.showShortToast(this, "邀请成功!");
            initData();
        }
    }

    @Override
    public void onInviteStatusSuccess(Integer status) {
        // Read by handleAddMembersResult and passed to AddGroupMembersActivity.
        inviteStatus = status;
    }


    @Override
    public void onMembersInfoClick(GroupMemberInfo info) {
        if (groupInfo == null) {
            showErrorMsg();
            return;
        }

        // -100 and -101 are the add and remove placeholder cells built in showGroupInfo; any other
        // type is a real member.
        if (info.getMemberType() == -100) {
            if (memberCount < maxMembers) {
                Bundle bundle = new Bundle();
                bundle.putString("group_id", groupInfo.getId());
                bundle.putBoolean("isOwner", isOwner);
                bundle.putInt("inviteStatus", inviteStatus);
                Intent intent = new Intent(this, AddGroupMembersActivity.class);
                intent.putExtras(bundle);
                // The add screen returns with request code 1, which onActivityResult handles.
                startActivityForResult(intent, 1);
            } else {
                PxToastUtils.showShortToast(this, "该群已经满员");
            }

        } else if (info.getMemberType() == -101) {
            startActivity(DelGroupMemberSelectActivity.class, "mBean", groupInfo);
        } else {
            // Opens the member's profile with fields copied from the member entry; the member's
            // in-group card becomes the remark.
            ContactItemBean data = new ContactItemBean();
            data.setAvatarUrl(info.getIconUrl());
            data.setId(info.getAccount());
            data.setNickName(info.getNickName());
            data.setRemark(info.getNameCard());
            Bundle bundle = new Bundle();
            bundle.putSerializable("mBean", data);
            bundle.putBoolean("isGroup", true);
            bundle.putInt("addType", 3);
            startActivity(FriendDetailsActivity.class, bundle);
        }
    }

    @Override
    public void onModifyGroupInfoFail(String msg) {
        hideLoading();
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onModifyGroupInfoSuccess(Object data, int type) {
        hideLoading();
        // type matches pendingNoticeType: 1 name, 2 announcement, 3 join type. The join type
        // arrives as an object and is unboxed to int.
        if(1 == type){
            groupInfo.setGroupName(data.toString());
            binding.nickNameView.setValue(data.toString());
        }else if(2 == type){
            groupInfo.setNotice(data.toString());
            binding.groupAnnouncementView.setValue(data.toString());
        }else if(3 == type){
            groupInfo.setJoinType((int)data);
        }
    }

    @Override
    public void onModifyGroupNicknameFail(String msg) {
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onModifyGroupNicknameSuccess() {
        initData();
        // Other listeners learn a remark changed, then loadGroupInfo restarts the chain that ends
        // in onGroupNameCardSuccess with the new card and remark.
        TUICore.notifyEvent("eventGroup",
                "eventSetGroupRemark", null);
        if (presenter != null) {
            presenter.loadGroupInfo(groupId);
        }
    }

    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        // Group changes, dismissals and kicks all reload without the loading indicator.
        if ("groupChange" == subKey) {
            refreshGroupInfo(false);
        } else if ("eventMemberGroupDismiss" == subKey) {//群解散
            refreshGroupInfo(false);
        } else if ("eventMemberKickedGroup" == subKey) {//踢人
            refreshGroupInfo(false);
        }

    }

    @Override
    public void onQuitGroupFail(String msg) {
        hideLoading();
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onQuitGroupSuccess() {
        // Uses the same event key as a dismissal so listeners on that key refresh, then the page
        // closes.
        TUICore.notifyEvent("eventGroup",
                "eventMemberGroupDismiss",
                null);
        hideLoading();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on each return from the screens opened here, with the loading
        // indicator.
        refreshGroupInfo(true);
    }

    /**
     * loadGroupInfo leads through onGroupsInfoSuccess, onGroupMemberListSuccess and
     * onGroupMemberCompositeSuccess to the name card. loadGroupMaxMembers leads through
     * onGroupMaxMembers to the invite status.
     */
    private void refreshGroupInfo(boolean isBLoading){
        if(isBLoading){
            showLoading(false);
        }
        presenter.loadGroupInfo(groupId);
        presenter.loadGroupMaxMembers(this, groupId);
    }

    private void showGroupInfo(GroupInfo info) {
        // Group-name editing is switched off first, before the null check, and switched back on
        // below only for an owner or admin.
        binding.nickNameView.setOnClickListener(null);
        if (info == null) return;
        groupInfo = info;
        // An empty name shows just the ID; otherwise the name and member count, for example
        // "Dev(5)".
        headTitle.setTitleText(TextUtils.isEmpty(groupInfo.getGroupName()) ? groupInfo.getId() : groupInfo.getGroupName() + "(" + groupInfo.getMemberCount() + ")");
        binding.groupIdView.setValue(groupInfo.getId());
        binding.nickNameView.setValue(groupInfo.getGroupName());
        binding.groupAnnouncementView.setValue(groupInfo.getNotice());

        // Owners get the management entry; everyone else gets the complaint entry.
        if(groupInfo.isOwner()){
            binding.groupManagementView.setVisibility(View.VISIBLE);
            binding.groupComplaintsView.setVisibility(View.GONE);
        }else {
            binding.groupManagementView.setVisibility(View.GONE);
            binding.groupComplaintsView.setVisibility(View.VISIBLE);
        }

        binding.groupOutButton.setVisibility(View.VISIBLE);
        binding.groupOutButton.setText(R.string.group_details_exit_group);
        binding.groupAnnouncementView.setOnClickListener(this);
        // 成员列表操作
        members.clear();
        List<GroupMemberInfo> urls = info.getMemberDetails();
        GroupMemberInfo mineInfo = null;
        if (urls != null) {
            members.addAll(urls);
            // mineInfo is the current user's own entry; its member type decides admin rights
            // below.
            for (int i = 0; i < members.size(); i++) {
                GroupMemberInfo item = members.get(i);
                if (App.isCurrentUser(item.getAccount())) {
                    mineInfo = item;
                    break;
                }
            }
        }
        // The grid holds ten cells at most. Owners and admins see 8 members plus add and remove;
        // others see 9 members plus add. With 25 members, an admin gets members 0 to 7 and the
        // more link.
        if (members.size() >= 10) {
            List<GroupMemberInfo> infoList = new ArrayList<>();
            // 群主或管理员显示8个成员，普通成员显示9个
            if(info.isOwner() || (mineInfo != null && TUIGroupUtils.isAdmin(mineInfo.getMemberType()))){
                isOwner = true;
                infoList.addAll(members.subList(0, 8));
            } else {
                isOwner = false;
                infoList.addAll(members.subList(0, 9));
            }
            if(info.isOwner() || (mineInfo != null && TUIGroupUtils.isAdmin(mineInfo.getMemberType()))){
                binding.nickNameView.setOnClickListener(this);
                // 最大显示人数
                if (urls.size() > 8) {
                    binding.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.moreLayout.setVisibility(View.GONE);
                }
                // 添加和移除成员，移除只有群主或管理员才有权限
                GroupMemberInfo addInfo = new GroupMemberInfo();
                addInfo.setMemberType(-100);
                infoList.add(addInfo);
                GroupMemberInfo delInfo = new GroupMemberInfo();
                delInfo.setMemberType(-101);
                infoList.add(delInfo);
            }else {
                // 最大显示人数
                if (members.size() <= 9) {
                    binding.moreLayout.setVisibility(View.GONE);
                } else {
                    binding.moreLayout.setVisibility(View.VISIBLE);
                }
                GroupMemberInfo addInfo = new GroupMemberInfo();
                addInfo.setMemberType(-100);
                infoList.add(addInfo);
            }


            membersAdapter.updateData(infoList, false);
        } else {
            // Under 10 members, owners and admins see up to 8 plus add and remove, so 9 members
            // show 8 and the more link. Others see all members plus add.
            List<GroupMemberInfo> infoList;
            if(info.isOwner() || (mineInfo != null && TUIGroupUtils.isAdmin(mineInfo.getMemberType()))){
                isOwner = true;
                binding.nickNameView.setOnClickListener(this);
                // 最大显示人数
                if (members.size() > 8) {
                    infoList = members.subList(0, 8);
                    binding.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.moreLayout.setVisibility(View.GONE);
                    infoList = members;
                }
                // 添加和移除成员，移除只有群主或管理员才有权限
                GroupMemberInfo addInfo = new GroupMemberInfo();
                addInfo.setMemberType(-100);
                infoList.add(addInfo);
                GroupMemberInfo delInfo = new GroupMemberInfo();
                delInfo.setMemberType(-101);
                infoList.add(delInfo);
            }else {
                isOwner = false;
                // 最大显示人数
                if (members.size() >= 10) {
                    binding.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.moreLayout.setVisibility(View.GONE);
                }
                infoList = members;
                // 添加成员
                GroupMemberInfo addInfo = new GroupMemberInfo();
                addInfo.setMemberType(-100);
                infoList.add(addInfo);
            }

            membersAdapter.updateData(infoList, false);
        }
    }

    @Override
    public void onSendMsgClick(String comment) {
        // Empty text is ignored. Otherwise the change goes out for the field chosen by
        // pendingNoticeType, and the modify callbacks hide the loading.
        if (TextUtils.isEmpty(comment)) return;
        showLoading(false);
        presenter.modifyGroupInfo(groupInfo.getId(), comment, pendingNoticeType);
    }

    @Override
    public void onDismissClick() {

    }

    @Override
    public void onTransferFail(String result) {
        // Ends the transfer path without quitting the group.
        hideLoading();
        PxToastUtils.showShortToast(this, result);
    }

    @Override
    public void onTransferSuccess() {
        // 转换群主成功之后，退出群聊
        presenter.quitGroup(groupInfo.getId());
    }

}
