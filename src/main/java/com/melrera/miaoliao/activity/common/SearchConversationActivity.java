/*
 * Searches the user's friends and group chats by keyword and opens a chat with the chosen result.
 * Each edit in the search field, or a search or Enter action from the keyboard, sends the keyword
 * to the presenter's loadFriends and loadGroupChats. The presenter answers through
 * onFriendListSuccess and onGroupChatSuccess, which fill the two adapters and switch the friend
 * section, the group section and the no-result text. Tapping a row starts a one-to-one chat (type
 * 1) or a group chat (type 2) through ContactUtils and closes this screen. The delete icon resets
 * the field, the lists and the sections.
 */
package com.melrera.miaoliao.activity.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.SearchConversationAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.databinding.ActivitySearchConversaiotnBinding;
import com.melrera.miaoliao.presenter.contacts.ContactFriendFraPresenter;
import com.melrera.miaoliao.txmodule.ContactUtils;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.view.contacts.ContactFriendFraView;

import java.util.ArrayList;
import java.util.List;

public class SearchConversationActivity extends SuperActivity<ContactFriendFraPresenter, ActivitySearchConversaiotnBinding> implements ContactFriendFraView, View.OnClickListener {
    private static final String className = SearchConversationActivity.class.getSimpleName();
    /**
     * The two adapters differ only in the group mode flag and in the list each is built on.
     */
    private SearchConversationAdapter friendAdapter, groupAdapter;

