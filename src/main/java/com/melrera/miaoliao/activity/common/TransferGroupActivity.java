/*
 * Lets the user pick a group member who is not the owner and hand group ownership to them.
 * initView reads the "group_id" extra and wires the adapter, search box and refresh layout;
 * initData asks the presenter for group info, whose success callback starts member loading at
 * sequence 0. Each member page callback stores the GroupInfo, refilters its member details by the
 * current search text into the shared memberList, and requests the next page while nextSeq is
 * above zero. Picking a member enables the change button, which leads to a confirmation dialog
 * whose OK calls changeGroupOwner; on success it raises a group event, returns RESULT_OK and
 * finishes.
 */
package com.melrera.miaoliao.activity.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.TransferGroupAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ActivityTransferGroupLayoutBinding;
import com.melrera.miaoliao.db.DaoUtils;
import com.melrera.miaoliao.presenter.common.TransferGroupPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.view.common.TransferGroupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TransferGroupActivity extends SuperActivity<TransferGroupPresenter,
        ActivityTransferGroupLayoutBinding> implements TransferGroupView,
        View.OnClickListener, TransferGroupAdapter.OnSelectChangedListener {

    private TransferGroupAdapter adapter;
    private String groupId = "";
    private GroupInfo groupInfo;
    private GroupMemberInfo selectedMember;
    /**
     * Rows shown by the adapter. The text watcher and onGroupMemberListSuccess both clear and
     * refill this same list from groupInfo.
     */
    private List<GroupMemberInfo> memberList = new ArrayList<>();
    /**
     * Paging cursor from the last member page. Zero stops the automatic chain of page loads and
     * makes a pull-up show the all-loaded toast instead.
     */
    private long nextSeq = 0;

    /**
     * Always drops the group owner. An empty search keeps every other member; otherwise a member
     * is kept when its account or nickname contains the text as a case-sensitive substring. For
     * example, "li" keeps account "lily" and nickname "Ali" but not "LI".
     */
    private List<GroupMemberInfo> filtrationData(String searchContent, List<GroupMemberInfo> memberInfos) {
        List<GroupMemberInfo> filterDatas = new ArrayList<>();
        if (TextUtils.isEmpty(searchContent)) {
            for (GroupMemberInfo groupMember : memberInfos) {
                if (!TUIGroupUtils.isOwner(groupMember.getMemberType())) {
                    filterDatas.add(groupMember);
                }
            }
        } else {
            for (GroupMemberInfo groupMember : memberInfos) {
                boolean isContain = groupMember.getAccount().contains(searchContent);
                isContain = isContain || groupMember.getNickName().contains(searchContent);
                boolean isOwner = TUIGroupUtils.isOwner(groupMember.getMemberType());

                if (isContain && !isOwner) {
                    filterDatas.add(groupMember);
                }
            }
        }
        return filterDatas;
    }

    @Override
    protected TransferGroupPresenter createPresenter() {
        return new TransferGroupPresenter(this);
    }

    @Override
    protected ActivityTransferGroupLayoutBinding createViewBinding() {
        return ActivityTransferGroupLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        HeadTitleUtils headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText(getResources().getString(R.string.transfer_group_title));
        headTitleUtils.setBackgroundStyle(1);
        setStatusBarDark(true);
        // The group id is required. Without it an error shows and setup stops before the adapter
        // exists, and initData then skips loading too.
        groupId = getIntent().getStringExtra("group_id");
        if (TextUtils.isEmpty(groupId)) {
            showErrorMsg();
            return;
        }
        adapter = new TransferGroupAdapter(TransferGroupActivity.this, memberList);
        binding.groupAdministratorHrv.setAdapter(adapter);
        adapter.setSelectChangedListener(this);

        binding.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds the list from scratch rather than narrowing the previous
                // result, so deleting characters widens the match again.
                if (!memberList.isEmpty()) {
                    memberList.clear();
                }
                if (s.toString().trim().length() > 0) {
                    binding.imgvDelete.setVisibility(View.VISIBLE);
                } else {
                    binding.imgvDelete.setVisibility(View.GONE);
                }
                // Until the first member page arrives there is nothing to filter, so only the
                // delete icon is updated.
                if (null == groupInfo) {
                    return;
                }
                List<GroupMemberInfo> mGroupMemberList = filtrationData(s.toString().trim(), groupInfo.getMemberDetails());
                // An empty result swaps the refresh layout for the no-data view.
                if (mGroupMemberList.size() <= 0) {
                    binding.pdView.setVisibility(View.GONE);
                    binding.notData.setVisibility(View.VISIBLE);
                } else {
                    binding.pdView.setVisibility(View.VISIBLE);
                    binding.notData.setVisibility(View.GONE);
                }
                memberList.addAll(filtrationData(s.toString().trim(), groupInfo.getMemberDetails()));
                if (null != adapter) {
                    adapter.setData(memberList);
                }
            }
        });
        binding.changeBtn.setOnClickListener(this);
        binding.imgvDelete.setOnClickListener(this);

        binding.pdView.setRefreshFooter(new ClassicsFooter(this));
        binding.pdView.setRefreshHeader(new ClassicsHeader(this));
        binding.pdView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // A pull-up loads the next page only while a presenter exists and nextSeq is positive.
            // Otherwise it ends the load indicator and toasts that all members are loaded.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                if (null != presenter && nextSeq > 0) {
                    presenter.loadGroupMembers(groupInfo, nextSeq);
                } else {
                    binding.pdView.finishLoadMore();
                    PxToastUtils.showShortToast(TransferGroupActivity.this, "已经加载完所有成员！");
                }
            }

            // A pull-down only ends its indicator and does not reload anything.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                binding.pdView.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(groupId)) {
            presenter.loadGroupInfo(groupId);
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated fast taps on the same view are ignored.
        if (ButtonUtils.isFastClickById(view.getId())) return;
        if (view == binding.changeBtn) {
            // A transfer needs a selected member.
            if (null == selectedMember) {
                showErrorMsg("请先选择成员!");
                return;
            }

            //检查 目标群 是否已有“进行中”的会议
            if (DaoUtils.getGroupInfoManager().getGroupInfoByCreator(App.getCurrentUserInfo().getUserId()) != null
                    && DaoUtils.getGroupInfoManager().getGroupInfoByCreator(App.getCurrentUserInfo().getUserId()).getGroupId().length() >= 5
                    && DaoUtils.getGroupInfoManager().getGroupInfoByCreator(App.getCurrentUserInfo().getUserId()).getGroupId().equals(groupId)) {
                // Reached when the locally stored group created by the current user has an id of
                // at least five characters equal to this group's id. The transfer is then blocked
                // until that meeting ends.
                PxToastUtils.showShortToast(TransferGroupActivity.this, "您当前有会议正在进行，请先结束正在进行的会议！");
                return;
            }


            // Names the target by nickname, or by account when the nickname is empty.
            String title = "确定要转让群给" + (TextUtils.isEmpty(selectedMember.getNickName())
                    ? selectedMember.getAccount() : selectedMember.getNickName()) + "？";
            // The OK button of this dialog runs onTwoButtonOKClick.
            showAlertDialogTwoBtn("取消", "确定",
                    "", "", title);
        } else if (view == binding.imgvDelete) {
            // Clearing the text fires the watcher, which hides the delete icon and restores the
            // full non-owner list.
            binding.editContent.setText("");
        }
    }

    @Override
    public void onFriendListFail(String error) {

    }

    @Override
    public void onFriendListSuccess(List<ContactItemBean> contacts) {

    }

    /**
     * Both refresh indicators are ended because a failure can come from the first load or from a
     * pull-up.
     */
    @Override
    public void onGroupMemberListFail(String msg) {
        hideLoading();
        binding.pdView.finishRefresh();
        binding.pdView.finishLoadMore();
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onGroupMemberListSuccess(GroupInfo info) {
        // Stored before the reload check below, which decides from this page's cursor.
        nextSeq = info.getNextSeq();
        hideLoading();
        groupInfo = info;
        memberList.clear();
        // The current search text is applied again, so a newly arrived page still respects the
        // filter the user typed.
        List<GroupMemberInfo> mGroupMemberList = filtrationData(binding.editContent.getText().toString().trim(), groupInfo.getMemberDetails());
        memberList.addAll(mGroupMemberList);
        adapter.setData(memberList);

        binding.pdView.finishRefresh();
        binding.pdView.finishLoadMore();

        // Chains page requests so that all members load without the user pulling. The chain stops
        // once a page reports nextSeq as zero.
        if (presenter != null && nextSeq > 0) {
            presenter.loadGroupMembers(groupInfo, nextSeq);
        }
    }

    @Override
    public void onGroupsInfoFail(String msg) {
        hideLoading();
        PxToastUtils.showShortToast(this, msg);
    }

    @Override
    public void onGroupsInfoSuccess(GroupInfo info) {
        hideLoading();
        // Member loading always starts at sequence 0 after the group info arrives.
        presenter.loadGroupMembers(info, 0);
    }

    @Override
    public void onSelectChanged(int index, GroupMemberInfo contactItemBean, View view) {

        // The selection counts only when a row view is passed: it is recorded, marked in the
        // adapter, and the change button is enabled.
        if (binding.groupAdministratorHrv != null && view != null) {
            selectedMember = contactItemBean;
            adapter.selectMember(index, contactItemBean);
            binding.changeBtn.setEnabled(true);
        }
    }

    @Override
    public void onTransferFail(String message) {
        hideLoading();
        PxToastUtils.showShortToast(this, message);
    }

    @Override
    public void onTransferSuccess() {
        // Raises the "eventMemberGroupDismiss" event under the "eventGroup" key before the screen
        // closes.
        TUICore.notifyEvent("eventGroup", "eventMemberGroupDismiss", null);
        PxToastUtils.showShortToast(this, "转让成功！");
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTwoButtonOKClick() {
        super.onTwoButtonOKClick();
        // The network is checked before the loading indicator appears, so an offline tap shows
        // only the toast.
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        showLoading(false);
        // selectedMember is set here because the dialog is shown only after the null check in
        // onClick.
        presenter.changeGroupOwner(this, groupId, selectedMember.getAccount());
    }

}
