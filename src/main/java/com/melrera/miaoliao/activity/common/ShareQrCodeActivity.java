/*
 * Lets the user pick friends, groups and recent conversations, then either sends a local image to
 * each pick or, in forward mode, hands the picked IDs back to the caller. Four ContactAdapter
 * lists (recent chats, friends, groups, search results) share the selectedContacts list. Each
 * adapter's selection listener adds or removes entries, copies the selected flag onto the matching
 * item in other lists through the set...Selected helpers, and then refreshes the button via
 * updateShareButton. Friends and search results both arrive through onFriendListSuccess, with
 * isSearching choosing the branch. Groups and recent chats are loaded through BackgroundTasks.
 */
package com.melrera.miaoliao.activity.common;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.xtoast.XToast;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.manager.XLinearLayoutManager;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.HeadTitleUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.ContactAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.databinding.ActivityShareQrCodeLayoutBinding;
import com.melrera.miaoliao.presenter.common.TransferGroupPresenter;
import com.melrera.miaoliao.txmodule.ChatInfo;
import com.melrera.miaoliao.txmodule.ChatMessageBuilder;
import com.melrera.miaoliao.txmodule.ChatProvider;
import com.melrera.miaoliao.txmodule.ConversationProvider;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.TUIKitDialog;
import com.melrera.miaoliao.txmodule.indexlib.suspension.SuspensionDecoration;
import com.melrera.miaoliao.view.common.TransferGroupView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择好友或群组，分享二维码图片或转发
 */
public class ShareQrCodeActivity extends SuperActivity<TransferGroupPresenter, ActivityShareQrCodeLayoutBinding> implements TransferGroupView, View.OnClickListener {

    private Uri imageUri; //图片地址
    private String imagePath; //图片本地地址
    private ConversationProvider conversationProvider; //会话管理
    private ChatProvider chatProvider; //消息管理
    private SuspensionDecoration suspensionDecoration; //好友列表分组悬停标题
    private ContactAdapter friendAdapter; //好友列表
    private ContactAdapter groupAdapter; //群组列表
    private ContactAdapter chatAdapter; //消息列表
    private ContactAdapter searchAdapter; //搜索列表
    /**
     * Recent conversations shown in chatList; filled by loadRecentChats with at most five items.
     */
    private List<ContactItemBean> recentChats = new ArrayList<>();
    private List<ContactItemBean> friends = new ArrayList<>(); //好友列表
    private List<ContactItemBean> groups = new ArrayList<>(); //群组列表
    /**
     * Selection shared by all four adapters' listeners; entries are matched and removed by id, and
     * the list drives both the button label and what gets sent or forwarded.
     */
    private List<ContactItemBean> selectedContacts = new ArrayList<>(); //选中的好友及群组
    private List<ContactItemBean> searchResults = new ArrayList<>(); //搜索结果
    /**
     * Set by the search box watcher before the presenter is asked for friends, so that
     * onFriendListSuccess knows whether the result is the full friend list or search results.
     */
    private boolean isSearching = false; //是否是搜索
    /**
     * Read from the "isForward" intent extra; switches the button text and makes the button open
     * the forward dialog instead of sending the image.
     */
    private boolean isForward = false; //是否是转发进入
    private HeadTitleUtils headTitleUtils;

