/*
 * An Android screen for choosing group members and changing their administrator role. With busType
 * 1 it lists the current admins so they can be removed; otherwise it lists ordinary members
 * (neither owner nor admin) so they can be promoted. initData asks the presenter for the group
 * info, onGroupsInfoSuccess then requests members, and onGroupMemberListSuccess keeps requesting
 * pages while the cursor is positive. Selection is shared by three views (the full list, the
 * search results and a grid of chosen members), all backed by selectedMembers and
 * selectedAccounts. Confirming passes selectedAccounts and busType to the presenter's
 * setMembersRole; on success the screen returns RESULT_OK and closes.
 */
package com.melrera.miaoliao.activity.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.CreateGroupSFriendAdpter;
import com.melrera.miaoliao.adapter.DelGroupMemberAdapter;
import com.melrera.miaoliao.databinding.ActivityGroupAdministratorChangeLayoutBinding;
import com.melrera.miaoliao.presenter.common.GroupAdministratorListPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.view.common.GroupAdministratorListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

public class ChangeGroupAdministratorActivity extends SuperActivity<GroupAdministratorListPresenter, ActivityGroupAdministratorChangeLayoutBinding> implements GroupAdministratorListView, View.OnClickListener {
    /**
     * Backs the full list view with members, which holds only the members that pass the role
     * filter for the current busType.
     */
    private DelGroupMemberAdapter memberAdapter;
    private GroupInfo groupInfo;
    private HeadTitleUtils headTitleUtils;
    /**
     * Stays empty when the bundle is missing; initData loads nothing unless this is non-empty, and
     * TextUtils.isEmpty also covers a null read from the bundle.
     */
    private String groupId = "";
    private CreateGroupSFriendAdpter friendAdapter;
    
    /**
     * selectedMembers and selectedAccounts are kept in the same order, with entry i of one holding
     * the account of entry i of the other. Removals use the same index on both lists, so adding to
     * one without the other would misalign them.
     */
    private ArrayList<GroupMemberInfo> selectedMembers;
    private List<GroupMemberInfo> members;
    private List<GroupMemberInfo> searchResults;
    
    private List<String> selectedAccounts = new ArrayList<>();
    /**
     * A value of 1 means remove admins. Any other value filters for promotable members, and
     * Bundle.getInt yields 0 when the key is absent.
     */
    private int busType;
    /**
     * The member tapped last in the full list; onClick reads it only to build a display name.
     */
    private GroupMemberInfo selectedMember;
    /**
     * A value of 0 means there is no further page. The first loadMembers call passes 0, and later
     * pages are requested only while this is positive.
     */
    private long nextCursor = 0;
    /**
     * Despite its name, this adapter shows searchResults in the search list.
     */
    private DelGroupMemberAdapter selectedAdapter;

    public ChangeGroupAdministratorActivity() {
        selectedMembers = new ArrayList<>();
        members = new ArrayList<>();
        searchResults = new ArrayList<>();
    }


    /**
     * Taps on a search result flip its select flag and mirror the change into the parallel
     * selection lists and into the matching entry of members, found with indexOf.
     */
    private void setupSelectedAdapter() {
        selectedAdapter = new DelGroupMemberAdapter(ChangeGroupAdministratorActivity.this, searchResults);

        binding.searchList.setAdapter(selectedAdapter);
        selectedAdapter.setListener(new DelGroupMemberAdapter.OnDelGroupMemberListener() {
            @Override
            public void onDelGroupMemberItemClick(int position) {
                if(searchResults.isEmpty() || searchResults.size() <position-1)return;
                if (searchResults.get(position).isSelect()) {
                    searchResults.get(position).setSelect(false);
                }else{
                    searchResults.get(position).setSelect(true);
                }

                
                GroupMemberInfo result = searchResults.get(position);
                boolean isFriendSelected = searchResults.get(position).isSelect();
                int index = members.indexOf(result);
                if (isFriendSelected) {
                    selectedAccounts.add(searchResults.get(position).getAccount());
                    selectedMembers.add(result);
                    members.get(index).setSelect(true);
                } else {
                    // Walks backward so that removing index i does not shift the entries still to
                    // be checked, and removes from both parallel lists at the same i.
                    for (int i = selectedMembers.size() - 1; i >= 0; i--) {
                        if (selectedMembers.get(i).getAccount().equals(result.getAccount())) {
                            selectedMembers.remove(i);
                            selectedAccounts.remove(i);
                            members.get(index).setSelect(false);
                        }
                    }
                }
                // Both adapters are notified because the same member can be visible in the search
                // list and the full list.
                selectedAdapter.notifyItemChanged(position);
                memberAdapter.notifyItemChanged(index);
                refreshSelection();
            }
        });
    }

