/*
 * Runs the audience side of a live meeting: it shows the host's profile and the group chat, lets
 * the viewer send text messages that pass moderation first, and lists the online members in a
 * bottom dialog. onCreate reads the group and room data from the Intent, then initView creates the
 * message adapter and the AvChatRoomPresenter. The presenter loads messages and room details and
 * sends group events (dismissal, mute, kick, join, leave) back through the notify handler. A
 * floating-window service is started, stopped and signalled by broadcast as the viewer minimises,
 * leaves or is removed. A TRTC listener records which remote user has audio, and toggleMute reads
 * that record.
 */
package com.melrera.miaoliao.meeting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.app.SActivity;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.ContactFriendFraAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.UserInfo;
import com.melrera.miaoliao.config.GenerateTestUserSig;
import com.melrera.miaoliao.databinding.ActivityMeetingAudienceBinding;
import com.melrera.miaoliao.db.DaoUtils;
import com.melrera.miaoliao.db.bean.MuteInfo;
import com.melrera.miaoliao.service.FloatingAudienceMeetingService;
import com.melrera.miaoliao.service.FloatingMeetingService;
import com.melrera.miaoliao.txmodule.AVChatRoomMessageAdapter;
import com.melrera.miaoliao.txmodule.AvChatRoomPresenter;
import com.melrera.miaoliao.txmodule.ChatInfo;
import com.melrera.miaoliao.txmodule.ChatMessageBuilder;
import com.melrera.miaoliao.txmodule.ChatPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.IChatLayout;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.InputView;
import com.melrera.miaoliao.txmodule.MessageRecyclerView;
import com.melrera.miaoliao.txmodule.NoticeLayout;
import com.melrera.miaoliao.txmodule.TUIChatUtils;
import com.melrera.miaoliao.txmodule.TUIMessageBean;
import com.melrera.miaoliao.txmodule.TitleBarLayout;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUINotification;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.utils.DialogUtils;
import com.melrera.miaoliao.utils.ScreenUtil;
import com.melrera.miaoliao.view.HwView;
import com.melrera.miaoliao.widget.FloatingView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 观众操作界面
 */
