/*
 * Lets the user pick friends and create a group chat with them, then send a first message into the
 * new group and close. The presenter loads the friend list into onGetFriendList, which fills the
 * contact list, the index bar and the section headers. Ticks in the contact list, the search
 * results or the selected-member grid all update the shared selectedMembers list, and each path
 * ends in updateSelectedView. The create button sends selectedMembers to the presenter, whose
 * onCreateGroupSuccess or onError callback either closes the screen or turns the button back on.
 */
package com.melrera.miaoliao.activity.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.ContactAdapter;
import com.melrera.miaoliao.adapter.CreateGroupSFriendNewAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.databinding.ActivityCreateGroupBinding;
import com.melrera.miaoliao.presenter.GroupPresenter;
import com.melrera.miaoliao.txmodule.ChatInfo;
import com.melrera.miaoliao.txmodule.ChatMessageBuilder;
import com.melrera.miaoliao.txmodule.ChatProvider;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.TUIChatLog;
import com.melrera.miaoliao.txmodule.TUIMessageBean;
import com.melrera.miaoliao.txmodule.indexlib.suspension.SuspensionDecoration;
import com.melrera.miaoliao.utils.CountDownHelper;
import com.melrera.miaoliao.view.GroupView;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建群聊；
 */
public class CreateGroupActivity extends SuperActivity<GroupPresenter, ActivityCreateGroupBinding> implements GroupView, View.OnClickListener {

    /**
     * Grid adapter for the chosen members; it is built in initView over selectedMembers and is
     * redrawn from that list on every selection change.
     */
    private CreateGroupSFriendNewAdapter selectedAdapter;
    /**
     * One entry per ticked friend, matched to friends by account id; the contact list, the search
     * list and the grid all read and change this same list.
     */
    private ArrayList<GroupMemberInfo> selectedMembers = new ArrayList<>();//已选择的群成员；
    private ContactAdapter contactAdapter;
    private SuspensionDecoration suspensionDecoration;//索引
    private ContactAdapter searchAdapter;
    /**
     * The field is replaced by the list from onGetFriendList, so the adapters get the new list
     * through setDataSource and do not keep the empty one given at setup.
     */
    private List<ContactItemBean> friendList = new ArrayList<>();
    /**
     * The same list object is cleared and refilled on each keystroke, so searchAdapter keeps a
     * valid reference to it.
     */
    private List<ContactItemBean> searchResults = new ArrayList<>();

    private ChatProvider chatProvider;

    /**
     * Runs after the welcome message is sent or fails: it hides the spinner and closes the
     * activity when the helper's countdown reports that it has finished.
     */
    private void finishWithCountdown() {
        hideLoading();
        CountDownHelper helper = new CountDownHelper(null, "0", 3, 1);
        helper.setOnFinishListener(new CountDownHelper.OnFinishListener() {
            @Override
            public void finish() {
                CreateGroupActivity.this.finish();
            }
        });
        helper.start();
    }