    /**
     * 刷新选中成员展示
     */
    private void refreshSelection() {
        // The grid of chosen members is hidden when nothing is selected, and the button label
        // shows the count. For example, two selections with busType 1 give "删除（2）".
        if (selectedMembers.size() == 0) {
            binding.gridView.setVisibility(View.GONE);
            if(busType==1){
                binding.changeButton.setText("删除");
            }else{
                binding.changeButton.setText("添加");
            }

        } else {
            binding.gridView.setVisibility(View.VISIBLE);
            if(busType==1){
                binding.changeButton.setText("删除（" + selectedAccounts.size() + "）");
            }else{
                binding.changeButton.setText("添加（" + selectedAccounts.size() + "）");
            }
        }
        // friendAdapter must already exist; initView creates it in setupFriendAdapter before any
        // tap can reach this method.
        friendAdapter.setDataResource(selectedMembers);

    }


    @Override
    protected GroupAdministratorListPresenter createPresenter() {
        return new GroupAdministratorListPresenter(this);
    }

    @Override
    protected ActivityGroupAdministratorChangeLayoutBinding createViewBinding() {
        return ActivityGroupAdministratorChangeLayoutBinding.inflate(getLayoutInflater());
    }

    /**
     * Tapping a chosen member in the grid clears its flag wherever the same account appears in
     * members or searchResults, then drops it from both selection lists at that grid position.
     */
    public void setupFriendAdapter() {


        // 创建适配器实例，并设置到已选成员网格中
        friendAdapter = new CreateGroupSFriendAdpter(this);
        binding.gridView.setAdapter(friendAdapter);
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMemberInfo result = selectedMembers.get(position);
                for (int i = 0; i < members.size(); i++) {
                    GroupMemberInfo friend = members.get(i);
                    if (result.getAccount().equals(friend.getAccount())) {
                        friend.setSelect(false);
                        members.set(i, friend);
                        memberAdapter.notifyItemChanged(i);
                    }
                }
                for (int i = 0; i < searchResults.size(); i++) {
                    GroupMemberInfo friend = searchResults.get(i);
                    if (result.getAccount().equals(friend.getAccount())) {
                        friend.setSelect(false);
                        searchResults.set(i, friend);
                        selectedAdapter.notifyItemChanged(i);
                    }
                }
                selectedMembers.remove(position);



                // Removing by the same position as selectedMembers is correct only because the two
                // lists are kept parallel.
                selectedAccounts.remove(position);
                refreshSelection();
            }
        });


    }

    /**
     * Compares with the IM SDK's current login user; TextUtils.equals treats two nulls as equal.
     */
    public boolean isLoginUser(String userId) {
        return TextUtils.equals(userId, V2TIMManager.getInstance().getLoginUser());
    }

    @Override
    protected void initView() {
        // When the bundle is absent, groupId stays empty and busType stays 0, which means add
        // mode.
        Bundle extra = getIntent().getBundleExtra(ECommon.BUNDLE.name());
        if (extra != null) {
            groupId = extra.getString("group_id");
            busType = extra.getInt("busType");
        }

        headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText(this.getResources().getString(R.string.group_change_admin_title));
        headTitleUtils.setBackgroundStyle(1);
        setStatusBarDark(true);
        binding.changeButton.setOnClickListener(this);
        binding.deleteImage.setOnClickListener(this);
        // The clear-search icon stays hidden until text is typed.
        binding.deleteImage.setVisibility(View.GONE);

        memberAdapter = new DelGroupMemberAdapter(this, members);
        binding.groupAdministratorList.setAdapter(memberAdapter);
        memberAdapter.setListener(new DelGroupMemberAdapter.OnDelGroupMemberListener() {
            @Override
            public void onDelGroupMemberItemClick(int position) {
                selectedMember = members.get(position);
                // When nothing is selected yet, a tap always selects, whatever the flag says.
                if (selectedAccounts.size() == 0) {
                    members.get(position).setSelect(true);
                    selectedAccounts.add(members.get(position).getAccount());
                    selectedMembers.add(members.get(position));
                } else {
                    if (members.get(position).isSelect()) {
                        members.get(position).setSelect(false);
                        // Finds the tapped account and removes it from both selection lists at the
                        // same index.
                        for (int i = 0; i < selectedAccounts.size(); i++) {
                            if (selectedAccounts.get(i).equals(members.get(position).getAccount())) {
                                selectedAccounts.remove(i);
                                selectedMembers.remove(i);
                            }
                        }
                    } else {
                        members.get(position).setSelect(true);
                        selectedAccounts.add(members.get(position).getAccount());
                        selectedMembers.add(members.get(position));
                    }
                }
                memberAdapter.notifyItemChanged(position);
                refreshSelection();
            }
        });
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Load-more asks for the next page only when the cursor is positive and otherwise tells
        // the user that every member is loaded; pull-to-refresh just ends the animation without
        // reloading.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                if (presenter != null && nextCursor > 0) {
                    presenter.loadMembers(groupInfo, nextCursor);
                } else {
                    binding.refreshLayout.finishLoadMore();
                    PxToastUtils.showShortToast(ChangeGroupAdministratorActivity.this, "已经加载完所有成员！");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                binding.refreshLayout.finishRefresh();
            }
        });

        binding.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Cleared first so results from earlier keystrokes do not pile up.
                searchResults.clear();
                if (s.toString().trim().length() > 0) {
                    binding.deleteImage.setVisibility(View.VISIBLE);
                    binding.searchList.setVisibility(View.VISIBLE);
                    binding.groupAdministratorList.setVisibility(View.GONE);
                    // Searches groupInfo's full member details with the trimmed text, so " ab "
                    // searches "ab". Before the group has loaded, an empty list is used and
                    // nothing matches.
                    List<GroupMemberInfo> findResults = filtrationData(s.toString().trim(), groupInfo == null ? new ArrayList<GroupMemberInfo>() : groupInfo.getMemberDetails());
                    searchResults.addAll(findResults);
                    if (searchResults.size() <= 0) {
                        binding.notDataText.setVisibility(View.VISIBLE);
                        binding.searchList.setVisibility(View.GONE);
                    } else {
                        binding.notDataText.setVisibility(View.GONE);
                        binding.searchList.setVisibility(View.VISIBLE);
                    }
                    selectedAdapter.setData(searchResults);
                } else {
                    // Empty text restores the full list; when members is empty, that list is
                    // hidden as well.
                    binding.searchList.setVisibility(View.GONE);
                    binding.groupAdministratorList.setVisibility(View.VISIBLE);
                    binding.notDataText.setVisibility(View.GONE);
                    binding.deleteImage.setVisibility(View.VISIBLE);
                    if(members.size()<=0){
                        binding.notDataText.setVisibility(View.GONE);
                        binding.groupAdministratorList.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Both adapters must be set up before any tap, because the listeners and refreshSelection
        // use friendAdapter, memberAdapter and selectedAdapter.
        setupFriendAdapter();
        setupSelectedAdapter();
    }

    /**
     * busType 为 1 时筛选管理员，否则筛选普通成员；有关键字时按昵称或账号匹配，并沿用已选状态
     */
    private List<GroupMemberInfo> filtrationData(String key, List<GroupMemberInfo> list) {
        GroupMemberInfo friend;
        List<GroupMemberInfo> findResults = new ArrayList<>();
        // A keyword matches through String.contains on nickname or account, so the match is
        // case-sensitive. The role check then keeps admins for busType 1 and non-owner, non-admin
        // members otherwise.
        for (int i = 0; i < list.size(); i++) {
            friend = list.get(i);
            if (busType == 1) {
                if(TextUtils.isEmpty(key)){
                    if(isAdmin(friend.getMemberType()) ){
                        findResults.add(list.get(i));
                    }
                }else{
                    if(friend.getNickName().contains(key) || friend.getAccount().contains(key)) {

                        if(isAdmin(friend.getMemberType()) ){
                            // Copies the select flag from the selected entry with the same
                            // account, so search results show choices already made. This changes
                            // the element of the passed list itself; with an empty key no flag is
                            // copied.
                            for(int j=0;j<selectedMembers.size();j++){
                                GroupMemberInfo selectedInfo= selectedMembers.get(j);
                                if(friend.getAccount().equals(selectedInfo.getAccount())){
                                    friend.setSelect(selectedInfo.isSelect());
                                }
                            }
                            findResults.add(friend);

                        }
                    }
                }
            } else {
                if(TextUtils.isEmpty(key)){
                    if(!isOwner(friend.getMemberType()) && !isAdmin(friend.getMemberType()))
                        findResults.add(list.get(i));
                }else {
                    if (friend.getNickName().contains(key) || friend.getAccount().contains(key)) {

                        if (!isOwner(friend.getMemberType()) && !isAdmin(friend.getMemberType())) {
                            for (int j = 0; j < selectedMembers.size(); j++) {
                                GroupMemberInfo selectedInfo = selectedMembers.get(j);
                                if (friend.getAccount().equals(selectedInfo.getAccount())) {
                                    friend.setSelect(selectedInfo.isSelect());
                                }
                            }
                            findResults.add(friend);
                        }
                    }
                }
            }
        }

        return findResults;
    }

    @Override
    protected void initData() {
        // Overrides the title set in initView and sets the button label for the mode.
        if (busType == 1) {
            headTitleUtils.setTitleText("删除管理员");
            binding.changeButton.setText("删除");
        } else {
            headTitleUtils.setTitleText("添加管理员");
            binding.changeButton.setText("添加");

        }
        if (!TextUtils.isEmpty(groupId)) {
            presenter.loadGroupInfo(groupId);
        }

    }

    @Override
    public void onClick(View view) {
        // Repeated taps on the same view within a short time are ignored.
        if (ButtonUtils.isFastClickById(view.getId())) return;

        if (view.getId() == R.id.change_btn) {
            if (selectedAccounts.size() > 0) {
                // Add mode sends at once. Any other busType first shows a confirmation dialog
                // whose OK button arrives in onTwoButtonOKClick; for example, three selections
                // read "确定要删除当前3位管理员？".
                if(busType==0){
                    presenter.setMembersRole(groupId, selectedAccounts, busType);
                }else{
                    String memberName="";
                    if (selectedMember != null) {
                        if(TextUtils.isEmpty(selectedMember.getNickName())){
                            memberName=selectedMember.getAccount();
                        }else{
                            memberName=selectedMember.getNickName();
                        }
                    }
                    showAlertDialogTwoBtn("取消", "确定", "", "", "确定要删除当前" + selectedAccounts.size() + "位管理员？");

                }
            } else {
                PxToastUtils.showShortToast(ChangeGroupAdministratorActivity.this, "请选择成员！");
                return;

            }


        } else if (view.getId() == R.id.imgv_delete) {
            // Clearing the text runs the empty branch of afterTextChanged, and the lines after it
            // also hide the clear icon, which that branch had shown.
            binding.editContent.setText("");
            binding.deleteImage.setVisibility(View.GONE);
            binding.searchList.setVisibility(View.GONE);
            binding.groupAdministratorList.setVisibility(View.VISIBLE);
            binding.notDataText.setVisibility(View.GONE);
        }
    }


    @Override
    public void onGroupsInfoSuccess(GroupInfo data) {
        hideLoading();
        // Requests the first member page with the current cursor, which is 0 on first load.
        // groupInfo is assigned only when members arrive.
        presenter.loadMembers(data, nextCursor);
    }

    @Override
    public void onGroupsInfoFail(String message) {
        hideLoading();
        PxToastUtils.showShortToast(ChangeGroupAdministratorActivity.this, message);
    }

    @Override
    public void onDismissGroupSuccess() {

    }

    @Override
    public void onDismissGroupFail(String msg) {

    }

    @Override
    public void onTwoButtonOKClick() {
        super.onTwoButtonOKClick();
        // The removal request is not sent without a network connection.
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showShortToast(ChangeGroupAdministratorActivity.this, "当前网络不可用，请检查网络！");
            return;
        }
        presenter.setMembersRole(groupId, selectedAccounts, busType);

    }

    @Override
    public void onGroupMemberCompositeSuccess() {

    }

    @Override
    public void onGroupMemberListSuccess(GroupInfo data, long nextCursor) {
        // Stores the cursor for onLoadMore. A positive cursor also chains the next request right
        // away, so every page loads without scrolling.
        this.nextCursor = nextCursor;
        hideLoading();
        groupInfo = data;
        // The list is rebuilt from the whole of groupInfo's member details on each page rather
        // than appended. Only the role filter is applied, so the search text never narrows it.
        members.clear();
        members.addAll(filtrationData("", groupInfo.getMemberDetails()));

        memberAdapter.setData(members);
        if (presenter != null && nextCursor > 0) {
            presenter.loadMembers(groupInfo, nextCursor);
        }
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();


    }

    @Override
    public void onGroupMemberListFail(String msg) {
        hideLoading();
        PxToastUtils.showShortToast(ChangeGroupAdministratorActivity.this, msg);

        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onGroupMemberRoleSuccess() {
        hideLoading();
        // RESULT_OK tells the calling screen that roles changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGroupMemberRoleFail(String msg) {
        hideLoading();
        PxToastUtils.showShortToast(ChangeGroupAdministratorActivity.this, msg);

    }
    /**
     * Compares with the SDK's admin role constant; isOwner does the same for the owner role.
     */
    public boolean isAdmin(int type) {
        return type == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }

    public boolean isOwner(int type) {
        return type == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
    }



}