public class MeetingAudienceActivity extends SActivity
        implements View.OnClickListener, IChatLayout, ITUINotification, HwView {
    /**
     * Log tag for the activity's own messages. The TRTC listener repeats the same text as a
     * literal.
     */
    private static final String TAG = "MeetingAudienceActivity";
    // TRTC SDKAppID
    private static final int SDK_APP_ID = GenerateTestUserSig.SDKAPPID;
    /**
     * View binding set in onCreate. Every UI update in this class goes through it, so it must be
     * set before initView or any presenter callback runs.
     */
    private ActivityMeetingAudienceBinding binding;
    /**
     * Shared member list. loadGroupMembers clears and refills it in place, and the online-member
     * dialog's adapter is given this same list.
     */
    private List<ContactItemBean> members = new ArrayList<>();
    /**
     * Chat info taken from the "chatInfo" extra. It is only passed on to the floating service.
     */
    private GroupInfo chatInfo;
    /**
     * Group of the meeting room. Its id drives the presenter, group-info queries, member loading
     * and exitRoom on kick, so most paths assume it is non-null.
     */
    private GroupInfo roomChatInfo;
    /**
     * Adapter, count views and dialog exist only after showOnlineMemberDialog has built the dialog
     * once. Until then they are null, and event handlers pass them on as null.
     */
    private ContactFriendFraAdapter memberAdapter;
    private TextView onlineCountView, groupNView, muteView;
    private Dialog onlineMemberDialog;
    /**
     * Room id string from the "room_id" extra. It is used as the group key for local mute records
     * and parsed to an int for TRTC.
     */
    private String roomId;
    /**
     * Face URL of the group owner, filled by loadRoomInfo. It is handed to the floating service
     * and the finish page.
     */
    private String headUrl;
    /**
     * Owner's user id, set once the owner profile loads. loadGroupMembers passes it to the
     * presenter, and it stays "" before then.
     */
    private String userId = "";

    private TRTCCloud mTRTCCloud;
    /**
     * Id of the remote user whose audio last became available, or "" after any audio-unavailable
     * callback. toggleMute only reaches TRTC while this is non-empty.
     */
    private String remoteUserId;
    /**
     * Flag for whether remote audio is heard. toggleMute flips it every time, even when no remote
     * user is known.
     */
    private boolean isOpenAuidioOn = true;
    /**
     * True while the local user is in the anchor role with local audio started. See toggleRole.
     */
    private boolean isSwitchRole = false;

    /**
     * Joins the TRTC room as an audience member using the shared TRTCCloud instance. The listener
     * only holds a weak reference to this activity.
     */
    private void startTrtc() {
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));

        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = SDK_APP_ID;
        trtcParams.userId = SPUtil.getUserId();
        // Integer.parseInt throws if roomId is null or not numeric, so readIntentExtras must have
        // supplied a numeric "room_id".
        trtcParams.roomId = Integer.parseInt(roomId);
        trtcParams.role = TRTCCloudDef.TRTCRoleAudience;
        trtcParams.userSig = UserInfo.getInstance().getUserSig();
        mTRTCCloud.enterRoom(trtcParams, 3);
    }

    /**
     * Undoes the network-event registration made in initView and destroys the shared TRTC
     * instance. It is called from onDestroy and from the listener's enter-room error path.
     */
    private void releaseTrtc() {
        TUICore.unRegisterEvent("connectStatus", "netWorkStatus", this);
        TRTCCloud.destroySharedInstance();
    }


    private AvChatRoomPresenter presenter;
    protected AVChatRoomMessageAdapter messageAdapter;


    /**
     * Requests the last message of the room conversation. A success with no message is only
     * logged, and an error shows a toast with the error text.
     */
    private void loadLastMessage(String conversationId) {
        if (presenter != null) {
            presenter.getConversationLastMessage(conversationId, new IUIKitCallback<TUIMessageBean>() {
                @Override
                public void onSuccess(TUIMessageBean data) {
                    if (data == null) {
                        Log.d(TAG, "getConversationLastMessage failed");
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    PxToastUtils.showToast(MeetingAudienceActivity.this, "getConversationLastMessage  " + errMsg);
                }
            });
        }
    }

    /**
     * 创建键盘监听器
     */
    private ViewTreeObserver.OnGlobalLayoutListener createKeyboardListener(View rootView, View contentView) {
        // Global-layout listener that keeps the content view above the soft keyboard. It compares
        // the visible window frame with the full screen height on every layout pass.
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;
                // Example: screen height 2400 and visible bottom 1500 give a keyboard height of
                // 900, and the padding becomes 900 + 80 = 980.
                int keyboardHeight = screenHeight - r.bottom;

                if (keyboardHeight != 0) {
                    // The padding is set only when it differs from keyboardHeight. A negative
                    // height (visible bottom below the screen height) resets the padding to 0.
                    if (contentView.getPaddingBottom() != keyboardHeight) {
                        int paddingBottom = keyboardHeight > 0 ? keyboardHeight + 80 : 0;
                        contentView.setPadding(0, 0, 0, paddingBottom);
                    }
                } else {
                    // When the keyboard closes, the padding is cleared only if it is still set, so
                    // repeated layout passes do not reset it again.
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * Reloads the online members of roomChatInfo through the presenter. The three view arguments
     * may be null, which is how loadRoomInfo calls it before the dialog exists. Requires presenter
     * and roomChatInfo to be set, as initPresenter does.
     */
    private void loadGroupMembers(ContactFriendFraAdapter adapter, TextView groupNView, TextView onlineCountView) {
        if (presenter == null || roomChatInfo == null) {
            Log.d("onSuccess", "getOnLineMember: null");
        }

        presenter.loadGroupMembers(roomChatInfo.getId(), userId, new IUIKitCallback<List<ContactItemBean>>() {
            @Override
            public void onSuccess(List<ContactItemBean> data) {
                // The shared list is replaced in place, so the dialog adapter, which holds the
                // same list, sees the new members.
                members.clear();
                members.addAll(data);
                // The adapter is refreshed only when all three dialog views were supplied. Calls
                // with nulls update the list and the header count only.
                if (adapter != null && groupNView != null && onlineCountView != null) {
                    adapter.setList(members);
                }
                if (binding != null) {
                    // Example: 12 members returned gives "12人在线" in the header and in the dialog
                    // count, and "(12)" after the group label.
                    binding.focusNumberTv.setText(members.size() + "人在线");
                }
                if (onlineCountView != null) {
                    onlineCountView.setText(members.size() + "人在线");
                }
                if (groupNView != null) {
                    groupNView.setText(getString(R.string.txt_group_n) + "(" + members.size() + ")");
                }
                Log.d(TAG, "onSuccess data size: " + data.size() + ";  count: " + members.size());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                PxToastUtils.showToast(MeetingAudienceActivity.this, errMsg);
            }
        });
    }

    /**
     * 获取Intent传过来的参数
     */
    private void readIntentExtras() {
        // Reads the three extras only when present, so a missing extra leaves its field null.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getSerializableExtra("chatInfo") != null) {
                // The chat info extra is cast to GroupInfo, so the caller must put a GroupInfo
                // under "chatInfo".
                ChatInfo chatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");
                this.chatInfo = (GroupInfo) chatInfo;
            }
            if (intent.getSerializableExtra("roomChatInfo") != null) {
                roomChatInfo = (GroupInfo) intent.getSerializableExtra("roomChatInfo");
            }
            if (intent.getStringExtra("room_id") != null) {
                roomId = intent.getStringExtra("room_id");
            }
        }
    }

    /**
     * 初始化房间状态
     */
    private void loadRoomInfo() {
        updateOnlineCount(null);
        // First fills the header with the signed-in user's own profile, using the nickname or the
        // user ID if the nickname is empty. The owner profile fetched below later overwrites it.
        presenter.getAnchorInfo(SPUtil.getUserId(), new IUIKitCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> data) {
                if (data.size() > 0) {
                    V2TIMUserFullInfo fullInfo = data.get(0);
                    String userName = TextUtils.isEmpty(fullInfo.getNickName()) ? fullInfo.getUserID()
                            : fullInfo.getNickName();
                    binding.nickTv.setText(userName);
                    GlideUtils.loadRoundPlaceholder(MeetingAudienceActivity.this, 100, fullInfo.getFaceUrl(), binding.headIv,
                            R.drawable.default_friend_head_icon);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                PxToastUtils.showToast(MeetingAudienceActivity.this, "getAnchorInfo  " + errMsg);
            }
        });

        // Group info decides the input state. All-mute disables the hint, a local per-user mute
        // record overrides further, and then the owner profile is loaded.
        presenter.getGroupsInfo(roomChatInfo.getId(), new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                if (data.isAllMute()) {
                    binding.inputHint.setOnClickListener(null);
                    binding.inputHint.setText("" + getString(R.string.txt_all_mute_status));

                } else {
                    binding.inputHint.setOnClickListener(MeetingAudienceActivity.this);
                    binding.inputHint.setText("大胆提问....");
                }
                // 判断是否被禁言

                String loginUser = App.getUserInfo() != null ? App.getUserInfo().getUserId() : "";
                MuteInfo muteInfo = DaoUtils.getMuteInfoManager().getMuteInfoByUserAndGroup(loginUser, roomId);
                // A stored mute status above zero disables both the hint and the send button, and
                // hides the send layout.
                if (muteInfo != null && muteInfo.getMuteStatus() > 0) {
                    binding.inputHint.setText("禁言中......");
                    binding.inputHint.setOnClickListener(null);  //禁言后直接关闭输入框，然后SendMsg布局隐藏，点击发送按钮没反应
                    binding.sendButton.setOnClickListener(null);
                    binding.inputHint.setVisibility(View.VISIBLE);
                    binding.sendMsgLayout.setVisibility(View.GONE);
                }

                // The owner's profile fills both head images and the nickname, and headUrl is
                // saved for the floating service and the finish page.
                presenter.getAnchorInfo(data.ownerId(), new IUIKitCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> data) {
                        if (data.size() > 0) {
                            V2TIMUserFullInfo fullInfo = data.get(0);
                            GlideUtils.loadUrl(MeetingAudienceActivity.this, fullInfo.getFaceUrl(), binding.headIv);
                            GlideUtils.loadUrl(MeetingAudienceActivity.this, fullInfo.getFaceUrl(), binding.imgAnchorHead);
                            String userName = TextUtils.isEmpty(fullInfo.getNickName()) ? fullInfo.getUserID()
                                    : fullInfo.getNickName();
                            binding.nickTv.setText(userName);
                            headUrl = fullInfo.getFaceUrl();

                            // While the kicked-out flag is set, or the foreground-service
                            // permission is granted, the floating service starts at once.
                            // Otherwise overlay access decides.
                            if (!App.isKickedOut) {
                                if (ContextCompat.checkSelfPermission(MeetingAudienceActivity.this, Manifest.permission.FOREGROUND_SERVICE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // On API 23 and up without overlay access, the overlay
                                    // settings screen opens with request code 101.
                                    // onActivityResult then starts the service whatever the
                                    // result. Below API 23 nothing starts here.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (Settings.canDrawOverlays(MeetingAudienceActivity.this)) {
                                            startFloatingService();
                                        } else {
                                            try {
                                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                                intent.setData(Uri.parse("package:" + getPackageName()));
                                                startActivityForResult(intent, 101);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // This path returns before userId is set and members are
                                    // loaded, so the member list stays empty until a later event
                                    // reloads it.
                                    return;
                                } else {
                                    startFloatingService();
                                }
                            } else {
                                startFloatingService();
                            }
                            userId = fullInfo.getUserID();
                            // Nulls mean only the shared list and the header count update, because
                            // the dialog may not exist yet.
                            loadGroupMembers(null, null, null);

                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });

    }

    /**
     * Registers the group-event handler and the load-more hook on the message list. The presenter
     * must already exist, so initView calls this after initPresenter.
     */
    private void setupMessageLoader() {
        setupNotifyHandler();
        getMessageLayout().setLoadMoreMessageHandler(new MessageRecyclerView.OnLoadMoreHandler() {
            @Override
            public boolean isListEnd(int position) {
                // The list counts as ended while its last item is fully visible.
                return getMessageLayout().isLastItemVisibleCompleted();
            }

            @Override
            public void loadMore(int type) {
                loadMessages(type);
            }
        });
    }

    /**
     * Dismisses the dialog and clears the field, so the next showOnlineMemberDialog rebuilds it
     * and reloads members. The view argument is not used.
     */
    private void dismissOnlineDialog(View v) {
        onlineMemberDialog.dismiss();
        onlineMemberDialog = null;
    }

    /**
     * 切换远端声音的静音状态
     */
    private void toggleMute() {
        // Flips the hearing flag, then mutes or unmutes the tracked remote user. With no tracked
        // user, only the flag changes.
        if (isOpenAuidioOn) {
            isOpenAuidioOn = false;
            if (!TextUtils.isEmpty(remoteUserId))
                mTRTCCloud.muteRemoteAudio(remoteUserId, true);
        } else {
            isOpenAuidioOn = true;
            if (!TextUtils.isEmpty(remoteUserId))
                mTRTCCloud.muteRemoteAudio(remoteUserId, false);
        }

    }


    private void leaveMeeting() {
        openFinishPage();
    }

    /**
     * Broadcasts to the floating audience service with type 2, the given isKick value and isOwner
     * false. Callers pass true when closing the window and false when minimising into it.
     */
    private void sendFloatingBroadcast(boolean isClose) {
        Intent intent = new Intent();
        intent.setAction(FloatingAudienceMeetingService.BROADCAST_ACTION);
        intent.putExtra("isType", 2);
        intent.putExtra("isKick", isClose);
        intent.putExtra("isOwner", false);
        sendBroadcast(intent);
    }

    /**
     * Set in onDestroy. A group dismissal that arrives afterwards only stops the floating service.
     */
    private boolean isDestroy = false;

    /**
     * 用于 AVChatRoomPresenter 中的回调方法
     **/
    private void setupNotifyHandler() {
        // Group events from the presenter are handled here. Each handler updates the binding
        // directly.
        presenter.setAvChatNotifyHandler(new ChatPresenter.AVChatNotifyHandler() {
            @Override
            public void onMeeting(boolean isAllMeeting, String meetingMessage, String meetingName, String roomNum) {

            }

            /**
             * 解散群组
             */
            @Override
            public void dismissGroup(String groupId, String role) {

                if (isDestroy) {
                    stopFloatingService();
                    return;
                }

                // Reacts when the dismissed group is this room or the role is "administrator". It
                // posts eventEndMeeting, deletes the room's local mute records, hides the input
                // and opens the finish page.
                if (groupId.equals(roomId) || role.equals("administrator")) {
                    TUICore.notifyEvent("eventGroup", "eventEndMeeting", null);
                    DaoUtils.getGroupInfoManager().deleteMuteInfosByGroupId(roomId);
                    toggleInputMode(false, binding.nickTv);
                    leaveMeeting();
                }
            }

            /**
             * 自己退出群组
             */
            @Override
            public void onExitChat(String groupId) {
                // Leaving the group yourself shows a toast and closes the screen without the
                // finish page.
                PxToastUtils.showToast(MeetingAudienceActivity.this, "退出会议！");
                MeetingAudienceActivity.this.finish();
            }

            /**
             * 群组信息变更
             */
            @Override
            public void onGroupInfoChange() {
                // Re-fetches group info. All-mute disables input and the send button, otherwise
                // input is re-enabled and the per-user mute record is checked again.
                if (presenter != null)
                    presenter.getGroupsInfo(roomChatInfo.getId(), new IUIKitCallback<GroupInfo>() {
                        @Override
                        public void onSuccess(GroupInfo data) {
                            if (data.isAllMute()) {
                                binding.inputHint.setText("全员禁言......");
                                binding.inputHint.setOnClickListener(null);
                                binding.sendButton.setOnClickListener(null);
                                binding.inputHint.setVisibility(View.VISIBLE);
                                binding.sendMsgLayout.setVisibility(View.GONE);
                            } else {
                                binding.inputHint.setText("大胆提问....");
                                binding.inputHint.setOnClickListener(MeetingAudienceActivity.this);
                                binding.sendButton.setOnClickListener(MeetingAudienceActivity.this);
                                binding.inputHint.setVisibility(View.VISIBLE);
                                binding.sendMsgLayout.setVisibility(View.GONE);
                                // This lookup reads App.getUserInfo() without a fallback, so user
                                // info must be set when group info changes.
                                MuteInfo muteInfo = DaoUtils.getMuteInfoManager().getMuteInfoByUserAndGroup(App.getUserInfo().getUserId(), roomId);
                                if (muteInfo != null && muteInfo.getMuteStatus() > 0) {
                                    binding.inputHint.setText("禁言中......");
                                    binding.inputHint.setOnClickListener(null);  //禁言后直接关闭输入框，然后SendMsg布局隐藏，点击发送按钮没反应
                                    binding.sendButton.setOnClickListener(null);
                                    binding.inputHint.setVisibility(View.VISIBLE);
                                    binding.sendMsgLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });
            }

            /**
             * 进入聊天室
             */
            @Override
            public void onJoinGroup(String memberId, String userName) {
                // Only another member's join reloads the member list. The mute check below still
                // runs for the joining member's id.
                if (App.getUserInfo() != null && !memberId.equals(App.getUserInfo().getUserId())) {
                    loadGroupMembers(memberAdapter, groupNView, onlineCountView);

                }
                updateOnlineCount(onlineCountView);

                // 判断是否被禁言
                MuteInfo muteInfo = DaoUtils.getMuteInfoManager().getMuteInfoByUserAndGroup(memberId, roomId);
                // A stored mute record above zero for the joining member switches both hints to
                // the muted text and closes the input.
                if (muteInfo != null && muteInfo.getMuteStatus() > 0) {
                    binding.inputHint.setText("禁言中......");
                    binding.edtInput.setHint("禁言中......");
                    binding.inputHint.setOnClickListener(null);  //禁言后直接关闭输入框，然后SendMsg布局隐藏，点击发送按钮没反应
                    binding.inputHint.setVisibility(View.VISIBLE);
                    binding.sendMsgLayout.setVisibility(View.GONE);
                }

            }

            /**
             * 离开聊天室
             */
            @Override
            public void onMemberLeave(String nickName) {
                // A departure reloads members into whatever dialog views exist. Null views just
                // refresh the list and the header.
                loadGroupMembers(memberAdapter, groupNView, onlineCountView);
                updateOnlineCount(onlineCountView);
            }

            /**
             * 禁言 或 解除禁言
             */
            @Override
            public void onMuteMember(int muteStatus, String userId) {
                // Mute events for other users are ignored. Only the signed-in user's status is
                // stored and shown.
                if (!userId.equals(App.getUserInfo().getUserId())) {
                    return;
                }
                // The new status is upserted into the local mute table before the UI changes.
                MuteInfo muteInfo = new MuteInfo();
                muteInfo.setGroupId(userId);
                muteInfo.setUserAccount(roomId);
                muteInfo.setMuteStatus(muteStatus);
                DaoUtils.getMuteInfoManager().upsertMuteInfo(muteInfo);

                // A status above zero means muted: a toast, muted hints and a closed input. Zero
                // or less restores the prompt text and both click listeners.
                if (muteStatus > 0) {
                    //被禁言，将输入框关闭，然后SendMsg布局隐藏，点击发送按钮不可用
                    PxToastUtils.showToast(MeetingAudienceActivity.this, "您被群主禁言了！");
                    binding.inputHint.setText("禁言中......");
                    binding.edtInput.setHint("禁言中......");
                    binding.inputHint.setOnClickListener(null);  //禁言后直接关闭输入框，然后SendMsg布局隐藏，点击发送按钮没反应
                    binding.inputHint.setVisibility(View.VISIBLE);
                    binding.sendMsgLayout.setVisibility(View.GONE);
                } else {
                    PxToastUtils.showToast(MeetingAudienceActivity.this, "群主解除了禁言！");
                    binding.inputHint.setText("大胆提问....");
                    binding.edtInput.setHint("大胆提问....");
                    binding.inputHint.setVisibility(View.VISIBLE);
                    binding.sendMsgLayout.setVisibility(View.GONE);
                    binding.inputHint.setOnClickListener(MeetingAudienceActivity.this);
                    binding.sendButton.setOnClickListener(MeetingAudienceActivity.this);

                    //解除禁言后直接关闭输入框，然后SendMsg布局隐藏，注意获取MuteStatus状态
                    MuteInfo muteInfoNew = DaoUtils.getMuteInfoManager().getMuteInfoByUserAndGroup(userId, roomId);
                    // After unmuting, the stored record is read again, and a status still above
                    // zero puts the muted state back.
                    if (muteInfoNew != null && muteInfoNew.getMuteStatus() > 0) {
                        binding.inputHint.setText("禁言中......");
                        binding.edtInput.setHint("禁言中......");
                        binding.inputHint.setOnClickListener(null);//禁言后直接关闭输入框，然后SendMsg布局隐藏，点击发送按钮没反应
                        binding.inputHint.setVisibility(View.VISIBLE);
                        binding.sendMsgLayout.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onQuitGroup(String userName) {

            }

            /**
             * 被群主踢出了会议
             */
            @Override
            public void onkickGroupMember(String groupId, String memberId) {
                // Only a kick of the signed-in user acts. It announces the kick in chat, signals
                // the floating window to close, and leaves the group, and only on success stops
                // the service and finishes.
                if (memberId.equals(App.getUserInfo().getUserId())) {
                    PxToastUtils.showToast(MeetingAudienceActivity.this, "您被请出会议！");
                    sendTextMessage(App.getUserInfo().getNickname() + "被踢出会议！");
                    sendFloatingBroadcast(true);
                    if (presenter != null) {
                        presenter.exitRoom(roomChatInfo.getId(), new IUIKitCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                stopFloatingService();
                                MeetingAudienceActivity.this.finish();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {

                            }
                        });
                    }
                }
            }
        });
    }

    private void initPresenter() {
        // Order matters: group info and listeners are set before the presenter is shared with the
        // message view and given the adapter that initView created. Only then are messages and
        // room info loaded.
        AvChatRoomPresenter mPresenter = new AvChatRoomPresenter(this);
        mPresenter.setGroupInfo(roomChatInfo);
        mPresenter.initListener();
        presenter = mPresenter;
        binding.recyclerMsg.setPresenter(mPresenter);
        presenter.setMessageListAdapter(messageAdapter);

        // The conversation id is built from the room group id with the group flag set to true.
        loadLastMessage(TUIChatUtils.getConversationIdByUserId(roomChatInfo.getId(), true));
        // With no locate message, load type 0 starts from the latest; otherwise type 2 loads
        // around the located message.
        loadMessage(roomChatInfo.getLocateMessage(), roomChatInfo.getLocateMessage() == null ? 0 : 2);
        loadRoomInfo();


        String userName = TextUtils.isEmpty(App.getUserInfo().getNickname()) ? App.getUserInfo().getUserId() : App.getUserInfo().getNickname();
    }

    /**
     * 切换输入模式
     */
    private void toggleInputMode(boolean inputMode, View view) {
        // true shows the keyboard, focuses the edit text and swaps the hint for the send layout.
        // false reverses that, clears typed text and hides the keyboard using the given view's
        // window token.
        if (inputMode) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.edtInput, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            binding.edtInput.setFocusable(true);
            binding.edtInput.setFocusableInTouchMode(true);
            binding.edtInput.requestFocus();
            binding.inputHint.setVisibility(View.GONE);
            binding.edtInput.setVisibility(View.VISIBLE);
            binding.sendMsgLayout.setVisibility(View.VISIBLE);
        } else {
            binding.inputHint.setVisibility(View.VISIBLE);
            binding.edtInput.setVisibility(View.GONE);
            binding.sendMsgLayout.setVisibility(View.GONE);
            binding.edtInput.setText("");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 添加键盘监听
     */
    private void addKeyboardListener() {
        // Attaches the keyboard-padding listener to the decor view, with the system content view
        // as the padded target.
        View rootView = mActivity.getWindow().getDecorView();
        View contentView = mActivity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener listener = createKeyboardListener(rootView, contentView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Stops the floating window, then opens the finish page with the owner's head URL and the
     * displayed nickname, and closes this screen. meetingTime is passed as "".
     */
    private void openFinishPage() {
        stopFloatingService();
        Intent intent = new Intent(this, MeetingFinishAcitivity.class);
        intent.putExtra("meetingTime", "");
        intent.putExtra("heard_url", headUrl);
        intent.putExtra("nick_name", binding.nickTv.getText().toString());
        startActivity(intent);
        finish();
    }

    @SuppressLint("NewApi")
    private void startFloatingService() {
        // The service gets the room id, owner head URL and chat info. headUrl is null if this runs
        // before the owner profile loads.
        Intent service = new Intent(MeetingAudienceActivity.this, FloatingAudienceMeetingService.class);
        service.putExtra("room_id", roomId);
        service.putExtra("headUrl", headUrl);
        service.putExtra("chatInfo", chatInfo);
        startService(service);
    }

    /**
     * Closes the floating view, signals the service with isKick true, and stops the service.
     */
    private void stopFloatingService() {
        FloatingView.getInstance(getApplicationContext(), false).dismiss2();
        sendFloatingBroadcast(true);
        stopService(new Intent(MeetingAudienceActivity.this, FloatingAudienceMeetingService.class));
    }


    /**
     * Builds a text message and sends it through the presenter. Nothing is sent when the presenter
     * is null.
     */
    private void sendTextMessage(String message) {
        if (presenter != null) {
            TUIMessageBean msg = ChatMessageBuilder.buildTextMessage(message);
            presenter.sendMessage(msg, false, new IUIKitCallback() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // Error code 10017 is treated as the sender being muted: it shows the mute
                    // toast and muted hint and hides the send layout. Other codes show a toast
                    // with the number.
                    if (errCode == 10017) {
                        PxToastUtils.showToast(MeetingAudienceActivity.this, "您被禁言了");
                        binding.inputHint.setText("禁言中....");
                        binding.inputHint.setVisibility(View.VISIBLE);
                        binding.sendMsgLayout.setVisibility(View.GONE);
                    } else {
                        PxToastUtils.showToast(MeetingAudienceActivity.this, "观众发送消息错误码：" + errCode);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    // The scroll to the newest message is posted through BackgroundTasks so it
                    // runs on the UI thread.
                    BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scrollToEnd3();
                        }
                    });
                }
            });
        }
    }


    /**
     * 初始化基础控件
     */
    private void initView() {
        // The click listeners share onClick, which branches on view id and checks the network
        // first.
        binding.smallLayout.setOnClickListener(this);
        binding.exitLayout.setOnClickListener(this);
        binding.headIv.setOnClickListener(this);
        binding.nickTv.setOnClickListener(this);
        binding.focusNumberTv.setOnClickListener(this);
        binding.sendButton.setOnClickListener(this);
        binding.inputHint.setOnClickListener(this);

        // A message adapter is created only if the list has none. initPresenter hands this field
        // to the presenter.
        if (getMessageLayout().getAdapter() == null) {
            messageAdapter = new AVChatRoomMessageAdapter(this);
            getMessageLayout().setAdapter(messageAdapter);
        }
        initPresenter();
        setupMessageLoader();

        setFinishOnTouchOutside(true);
        // Subscribes to network-status events handled in onNotifyEvent. releaseTrtc removes the
        // subscription.
        TUICore.registerEvent("connectStatus", "netWorkStatus", this);

    }


    /**
     * Reports overlay permission by calling Settings.canDrawOverlays through reflection. Below API
     * 23, or if reflection throws, it returns true.
     */
    protected boolean canDrawOverlays(Context context) {
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e("xbo", Log.getStackTraceString(e));
            }
        }
        return result;
    }

    /**
     * Delegates to the presenter and is ignored until initPresenter has run.
     */
    public void loadMessage(TUIMessageBean msg, int type) {
        if (presenter != null) {
            presenter.loadMessage(type, msg);
        }
    }

    /**
     * Type 0 uses the adapter item at index 1 as the anchor, and type 1 uses the last item. An
     * empty adapter gives a null anchor, and any other type loads nothing.
     */
    @Override
    public void loadMessages(int type) {
        TUIMessageBean lastMsg = null;
        if (type == 0) {
            if (messageAdapter.getItemCount() > 0) {
                lastMsg = messageAdapter.getItem(1);
            }
            loadMessage(lastMsg, type);
        } else if (type == 1) {
            if (messageAdapter.getItemCount() > 0) {
                lastMsg = messageAdapter.getItem(messageAdapter.getItemCount() - 1);
            }
            loadMessage(lastMsg, type);
        }
    }

    @Override
    public void sendMessage(TUIMessageBean message, boolean needRead) {

    }

    public void scrollToEnd3() {
        getMessageLayout().scrollToEnd();
    }

    /**
     * Builds the member dialog once and caches it, then shows it if it is hidden. Later calls
     * reuse the cached views until dismissOnlineDialog clears them.
     */
    public void showOnlineMemberDialog() {
        if (onlineMemberDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_meeting_online_member_layout, null);
            onlineMemberDialog = DialogUtils.getInstance().createFixedWidthDialog(this, view, ScreenUtil.getScreenWidth(this));
            Window window = onlineMemberDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int screenHeight = wm.getDefaultDisplay().getHeight();
            // Example: a 2400 px display gives 100 + (2400 / 3) * 2 = 1700 px. Integer division
            // first, so 2000 px gives 100 + 666 * 2 = 1432.
            lp.height = 100 + (screenHeight / 3) * 2;
            onlineMemberDialog.getWindow().setAttributes(lp);//设置生效
            onlineCountView = view.findViewById(R.id.txtOnlineCount);
            groupNView = view.findViewById(R.id.txtGroupN);
            TextView muteUserView = view.findViewById(R.id.txtGroupW);
            muteView = view.findViewById(R.id.txtMute);
            muteView.setVisibility(View.GONE);
            ImageView imgDismiss = view.findViewById(R.id.imgDismiss);
            RecyclerView rlvFriend = view.findViewById(R.id.contact_member_list);
            View footView = getLayoutInflater().inflate(R.layout.rlv_margin_foreground_view, null);
            footView.findViewById(R.id.foot).setBackgroundColor(getColor(R.color.white));
            SmartRefreshLayout refreshLayout = new SmartRefreshLayout(this);
            TextView txtFoot = footView.findViewById(R.id.txtFoot);
            txtFoot.setVisibility(View.VISIBLE);
            memberAdapter = new ContactFriendFraAdapter();
            memberAdapter.addFooterView(footView);
            rlvFriend.setAdapter(memberAdapter);

            // The cached members show at once, and loadGroupMembers then refreshes them with the
            // dialog's own views.
            memberAdapter.setList(members);
            refreshLayout.finishRefresh();
            groupNView.setText(getString(R.string.txt_group_n) + "(" + members.size() + ")");
            loadGroupMembers(memberAdapter, groupNView, onlineCountView);
            updateOnlineCount(onlineCountView);

            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setRefreshHeader(new ClassicsHeader(this));
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    loadGroupMembers(memberAdapter, groupNView, onlineCountView);
                    updateOnlineCount(onlineCountView);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                }
            });
            groupNView.setOnClickListener(v -> {
            });

            muteUserView.setOnClickListener(v -> {
            });
            muteView.setOnClickListener((View v) -> {
            });
            // The close icon dismisses the dialog and drops the cached instance.
            imgDismiss.setOnClickListener(v -> {
                dismissOnlineDialog(v);
            });
        }

        if (!onlineMemberDialog.isShowing()) {
            onlineMemberDialog.show();
        }
    }

    /**
     * The chat layout's exit request opens the finish page.
     */
    @Override
    public void exitChat() {
        leaveMeeting();
    }

    /**
     * The chat layout sees the room group as its chat info.
     */
    @Override
    public ChatInfo getChatInfo() {
        return roomChatInfo;
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {

    }

    @Override
    public MessageRecyclerView getMessageLayout() {
        return binding.recyclerMsg;
    }


    @Override
    public InputView getInputLayout() {
        return null;
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return null;
    }

    @Override
    public NoticeLayout getNoticeLayout() {
        return null;
    }

    @Override
    public TextView getAtInfoLayout() {
        return null;
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    //切换角色
    public void toggleRole() {
        // Switches between audience and anchor roles. Anchor starts local audio at default
        // quality, and audience stops it.
        if (isSwitchRole) {
            isSwitchRole = false;
            mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
            mTRTCCloud.stopLocalAudio();
        } else {
            isSwitchRole = true;
            mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
            mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
        }

    }


    /**
     * Request 100 comes from minimising without overlay access: it signals the floating window
     * with isKick false and closes, whatever the result. Request 101 comes from loadRoomInfo and
     * starts the service.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            sendFloatingBroadcast(false);
            finish();
        } else if (requestCode == 101) {
            startFloatingService();
        }
    }

    @Override
    public void onClick(View v) {
        // No click does anything while offline, apart from the toast.
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showToast(this, "当前网络不可用，请检查网络！");
            return;
        }

        // Tapping the head, nickname or online count opens the member dialog and closes the input.
        switch (v.getId()) {
            case R.id.head_iv:
            case R.id.nick_tv:
            case R.id.focus_number_tv:
                showOnlineMemberDialog();
                toggleInputMode(false, binding.nickTv);
                break;
            // Minimise. Without overlay access on API 23 and up, it opens settings with request
            // 100 and stops here. Otherwise it signals the floating window once per session, posts
            // eventMeetingFloating and closes.
            case R.id.llSmall:
                // 检查是否有悬浮窗权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!canDrawOverlays(this)) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 100);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }

                // The kicked-out flag guards the minimise broadcast, so it goes out only once
                // until onCreate clears the flag.
                if (!App.isKickedOut) {
                    sendFloatingBroadcast(false);
                    App.isKickedOut = true;
                }
                TUICore.notifyEvent("eventGroup", "eventMeetingFloating", null);
                finish();


                break;
            // Exit leaves the group named by roomId. Success stops the floating service and
            // closes; error code 10010 also opens the finish page after the toast.
            case R.id.llExit:
                if (presenter != null) {
                    presenter.exitRoom(roomId, new IUIKitCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            stopFloatingService();
                            MeetingAudienceActivity.this.finish();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            PxToastUtils.showToast(MeetingAudienceActivity.this, errMsg);
                            if (errCode == 10010) {
                                openFinishPage();
                            }
                        }
                    });
                }

                break;
            case R.id.txtInput:
                toggleInputMode(true, v);
                break;
            // Send requires non-empty text. It runs moderation first and sends "name:text" only on
            // success, where name is the nickname or, if that is empty, the user ID (e.g. id u1
            // and text hi give "u1:hi").
            case R.id.txtSend:
                if (presenter != null) {
                    final String s = binding.edtInput.getText().toString();
                    // Empty text returns without clearing the input or falling through.
                    if (s.length() <= 0) {
                        return;
                    }
                    String endUser = TextUtils.isEmpty(App.getUserInfo().getNickname()) ? App.getUserInfo().getUserId() : App.getUserInfo().getNickname();
                    presenter.runTextModeration(this, s, new IUIKitCallback<String >() {
                        @Override
                        public void onSuccess(String data) {
                            sendTextMessage(endUser + ":" + s);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            PxToastUtils.showToast(MeetingAudienceActivity.this, errMsg);
                        }
                    });
                }
                // The input is cleared right away, before moderation answers. The text was
                // captured above, and the case falls through to default.
                binding.edtInput.setText("");

            default:
                break;
        }
    }

    /**
     * Before the network check it reads extras, signals the floating window to close and starts
     * FloatingMeetingService. Offline, it returns before initView, so no presenter or listeners
     * are set up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMeetingAudienceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarDark(true);
        readIntentExtras();
        sendFloatingBroadcast(true);
        FloatingMeetingService.start(getApplicationContext());
        if (!NetWorkUtils.isNetworkConnected()) {
            PxToastUtils.showToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        // Clears the kicked-out flag for this session, which loadRoomInfo and the minimise button
        // read.
        App.isKickedOut = false;

        initView();
    }

    @Override
    protected void onDestroy() {
        // Releases TRTC and hides the keyboard before marking the activity destroyed.
        releaseTrtc();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (binding.inputHint != null)
                imm.hideSoftInputFromWindow(binding.inputHint.getWindowToken(), 0);
        }
        isDestroy = true;
        super.onDestroy();
    }


    @Override
    public void onError(int errCode, String errMsg) {

    }

    @Override
    public void showLoading(boolean bool) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Back does nothing, since super is not called. The viewer leaves through the exit or minimise
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initDefault() {

    }

    @Override
    public void onErrorCode(BaseData responseBean) {

    }

    @Override
    public void onLoginKickOutError(BaseData responseBean) {

    }

    @Override
    public void onIMLoginKickOutError() {

    }

    private void updateOnlineCount(TextView onlineCountView) {

    }

    /**
     * Returns the first argument unless it is null, then the default.
     */
    private Object firstNonNull(Object first, Object theDefault) {
        return first == null ? theDefault : first;
    }

    /**
     * Only the connectStatus/netWorkStatus event is handled. The "groupId" entry is read as the
     * availability flag, and a missing value counts as false.
     */
    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        if (TextUtils.equals(key, "connectStatus")
                && TextUtils.equals(subKey, "netWorkStatus")) {
            boolean isNetWorkAvailable = (Boolean) firstNonNull(param.get("groupId"), false);
            if (isNetWorkAvailable) {
                // When the network returns, group attributes are re-queried off the UI thread.
                // Failure sends the viewer to the finish page.
                BackgroundTasks.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getGroupAttributes(roomId, new IUIKitCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                Log.d("wl", "onChangeListener getGroupAttributes: " + data);
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                openFinishPage();
                            }
                        });
                    }
                });

            } else {
                // Offline notifications only show a toast.
                PxToastUtils.showToast(this, "当前网络不可用，请检查网络！");
            }
        }
    }

    /**
     * TRTC callbacks for this activity. A weak reference lets the activity be collected while the
     * SDK still holds the listener.
     */
    protected class TRTCCloudImplListener extends TRTCCloudListener {
        private WeakReference<MeetingAudienceActivity> mContext;

        public TRTCCloudImplListener(MeetingAudienceActivity activity) {
            mContext = new WeakReference<MeetingAudienceActivity>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d("MeetingAudienceActivity", "sdk callback onError");
            MeetingAudienceActivity meetingAudienceActivity = mContext.get();
            // Once the activity is gone, errors are ignored. The existing comment marks -3301 as
            // the enter-room failure, which releases TRTC.
            if (meetingAudienceActivity == null) return;
            // 进房失败
            if (errCode == -3301) {
                meetingAudienceActivity.releaseTrtc();
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {

        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {

        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            Log.d(TAG, "onUserVideoAvailable available " + available + " userId " + userId);

        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            Log.d("MeetingAudienceActivity", "onUserAudioAvailable available " + available + " userId " + userId);
            // Whichever user last became audio-available is tracked. Any unavailable callback
            // clears it, whatever the user.
            if (available) {
                remoteUserId = userId;
            } else {
                remoteUserId = "";
            }
        }
    }
}