    private void setupContactList() {
        contactAdapter = new ContactAdapter(friendList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.contactMemberList.setLayoutManager(layoutManager);
        binding.contactMemberList.setAdapter(contactAdapter);
        contactAdapter.setOnSelectChangedListener(new ContactAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean data, boolean selected, int position) {
                // When a friend is ticked, a member is built from the contact; the nickname falls
                // back to the account id when it is empty.
                if (selected) {
                    //添加数据
                    GroupMemberInfo member = new GroupMemberInfo();
                    member.setAccount(data.getId());
                    if (TextUtils.isEmpty(data.getNickName())) {
                        member.setNickName(data.getId());
                    } else {
                        member.setNickName(data.getNickName());
                    }
                    member.setIconUrl(data.getAvatarUrl());
                    selectedMembers.add(member);
                } else {
                    // Goes from the end toward the start so that removing index i leaves the lower
                    // indices still valid; every entry with the account is removed and its
                    // position is passed to the grid adapter.
                    for (int i = selectedMembers.size() - 1; i >= 0; i--) {
                        if (selectedMembers.get(i).getAccount().equals(data.getId())) {
                            selectedMembers.remove(i);
                            if (selectedAdapter != null) {
                                selectedAdapter.notifyMemberRemoved(i);
                            }
                        }
                    }
                }
                updateSelectedView();
            }
        });
    }

    private void setupSearchResultList() {
        searchAdapter = new ContactAdapter(searchResults);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.searchList.setLayoutManager(layoutManager);
        binding.searchList.setAdapter(searchAdapter);
        searchAdapter.setOnSelectChangedListener(new ContactAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean data, boolean selected, int position) {
                // Finds the same contact in the main list so that a tick made in search also shows
                // in the full contact list.
                int index = friendList.indexOf(data);
                if (selected) {
                    //添加数据
                    GroupMemberInfo member = new GroupMemberInfo();
                    member.setAccount(data.getId());
                    if (TextUtils.isEmpty(data.getNickName())) {
                        member.setNickName(data.getId());
                    } else {
                        member.setNickName(data.getNickName());
                    }
                    member.setIconUrl(data.getAvatarUrl());
                    selectedMembers.add(member);
                    friendList.get(index).setSelected(true);
                    contactAdapter.notifyItemChanged(index);
                } else {
                    // Same backward scan as in the contact list; each match also clears the tick
                    // on the main-list row at index.
                    for (int i = selectedMembers.size() - 1; i >= 0; i--) {
                        if (selectedMembers.get(i).getAccount().equals(data.getId())) {
                            selectedMembers.remove(i);
                            friendList.get(index).setSelected(false);
                            contactAdapter.notifyItemChanged(index);
                            if (selectedAdapter != null) {
                                selectedAdapter.notifyMemberRemoved(i);
                            }
                        }
                    }
                }
                updateSelectedView();
            }
        });
    }

    /**
     * @Description: 列表点击刷新；
     */
    private void updateSelectedView() {
        // Scrolls the grid toward its last position so that a newly added member shows; the grid
        // is hidden while nothing is chosen.
        binding.gridView.smoothScrollToPosition(selectedMembers.size());
        if (selectedMembers.size() > 0) {
            binding.gridView.setVisibility(View.VISIBLE);
        } else {
            binding.gridView.setVisibility(View.GONE);
        }
        selectedAdapter.refreshMembers(0, selectedMembers);
        String text = getString(R.string.txt_create_group_btn);
        // The button label carries the count in full-width brackets, so with three chosen members
        // it reads the create text followed by （3）; with none it is the plain text.
        if (selectedMembers.size() > 0) {
            text = getString(R.string.txt_create_group_btn) + "（" + selectedMembers.size() + "）";
        } else {
            text = getString(R.string.txt_create_group_btn);
        }
        binding.txtCreateGroup.setText(text);
    }

    @Override
    protected GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }

    @Override
    protected ActivityCreateGroupBinding createViewBinding() {
        return ActivityCreateGroupBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        binding.backFl.setOnClickListener(this);
        binding.txtCreateGroup.setOnClickListener(this);
        binding.imgvDelete.setOnClickListener(this);
        //--------------------------------联系人列表-------------------------------------------
        // 实例化一个SuspensionDecoration，实现RecyclerView顶部分组title随滑动动态变化
        suspensionDecoration = new SuspensionDecoration(this, friendList);
        // The decoration draws the floating letter header over the contact list; it gets the real
        // friends later through setDatas.
        binding.contactMemberList.addItemDecoration(suspensionDecoration);
        //---------------------索引-----------------------------------------------------------
        binding.indexBar.setPressedShowTextView(binding.contactTvSideBarHint)//设置字母弹窗
                .setNeedRealIndex(false);//不需要真实的索引
        //----------------------群成员列表---------------------------------------------------------------
        selectedAdapter = new CreateGroupSFriendNewAdapter(this, selectedMembers);
        selectedAdapter.setHasStableIds(true);
        binding.gridView.setAdapter(selectedAdapter);
        selectedAdapter.setOnMembersListener(new CreateGroupSFriendNewAdapter.OnMembersListener() {
            @Override
            public void onMembersInfoClick(GroupMemberInfo beanDto, int position) {

                //好友列表刷新；
                for (int j = 0; j < friendList.size(); j++) {
                    ContactItemBean item = friendList.get(j);
                    if (beanDto.getAccount().equals(item.getId())) {
                        item.setSelected(false);
                        friendList.set(j, item);
                        contactAdapter.notifyItemChanged(j);
                    }
                }
                //搜索结果列表刷新；
                for (int j = 0; j < searchResults.size(); j++) {
                    ContactItemBean item = searchResults.get(j);
                    if (beanDto.getAccount().equals(item.getId())) {
                        item.setSelected(false);
                        searchResults.set(j, item);
                        searchAdapter.notifyItemChanged(j);
                    }
                }
                selectedMembers.remove(position);
                updateSelectedView();
            }
        });

        setupContactList();
        setupSearchResultList();
        //--------------------搜索列表---------------------------------------------------------------
        binding.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the results from the trimmed keyword; an empty keyword brings back the
                // full contact list and the index bar.
                searchResults.clear();
                String key = binding.editContent.getText().toString().trim();
                searchResults.addAll(filtrationData(key, friendList));
                if (key.length() > 0) {
                    binding.searchList.setVisibility(View.VISIBLE);
                    binding.contactMemberList.setVisibility(View.GONE);
                    binding.imgvDelete.setVisibility(View.VISIBLE);
                    searchAdapter.setDataSource(searchResults);
                    // A keyword with no match shows the no-data text in place of an empty list.
                    if (searchResults.size() <= 0) {
                        binding.notData.setText(getString(R.string.not_data));
                        binding.notData.setVisibility(View.VISIBLE);
                    } else {
                        binding.notData.setVisibility(View.GONE);
                    }
                } else {
                    binding.notData.setVisibility(View.GONE);
                    binding.searchList.setVisibility(View.GONE);
                    binding.contactMemberList.setVisibility(View.VISIBLE);
                    binding.imgvDelete.setVisibility(View.GONE);
                    binding.indexBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The friend list comes back asynchronously through onGetFriendList; chatProvider is only
        // used later, in onCreateGroupSuccess.
        presenter.loadFriendList();
        chatProvider = new ChatProvider();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_fl) {
            finish();
        } else if (v.getId() == R.id.txtCreateGroup) {//创建群聊；
            // The checks run in order: network, at least one member, a fast repeat click, then a
            // minimum of two members, so a single pick gets the two-friend message.
            if (!NetWorkUtils.isNetworkAvailable()) {
                PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
                return;
            }
            if (selectedMembers.size() <= 0) {
                PxToastUtils.showShortToast(this, "请选择群成员！");
                return;
            }
            if (ButtonUtils.isFastClickById(v.getId())) {
                return;
            }
            if (selectedMembers.size() > 0 && selectedMembers.size() < 2) {
                PxToastUtils.showShortToast(CreateGroupActivity.this, "必须邀请两个或者以上好友才能建群");
                return;
            }
            // Unhooks the button so that a second request cannot start while one is pending;
            // onError hooks it back.
            binding.txtCreateGroup.setOnClickListener(null);
            presenter.createGroupOnServer(this, selectedMembers);
        } else if (v.getId() == R.id.imgv_delete) { //清空搜索关键字；
            binding.editContent.setText("");
        }
    }

    /**
     * 搜索过滤；
     */
    private List<ContactItemBean> filtrationData(String key, List<ContactItemBean> mList) {
        List<ContactItemBean> filterDateList = new ArrayList<>();
        if (key == null || key.length() > 0) {
            for (ContactItemBean contactInfo : mList) {

                if (contactInfo.getId().contains(key) || contactInfo.getNickName().contains(key) || contactInfo.getRemark().contains(key)) {
                    // A match is marked as selected when its id is already among the current
                    // searchResults entries.
                    for (int i = 0; i < searchResults.size(); i++) {
                        ContactItemBean contactItemBean = searchResults.get(i);
                        if (contactInfo.getId().equals(contactItemBean.getId())) {
                            contactInfo.setSelected(true);
                        }
                    }
                    filterDateList.add(contactInfo);
                }
            }
        } else {
            return mList;
        }
        return filterDateList;
    }

    @Override
    public void onGetFriendList(List<ContactItemBean> friendList) {
        // A null result leaves the screen as it is; an empty list disables the create button and
        // gives it the inactive background.
        if (null == friendList) {
            return;
        }
        // Replaces the field before the adapters, the index bar and the decoration are given the
        // new list.
        this.friendList = friendList;
        if (friendList.size() <= 0) {
            binding.txtCreateGroup.setOnClickListener(null);
            binding.txtCreateGroup.setBackground(getDrawable(R.drawable.bg_round_product_100_normal));
        } else {
            binding.txtCreateGroup.setOnClickListener(this);
            contactAdapter.setDataSource(friendList);
            binding.indexBar.setSourceDatas(friendList);
            suspensionDecoration.setDatas(friendList);
            binding.txtCreateGroup.setBackground(getDrawable(R.drawable.bg_round_product_100));
        }

    }

    @Override
    public void onGetGroupMembers(List<ContactItemBean> itemInfoList) {

    }

    @Override
    public void onCreateGroupSuccess(String groupId, List<String> memberList, String groupNmae) {
        PxToastUtils.showShortToast(CreateGroupActivity.this, "创建群聊成功！");
        // The first message into the new group announces it by name; the chat info aims it at the
        // group conversation by id.
        TUIMessageBean messageBean = ChatMessageBuilder.buildTextMessage(groupNmae + "创建成功！");
        messageBean.setGroup(true);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(groupId);
        // The loading spinner stays up while the message is sent and is hidden in
        // finishWithCountdown on either outcome.
        showLoading(false);
        chatProvider.sendMessage(messageBean, chatInfo, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                // Success and failure both close the screen, because the group already exists
                // whatever happens to the message.
                finishWithCountdown();
                TUIChatLog.v(TAG, "sendMessage onSuccess:" + data.getId());
            }

            @Override
            public void onError(String errorMessage, int errorCode, String errorInfo) {
                finishWithCountdown();
                TUIChatLog.v(TAG, "sendMessage fail:" + errorCode + "=" + errorInfo);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the provider reference when the activity is destroyed.
        if (null != chatProvider) {
            chatProvider = null;
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Hooks the create button back up, since onClick unhooked it before the request, then
        // shows the server's message.
        binding.txtCreateGroup.setOnClickListener(this);
        PxToastUtils.showShortToast(this, msg);
    }
}
