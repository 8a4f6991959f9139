/*
 * Runs the contacts screen: it wires the add button and search field, keeps the friend and group
 * application lists current through the presenter, and reacts to contact and group events from the
 * chat service. initData registers a contact event listener and three group event keys, then asks
 * the presenter to load both application lists. Becoming visible and the group join event reload
 * those lists, and onDestroy undoes each registration. Static ringtone fields let the static
 * showMessageNotification play a sound and post a notification, gated by flags that onPause,
 * onResume and the player's completion callback set.
 */
package com.melrera.miaoliao.fragment;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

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
import com.melrera.miaoliao.activity.conversation.SearchFriendActivity;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.bean.MainBean;
import com.melrera.miaoliao.component.ContactsPopWinShare;
import com.melrera.miaoliao.databinding.ContactDataFragmentBinding;
import com.melrera.miaoliao.interfaces.ContactEventListener;
import com.melrera.miaoliao.listener.ContactSearchNumChangeListener;
import com.melrera.miaoliao.presenter.contacts.ContactsFraPresenter;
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
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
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
 * Acts at once as the presenter's view, a search count listener, a click handler, a popup option
 * listener and a receiver of group notifications from TUICore.
 */
public class ContactsDataFragment extends BaseFragment<ContactsFraPresenter, ContactDataFragmentBinding> implements ContactsFraView, ContactSearchNumChangeListener, View.OnClickListener, ContactsPopWinShare.OnOptionsSelectedListener, ITUINotification {

    private PopWinShare popWinShare;
    private ContactEventListener contactEventListener;
    private ChatProvider chatProvider;


    /**
     * Opened from the app assets in initView and closed in onDestroy; it is static so the static
     * notification method can reach it without a fragment instance.
     */
    private static AssetFileDescriptor ringtoneDescriptor;
    private static MediaPlayer ringtonePlayer;
    /**
     * Set true just before start and cleared by the completion listener, so it marks a sound in
     * progress until playback ends.
     */
    public static boolean ringtonePlaying = false;
    /**
     * True from onPause until three seconds after the next onResume, which keeps sounds and
     * notifications off while the screen is in the background.
     */
    public static boolean appPaused = false;