    /**
     * Result buffers handed to the adapters when they are built. The success callbacks append each
     * reply here, and the both-empty check for the no-result text reads these lists. Text edits
     * and the delete icon empty them.
     */
    private List<ContactItemBean> friendList = new ArrayList<>();
    private List<ContactItemBean> groupList = new ArrayList<>();
    private List<String> friendIds = new ArrayList<>();
    private List<String> groupIds = new ArrayList<>();

    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        // Runs after every edit, including the setText("") done by the delete icon. An empty field
        // hides the delete icon, both sections and the no-result text. Otherwise both searches are
        // requested with the full untrimmed text, so a field holding only spaces still searches
        // here, although the keyboard action rejects it.
        @Override
        public void afterTextChanged(Editable editable) {
            //请求网络搜索接口
            if (editable.toString().length() <= 0) {
                binding.txtNotResult.setVisibility(View.GONE);
                binding.imgvDelete.setVisibility(View.GONE);
                binding.llGroup.setVisibility(View.GONE);
                binding.llFriend.setVisibility(View.GONE);
            } else {
                binding.imgvDelete.setVisibility(View.VISIBLE);
                String keyWord = binding.searchEdit.getText().toString();
                //搜索好友和群聊
                if (presenter != null) {
                    presenter.loadFriends(keyWord);
                    presenter.loadGroupChats(keyWord);
                }
            }
            // The buffers are emptied on every edit after the requests are sent, which drops
            // results gathered for the previous keyword before the new replies are appended.
            friendList.clear();
            groupList.clear();
            friendIds.clear();
            groupIds.clear();
        }
    };

    /**
     * Builds the two result adapters over friendList and groupList and sets what a row tap does.
     * It needs the binding to exist, and initView calls it last.
     */
    private void initAdapters() {
        friendAdapter = new SearchConversationAdapter(this, friendList);
        friendAdapter.setGroupMode(false);
        friendAdapter.setShowNickName(true);
        binding.friendList.setAdapter(friendAdapter);
        friendAdapter.setListener(new SearchConversationAdapter.OnContactFriendFraListener() {
            @Override
            public void onContactFriendFraItemClick(ContactItemBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("mBean", bean);
                bundle.putBoolean("isGroup", false);
                // Friend rows open a type 1 chat titled with the nickname and an empty group type.
                // finish() then removes the search screen, so going back skips it.
                ContactUtils.startChatActivity(bean.getId(), 1, bean.getNickName(),
                        "", bean.getAvatarUrl());
                finish();
            }
        });

        groupAdapter = new SearchConversationAdapter(this, groupList);
        groupAdapter.setGroupMode(true);
        friendAdapter.setShowNickName(true);
        binding.groupList.setAdapter(groupAdapter);
        groupAdapter.setListener(new SearchConversationAdapter.OnContactFriendFraListener() {
            @Override
            public void onContactFriendFraItemClick(ContactItemBean bean) {
                // The title falls back from remark to nickname to the raw id. A group with remark
                // "" and nickname "Team" is titled "Team"; with both empty it is titled by its id.
                String showIdentity = bean.getId();
                if (!TextUtils.isEmpty(bean.getRemark())) {
                    showIdentity = bean.getRemark();
                } else if (!TextUtils.isEmpty(bean.getNickName()))
                    showIdentity = bean.getNickName();
                ContactUtils.startChatActivity(bean.getId(), 2, showIdentity,
                        bean.getGroupType(), bean.getAvatarUrl());
                finish();
            }
        });
    }

    /**
     * Either shows the keyboard on the search field and focuses it, or hides the keyboard using
     * the given view's window token. It does nothing once the binding or the field is gone, which
     * guards the call from onDestroy.
     */
    private void toggleKeyboard(boolean isShow, View view) {
        if (binding == null || binding.searchEdit == null)
            return;
        if (isShow) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(binding.searchEdit, 2);
            inputManager.toggleSoftInput(2, 1);
            binding.searchEdit.setFocusable(true);
            binding.searchEdit.setFocusableInTouchMode(true);
            binding.searchEdit.requestFocus();
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Builds the chat bundle from a conversation: chat type 2 for groups and 1 otherwise, plus id,
     * title, top flag and any draft. Groups take their face from getIconPath and open
     * GroupChatActivity. One-to-one chats take the first icon URL when the list is non-empty and
     * open C2CChatActivity.
     */
    private void startConversation(ConversationInfo info) {
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", info.isGroup() ? 2 : 1);
        bundle.putString("chatId", info.getId());
        bundle.putString("chatName", info.getTitle());
        if (info.getDraft() != null) {
            bundle.putString("draftText", info.getDraft().getDraftText());
            bundle.putLong("draftTime", info.getDraft().getDraftTime());
        }
        bundle.putBoolean("isTopChat", info.isTop());
        if (info.isGroup()) {
            bundle.putString("faceUrl", info.getIconPath());
            bundle.putString("groupType", info.getGroupType());
        }
        if (info.isGroup()) {
            TUICore.startActivity("GroupChatActivity", bundle);
        } else {
            //单聊使用第一个头像
            if (info.getIconUrlList().size() > 0) {
                bundle.putString("faceUrl", info.getIconUrlList().get(0).toString());
            }
            TUICore.startActivity("C2CChatActivity", bundle);
        }
    }

    @Override
    protected ContactFriendFraPresenter createPresenter() {
        return new ContactFriendFraPresenter(this);
    }

    @Override
    protected ActivitySearchConversaiotnBinding createViewBinding() {
        return ActivitySearchConversaiotnBinding.inflate(getLayoutInflater());
    }

    /**
     * Wires the cancel button, the text watcher, the delete icon and the keyboard action, then
     * opens the keyboard so typing can start at once.
     */
    @Override
    protected void initView() {
        setStatusBar(true);
        binding.searchButton.setOnClickListener(this);
        binding.searchEdit.addTextChangedListener(searchWatcher);
        binding.imgvDelete.setOnClickListener(this);
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 3 or an Enter key event triggers a search. Blank or space-only text
                // shows a toast and returns false, leaving the event unhandled. Every other case
                // returns true, including unrelated actions.
                if (actionId == 3 || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (binding.searchEdit.getText().toString().trim().length() <= 0) {
                        PxToastUtils.showToast(SearchConversationActivity.this, "请输入关键字!");
                        return false;
                    }
                    //请求网络搜索接口
                    String keyWord = binding.searchEdit.getText().toString();
                    //搜索好友和群聊
                    if (presenter != null) {
                        presenter.loadFriends(keyWord);
                        presenter.loadGroupChats(keyWord);
                    }
                }
                return true;
            }
        });
        toggleKeyboard(true, binding.searchEdit);
        initAdapters();
    }

    /**
     * Only warns when the network is down; no search is sent until the user types.
     */
    @Override
    protected void initData() {
        boolean isNetWorkOk = NetWorkUtils.isNetworkAvailable();
        if (!isNetWorkOk) {
            PxToastUtils.showToast(this, "当前网络不可用，请检查网络！");
        }
    }

    /**
     * Results are appended to friendList, but the adapter gets only this batch. The empty view
     * appears only when both lists are empty. For example, 0 friends then 3 groups first shows the
     * empty view, then hides it; in the reverse order it never shows. A null result hides the
     * friend section but leaves the empty view as is. A reply that comes after the field was
     * cleared is dropped.
     */
    @Override
    public void onFriendListSuccess(List<ContactItemBean> beans) {
        if (binding.searchEdit.length() <= 0) {
            return;
        }
        if (beans != null) {
            friendList.addAll(beans);
            if (beans.size() <= 0) {
                binding.llFriend.setVisibility(View.GONE);
                if (friendList.size() <= 0 && groupList.size() <= 0) {
                    binding.txtNotResult.setVisibility(View.VISIBLE);
                }
            } else {
                binding.txtNotResult.setVisibility(View.GONE);
                binding.llFriend.setVisibility(View.VISIBLE);
                friendAdapter.setData(beans);
            }
        } else {
            binding.llFriend.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rules as the friend callback, with the roles swapped. Results go into
     * groupList and the adapter gets only this batch. The empty view shows only when both buffers
     * are empty, and a reply that arrives after the field is cleared is ignored.
     */
    @Override
    public void onGroupChatSuccess(List<ContactItemBean> beans) {
        if (binding.searchEdit.length() <= 0) {
            return;
        }
        if (beans != null) {
            groupList.addAll(beans);
            if (beans.size() <= 0) {
                binding.llGroup.setVisibility(View.GONE);
                if (groupList.size() <= 0 && friendList.size() <= 0) {
                    binding.txtNotResult.setVisibility(View.VISIBLE);
                }
            } else {
                binding.txtNotResult.setVisibility(View.GONE);
                binding.llGroup.setVisibility(View.VISIBLE);
                groupAdapter.setData(beans);
            }
        } else
            binding.llGroup.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view within the double-click window are ignored.
        if (ButtonUtils.isFastDoubleClick(v.getId()))
            return;
        int viewId = v.getId();
        if (viewId == R.id.search_button) {
            toggleKeyboard(false, binding.searchEdit);
            // 取消 closes the screen with result code 2; the search runs as the user types.
            setResult(2);
            finish();
        } else if (viewId == R.id.imgv_delete) {
            // The buffers are cleared before setText(""), so any reply that arrives later finds an
            // empty field and is dropped. setText("") also fires afterTextChanged, which hides the
            // same views again.
            friendList.clear();
            groupList.clear();
            friendIds.clear();
            groupIds.clear();
            binding.searchEdit.setText("");
            binding.llFriend.setVisibility(View.GONE);
            binding.llGroup.setVisibility(View.GONE);
            binding.txtNotResult.setVisibility(View.GONE);
        }
    }

    /**
     * Failures are ignored, so the sections keep whatever they last showed.
     */
    @Override
    public void onFriendListFail(String errorMsg) {

    }

    @Override
    public void onGroupChatFail(String errorMsg) {

    }

    /**
     * Hides the keyboard before the activity is torn down, while the binding is still set.
     */
    @Override
    protected void onDestroy() {
        toggleKeyboard(false, binding.searchEdit);
        super.onDestroy();
    }
}
