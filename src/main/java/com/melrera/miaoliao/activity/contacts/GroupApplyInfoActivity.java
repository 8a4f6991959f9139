/*
 * Shows one group join application passed in the intent and lets the user accept or refuse it
 * through the presenter. initView reads the GroupApplyInfo bean from the "mBean" extra. initData
 * fills in the applicant's avatar, name and note, asks the presenter for the group's info, and
 * sets the buttons from the application's handle result and status. onGroupsInfoSuccess supplies
 * the member counts that onClick checks before accepting. The presenter's accept or refuse outcome
 * comes back through onAcceptGroupSuccess or onAcceptGroupFail, whose dismiss flag picks the final
 * label.
 */
package com.melrera.miaoliao.activity.contacts;

import android.util.Log;
import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.GroupApplyInfo;
import com.melrera.miaoliao.databinding.ActivityGroupApplyInfoBinding;
import com.melrera.miaoliao.presenter.contacts.GroupApplyInfoPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.view.contacts.GroupApplyInfoView;
import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.util.List;

public class GroupApplyInfoActivity extends SuperActivity<GroupApplyInfoPresenter, ActivityGroupApplyInfoBinding> implements View.OnClickListener, GroupApplyInfoView {

    /**
     * Stays null when the intent has no "mBean" extra; initData then returns at once and the
     * screen stays unfilled.
     */
    private GroupApplyInfo applyInfo;
    private String groupId = "";
    /**
     * Both counts start at 0, so until group info arrives a tap on agree goes to showErrorMsg
     * instead of the presenter.
     */
    private int memberCount = 0;
    private long maxMembers = 0L;
    private V2TIMGroupApplication groupApplication = null;

    /**
     * Overwrites maxMembers; onGroupsInfoSuccess also sets it, so whichever callback runs last
     * decides the limit used in onClick.
     */
    @Override
    public void getServiceGroupMaxMembers(int count) {
        this.maxMembers = count;
    }

    @Override
    protected void initView() {
        if (getIntent().hasExtra("mBean")) {
            applyInfo = (GroupApplyInfo) getIntent().getSerializableExtra("mBean");
        }

        new HeadTitleUtils(this).setTitleText(getResources().getString(R.string.group_apply_info_title));
        this.setStatusBarDark(true);

    }

    @Override
    protected void initData() {
        if (applyInfo == null) {
            return;
        }

        groupApplication = applyInfo.getGroupApplication();
        if (groupApplication == null) {
            return;
        }

        GlideUtils.loadRoundHeadImage(this,200, groupApplication.getFromUserFaceUrl(), binding.applicantImage);
        binding.applicantNameText.setText(groupApplication.getFromUserNickName());
        binding.groupNoteText.setText(groupApplication.getRequestMsg());
        // onGroupsInfoSuccess is where memberCount and maxMembers get filled for the capacity
        // check in onClick.
        presenter.loadGroupInfo(groupApplication.getGroupID());

        if (groupApplication.getHandleResult() != 0 && groupApplication.getHandleResult() != 1) {
            if (groupApplication.getHandleResult() == 0) {
                Log.d("TAG", "onError: ");
            } else if (groupApplication.getHandleResult() == 1) {
                Log.d("TAG", "onError: ");
            } else if (groupApplication.getHandleResult() == 2) {
                Log.d("TAG", "onError: ");
            } else if (groupApplication.getHandleResult() == 0) {
                Log.d("TAG", "onError: ");
            } else if (groupApplication.getHandleResult() == 1) {
                Log.d("TAG", "onError: ");
            }
        }

        // Only the unhandled state, result 0 with status 0, attaches click listeners. The other
        // labelled branches clear both listeners and turn refuseButton into a fixed status label.
        if(groupApplication.getHandleResult() == 0 &&  groupApplication.getHandleStatus() == 0){ //未处理
            binding.agreeButton.setVisibility(View.VISIBLE);
            binding.agreeButton.setOnClickListener(this);
            binding.refuseButton.setOnClickListener(this);
        } else if(groupApplication.getHandleResult() == 1){ //已同意
            binding.agreeButton.setVisibility(View.GONE);
            binding.refuseButton.setText("已同意");
            binding.agreeButton.setOnClickListener(null);
            binding.refuseButton.setOnClickListener(null);
        } else if(groupApplication.getHandleResult() == 0 &&  groupApplication.getHandleStatus() == 2) { //已拒绝
            binding.agreeButton.setVisibility(View.GONE);
            binding.refuseButton.setText("已拒绝");
            binding.agreeButton.setOnClickListener(null);
            binding.refuseButton.setOnClickListener(null);
        } else if(groupApplication.getHandleResult() == 1){
            binding.agreeButton.setVisibility(View.GONE);
            binding.refuseButton.setText("已被处理");
            binding.agreeButton.setOnClickListener(null);
            binding.refuseButton.setOnClickListener(null);
        } else if (groupApplication.getHandleResult() == 2) {
            Log.d(TAG, "initData: 自己处理");
        } else if (groupApplication.getHandleResult() == 0) {
            binding.agreeButton.setVisibility(View.GONE);
            binding.refuseButton.setText("已拒绝");
            binding.agreeButton.setOnClickListener(null);
            binding.refuseButton.setOnClickListener(null);
        } else if (groupApplication.getHandleResult() == 1) {
            binding.agreeButton.setVisibility(View.GONE);
            binding.refuseButton.setText("已同意");
            binding.agreeButton.setOnClickListener(null);
            binding.refuseButton.setOnClickListener(null);
        }

    }