    /**
     * 消息列表
     */
    private void initChatList() {
        // Selecting a recent chat appends it to selectedContacts and flags the item with the same
        // id in friends or groups, so all views agree.
        chatAdapter = new ContactAdapter(recentChats);
        binding.chatList.setAdapter(chatAdapter);
        chatAdapter.setOnSelectChangedListener(new ContactAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contactItemBean, boolean isSelect, int position) {
                if (isSelect) {
                    GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                    groupMemberInfo.setAccount(contactItemBean.getId());
                    if (TextUtils.isEmpty(contactItemBean.getNickName())) {
                        groupMemberInfo.setNickName(contactItemBean.getId());
                    } else {
                        groupMemberInfo.setNickName(contactItemBean.getNickName());
                    }
                    groupMemberInfo.setIconUrl(contactItemBean.getAvatarUrl());
                    selectedContacts.add(contactItemBean);
                    setFriendAndGroupSelected(true, contactItemBean);

                } else {
                    // Walks backwards so that removing index i does not shift entries that are
                    // still to be checked; every entry with the id is removed, not just the first.
                    for (int i = selectedContacts.size() - 1; i >= 0; i--) {
                        if (selectedContacts.get(i).getId().equals(contactItemBean.getId())) {
                            selectedContacts.remove(i);
                            setFriendAndGroupSelected(false, contactItemBean);
                        }
                    }
                }
                // Runs after both branches so the count in the label always matches
                // selectedContacts.
                updateShareButton();
            }
        });
    }

    /**
     * Asks the user to confirm the forward; cancelling only closes the dialog.
     */
    private void showForwardDialog() {
        new TUIKitDialog(ShareQrCodeActivity.this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle(getString(R.string.forward_alert_title))
                .setDialogWidth(0.75f)
                .setPositiveButton(getString(R.string.ok_btn_zh),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Maps each selected id to its isGroup flag; a contact selected
                                // twice collapses to one key, and an empty selection yields an
                                // empty map.
                                HashMap<String, Boolean> hashMap = new HashMap<>();
                                if (selectedContacts != null && selectedContacts.size() != 0) {
                                    for (int i = 0; i < selectedContacts.size(); i++) {
                                        hashMap.put(selectedContacts.get(i).getId(), selectedContacts.get(i).isGroup());
                                    }
                                }
                                Intent i = new Intent();
                                i.putExtra("forward_select_conversation_key", hashMap);
                                // Result code 101 with the map under
                                // "forward_select_conversation_key" is what the caller receives in
                                // forward mode.
                                setResult(101, i);
                                finish();
                            }
                        })
                .setNegativeButton(getString(R.string.cancel_btn_zh),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                .show();
    }

    /**
     * 好友列表
     */
    private void initFriendList() {
        // The friend adapter, the hover-title decoration and the index bar are first bound to the
        // current friends list; onFriendListSuccess rebinds all three because it may replace that
        // list.
        friendAdapter = new ContactAdapter(friends);
        binding.friendList.setAdapter(friendAdapter);
        binding.friendList.addItemDecoration(suspensionDecoration = new SuspensionDecoration(this, friends));
        // The index bar scrolls friendList through its layout manager, so the cast requires
        // friendList to use an XLinearLayoutManager.
        binding.contactIndexBar.setPressedShowTextView(binding.contactTvSideBarHint)
                .setNeedRealIndex(false)
                .setLayoutManager((XLinearLayoutManager) binding.friendList.getLinearLayoutManager());//设置RecyclerView的LayoutManager
        friendAdapter.setOnSelectChangedListener(new ContactAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contactItemBean, boolean isSelect, int position) {
                if (isSelect) {
                    GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                    groupMemberInfo.setAccount(contactItemBean.getId());
                    if (TextUtils.isEmpty(contactItemBean.getNickName())) {
                        groupMemberInfo.setNickName(contactItemBean.getId());
                    } else {
                        groupMemberInfo.setNickName(contactItemBean.getNickName());
                    }
                    groupMemberInfo.setIconUrl(contactItemBean.getAvatarUrl());
                    selectedContacts.add(contactItemBean);
                    // A friend's selection is copied onto the matching recent chat only, through
                    // setChatItemSelected.
                    setChatItemSelected(true, contactItemBean);

                } else {
                    for (int i = selectedContacts.size() - 1; i >= 0; i--) {
                        if (selectedContacts.get(i).getId().equals(contactItemBean.getId())) {
                            selectedContacts.remove(i);
                            setChatItemSelected(false, contactItemBean);
                        }
                    }
                }
                updateShareButton();
            }
        });
    }

    /**
     * 群组列表
     */
    private void initGroupList() {
        // Group selection follows the same pattern as the friend list, copying the flag onto a
        // matching recent chat.
        groupAdapter = new ContactAdapter(groups);
        binding.groupListView.setAdapter(groupAdapter);
        groupAdapter.setOnSelectChangedListener(new ContactAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contactItemBean, boolean isSelect, int position) {
                if (isSelect) {
                    GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                    groupMemberInfo.setAccount(contactItemBean.getId());
                    if (TextUtils.isEmpty(contactItemBean.getNickName())) {
                        groupMemberInfo.setNickName(contactItemBean.getId());
                    } else {
                        groupMemberInfo.setNickName(contactItemBean.getNickName());
                    }
                    groupMemberInfo.setIconUrl(contactItemBean.getAvatarUrl());
                    selectedContacts.add(contactItemBean);
                    setChatItemSelected(true, contactItemBean);

                } else {
                    for (int i = selectedContacts.size() - 1; i >= 0; i--) {
                        if (selectedContacts.get(i).getId().equals(contactItemBean.getId())) {
                            selectedContacts.remove(i);
                            setChatItemSelected(false, contactItemBean);
                        }
                    }
                }
                updateShareButton();
            }
        });
    }

    /**
     * 加载最近会话
     */
    private void loadRecentChats() {
        // Runs the conversation query on a background task; the callback then fills recentChats
        // and toggles between chatList and the empty view.
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                conversationProvider.loadConversation(0, 100, new IUIKitCallback<List<ConversationInfo>>() {
                    @Override
                    public void onSuccess(List<ConversationInfo> data) {
                        // A null result clears the recent list and shows the empty placeholder
                        // instead of the list.
                        if (data == null) {
                            recentChats.clear();
                            chatAdapter.notifyDataSetChanged();
                            binding.llNotData.setVisibility(View.VISIBLE);
                            binding.chatList.setVisibility(View.GONE);
                            return;

                        } else {
                            binding.llNotData.setVisibility(View.GONE);
                            binding.chatList.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < data.size(); i++) {
                            ConversationInfo conversationInfo = data.get(i);
                            //管理员会话不显示
                            if (conversationInfo.getConversationId().contains("administrator")) {
                                continue;
                            }
                            ContactItemBean item = new ContactItemBean();
                            item.setNickName(conversationInfo.getTitle());
                            item.setId(conversationInfo.getId());
                            // Only one-to-one conversations take an avatar, and only if the icon
                            // list has at least one entry; group items keep the default.
                            if (conversationInfo.getConversationId().contains("c2c")
                                    && conversationInfo.getIconUrlList().size() > 0) {
                                item.setAvatarUrl(conversationInfo.getIconUrlList().get(0).toString());
                            }
                            item.setGroup(conversationInfo.isGroup());
                            // i counts every position in data, skipped ones included, so only
                            // conversations among the first five positions are added; for example,
                            // if position 2 is an administrator conversation, at most four items
                            // are added.
                            if (i < 5) {
                                recentChats.add(item);
                            }
                        }
                        // Hands the filled list to the adapter; chatAdapter is already set by
                        // initChatList in initView.
                        if (chatAdapter != null)
                            chatAdapter.setDataSource(recentChats);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // On failure the recent list is hidden and the empty view shown, and
                        // recentChats is left unchanged.
                        binding.llNotData.setVisibility(View.VISIBLE);
                        binding.chatList.setVisibility(View.GONE);
                    }
                });

            }
        });
    }

    /**
     * 加载群列表
     */
    private void loadJoinedGroups() {
        // Fetches the joined groups on a background task and rebuilds the groups list from the
        // SDK's group info.
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                        // A null result leaves the existing groups list untouched.
                        if (v2TIMGroupInfos == null)
                            return;
                        // The list is cleared in place rather than replaced, so groupAdapter and
                        // the selection helpers keep pointing at the same list object.
                        groups.clear();
                        for (V2TIMGroupInfo timGroupInfo : v2TIMGroupInfos) {
                            ContactItemBean item = new ContactItemBean();
                            // No adapter refresh happens here; the groups become visible when
                            // showGroupList hands the list to groupAdapter.
                            groups.add(item.convertTIMGroupBaseInfo(timGroupInfo));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Failures are only logged; the group panel then shows whatever groups
                        // held before.
                        Log.d(TAG, "onError code: " + code + ";  desc:" + desc);

                    }
                });
            }
        });
    }

    /**
     * 首次记录的窗口可见高度, 用于判断软键盘是否弹出
     */
    int lastWindowHeight = 0;

    /**
     * 键盘监听
     */
    private void setupKeyboardListener() {
        // Compares the visible window height on each layout pass with the first height measured,
        // to hide the side index bar while the soft keyboard takes space.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect outRect = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                        int currentHeight = outRect.height();

                        // The first pass only records the baseline; for example, with a baseline
                        // of 1800 and a later height of 1100, the drop of 700 is over 200, so the
                        // bar is hidden.
                        if (lastWindowHeight == 0) {
                            lastWindowHeight = currentHeight;
                            binding.contactIndexBar.setVisibility(View.VISIBLE);
                        } else if (lastWindowHeight == currentHeight) {
                            binding.contactIndexBar.setVisibility(View.VISIBLE);
                        } else if (lastWindowHeight - currentHeight > 200) { //软键盘弹出状态
                            binding.contactIndexBar.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 搜索列表
     */
    private void initSearchList() {
        // Search results use a plain LinearLayoutManager set here, unlike the friend list, whose
        // manager is used by the index bar.
        searchAdapter = new ContactAdapter(searchResults);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.searchList.setLayoutManager(layoutManager);
        binding.searchList.setAdapter(searchAdapter);
        searchAdapter.setOnSelectChangedListener(new ContactAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contactItemBean, boolean isSelect, int position) {
                if (isSelect) {
                    GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                    groupMemberInfo.setAccount(contactItemBean.getId());
                    if (TextUtils.isEmpty(contactItemBean.getNickName())) {
                        groupMemberInfo.setNickName(contactItemBean.getId());
                    } else {
                        groupMemberInfo.setNickName(contactItemBean.getNickName());
                    }
                    groupMemberInfo.setIconUrl(contactItemBean.getAvatarUrl());
                    selectedContacts.add(contactItemBean);
                    // Search selections are copied to the first list that holds the id, checked in
                    // the order recent chats, groups, friends.
                    setSearchItemSelected(true, contactItemBean);

                } else {
                    for (int i = selectedContacts.size() - 1; i >= 0; i--) {
                        if (selectedContacts.get(i).getId().equals(contactItemBean.getId())) {
                            selectedContacts.remove(i);
                            setSearchItemSelected(false, contactItemBean);
                        }
                    }
                }
                updateShareButton();
            }
        });
    }

    /**
     * 分享按钮显示更新
     */
    private void updateShareButton() {
        // Label is the share or forward text, plus the count when anything is selected; for
        // example, three picks give "label(3)".
        String title = getString(R.string.common_share_btn);
        if (isForward) {
            title = getString(R.string.forward_button);
        }
        if (selectedContacts.size() > 0) {
            title = title + "(" + selectedContacts.size() + ")";

            // The button is enabled only while at least one contact is selected; with none it is
            // disabled so nothing can be sent.
            binding.changeBtn.setBackgroundResource(R.drawable.bg_round_product_100);
            binding.changeBtn.setEnabled(true);
        } else {
            binding.changeBtn.setBackgroundResource(R.drawable.btn_round_selector_product100);
            binding.changeBtn.setEnabled(false);
        }
        binding.changeBtn.setText(title);
    }

    /**
     * 延迟显示分享结果, 成功时提示消失后关闭页面
     */
    private void showShareResultToast(String result, boolean isFinish) {
        // Waits 1000 ms, then hides the loading view and shows the result for 1000 ms; when
        // isFinish is true, the page closes with result code 1 once the toast is dismissed.
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                PxToastUtils.showToastWithDuration(ShareQrCodeActivity.this, result, 1000);
                // The lifecycle listener is attached to whatever toast PxToastUtils holds after
                // the show call; if it returns null, no listener is set and the page stays open.
                if (PxToastUtils.getToast() != null) {
                    PxToastUtils.getToast().setOnToastLifecycle(new XToast.OnLifecycle() {
                        @Override
                        public void onShow(XToast<?> toast) {
                            XToast.OnLifecycle.super.onShow(toast);
                        }

                        @Override
                        public void onDismiss(XToast<?> toast) {
                            XToast.OnLifecycle.super.onDismiss(toast);
                            // Only a success result closes the page, so after a failure the user
                            // stays on the page and can try again.
                            if (isFinish) {
                                setResult(1);
                                finish();
                            }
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

    /**
     * Replaces the friend panel with the group panel; back, from the title bar or the hardware
     * key, reverses this swap before it closes the page.
     */
    private void showGroupList() {
        headTitleUtils.setTitleText("选择群");
        binding.rlFriend.setVisibility(View.GONE);
        binding.rl.setVisibility(View.VISIBLE);
        groupAdapter.setDataSource(groups);
    }

    /**
     * 发送图片到选中的会话
     */
    private void shareToSelected() {
        // Stops before showing the loading view when there is no network, so nothing is sent.
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        showLoading(false);
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Each selected contact gets its own send call, and each callback schedules its
                // own result toast, so several picks produce several toasts.
                for (int i = 0; i < selectedContacts.size(); i++) {
                    ContactItemBean data = selectedContacts.get(i);
                    ChatMessageBuilder.buildImageMessage(imageUri);

                    ChatInfo chatInfo = new ChatInfo();
                    if (data.isGroup()) {
                        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
                    } else {
                        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    }
                    chatInfo.setId(data.getId());
                    // The image goes out by its local path, as a group message when isGroup is
                    // true and as a one-to-one message otherwise, with the contact id as the
                    // target.
                    chatProvider.sendImageMessage(data.getId(), imagePath, data.isGroup(), data.getId(), new IUIKitCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage data) {
                            showShareResultToast("分享成功", true);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            // Error code 10010 gets the group-not-found text; every other code
                            // gets the generic failure text.
                            if (errCode == 10010) {
                                showShareResultToast("分享失败，该群不存在！", false);
                            } else {
                                showShareResultToast("分享失败！", false);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected TransferGroupPresenter createPresenter() {
        // The conversation and chat providers are created together with the presenter; the load
        // and send methods use them later.
        conversationProvider = new ConversationProvider();
        chatProvider = new ChatProvider();
        return new TransferGroupPresenter(this);
    }

    @Override
    protected ActivityShareQrCodeLayoutBinding createViewBinding() {
        return ActivityShareQrCodeLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        headTitleUtils = new HeadTitleUtils(this);
        headTitleUtils.setTitleText("选择好友");
        headTitleUtils.showBottomMargin();
        headTitleUtils.setBackActionListener(new HeadTitleUtils.BackActionListener() {
            @Override
            public void back(View view) {
                // With the group panel open, back returns to the friend panel; otherwise the page
                // closes with result code 2.
                if (binding.rl.getVisibility()==View.VISIBLE){
                    binding.rlFriend.setVisibility(View.VISIBLE);
                    binding.rl.setVisibility(View.GONE);
                }else {
                    setResult(2);
                    finish();
                }
            }
        });
        setStatusBarDark(true);
        isForward = getIntent().getBooleanExtra("isForward", false);
        if (!isForward) {
            // In share mode the "imgStr" extra is the image path; it is kept as a string for
            // sending and also parsed into imageUri.
            imagePath = getIntent().getStringExtra("imgStr");
            imageUri = Uri.parse(imagePath);
        } else {
            binding.changeBtn.setText(getString(R.string.forward_button));
        }
        // The keyboard listener is registered before the lists are built, so the index bar's
        // visibility follows the keyboard from the first layout.
        setupKeyboardListener();
        initSearchList();
        initFriendList();
        initGroupList();
        initChatList();

        binding.txtChoose.setOnClickListener(this);
        binding.changeBtn.setOnClickListener(this);
        binding.txtChooseFriend.setOnClickListener(this);
        binding.rlGroup.setOnClickListener(this);
        binding.imgvDelete.setOnClickListener(this);
        binding.editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank trimmed text switches to search mode and hides the recent-chat
                // section; blank text restores it and leaves search mode.
                String content = binding.editContent.getText().toString().trim();
                if (content.length() > 0) {
                    binding.txtChatStr.setVisibility(View.GONE);

                    binding.chatList.setVisibility(View.GONE);
                    isSearching = true;
                    binding.imgvDelete.setVisibility(View.VISIBLE);
                } else {
                    binding.imgvDelete.setVisibility(View.GONE);

                    binding.txtChatStr.setVisibility(View.VISIBLE);

                    binding.chatList.setVisibility(View.VISIBLE);
                    isSearching = false;
                }
                // The presenter is queried on every change, including an empty string, so clearing
                // the box sends the reply to the full-list branch of onFriendListSuccess.
                if (presenter != null) {
                    presenter.loadFriends(content);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the group and recent-chat loads and asks the presenter for the full friend list
        // with an empty filter.
        loadJoinedGroups();
        loadRecentChats();
        if (presenter != null){
            presenter.loadFriends("");
            isSearching = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view within the guard window are dropped, so a double tap
        // cannot send the image twice.
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        if (v == binding.rlGroup || v == binding.txtChoose) {
            showGroupList();
        } else if (v == binding.changeBtn) {
            if (!isForward) {
                shareToSelected();
            } else {
                showForwardDialog();
            }
        } else if (v == binding.txtChooseFriend) {
            headTitleUtils.setTitleText("选择好友");
            binding.rl.setVisibility(View.GONE);
            binding.rlFriend.setVisibility(View.VISIBLE);
        } else if (v == binding.imgvDelete) {
            // Clearing the text triggers the watcher, which leaves search mode and reloads the
            // full friend list.
            binding.editContent.setText("");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the provider references when the activity is destroyed.
        if (conversationProvider != null) {
            conversationProvider = null;
        }
        if (chatProvider != null) {
            chatProvider = null;
        }
    }

    @Override
    public void onFriendListFail(String error) {

    }

    @Override
    public void onFriendListSuccess(List<ContactItemBean> mDateList) {
        if (mDateList != null) {
            if (!isSearching) {
                // friends is replaced only while it is empty, so the first non-empty reply stays
                // in use; the adapter, index bar and decoration are all pointed at that same list.
                if (friends == null || friends.size() <= 0) {
                    friends = mDateList;
                }
                if (mDateList.size() > 0) {
                    binding.friendList.setVisibility(View.VISIBLE);
                    binding.contactIndexBar.setVisibility(View.VISIBLE);
                    binding.coordinator.setVisibility(View.VISIBLE);
                } else {
                    binding.friendList.setVisibility(View.GONE);
                    binding.contactIndexBar.setVisibility(View.GONE);
                    binding.coordinator.setVisibility(View.GONE);
                }
                binding.searchList.setVisibility(View.GONE);

                friendAdapter.setDataSource(friends);
                binding.contactIndexBar.setSourceDatas(friends).invalidate();
                suspensionDecoration.setDatas(friends);
            } else {
                // Search results replace the list object; the search adapter is then given the new
                // list.
                searchResults = mDateList;
                if (searchResults.size() > 0) {
                    binding.searchList.setVisibility(View.VISIBLE);
                    binding.llNotData.setVisibility(View.GONE);
                } else {
                    binding.searchList.setVisibility(View.GONE);
                    binding.llNotData.setVisibility(View.VISIBLE);
                }
                binding.coordinator.setVisibility(View.GONE);
                binding.contactIndexBar.setVisibility(View.GONE);
                // A result is marked selected when an item with the same id is selected in recent
                // chats, friends or groups, so checkmarks survive a new search.
                for (int j = 0; j < recentChats.size(); j++) {
                    ContactItemBean listItem = recentChats.get(j);
                    for (int i = 0; i < searchResults.size(); i++) {
                        ContactItemBean item = searchResults.get(i);
                        if (listItem.isSelected() && listItem.getId().equals(item.getId())) {
                            searchResults.get(i).setSelected(true);
                        }
                    }
                }
                for (int j = 0; j < friends.size(); j++) {
                    ContactItemBean listItem = friends.get(j);
                    for (int i = 0; i < searchResults.size(); i++) {
                        ContactItemBean item = searchResults.get(i);
                        if (listItem.isSelected() && listItem.getId().equals(item.getId())) {
                            searchResults.get(i).setSelected(true);
                        }
                    }
                }
                for (int j = 0; j < groups.size(); j++) {
                    ContactItemBean listItem = groups.get(j);
                    for (int i = 0; i < searchResults.size(); i++) {
                        ContactItemBean item = searchResults.get(i);
                        if (listItem.isSelected() && listItem.getId().equals(item.getId())) {
                            searchResults.get(i).setSelected(true);
                        }
                    }
                }

                searchAdapter.setDataSource(searchResults);
            }
        } else {
            // A null reply hides both the friend and search lists and shows the empty view.
            binding.coordinator.setVisibility(View.GONE);
            binding.searchList.setVisibility(View.GONE);
            binding.llNotData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGroupMemberListFail(String error) {
        hideLoading();
        PxToastUtils.showShortToast(this, error);
    }

    @Override
    public void onGroupMemberListSuccess(GroupInfo mGroupInfo) {

    }

    @Override
    public void onGroupsInfoFail(String error) {
        hideLoading();
        PxToastUtils.showShortToast(this, error);
    }

    @Override
    public void onGroupsInfoSuccess(GroupInfo mGroupInfo) {
        hideLoading();
        // After the group info arrives, the presenter loads its members starting from 0L.
        presenter.loadGroupMembers(mGroupInfo, 0L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the group panel, otherwise closes the page with result code 2; the
        // event is still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.rl.getVisibility()==View.VISIBLE){
                binding.rlFriend.setVisibility(View.VISIBLE);
                binding.rl.setVisibility(View.GONE);
            }else {
                setResult(2);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTransferFail(String error) {
        // Clears the loading view and shows the presenter's error text.
        hideLoading();
        PxToastUtils.showShortToast(this, error);
    }

    @Override
    public void onTransferSuccess() {
        hideLoading();
        // A successful transfer closes the page with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
    /**
     * 点击了确认按钮
     */
    @Override
    public void onTwoButtonOKClick() {
        // Confirmation shows the loading view only when the network is available; otherwise it
        // shows a toast and returns.
        super.onTwoButtonOKClick();
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        showLoading(false);
    }
    /**
     * 返回键由onKeyDown处理, 这里不做处理
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 消息列表选择
     */
    private void setChatItemSelected(boolean isSelect, ContactItemBean bean) {
        // Copies the selected state onto the first recent chat with the same id and redraws only
        // that row; ids not in the list are ignored.
        for (int j = 0; j < recentChats.size(); j++) {
            ContactItemBean listItem = recentChats.get(j);
            //实体类的uid相同
            if (bean.getId().equals(listItem.getId())) {
                recentChats.get(j).setSelected(isSelect);
                chatAdapter.notifyItemChanged(j);
                break;
            }
        }
    }

    /**
     * 搜索列表选择
     */
    private void setSearchItemSelected(boolean isSelect, ContactItemBean bean) {
        // Returns at the first list that contains the id, so an id found in recent chats is not
        // also flagged in groups or friends.
        for (int j = 0; j < recentChats.size(); j++) {
            ContactItemBean listItem = recentChats.get(j);
            //实体类的uid相同
            if (bean.getId().equals(listItem.getId())) {
                recentChats.get(j).setSelected(isSelect);
                chatAdapter.notifyItemChanged(j);
                return;
            }
        }
        for (int j = 0; j < groups.size(); j++) {
            ContactItemBean listItem = groups.get(j);
            //实体类的uid相同
            if (bean.getId().equals(listItem.getId())) {
                groups.get(j).setSelected(isSelect);
                groupAdapter.notifyItemChanged(j);
                return;
            }
        }
        for (int j = 0; j < friends.size(); j++) {
            ContactItemBean listItem = friends.get(j);
            //实体类的uid相同
            if (bean.getId().equals(listItem.getId())) {
                friends.get(j).setSelected(isSelect);
                friendAdapter.notifyItemChanged(j);
                return;
            }
        }
    }

    /**
     * 好友列表群列表选择
     */
    private void setFriendAndGroupSelected(boolean isSelect, ContactItemBean bean) {
        // Copies the selected state to friends first, then to groups, stopping at the first match;
        // recent chats are handled by their own listener.
        for (int j = 0; j < friends.size(); j++) {
            ContactItemBean listItem = friends.get(j);
            //实体类的uid相同
            if (bean.getId().equals(listItem.getId())) {
                friends.get(j).setSelected(isSelect);
                friendAdapter.notifyItemChanged(j);
                return;
            }
        }
        for (int j = 0; j < groups.size(); j++) {
            ContactItemBean listItem = groups.get(j);
            //实体类的uid相同
            if (bean.getId().equals(listItem.getId())) {
                groups.get(j).setSelected(isSelect);
                groupAdapter.notifyItemChanged(j);
                return;
            }
        }
    }
}
