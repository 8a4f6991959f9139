/*
 * Lets a group's manager switch join approval and invite approval, transfer the group, open the
 * administrator list and the invite requests, and dismiss the group. initView wires the listeners
 * and reads the group id from the intent. initData then asks the presenter for the group info and
 * the invite option, and their callbacks fill groupInfo and the check boxes. Clicks that need the
 * group wait on groupInfo, so any click before onGroupsInfoSuccess only shows an error. Join-type,
 * invite and dismiss clicks all open the same two-button dialog, and the pending flags they set
 * decide which presenter call onTwoButtonOKClick makes.
 */
package com.melrera.miaoliao.activity.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hjq.xtoast.XToast;
import com.melrera.framework.app.ActivityCollector;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.component.CheckBoxView;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.ActivityGroupManagementBinding;
import com.melrera.miaoliao.db.DaoUtils;
import com.melrera.miaoliao.presenter.common.GroupManagementPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.view.common.GroupManagementView;

public class GroupManagementActivity extends SuperActivity<GroupManagementPresenter, ActivityGroupManagementBinding>
        implements GroupManagementView, View.OnClickListener, CheckBoxView.OnCheckBoxClickListener {

    /**
     * Stays empty when the intent has no "group_id" extra, and initData then shows an error and
     * loads nothing.
     */
    private String groupId = "";
    /**
     * Null until onGroupsInfoSuccess delivers a non-null value; click handlers check it, and
     * onTwoButtonOKClick dereferences it.
     */
    private GroupInfo groupInfo;

    // 以下标记决定确认对话框点击"确定"后执行的操作
    private boolean pendingInviteUpdate = false;
    /**
     * The invite option to send once the pending invite update is confirmed; it holds the
     * isChecked value reported by the invite check box click.
     */
    private boolean pendingInviteValue = false;

    /**
     * Last isChecked reported by the join-type box; onTwoButtonOKClick sends its inverse as the
     * new add option.
     */
    private boolean joinTypeChecked;
    /**
     * Set only by the dismiss button; it routes the next confirmation to group dismissal unless an
     * invite update is pending.
     */
    private boolean pendingDismiss;
    /**
     * Set once dismissal succeeds, so that finish() also closes any open GroupDetailsActivity
     * instances.
     */
    private boolean dismissed;

    @Override
    protected GroupManagementPresenter createPresenter() {
        return new GroupManagementPresenter(this);
    }

    @Override
    protected ActivityGroupManagementBinding createViewBinding() {
        return ActivityGroupManagementBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);

        final HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText(getResources().getString(R.string.group_management_title));
        headTitleUtils.setBackgroundStyle(1);

        binding.transferView.setOnClickListener(this);
        binding.setAmView.setOnClickListener(this);

        // Without the extra, groupId keeps its empty default, which initData treats as an error.
        if (getIntent().hasExtra("group_id")) {
            groupId = getIntent().getStringExtra("group_id");
        }

        binding.groupTypeCheckBox.setEnable(false);
        binding.groupTypeCheckBox.setOnCheckBoxClickListener(this);
        binding.groupOutButton.setOnClickListener(this);

        binding.inviteEnterLayout.setOnClickListener(this);

        // Invite approval changes only record what is wanted here; the request goes out from
        // onTwoButtonOKClick after the user confirms, and every branch returns the reported
        // isChecked unchanged.
        binding.inviteCheckBox.setOnCheckBoxClickListener(new CheckBoxView.OnCheckBoxClickListener() {
            @Override
            public boolean onCheckBoxClick(boolean isChecked) {
                if (groupInfo == null) {
                    showErrorMsg();
                    return isChecked;
                }
                // pendingDismiss is not cleared here, but onTwoButtonOKClick checks
                // pendingInviteUpdate first, so an invite confirmation still takes precedence.
                pendingInviteUpdate = true;
                pendingInviteValue = isChecked;

                // The message describes the opposite of isChecked: true warns that switching it
                // off removes review of member invitations.
                String message = isChecked
                        ? "关闭后，成员邀请好友加\n入该群将不需要审核"
                        : "打开后，成员邀请好友加\n入该群将需要审核";
                showAlertDialogTwoBtn("取消", "确定", "", message);

                return isChecked;
            }
        });
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(groupId)) {
            showErrorMsg();
            return;
        }
        // The loading indicator is hidden by onGroupsInfoSuccess or onGroupsInfoFail;
        // onInviteStatusSuccess does not touch it.
        showLoading(false);
        if (null != presenter) {
            // Both requests are issued here; their results come back through the onGroupsInfo
            // callbacks and onInviteStatusSuccess.
            presenter.loadGroupInfo(groupId);
            presenter.loadInviteFriendOption(this, groupId);
        }
    }

    @Override
    public void finish() {
        // Only onDismissGroupSuccess sets this flag, so ordinary exits leave GroupDetailsActivity
        // open.
        if (dismissed) {
            ActivityCollector.finishActivitiesOfClass(GroupDetailsActivity.class);
        }
        super.finish();
    }

    @Override
    public void onGroupsInfoSuccess(GroupInfo groupInfo) {
        hideLoading();
        // A null result hides the loading indicator but leaves groupInfo null, so later clicks
        // still show the error.
        if (null == groupInfo) return;
        this.groupInfo = groupInfo;
        binding.groupTypeCheckBox.setVisibility(View.VISIBLE);
        // Join type 1 shows as checked; any other value shows as unchecked.
        binding.groupTypeCheckBox.initChecked(this.groupInfo.getJoinType() == 1);

        boolean isOwner = this.groupInfo.isOwner();
    }

    @Override
    public void onGroupsInfoFail(String msg) {
        hideLoading();
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onModifyGroupInfoSuccess(boolean isPublic) {
        hideLoading();
        // The box is set from the value the presenter confirms, not from the local click.
        binding.groupTypeCheckBox.initChecked(isPublic);
    }

    @Override
    public void onModifyGroupInfoFail(String msg) {
        hideLoading();
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onDismissGroupSuccess() {
        // Set before the delay, so a finish() from any path after success also closes the details
        // screens.
        dismissed = true;
        TUICore.notifyEvent("eventGroup", "eventMemberGroupDismiss", null);
        // After 1000 ms the success toast appears, and its onDismiss callback finishes the
        // activity, so the screen closes when the toast goes away. If getToast() returns null, no
        // listener is set and this callback does not finish the activity.
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                PxToastUtils.showToastWithDuration(GroupManagementActivity.this, "解散成功！", 1000);
                if (null != PxToastUtils.getToast()) {
                    PxToastUtils.getToast().setOnToastLifecycle(new XToast.OnLifecycle() {
                        @Override
                        public void onDismiss(XToast<?> toast) {
                            XToast.OnLifecycle.super.onDismiss(toast);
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
        }, 1000L);
    }

    @Override
    public void onDismissGroupFail(String msg) {
        hideLoading();
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public boolean onCheckBoxClick(boolean isChecked) {
        // Without group info the dialog never opens and the pending flags keep their values.
        if (groupInfo == null) {
            showErrorMsg();
            return isChecked;
        }

        joinTypeChecked = isChecked;

        // Clearing both flags routes the next confirmation to setGroupAddOption.
        pendingInviteUpdate = false;
        pendingDismiss = false;

        if (isChecked) {
            showAlertDialogTwoBtn("取消", "确定", "",
                    "关闭后，用户加入该群将不需要审核!");
        } else {
            showAlertDialogTwoBtn("取消", "确定", "",
                    "开启后，用户加入该群将需要审核!");
        }
        return isChecked;
    }

    @Override
    public void onTwoButtonOKClick() {
        super.onTwoButtonOKClick();
        // The network check runs before any flag is read, so an offline confirmation leaves the
        // flags set for the next OK click.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        showLoading(false);
        // A pending invite update goes to updateInviteFriendOption; otherwise pendingDismiss picks
        // dismissal over the join option. Example: a join-box click reporting true leads to
        // setGroupAddOption(id, false).
        if (!pendingInviteUpdate) {
            if (pendingDismiss) {
                presenter.dismissGroupOnServer(this, groupInfo.getId());
            } else {
                presenter.setGroupAddOption(groupInfo.getId(), !joinTypeChecked);
            }
            return;
        }

        if (pendingInviteUpdate) {
            presenter.updateInviteFriendOption(this, groupInfo.getId(), pendingInviteValue);
            return;
        }
    }

    @Override
    public void onInviteStatusSuccess(Integer bool) {
        // Only 1 counts as enabled; it also reveals the entry to the pending invite requests.
        binding.inviteCheckBox.setChecked(bool == 1);
        binding.inviteEnterLayout.setVisibility(bool == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast clicks on the same view id are dropped.
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        if (null == groupInfo) {
            showErrorMsg();
            return;
        }
        //群类型
        if (binding.groupTypeCheckBox.equals(v)) {
            return;
        }
        // 转让群
        if (binding.transferView.equals(v)) {
            // Request code 1001 is matched in onActivityResult, which closes this screen when the
            // transfer returns RESULT_OK.
            startActivityForResult(TransferGroupActivity.class, "group_id", groupInfo.getId(), 1001);
        } else if (binding.setAmView.equals(v)) { // 去设置管理员的界面
            startActivity(GroupAdministratorListActivity.class, "group_id", groupInfo.getId());
        } else if (binding.groupOutButton.equals(v)) {
            // 当前用户在该群有正在进行的会议时，先提示结束会议
            if (DaoUtils.getGroupInfoManager().getGroupInfoByCreator(App.getCurrentUserInfo().getUserId()) != null
                    && DaoUtils.getGroupInfoManager().getGroupInfoByCreator(App.getCurrentUserInfo().getUserId()).getGroupId().length() >= 5
                    && DaoUtils.getGroupInfoManager().getGroupInfoByCreator(App.getCurrentUserInfo().getUserId()).getGroupId().equals(groupId)) {
                PxToastUtils.showShortToast(this, "您当前有会议正在进行，请先结束正在进行的会议！");
                return;
            }
            // Routes OK to dismissal; an earlier invite-approval click must not win over it.
            pendingInviteUpdate = false;
            pendingDismiss = true;
            showAlertDialogTwoBtn("取消", "确定", "提示", "您确定解散该群？");
        } else if (binding.inviteEnterLayout.equals(v)) {
            Intent intent = new Intent(this, InviteEnterGroupActivity.class);
            // The invite screen reads this extra under "groupId", not "group_id".
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the transfer request code closes this screen; other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                GroupManagementActivity.this.finish();
            }
        }
    }
}