    // 播放提示音并发送新消息通知
    public static void showMessageNotification() {
        // Needs initView to have created the player and onDestroy not to have cleared it yet,
        // since the player is used here without a null check.
        if (ringtonePlayer.isPlaying()) {
            return;
        }
        // setDataSource only works on a reset player, so a second call is skipped until the
        // completion listener has reset it.
        if (ringtonePlaying) {
            return;
        }
        if (appPaused) {
            return;
        }
        // With no stored login token, neither a sound nor a notification is produced.
        if (TextUtils.isEmpty(SPUtil.getToken())) {
            return;
        }
        // The offset and length select the mp3 inside the packaged asset file. Any failure,
        // including a null descriptor, is caught and printed, and the notification below is still
        // posted.
        try {
            ringtonePlayer.setDataSource(ringtoneDescriptor.getFileDescriptor(), ringtoneDescriptor.getStartOffset(), ringtoneDescriptor.getLength());
            ringtonePlayer.prepare();
            ringtonePlaying = true;
            ringtonePlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        Intent intent = ActivityUtils.getActivityIntent(MainActivity.class, map);
        // Brings an existing MainActivity to the front and clears activities above it instead of
        // stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent;
        // Android 12 and later require an explicit mutability flag, so immutable is used there.
        // Every call uses request code 0 with the same intent.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(App.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(App.getAppContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        // The notification id is the current time in milliseconds cast to int, so calls at
        // different moments get different ids and earlier notifications are not replaced.
        NotificationUtils.buildCustomView((int) TimeUtil.getCurrentCalendarMillis(), R.drawable.login_logo_icon, "通知", App.getAppContext().getPackageName(), R.layout.layout_notification_custom_view)
                .setImageViewResource(R.id.iv_icon, R.drawable.login_logo_icon)
                .setTextViewText(R.id.tv_title, "消息通知")
                .setTextViewText(R.id.tv_content, "收到一条新消息，请点击点击查看~").setAction(false, false, false).setContentIntent(contentIntent).show();

    }

    /**
     * Checks for a network first, then builds the popup once and reuses it on later taps.
     */
    private void showAddPopWindow() {
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showShortToast(getActivity(), "当前无网络连接");
            return;
        }
        if (popWinShare == null) {
            popWinShare = new PopWinShare(getActivity(), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.txtAddFriend) {    //新增好友
                        navigateTo(SearchFriendActivity.class);
                    } else if (view.getId() == R.id.txtAddGroup) {  //新增群聊
                        navigateTo(SearchAddGroupActivity.class);
                    }
                    // Any click in the popup closes it, whether or not it matched one of the two
                    // options.
                    popWinShare.dismiss();
                }
            }
            );
            // Closes the popup when its content loses focus; the setFocusable call below is what
            // lets it take focus.
            popWinShare.getContentView().setOnFocusChangeListener(
                    new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                popWinShare.dismiss();
                            }
                        }
                    });
        }
        popWinShare.setFocusable(true);
        popWinShare.showPopupWindow(binding.imgAddFriend);
        // update applies the focusable setting to the window that is already showing.
        popWinShare.update();
    }


    private void getInputMethodManager() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void registerContactEventListener() {
        // A view created again replaces the listener of the view before.
        TUIContactService.getInstance().removeContactEventListener(contactEventListener);
        contactEventListener = new ContactEventListener() {
            @Override
            public void onFriendApplicationListAdded(List<FriendApplicationBean> applicationList) {
                // An empty or null batch is ignored; otherwise the whole list is reloaded from the
                // presenter rather than merged.
                if (applicationList == null || applicationList.isEmpty()) {
                    return;
                }
                presenter.loadFriendApplications();
            }

            @Override
            public void onFriendApplicationListDeleted(List<String> userIDList) {
                // Deletions always trigger a reload, even for an empty list.
                presenter.loadFriendApplications();
            }

            @Override
            public void onFriendListAdded(List<ContactItemBean> contacts) {
                if (contacts == null || contacts.size() <= 0) {
                    return;
                }
                // Only the first contact of a batch gets a greeting; with no current user info
                // nothing is sent.
                ContactItemBean friend = contacts.get(0);
                if (App.getCurrentUserInfo() == null) {
                    return;
                }
                //如果是自己,则return
                if (friend.getId().equals(App.getCurrentUserInfo().getUserId())) {
                    return;
                }
                //简答打招呼
                TUIMessageBean mTUIMessageBean = ChatMessageBuilder.buildTextMessage("您好，我是" + (App.getCurrentUserInfo().getNickname()));
                mTUIMessageBean.setGroup(false);
                mTUIMessageBean.setId(friend.getId());
                ChatInfo mChatInfo = new ChatInfo();
                mChatInfo.setId(friend.getId());
                // chatProvider is created in createPresenter, so it exists before this listener is
                // registered in initData.
                chatProvider.sendMessage(mTUIMessageBean, mChatInfo, new IUIKitCallback<TUIMessageBean>() {
                    @Override
                    public void onSuccess(TUIMessageBean data) {
                        TUIChatLog.v("TAG", "sendMessage onSuccess:" + data.getId());
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        TUIChatLog.v("TAG", "sendMessage fail:" + errCode + "=" + errMsg);
                    }
                });
            }

            @Override
            public void onFriendListDeleted(List<String> userIDList) {

            }

            @Override
            public void onFriendInfoChanged(List<ContactItemBean> contacts) {
            }

            @Override
            public void onFriendRemarkChanged(String userId, String remark) {

            }

            @Override
            public void onGroupDismissedChanged() {

            }
        };
        TUIContactService.getInstance().addContactEventListener(contactEventListener);
    }

    @Override
    public void onPopAddFriend() {
        navigateTo(SearchFriendActivity.class);
    }

    @Override
    public void onPopAddGroup() {
        navigateTo(SearchAddGroupActivity.class);
    }

    @Override
    protected ContactsFraPresenter createPresenter() {
        chatProvider = new ChatProvider();
        return new ContactsFraPresenter(this);
    }

    @Override
    protected ContactDataFragmentBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {

        // Inflates without attaching to the container.
        return ContactDataFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        //注册好友监听
        registerContactEventListener();

        //注册群监听
        TUICore.registerEvent("eventGroup", "joinApplication", this);
        // The three keys here must match the ones unregistered in onDestroy.
        TUICore.registerEvent("eventGroup", "eventMemberGroupDismiss", this);
        TUICore.registerEvent("eventGroup", "eventSubKeyJoinGroup", this);


        presenter.loadFriendApplications();
        presenter.loadGroupApplications();
    }

    @Override
    protected void initView() {
        binding.imgAddFriend.setOnClickListener(this);
        binding.edtSearch.setOnClickListener(this);


        // The player is static, so a newly created view replaces the player of the one before.
        ringtonePlayer = new MediaPlayer();
        // Resetting on completion returns the player to its idle state so the next
        // showMessageNotification can set its data source again.
        ringtonePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ringtonePlaying = false;
                if (ringtonePlayer != null) {
                    ringtonePlayer.reset();
                }
            }
        });
        try {
            // If the asset fails to open, the descriptor stays null and later sound attempts fail
            // inside the caught block.
            ringtoneDescriptor = getResources().getAssets().openFd("dingdong.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Refresh and load-more are both disabled, so the refresh handler below only runs if
        // refresh is enabled elsewhere.
        binding.pdView.setEnableLoadMore(false);
        binding.pdView.setEnableRefresh(false);
        binding.pdView.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.pdView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    private void updateTabTitle(int index, String content) {

    }

    @Override
    public void onClick(View view) {
        // A second quick click on the same view id is dropped.
        if (ButtonUtils.isFastClickById(view.getId())) {
            return;
        }
        // Without a network a toast is shown; this handler does nothing else.
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showToast(getActivity(), R.string.network_framework_network_error);
        }
    }

    @Override
    public void onFriendRecordSuccess(List<FriendApplicationBean> contactsFenlbBeans) {
    }

    @Override
    public void onFriendRecordFail(String s) {

    }

    @Override
    public void onGroupRecordFail(String s) {

    }

    @Override
    public void onGroupRecordSuccess(List<V2TIMGroupApplication> contactsFenlbBeans) {
    }

    @Override
    public void onUploadFile(BaseData baseData) {

    }

    @Override
    public void onContactSearchNumChange(int num) {
        // Tab index 0 is the friend tab; a count of 5 gives the label "好友: 5".
        updateTabTitle(0, "好友: " + num);
    }

    @Override
    public void onGroupChatSearchNumChange(int num) {
        // Tab index 1 is the group chat tab; a count of 3 gives "群聊: 3".
        updateTabTitle(1, "群聊: " + num);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both lists reload only when the fragment becomes visible and a login token is stored.
        if (!hidden && !TextUtils.isEmpty(SPUtil.getToken())) {
            presenter.loadFriendApplications();
            presenter.loadGroupApplications();
        }
    }

    private void emptyHook() {
    }

    @Override
    public void onMainSuccess(BaseData<MainBean> data) {

    }

    @Override
    public void onDestroy() {
        // The player is stopped and then nulled, so the static notification path finds no player
        // after this.
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer = null;
        }
        if (ringtoneDescriptor != null) {
            try {
                // Closing releases the asset file; nulling the field keeps a later view from using
                // the closed descriptor.
                ringtoneDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ringtoneDescriptor = null;
        }
        TUICore.unRegisterEvent("eventGroup", "joinApplication", this);
        TUICore.unRegisterEvent("eventGroup", "eventMemberGroupDismiss", this);
        TUICore.unRegisterEvent("eventGroup", "eventSubKeyJoinGroup", this);
        // Removes the listener last registered by registerContactEventListener.
        TUIContactService.getInstance().removeContactEventListener(contactEventListener);
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        // 回到前台3秒后才允许再次提示
        Observable.timer(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        appPaused = false;
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks sounds and notifications at once on pause; only the timer in onResume clears it.
        appPaused = true;
    }


    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        // Only the join application key reloads group applications; the other two subscribed keys
        // lead to no action here.
        if ("joinApplication".equals(subKey)) {
            presenter.loadGroupApplications();
        }
    }
}
