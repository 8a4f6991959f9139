/*
 * Lets the user pick friends to add to a group and hands the picks back to the calling screen.
 * initData checks the network and asks GroupPresenter for the friend list. onGetFriendList keeps
 * it in allFriends and requests the group's members. onGetGroupMembers then keeps only friends who
 * are not yet members in friendList and posts updateViewRunnable to bind the list, index bar and
 * section headers. Both the full list and the search list write into selectedMembers, which drives
 * the chip grid, the button label and the result that finishWithReason returns with result code 3.
 */
package com.melrera.miaoliao.activity.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.component.LoadingDialog;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.ContactAdapter;
import com.melrera.miaoliao.adapter.CreateGroupSFriendAdpter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ActivityAddGroupMembersBinding;
import com.melrera.miaoliao.presenter.GroupPresenter;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.TUIKitEditextDialog;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.txmodule.indexlib.suspension.SuspensionDecoration;
import com.melrera.miaoliao.txmodule.mcore.CustomLinearLayoutManager;
import com.melrera.miaoliao.view.GroupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the GroupView callback target for GroupPresenter and as the click listener for the
 * invite button and the search clear icon.
 */
public class AddGroupMembersActivity extends SuperActivity<GroupPresenter, ActivityAddGroupMembersBinding> implements GroupView, View.OnClickListener {

    /**
     * Adapter over friendList; its select listener adds or removes entries in selectedMembers.
     */
    private ContactAdapter friendAdapter;

    /**
     * Draws sticky section headers from the friend data; updateViewRunnable refreshes its data
     * once friendList is filled.
     */
    private SuspensionDecoration suspensionDecoration;

    /**
     * Shows the chips of chosen members; refreshSelectionState hands it selectedMembers, so a
     * chip's grid position equals its index in that list.
     */
    private CreateGroupSFriendAdpter groupFriendAdapter;
    /**
     * Holds what will be returned; entries are matched to contacts by account id, which equals
     * ContactItemBean.getId().
     */
    private ArrayList<GroupMemberInfo> selectedMembers = new ArrayList<>();
    /**
     * Friends who are not already in the group, appended in onGetGroupMembers; the full adapter,
     * the decoration and the search filter all read this same list object.
     */
    private List<ContactItemBean> friendList = new ArrayList<>();

    private String groupId;

    /**
     * Created lazily and nulled after each dismiss, so the next showLoadingDialog builds a new
     * one.
     */
    private Dialog loadingDialog2;

