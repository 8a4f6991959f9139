/*
 * Drives the contacts tab: a one-page pager of friends under a search box, two badges counting
 * pending friend and group applications, and shortcuts to the new-friend, group-notice,
 * group-list, add and search screens. initData registers a contact listener and three group
 * events; their callbacks and onHiddenChanged ask the presenter to reload applications, and the
 * presenter answers through onFriendRecordSuccess and onGroupRecordSuccess, which set the badges.
 * Search text flows through filterSearchResults into the sub-fragments, which report their match
 * counts back to set tab titles. A static MediaPlayer, a ringtone asset and two static flags are
 * set up in initView, toggled by onPause and onResume and freed in onDestroy; together they gate
 * notifyNewMessage.
 */
package com.melrera.miaoliao.fragment;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melrera.framework.app.BaseFragment;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.TimeUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.activity.SearchAddGroupActivity;
import com.melrera.miaoliao.activity.common.SearchConversationActivity;
import com.melrera.miaoliao.activity.contacts.GroupApplyInformRecordActivity;
import com.melrera.miaoliao.activity.contacts.GroupListActivity;
import com.melrera.miaoliao.activity.contacts.NewFriendRecordActivity;
import com.melrera.miaoliao.activity.conversation.SearchFriendActivity;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.bean.MainBean;
import com.melrera.miaoliao.component.ContactsPopWinShare;
import com.melrera.miaoliao.databinding.FragmentContactsBinding;
import com.melrera.miaoliao.interfaces.ContactEventListener;
import com.melrera.miaoliao.listener.AppBarStateChangeListener;
import com.melrera.miaoliao.listener.ContactSearchNumChangeListener;
import com.melrera.miaoliao.presenter.contacts.ContactsFraPresenter;
import com.melrera.miaoliao.subitemFragment.ContactFriendSubFragment;
import com.melrera.miaoliao.subitemFragment.ContactGroupChatSubFragment;
import com.melrera.miaoliao.txmodule.ChatInfo;
import com.melrera.miaoliao.txmodule.ChatMessageBuilder;
import com.melrera.miaoliao.txmodule.ChatProvider;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.TUIChatLog;
import com.melrera.miaoliao.txmodule.TUIMessageBean;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUINotification;
import com.melrera.miaoliao.txmodule.service.TUIContactService;
import com.melrera.miaoliao.utils.PopWinShare;
import com.melrera.miaoliao.view.contacts.ContactsFraView;
import com.melrera.miaoliao.widget.FragAdapterUpTitle;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.notify.NotificationUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view, the sub-fragments' count listener, the click handler for the
 * header controls, the popup's option listener and the receiver of the group events it registers
 * in initData.
 */