    /**
     * Hides agree and shows refuse on every failure. For code 10013 the label comes from dismiss:
     * true shows "已同意" and false shows "已拒绝". Code 10024 shows "已处理". Any other code keeps
     * refuseButton's old text and listener, so the user can still tap refuse.
     */
    @Override
    public void onAcceptGroupFail(String message, int resultCode, boolean dismiss) {
        hideLoading();
        PxToastUtils.showShortToast(this, message);
        binding.agreeButton.setVisibility(View.GONE);
        binding.refuseButton.setVisibility(View.VISIBLE);

        if (resultCode == 10013) {
            if (dismiss) {
                binding.refuseButton.setText("已同意");
            } else {
                binding.refuseButton.setText("已拒绝");
            }
        } else if (resultCode == 10024) {
            binding.agreeButton.setVisibility(View.GONE);
            binding.refuseButton.setVisibility(View.VISIBLE);
            binding.refuseButton.setText("已处理");
        }

    }

    /**
     * A dismiss of true is the refusal outcome. It shows "已拒绝" and is the only path here that
     * fires the "eventGroup"/"groupChange" event. Otherwise the label becomes "已同意".
     */
    @Override
    public void onAcceptGroupSuccess(boolean dismiss) {
        hideLoading();
        PxToastUtils.showShortToast(this, "已请求审批!");
        binding.agreeButton.setVisibility(View.GONE);
        binding.refuseButton.setOnClickListener(null);
        if (dismiss) {
            binding.refuseButton.setText("已拒绝");
            TUICore.notifyEvent("eventGroup", "groupChange", null);
        } else {
            binding.refuseButton.setText("已同意");
        }
    }

    @Override
    public void onClick(View view) {

        // The network check runs before the debounce, so taps made while offline always toast and
        // never count as a click.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }

        // The debounce is keyed by view id, so a quick tap on one button does not block the other.
        if (ButtonUtils.isFastClickById(view.getId())) {
            return;
        }

        if (binding.agreeButton == view) {
            // memberCount is still 0 if onGroupsInfoSuccess has not run or got no info.
            if (memberCount <= 0) {
                showErrorMsg();
                return;
            }

            // For example, 499 members with a limit of 500 sends the accept request; 500 of 500
            // shows the full-group toast.
            if (memberCount < maxMembers) {
                showLoading(false);
                presenter.acceptGroupApply(applyInfo);
            }else {
                PxToastUtils.showShortToast(this, "该群已经满员");
            }

        } else if (binding.refuseButton == view) {
            // Refusing needs no capacity check, only the network and debounce checks above.
            showLoading(false);
            presenter.refuseGroupApply(applyInfo);
        }

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onGroupApplicationReadFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void onGroupApplicationReadSuccess() {
        PxToastUtils.showShortToast(this, "清除成功！");
        // Reruns initData on the same groupApplication object. It reloads group info and reapplies
        // the button state from the application's handle result and status.
        initData();
    }

    @Override
    public void onGroupRecordFail(String message) {
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void onGroupRecordSuccess(List<V2TIMGroupApplication> list) {

    }

    @Override
    public void onGroupsInfoSuccess(GroupInfo info) {
        if (info != null) {
            binding.groupNameText.setText("申请群：" + info.getGroupName());
            memberCount = info.getMemberCount();
            maxMembers = info.getMaxMemberCount();
        }
    }

    @Override
    public void onTwoButtonOKClick() {
        super.onTwoButtonOKClick();
        // Confirming the two-button dialog from the base class marks the group applications as
        // read; its result comes back through the two read callbacks above.
        presenter.markGroupApplicationsRead();
    }

    @Override
    protected GroupApplyInfoPresenter createPresenter() {
        return new GroupApplyInfoPresenter(this);
    }

    @Override
    protected ActivityGroupApplyInfoBinding createViewBinding() {
        return ActivityGroupApplyInfoBinding.inflate(getLayoutInflater());
    }
}