    @Override
    protected GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }

    @Override
    protected ActivityAddGroupMembersBinding createViewBinding() {
        return ActivityAddGroupMembersBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBarDark(true);
        HeadTitleUtils group_head = new HeadTitleUtils(this);
        group_head.setTitleText(getResources().getString(R.string.add_group_member));
        group_head.setBackgroundStyle(1);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupId = bundle.getString("group_id");
            isOwner = bundle.getBoolean("isOwner", false);
            inviteStatus = bundle.getInt("inviteStatus", 0);
            // Defaults to Integer.MAX_VALUE, so a caller that omits "limit" places no cap on the
            // selection.
            limit = getIntent().getIntExtra("limit", Integer.MAX_VALUE);
            // Owners get the string resource; other users get the literal label that
            // refreshSelectionState later extends with a count.
            binding.txtCreateGroup.setText(isOwner ? getString(R.string.invite) : "邀请");
        }
        // Runs even without extras, so isOwner keeps its default of false and the non-owner title
        // is used.
        group_head.setTitleText(isOwner ? getResources().getString(R.string.add_group_member) : "邀请好友");
        binding.txtCreateGroup.setOnClickListener(this);
        binding.imgvDelete.setOnClickListener(this);
        groupFriendAdapter = new CreateGroupSFriendAdpter(this);
        binding.gridView.setAdapter(groupFriendAdapter);
        // Tapping a chip deselects that friend everywhere: matching rows in friendList and
        // searchResults are unflagged and redrawn, then the member is removed by grid position.
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMemberInfo contact = selectedMembers.get(position);
                for (int i = 0; i < friendList.size(); i++) {
                    ContactItemBean contactItemBean = friendList.get(i);
                    if (contact.getAccount().equals(contactItemBean.getId())) {
                        contactItemBean.setSelected(false);
                        friendList.set(i, contactItemBean);
                        friendAdapter.notifyItemChanged(i);
                    }
                }
                // When no search is active, searchResults may be empty and this loop does nothing.
                for (int i = 0; i < searchResults.size(); i++) {
                    ContactItemBean contactItemBean = searchResults.get(i);
                    if (contact.getAccount().equals(contactItemBean.getId())) {
                        contactItemBean.setSelected(false);
                        searchResults.set(i, contactItemBean);
                        searchAdapter.notifyItemChanged(i);
                    }
                }
                // Removal comes after both loops, which only need the already read contact, and
                // before refreshSelectionState so the grid is rebuilt without it.
                selectedMembers.remove(position);
                refreshSelectionState();
            }
        });
        // The decoration is handed the friendList object itself, so later additions to that list
        // are what it reads.
        suspensionDecoration = new SuspensionDecoration(this, friendList);
        binding.contactMemberList.addItemDecoration(suspensionDecoration);
        // The CustomLinearLayoutManager stored here is replaced by the plain LinearLayoutManager
        // set a few lines below, which is the one the list ends up using.
        layoutManager = new CustomLinearLayoutManager(this);
        binding.contactMemberList.setLayoutManager(layoutManager);
        binding.indexBar.setPressedShowTextView(binding.contactTvSideBarHint).setNeedRealIndex(false);//设置HintTextView
        friendAdapter = new ContactAdapter(friendList);
        final LinearLayoutManager manager = new LinearLayoutManager(this);

        binding.contactMemberList.setLayoutManager(manager);
        binding.contactMemberList.setAdapter(friendAdapter);
        // Handles ticks in the full list by building a GroupMemberInfo on select and dropping
        // every entry with that account on deselect.
        friendAdapter.setOnSelectChangedListener(new ContactAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean isSelected, int pos) {
                if (isSelected) {
                    GroupMemberInfo member = new GroupMemberInfo();
                    member.setAccount(contact.getId());
                    // For example, a contact with id "u1" and an empty nickname gets a chip
                    // labelled "u1".
                    if (TextUtils.isEmpty(contact.getNickName())) {
                        member.setNickName(contact.getId());
                    } else {
                        member.setNickName(contact.getNickName());
                    }
                    member.setIconUrl(contact.getAvatarUrl());
                    selectedMembers.add(member);
                } else {
                    // Walks backwards so that removing index i does not shift entries that are
                    // still to be visited.
                    for (int i = selectedMembers.size() - 1; i >= 0; i--) {
                        GroupMemberInfo contactItemBean = selectedMembers.get(i);
                        if (contactItemBean.getAccount().equals(contact.getId())) {
                            selectedMembers.remove(i);
                        }
                    }
                }
                refreshSelectionState();
            }
        });
        // Every edit rebuilds searchResults from friendList and switches between the full list,
        // the search list and the empty message.
        binding.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // searchResults is the list held by searchAdapter, so it is cleared and refilled
                // in place rather than replaced.
                searchResults.clear();
                String ss = binding.editContent.getText().toString().trim();
                // With an empty keyword, filtrationData returns friendList itself, so
                // searchResults then holds every friend.
                searchResults.addAll(filtrationData(ss, friendList));
                if (ss.length() > 0) {
                    binding.searchList.setVisibility(View.VISIBLE);
                    binding.contactMemberList.setVisibility(View.GONE);
                    binding.imgvDelete.setVisibility(View.VISIBLE);
                } else {
                    binding.searchList.setVisibility(View.GONE);
                    binding.contactMemberList.setVisibility(View.VISIBLE);
                    binding.imgvDelete.setVisibility(View.GONE);
                }
                // When the keyword matches nobody, the message says there are no friends if
                // friendList is empty and otherwise says there is no data.
                if (searchResults.size() <= 0 && ss.length() > 0) {
                    binding.notData.setText(getString(R.string.not_data));
                    if (friendList.size() <= 0) {
                        binding.notData.setText(getString(R.string.not_friend_data));
                    }
                    binding.notData.setVisibility(View.VISIBLE);
                    binding.contactMemberList.setVisibility(View.GONE);
                    binding.searchList.setVisibility(View.GONE);
                } else {
                    binding.notData.setVisibility(View.GONE);
                    binding.contactMemberList.setVisibility(View.GONE);
                    binding.searchList.setVisibility(View.VISIBLE);
                    binding.indexBar.setVisibility(View.GONE);
                    searchAdapter.setDataSource(searchResults);
                    binding.txtCreateGroup.setBackground(getDrawable(R.drawable.bg_round_product_100));
                }
            }
        });
        // searchAdapter is created here, after the watcher that uses it is registered; the watcher
        // only runs on later edits.
        setupSearchAdapter();
    }

    /**
     * Builds the adapter over searchResults and ties its ticks back to friendList and
     * selectedMembers.
     */
    private void setupSearchAdapter() {
        searchAdapter = new ContactAdapter(searchResults);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.searchList.setLayoutManager(manager);
        binding.searchList.setAdapter(searchAdapter);
        searchAdapter.setOnSelectChangedListener(new ContactAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean isSelected, int pos) {
                // filtrationData puts the same objects from friendList into searchResults, so
                // indexOf finds the row by reference.
                int index = friendList.indexOf(contact);
                // On select both copies of the flag are set, so the full list shows the tick after
                // the search is cleared.
                if (isSelected) {
                    GroupMemberInfo member = new GroupMemberInfo();
                    member.setAccount(contact.getId());
                    if (TextUtils.isEmpty(contact.getNickName())) {
                        member.setNickName(contact.getId());
                    } else {
                        member.setNickName(contact.getNickName());
                    }
                    member.setIconUrl(contact.getAvatarUrl());
                    selectedMembers.add(member);
                    ContactItemBean contactItemBean = searchResults.get(pos);
                    contactItemBean.setSelected(true);
                    friendList.get(index).setSelected(true);
                } else {
                    // Backward walk for the same reason as in the full-list listener; each match
                    // also unflags the row in both lists.
                    for (int i = selectedMembers.size() - 1; i >= 0; i--) {
                        GroupMemberInfo member = selectedMembers.get(i);
                        if (member.getAccount().equals(contact.getId())) {
                            selectedMembers.remove(i);
                            friendList.get(index).setSelected(false);
                            ContactItemBean contactItemBean = searchResults.get(pos);
                            contactItemBean.setSelected(false);
                        }
                    }
                }
                // Only the search row is redrawn here; the full list picks up the flag when it
                // next binds that row.
                searchAdapter.notifyItemChanged(pos);
                refreshSelectionState();
            }
        });
    }

    /**
     * Keeps the chip grid and button label in step with selectedMembers; call it after any change
     * to that list.
     */
    private void refreshSelectionState() {
        if (selectedMembers.size() > 0) {
            binding.gridView.setVisibility(View.VISIBLE);
        } else {
            binding.gridView.setVisibility(View.GONE);
        }

        groupFriendAdapter.setDataResource(selectedMembers);
        // Owners always see the plain invite label; for others, three picks give "邀请（3）" and none
        // gives "邀请".
        String defaultString = isOwner ? getString(R.string.invite) : "邀请";
        binding.txtCreateGroup.setText(
                selectedMembers.size() > 0 ? (isOwner ? getString(R.string.invite) : "邀请（" + selectedMembers.size() + "）") : defaultString
        );
    }

    @Override
    protected void initData() {
        boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable();
        if (!isNetworkAvailable) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        showLoadingDialog();
        // The dialog stays up until onGetGroupMembers or onError dismisses it, or onGetFriendList
        // does when no friends come back.
        presenter.loadFriendList();
    }

    /**
     * Reuses one dialog instance and skips show() when it is already visible, so repeated calls do
     * not stack dialogs.
     */
    private void showLoadingDialog() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog(this, -1);
        }
        if (!loadingDialog2.isShowing()) {
            loadingDialog2.show();
        }
    }

    /**
     * The reference is cleared only when the dialog was actually showing; a hidden dialog keeps
     * its instance.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog2 != null) {
            if (loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
                loadingDialog2 = null;
            }
        }
    }

    private CustomLinearLayoutManager layoutManager;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.back_fl:
                finish();
                break;
            case R.id.txtCreateGroup:
                // Checks run in order: empty selection, repeated fast taps on the same view, then
                // the cap; with limit 5 and six picks the toast reports 5 and nothing is returned.
                if (selectedMembers.size() <= 0) {
                    PxToastUtils.showShortToast(this, "请选择群成员！");
                    return;
                }
                if (ButtonUtils.isFastClickById(v.getId())) {
                    return;
                }
                if (selectedMembers.size() > limit) {
                    PxToastUtils.showShortToast(this, getString(R.string.contact_over_limit_tip, limit));
                    return;
                }
                // Owners, and non-owners in groups where inviteStatus is 0, return at once with an
                // empty reason; otherwise a dialog collects a reason first.
                if (isOwner) {
                    finishWithReason("");
                } else {
                    // The dialog is built before the inviteStatus check but shown only in the
                    // branch that asks for a reason.
                    TUIKitEditextDialog dialog = new TUIKitEditextDialog(this).builder();
                    if (inviteStatus == 0) {
                        finishWithReason("");
                    } else {
                        // Makes the text field focusable and focused so the forced keyboard below
                        // types into it.
                        dialog.getEditText().requestFocus();
                        dialog.getEditText().setFocusable(true);
                        dialog.getEditText().setFocusableInTouchMode(true);
                        dialog.setCancelable(true);
                        dialog.setCancelOutside(true);
                        dialog.setTitle("该群已开启“群邀请确认”");
                        dialog.setDialogWidth(0.75f);
                        dialog.setPositiveButton(getString(R.string.ok_btn_zh), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (inputMethodManager != null) {
                                    inputMethodManager.hideSoftInputFromWindow(dialog.getEditText().getWindowToken(), 0);
                                }
                                // The text typed into the dialog becomes the "reason" extra of the
                                // result.
                                finishWithReason(dialog.getEditTextStr());
                            }
                        }).setNegativeButton(getString(R.string.cancel_btn_zh), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (inputMethodManager != null) {
                                    inputMethodManager.hideSoftInputFromWindow(dialog.getEditText().getWindowToken(), 0);
                                }
                            }
                        });
                        dialog.show();
                        // After show() the soft keyboard is forced open for the dialog's field.
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(dialog.getEditText(), InputMethodManager.SHOW_FORCED);
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                }
                break;
            case R.id.imgv_delete:
                // Clearing the text fires afterTextChanged, which rebuilds searchResults and
                // resets the list visibility.
                binding.editContent.setText("");
                binding.notData.setVisibility(View.VISIBLE);
                binding.contactMemberList.setVisibility(View.GONE);
                binding.notData.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the picks with result code 3: "reason", a Serializable "list" of account ids, name
     * cards and ids as string array lists. The launching intent's extras are copied in last, so a
     * same-named key there replaces the value set above.
     */
    private void finishWithReason(String reason) {
        Intent intent = new Intent();
        List<String> members = new ArrayList<>();
        for (GroupMemberInfo info : selectedMembers) {
            members.add(info.getAccount());
        }
        intent.putExtra("reason", reason);
        intent.putExtra("list", (Serializable) members);
        intent.putStringArrayListExtra("user_namecard_select", getNameCards());
        intent.putStringArrayListExtra("user_id_select", getAccountIds());
        intent.putExtras(getIntent());
        setResult(3, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(int code, String errorMessage) {
        dismissLoadingDialog();
    }

    @Override
    public void onGetFriendList(final List<ContactItemBean> contacts) {

        if (contacts.size() <= 0) {
            binding.notData.setVisibility(View.VISIBLE);
            binding.contactMemberList.setVisibility(View.GONE);
            binding.indexBar.setVisibility(View.GONE);
            dismissLoadingDialog();
        } else {
            binding.notData.setVisibility(View.GONE);
            binding.indexBar.setVisibility(View.VISIBLE);
            binding.contactMemberList.setVisibility(View.VISIBLE);
            BackgroundTasks.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (contacts != null) {
                        if (contacts.size() <= 0) {
                            binding.txtCreateGroup.setBackground(getDrawable(R.drawable.bg_round_product_100_normal));
                        } else {
                            // allFriends must be set before getGroupMembers, because
                            // onGetGroupMembers reads it to filter out existing members.
                            allFriends = contacts;
                            presenter.getGroupMembers(groupId);
                        }
                    }
                }
            });
        }
    }

    /**
     * Created while the activity is constructed, so it is tied to that thread's looper and posted
     * work runs there.
     */
    Handler handler = new Handler();
    /**
     * Binds the filtered friendList to the adapter, index bar and decoration, or shows the
     * no-friends message when the filter left nothing.
     */
    Runnable updateViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (friendList.size() <= 0) {
                binding.notData.setText(getString(R.string.not_friend_data));
                binding.notData.setVisibility(View.VISIBLE);
                binding.contactMemberList.setVisibility(View.GONE);
                binding.indexBar.setVisibility(View.GONE);
            } else {
                friendAdapter.setDataSource(friendList);
                binding.indexBar.setSourceDatas(friendList);
                suspensionDecoration.setDatas(friendList);
                binding.notData.setVisibility(View.GONE);
                binding.contactMemberList.setVisibility(View.VISIBLE);
                binding.indexBar.setVisibility(View.VISIBLE);
                binding.txtCreateGroup.setBackground(getDrawable(R.drawable.bg_round_product_100));
            }
        }
    };

    /**
     * Ids of current group members, filled in onGetGroupMembers and used to leave them out of
     * friendList.
     */
    private HashMap<String, ContactItemBean> memberMap = new HashMap<>();

    @Override
    public void onGetGroupMembers(final List<ContactItemBean> groupMembers) {
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (ContactItemBean contactItemBean : groupMembers) {
                    memberMap.put(contactItemBean.getId(), contactItemBean);
                }
                for (int i = 0; i < allFriends.size(); i++) {
                    ContactItemBean contactItemBean = allFriends.get(i);
                    if (memberMap.get(contactItemBean.getId()) == null) {
                        friendList.add(contactItemBean);
                    }
                }
                /**
                 * 用handler.post把更新UI的Runnable对象放入队列
                 */
                handler.post(updateViewRunnable);
            }
        });
        // Runs right after the task is queued, so the dialog can close before friendList is
        // filled.
        dismissLoadingDialog();
    }

    @Override
    public void onCreateGroupSuccess(String groupId, List<String> groupIds, String info) {

    }

    /**
     * Shared with searchAdapter and updated in place by the text watcher.
     */
    private List<ContactItemBean> searchResults = new ArrayList<>();

    /**
     * One entry per selected member, in selection order, matching getAccountIds position by
     * position.
     */
    private ArrayList<String> getNameCards() {
        if (selectedMembers.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<String> nameCards = new ArrayList<>();
        for (int i = 0; i < selectedMembers.size(); i++) {
            nameCards.add(selectedMembers.get(i).getNameCard());
        }
        return nameCards;
    }

    /**
     * Same accounts as the "list" extra, returned as an ArrayList for putStringArrayListExtra.
     */
    private ArrayList<String> getAccountIds() {
        if (selectedMembers.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < selectedMembers.size(); i++) {
            ids.add(selectedMembers.get(i).getAccount());
        }
        return ids;
    }

    /**
     * The complete friend list from the presenter, replaced on each onGetFriendList call with
     * contacts.
     */
    private List<ContactItemBean> allFriends = new ArrayList<>();

    /**
     * An empty keyword returns the input list itself, not a copy. Otherwise matching is a
     * case-sensitive substring test on id, nickname and remark, so "li" matches a nickname
     * "Alice". Matches that are already in selectedMembers get their selected flag set so the
     * search rows show the tick.
     */
    private List<ContactItemBean> filtrationData(String keyword, List<ContactItemBean> friends) {
        List<ContactItemBean> searchItems = new ArrayList<>();
        if (keyword != null && keyword.length() <= 0) {
            return friends;
        }
        for (ContactItemBean friend : friends) {
            if (friend.getId().contains(keyword) || friend.getNickName().contains(keyword) ||
                    friend.getRemark().contains(keyword)) {
                for (int i = 0; i < selectedMembers.size(); i++) {
                    GroupMemberInfo contactItemBean = selectedMembers.get(i);
                    if (friend.getId().equals(contactItemBean.getAccount())) {
                        friend.setSelected(true);
                    }

                }
                searchItems.add(friend);
            }
        }
        return searchItems;
    }

    private ContactAdapter searchAdapter;
    /**
     * Stays 0 when the activity has no extras, in which case any non-empty selection fails the
     * limit check.
     */
    private int limit = 0;
    /**
     * Zero means non-owners send invites without being asked for a reason.
     */
    private int inviteStatus = 0;
    private boolean isOwner = false;
}