public class ContactsFragment extends BaseFragment<ContactsFraPresenter, FragmentContactsBinding>
        implements ContactsFraView, ContactSearchNumChangeListener, View.OnClickListener, ContactsPopWinShare.OnOptionsSelectedListener, ITUINotification {

    /**
     * Both sub-fragments are created once in initView and kept across view re-creation. The group
     * one never enters the pager, yet search, clear and group events still call into it.
     */
    private ContactFriendSubFragment friendSubFragment;
    private ContactGroupChatSubFragment groupChatSubFragment;
    private FragAdapterUpTitle pagerAdapter;
    /**
     * Built lazily on the first tap of the add image and reused for later taps.
     */
    private PopWinShare addPopWin;

    /**
     * Kept so that registerContactListener and onDestroy can remove exactly the instance that was
     * added.
     */
    private ContactEventListener contactEventListener;
    /**
     * Created in createPresenter and used only to send the greeting after a friend is added.
     */
    private ChatProvider chatProvider;


    /**
     * Static, so the player and the asset outlive any one fragment and notifyNewMessage can reach
     * them without an instance. A null player makes notifyNewMessage a no-op.
     */
    private static MediaPlayer mediaPlayer;
    private static AssetFileDescriptor ringtoneAsset;
    /**
     * isPlaying is set before start() and cleared by the completion listener. It blocks a second
     * ringtone from overlapping the first.
     */
    public static boolean isPlaying;
    /**
     * isPaused is true from onPause until three seconds after onResume. While it is set,
     * notifyNewMessage neither plays the sound nor posts a notification.
     */
    public static boolean isPaused;


    @Override
    protected ContactsFraPresenter createPresenter() {
        // The provider is made here, before any view exists, so it is ready when the contact
        // listener registered in initData first fires.
        chatProvider = new ChatProvider();
        return new ContactsFraPresenter(this);
    }

    @Override
    protected FragmentContactsBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentContactsBinding.inflate(inflater,container,false);
    }

    public void registerContactListener() {
        // A view created again (the tab shown again) replaces the listener of the view before.
        TUIContactService.getInstance().removeContactEventListener(contactEventListener);
        // Every callback re-reads data from its source (reloadFriends, loadFriendApplications)
        // instead of applying the list it is handed. The badges are recomputed in
        // onFriendRecordSuccess.
        contactEventListener = new ContactEventListener() {
            @Override
            public void onFriendInfoChanged(List<ContactItemBean> contactInfoList) {
                if (friendSubFragment != null) {
                    friendSubFragment.reloadFriends();
                }
            }

            @Override
            public void onFriendListAdded(List<ContactItemBean> users) {
                if (friendSubFragment != null){
                    friendSubFragment.reloadFriends();
                    presenter.loadFriendApplications();
                }
                // Only the first added user is greeted, and nothing is sent without a logged-in
                // user or when that user is the current one. For example, adding [B, C] greets
                // only B.
                if (users!=null&&users.size()>0){
                    ContactItemBean user = users.get(0);
                    if (App.getCurrentUserInfo()==null){
                        return;
                    }
                    if (user.getId().equals(App.getCurrentUserInfo().getUserId()))return;
                    // The text is a greeting followed by the current user's nickname. It is sent
                    // one-to-one, addressed by the user's id in both the message and the ChatInfo.
                    TUIMessageBean message = ChatMessageBuilder.buildTextMessage("您好，我是"+App.getCurrentUserInfo().getNickname());
                    message.setGroup(false);
                    message.setId(user.getId());
                    ChatInfo info = new ChatInfo();
                    info.setId(user.getId());
                    chatProvider.sendMessage(message,info,new IUIKitCallback<TUIMessageBean>() {
                        @Override
                        public void onSuccess(TUIMessageBean data) {
                            TUIChatLog.v("TAG","sendMessage onSuccess:"+ data.getId());
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            TUIChatLog.v("TAG","sendMessage fail:"+errCode+"="+errMsg);
                        }
                    });


                }

            }

            @Override
            public void onFriendListDeleted(List<String> userList) {
                if (friendSubFragment != null) {
                    friendSubFragment.reloadFriends();
                    presenter.loadFriendApplications();
                }
            }

            @Override
            public void onGroupDismissedChanged() {

            }

            @Override
            public void onFriendRemarkChanged(String id,String remark) {
                if (friendSubFragment != null) {
                    friendSubFragment.reloadFriends();
                }
            }

            @Override
            public void onFriendApplicationListAdded(List<FriendApplicationBean> applications) {
                // An empty or null list hides the friend badge at once without a reload. A
                // non-empty list reloads, and the badge is then redrawn by onFriendRecordSuccess.
                if (applications != null && !applications.isEmpty()) {
                    presenter.loadFriendApplications();
                } else {
                    binding.applyFriendNumText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFriendApplicationListDeleted(List<String> userIDList) {
                presenter.loadFriendApplications();
            }
        };
        TUIContactService.getInstance().addContactEventListener(contactEventListener);
    }


    @Override
    protected void initData() {
        // The listener and the three event keys registered here are undone in onDestroy. Both
        // kinds of application are requested at once, so the badges fill on first load.
        registerContactListener();
        TUICore.registerEvent("eventGroup", "joinApplication", this);
        TUICore.registerEvent("eventGroup", "eventMemberGroupDismiss", this);
        TUICore.registerEvent("eventGroup", "eventSubKeyJoinGroup", this);
        presenter.loadFriendApplications();
        presenter.loadGroupApplications();
    }

    @Override
    protected void initView() {
        // Sub-fragments and adapter are built only once; a view re-created (the tab shown again)
        // gets the adapter on its new pager, else the friend page there is never laid out. Only
        // the friend page is added, so the pager has one page. setTabTitle then ignores index 1.
        if (pagerAdapter == null) {
            friendSubFragment = ContactFriendSubFragment.newInstanceWithListener("recommend", this);
            groupChatSubFragment = ContactGroupChatSubFragment.newInstanceWithListener("recommend", this);
            pagerAdapter = new FragAdapterUpTitle(getActivity(), getChildFragmentManager());
            pagerAdapter.addFragment(friendSubFragment, "好友");
        }
        // This runs on every view creation, so a new pager gets the retained adapter and the tab
        // strip is bound to it again.
        binding.viewPager.setAdapter(pagerAdapter);
        binding.titleDetailsTab.setupWithViewPager(binding.viewPager);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                } else if (state == State.COLLAPSED) {
                    hideKeyboard();
                } else {
                    hideKeyboard();
                }
            }
        });
        binding.titleDetailsTab.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and a hardware Enter key, where the event may
                // be null for IME actions. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    filterSearchResults();
                    return true;
                }
                return false;
            }
        });


        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text. Filtering runs on every edit,
                // so matches update as the user types.
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    binding.deleteButton.setVisibility(View.GONE);
                }
                filterSearchResults();
            }
        });
        binding.deleteButton.setOnClickListener(this);
        binding.newFriendLayout.setOnClickListener(this);
        binding.groupNoticeLayout.setOnClickListener(this);
        binding.groupListLayout.setOnClickListener(this);
        binding.addFriendImage.setOnClickListener(this);
        binding.searchText.setOnClickListener(this);

        // A player from a previous view is released before its static slot is overwritten, so only
        // one native player is held at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // reset() returns the player to its idle state, which notifyNewMessage needs before it can
        // call setDataSource again on the next message.
        mediaPlayer.setOnCompletionListener(mp -> {
            //播放完毕,正常结束后的回调
            isPlaying = false;
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
        });
        try {
            // If opening the asset fails, the exception is only printed and ringtoneAsset keeps
            // whatever it held before.
            ringtoneAsset = getResources().getAssets().openFd("dingdong.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty keyword goes to both sub-fragments to restore full lists. A non-empty one goes only
     * to the page currently shown, and with the single friend page that index is 0.
     */
    private void filterSearchResults() {
        String keyWord = binding.searchEditText.getText().toString().trim();
        if (friendSubFragment != null && groupChatSubFragment != null) {
            if (friendSubFragment == null || groupChatSubFragment == null) {
                return;
            }
            if (TextUtils.isEmpty(keyWord)) {
                friendSubFragment.searchFriends(keyWord);
                groupChatSubFragment.loadGroupChats(keyWord);
            } else {
                int currentItem = binding.viewPager.getCurrentItem();
                if (currentItem == 0) {
                    friendSubFragment.searchFriends(keyWord);
                } else {
                    groupChatSubFragment.loadGroupChats(keyWord);
                }
            }
        }
    }

    private void setTabTitle(int tabIndex, String title) {
        // Indexes at or past the tab count are dropped. Titles from onGroupChatSearchNumChange, at
        // index 1, are therefore discarded while only one tab exists.
        if (tabIndex >= binding.titleDetailsTab.getTabCount()) return;
        if (TextUtils.isEmpty(title)) return;
        binding.titleDetailsTab.getTabAt(tabIndex).setText(title);
    }


    @Override
    public void onClick(View v) {
        // A repeated fast tap on the same view id is dropped, and so is any tap without a network,
        // even the one that only clears the search box.
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showToast(getActivity(), R.string.network_framework_network_error);
            return;
        }
        if (v == binding.deleteButton) {
            // Clearing the text already fires afterTextChanged. The explicit calls make sure both
            // sub-fragments, and not only the current page, reload with an empty keyword.
            binding.searchEditText.setText("");
            if (friendSubFragment != null) {
                friendSubFragment.searchFriends("");
            }
            if (groupChatSubFragment != null) {
                groupChatSubFragment.loadGroupChats("");
            }
        } else if (v == binding.newFriendLayout) {
            navigateTo(NewFriendRecordActivity.class);
        } else if (v == binding.groupNoticeLayout) {
            navigateTo(GroupApplyInformRecordActivity.class);
        } else if (v == binding.addFriendImage) {
            showAddPopWin();
        } else if (v == binding.groupListLayout) {
            navigateTo(GroupListActivity.class);
        } else if (v == binding.searchText) {
            // Started with request code 2, so any result arrives through the base fragment's
            // result handling.
            navigateForResult(SearchConversationActivity.class, 2);
        }
    }


    @Override
    public void onContactSearchNumChange(int currentNum) {
        // The sub-fragment reports its match count after each search. For example, 5 becomes the
        // tab title "好友: 5".
        setTabTitle(0, "好友: " + currentNum);
    }

    @Override
    public void onGroupChatSearchNumChange(int currentNum) {
        setTabTitle(1, "群聊: " + currentNum);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!TextUtils.isEmpty(SPUtil.getToken())) {
                presenter.loadFriendApplications();
                presenter.loadGroupApplications();
            }
        }
    }

    @Override
    public void onDestroy() {
        // stop() and release() free the static player, and setting it to null disables
        // notifyNewMessage until initView runs again.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (ringtoneAsset != null) {
            try {
                ringtoneAsset.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ringtoneAsset = null;
        }
        // These mirror the registrations in initData. Without them, TUICore and the contact
        // service would keep calling into a destroyed fragment.
        TUICore.unRegisterEvent("eventGroup", "joinApplication", this);
        TUICore.unRegisterEvent("eventGroup", "eventMemberGroupDismiss", this);
        TUICore.unRegisterEvent("eventGroup", "eventSubKeyJoinGroup", this);
        TUIContactService.getInstance().removeContactEventListener(contactEventListener);
        super.onDestroy();
    }

    private void hideKeyboard() {
        // Needs the fragment to be attached, since getActivity() is used to reach the input method
        // service.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
        binding.searchEditText.clearFocus();
    }

    @Override
    public void onUploadFile(BaseData data) {

    }

    @Override
    public void onMainSuccess(BaseData<MainBean> data) {

    }

    @Override
    public void onFriendRecordFail(String data) {

    }

    @Override
    public void onGroupRecordFail(String data) {

    }

    @Override
    public void onFriendRecordSuccess(List<FriendApplicationBean> data) {
        if (data == null) {
            binding.applyFriendNumText.setVisibility(View.GONE);
            return;
        }
        int unreadCount = 0;
        for (FriendApplicationBean item : data) {
            if (item.getAddType() == 1) {
                unreadCount++;
            }
        }
        if (unreadCount == 0) {
            binding.applyFriendNumText.setVisibility(View.GONE);
        } else {
            binding.applyFriendNumText.setVisibility(View.VISIBLE);
            binding.applyFriendNumText.setText(unreadCount + "");
        }
    }

    @Override
    public void onGroupRecordSuccess(List<V2TIMGroupApplication> data) {
        // An application is counted only when both its handle result and its handle status are 0.
        // For example, three items with only one of them at 0/0 show "1".
        if (data == null) {
            binding.applyGroupNumText.setVisibility(View.GONE);
            return;
        }
        int unreadCount = 0;
        for (V2TIMGroupApplication item : data) {
            if (item.getHandleResult() == 0 && item.getHandleStatus() == 0) {
                unreadCount++;
            }
        }
        if (unreadCount == 0) {
            binding.applyGroupNumText.setVisibility(View.GONE);
        } else {
            Log.d("onGroupRecordSuccess", "onGroupRecordSuccess: " + unreadCount);
            binding.applyGroupNumText.setVisibility(View.VISIBLE);
            binding.applyGroupNumText.setText(unreadCount + "");
        }
    }

    /**
     * 显示弹出框
     * popWindow选择事件
     */
    private void showAddPopWin() {
        // The same network check as onClick, but with a short toast carrying its own text.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(getActivity(), "当前无网络连接");
            return;
        }
        if (addPopWin == null) {
            // Each option runs its handler and then dismisses. Losing focus also dismisses, and
            // setFocusable(true) before showing lets that focus change happen.
            addPopWin = new PopWinShare(getActivity(), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.txtAddFriend) {
                        onPopAddFriend();
                    } else if (v.getId() == R.id.txtAddGroup) {
                        onPopAddGroup();
                    }
                    addPopWin.dismiss();
                }
            });
            addPopWin.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        addPopWin.dismiss();
                    }
                }
            });
        }
        addPopWin.setFocusable(true);
        addPopWin.showPopupWindow(binding.addFriendImage);
        // update() applies the focusable change to a window that is already showing.
        addPopWin.update();
    }

    @Override
    public void onPopAddFriend() {
        navigateTo(SearchFriendActivity.class);
    }

    @Override
    public void onPopAddGroup() {
        navigateTo(SearchAddGroupActivity.class);
    }

    /**
     * Static, so other code can call it without a fragment instance (TUIChatService calls it for
     * a new message of a chat that is not open). It plays the ringtone and posts a notification
     * only when the player exists (the contacts tab has been shown) and is idle, neither flag is
     * set, and a token is stored. The notification is posted even if playback throws.
     */
    public static void notifyNewMessage() {

        // Every gate is checked before the token, so a stopped, busy, paused or ringing player
        // skips both the sound and the notification.
        if (mediaPlayer != null && mediaPlayer.isPlaying()==false&&!isPlaying&&!isPaused){
            if (TextUtils.isEmpty(SPUtil.getToken())){
                return;
            }
            try {
                // setDataSource is valid only on an idle player: a new one or one reset by the
                // completion listener. isPlaying is set before start() so that a second call
                // cannot re-enter.
                mediaPlayer.setDataSource(ringtoneAsset.getFileDescriptor(), ringtoneAsset.getStartOffset(), ringtoneAsset.getLength());
                mediaPlayer.prepare(); // 准备同步
                isPlaying = true;
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = ActivityUtils.getActivityIntent(MainActivity.class,
                    new HashMap<String, Object>());
            // NEW_TASK is needed because the intent is launched from the application context.
            // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity instead of stacking a
            // new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentIntent;
            // On Android 12 (S) and later, a PendingIntent must declare its mutability, so
            // FLAG_IMMUTABLE is used there and FLAG_ONE_SHOT below it.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                contentIntent =  PendingIntent.getActivity(App.getAppContext(), 0,
                        intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                contentIntent =  PendingIntent.getActivity(App.getAppContext(), 0,
                        intent, PendingIntent.FLAG_ONE_SHOT);
            }
            // The notification id is the current time in milliseconds cast to int, so
            // notifications posted in different milliseconds get their own ids instead of
            // replacing one another.
            NotificationUtils.buildCustomView((int)
                    TimeUtil.getCurrentCalendarMillis(), R.drawable.login_logo_icon,
                    "通知", App.getAppContext().getPackageName(),
                    R.layout.layout_notification_custom_view).setImageViewResource(R.id.iv_icon,
                    R.drawable.login_logo_icon).setTextViewText(R.id.tv_title, "消息通知")
                    .setTextViewText(R.id.tv_content, "收到一条新消息，请点击点击查看~").setAction(false,
                    false, false).setContentIntent(contentIntent).show();
        }

    }

    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        // A join application triggers both this reload and the group refresh below. The other two
        // keys only refresh.
        if ("joinApplication".equals(subKey)) {
            //收到  加入其他群聊  申请通知
            presenter.loadGroupApplications();
        }
        if ("eventMemberGroupDismiss".equals(subKey)
                || "eventSubKeyJoinGroup".equals(subKey)
                || "joinApplication".equals(subKey)) {
            //加入群聊通知、退群以及退出群聊
            if (groupChatSubFragment != null) {
                // Friend applications are reloaded only when the group sub-fragment exists and a
                // token is stored.
                groupChatSubFragment.refreshGroupChats();
                if (!TextUtils.isEmpty(SPUtil.getToken())) {
                    presenter.loadFriendApplications();
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears isPaused three seconds after resuming. The timer runs on the computation
        // scheduler and the flag is written on the main thread.
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        isPaused = false;
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set at once, so notifyNewMessage stays silent from the moment the fragment leaves the
        // foreground.
        isPaused = true;
    }
}
