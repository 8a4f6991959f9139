/*
 * Runs the host's side of a multi-person voice meeting: it shows the room's chat messages, the
 * host's profile and the online members, and lets the host mute, kick or end the meeting. onCreate
 * reads two GroupInfo extras and the room ID, starts the floating services, then initPresenter
 * wires an AvChatRoomPresenter to the message list, loads history and calls loadAnchorInfo, which
 * registers room callbacks and fetches the host profile and members. Member actions go through two
 * lazily built dialogs (onlineDialog for the list or one member, commonDialog for confirmations)
 * that share selectedBean, isMuteAll, isMemberMute and isMuteStates. Each moderation step sends a
 * custom chat message whose link starts with a fixed code followed by the group and room IDs.
 * Ending the meeting goes dismissMeeting, then room callbacks, then sendDismissMessage, then
 * exitMeeting.
 */
package com.melrera.miaoliao.meeting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.melrera.framework.app.SActivity;
import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.adapter.ContactFriendFraAdapter;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.UserInfo;
import com.melrera.miaoliao.config.GenerateTestUserSig;
import com.melrera.miaoliao.databinding.ActivityMeetingAnchorBinding;
import com.melrera.miaoliao.db.DaoUtils;
import com.melrera.miaoliao.db.bean.MuteInfo;
import com.melrera.miaoliao.service.FloatingAnchorMeetingService;
import com.melrera.miaoliao.service.FloatingMeetingService;
import com.melrera.miaoliao.txmodule.AVChatRoomMessageAdapter;
import com.melrera.miaoliao.txmodule.AvChatRoomPresenter;
import com.melrera.miaoliao.txmodule.ChatInfo;
import com.melrera.miaoliao.txmodule.ChatMessageBuilder;
import com.melrera.miaoliao.txmodule.ChatPresenter;
import com.melrera.miaoliao.txmodule.CustomHelloMessage;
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
import com.melrera.miaoliao.txmodule.service.TUIChatService;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.utils.DialogUtils;
import com.melrera.miaoliao.utils.ScreenUtil;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own IChatLayout so the presenter and message list can call back into the page. Of
 * the layout methods, only getMessageLayout, getChatInfo, exitChat and loadMessages do work; the
 * rest are empty or return null.
 */
public class MeetingAnchorActivity extends SActivity implements View.OnClickListener, IChatLayout {

    private static final String TAG = "VoiceChatRoomAnchor";
    private ActivityMeetingAnchorBinding binding;

    private ChatPresenter chatPresenter;
    protected AVChatRoomMessageAdapter messageAdapter;
    private TRTCCloud mTRTCCloud;
    private boolean mIsSpeakerEnable = true;
    private boolean mIsMicEnable = true;

    private String mRoomId;
    /**
     * Both dialogs are built only when the field is null and are set back to null when closed, so
     * the next show builds fresh content from the current state.
     */
    private Dialog commonDialog, onlineDialog;
    private long startTime;
    /**
     * The ID of chatInfo goes into outgoing message links and picks the local meeting record to
     * delete. roomChatInfo's ID is used for the presenter, member loading and mute calls.
     */
    private GroupInfo chatInfo;
    private GroupInfo roomChatInfo;
    private ContactFriendFraAdapter memberAdapter;
    private TextView textOnline,tvGroup;
    /**
     * The member last tapped in the member list. It stays null until a member is tapped, and the
     * mute, kick and profile paths read it.
     */
    private ContactItemBean selectedBean;
    private ImageView switchMute;
    /**
     * Written by TRTCCloudImplListener when a remote user's audio starts or stops. It is the only
     * user that toggleSpeaker mutes or unmutes.
     */
    private String remoteUserId;
    private boolean isMuteAll = false;
    /**
     * Holds the latest member list. loadGroupMembers replaces its contents on each successful
     * load.
     */
    private List<ContactItemBean> beans = new ArrayList<>();
    /**
     * The mute duration sent to setMuteMember and stored locally for the selected member. 0 lifts
     * the mute. The initial 14400 equals the 4 * 60 * 60 set when a member is muted.
     */
    private int isMuteStates = 14400;
    private TextView textMute;
    /**
     * Whether the selected member counts as muted, taken from the local mute record when the
     * profile dialog opens. It decides whether the switch asks to mute or lifts the mute at once.
     */
    private boolean isMemberMute = false;
    private boolean isMuteMember=false;

    /**
     * Filled from the host profile in loadAnchorInfo. It is passed to the floating service and to
     * the finish page.
     */
    private String headUrl = "";
    /**
     * Sent with each member query. It stays empty until the host profile has loaded.
     */
    private String anchorId="";
    /**
     * The body is left empty so the back key does nothing. The page is left only through the exit
     * or minimize buttons, or by the meeting ending.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void sendMessage(TUIMessageBean message, boolean sendPushInfo) {

    }

    @Override
    public void setParentLayout(Object parent) {

    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {

    }

    @Override
    public TitleBarLayout getTitleBar() {
        return null;
    }

    /**
     * Most other methods reach the message list through this, so binding must already be set when
     * they run.
     */
    @Override
    public MessageRecyclerView getMessageLayout() {
        return binding.recyclerMsg;
    }

    @Override
    public InputView getInputLayout() {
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

    /**
     * Returns the room GroupInfo, which the presenter treats as the chat being shown.
     */
    @Override
    public ChatInfo getChatInfo() {
        return roomChatInfo;
    }

    /**
     * Ends the page the same way a finished meeting does: the floating window closes and the
     * summary page opens.
     */
    @Override
    public void exitChat() {
        openFinishPage();
    }

    @Override
    public void initDefault() {

    }

    /**
     * Type 0 uses the adapter item at position 1 as the paging anchor and type 1 uses the last
     * item. An empty adapter passes null. Any other type loads nothing.
     */
    @Override
    public void loadMessages(int type) {
        TUIMessageBean message = null;
        if (type == 0) {
            if (messageAdapter.getItemCount() > 0) {
                message = messageAdapter.getItem(1);
            }
            loadMessage(message, type);
        } else if (type == 1) {
            if (messageAdapter.getItemCount() > 0) {
                message = messageAdapter.getItem(messageAdapter.getItemCount() - 1);
            }
            loadMessage(message, type);
        }
    }

    /**
     * Does nothing until initPresenter has set chatPresenter.
     */
    public void loadMessage(TUIMessageBean msg, int type) {
        if (chatPresenter != null) {
            chatPresenter.loadMessage(type, msg);
        }
    }

    /**
     * Request 100 is the overlay-permission settings page opened from the minimize button. On
     * return the floating window is shown and the page finishes, whether or not permission was
     * granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            sendFloatingBroadcast();
            finish();
        }
    }

    /**
     * Extras must be read before initView, because initPresenter dereferences roomChatInfo. When
     * offline, the page finishes after setContentView with no listeners, no presenter and no
     * floating service, and startTime stays 0.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first, then the view is inflated and set, then the extras are read
        // before any other setup uses them.
        super.onCreate(savedInstanceState);
        binding = ActivityMeetingAnchorBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setStatusBar(true);
        readIntentExtras();
        mActivity = this;
        // Runs before the network check, so this service starts even when the page then finishes
        // for being offline.
        FloatingMeetingService.start(this.getApplicationContext());
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showToast(this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
            finish();
            return;
        }
        // Cleared so that the first minimize sends the floating broadcast. sendFloatingBroadcast
        // sets it back to true.
        App.isKickedOut = false;
        initView();

        // Starts the anchor floating service only if it is not already running, passing the
        // current room data.
        if (!FloatingAnchorMeetingService.isRunning) {
            startFloatingService();
        }
        // Start of the meeting clock that getMeetingDuration measures from.
        startTime=System.currentTimeMillis();
        MainActivity.paused=true;
    }

    private void initView() {
        // These views route to onClick, which matches on view IDs. Views with no matching case
        // fall through to default and do nothing.
        binding.exitLayout.setOnClickListener(this);
        binding.smallLayout.setOnClickListener(this);
        binding.conHead.setOnClickListener(this);
        binding.headIv.setOnClickListener(this);
        binding.nickTv.setOnClickListener(this);
        binding.focusNumberTv.setOnClickListener(this);

        // A new adapter is made only if the list has none yet, so an adapter that is already
        // attached is kept.
        if (getMessageLayout().getAdapter() == null){
            messageAdapter = new AVChatRoomMessageAdapter(this);
            getMessageLayout().setAdapter(messageAdapter);
        }
        // Must come after the adapter exists, because the presenter is handed messageAdapter.
        initPresenter();
        setMessageListeners();
        setFinishOnTouchOutside(true);
    }
    /**
     * Before Android 6.0 it returns true without checking. From 6.0 it calls
     * Settings.canDrawOverlays through reflection. If that call throws, the error is logged and
     * true is returned.
     */
    protected boolean checkOverlayPermission(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays",
                        Context.class);
                return (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e("xbo", Log.getStackTraceString(e));
            }
        }
        return true;
    }

    /**
     * The recycler reports the end of the list when its last item is fully visible. The position
     * it passes to loadMore is used directly as the load type in loadMessages.
     */
    private void setMessageListeners() {
        getMessageLayout().setLoadMoreMessageHandler(new MessageRecyclerView.OnLoadMoreHandler() {
            @Override
            public boolean isListEnd(int position) {
                return getMessageLayout().isLastItemVisibleCompleted();
            }

            @Override
            public void loadMore(int position) {
                loadMessages(position);
            }
        });

        getMessageLayout().setEmptySpaceClickListener(new MessageRecyclerView.OnEmptySpaceClickListener() {
            @Override
            public void onClick() {

            }
        });
    }

    /**
     * Order matters: group info and listeners are set before the adapter is attached, and
     * loadAnchorInfo runs last because it registers callbacks on this presenter.
     */
    private void initPresenter() {
        AvChatRoomPresenter presenter = new AvChatRoomPresenter();
        presenter.setGroupInfo(roomChatInfo);
        presenter.initListener();
        chatPresenter = presenter;
        binding.recyclerMsg.setPresenter(presenter);
        chatPresenter.setMessageListAdapter(messageAdapter);
        // The result of this query is only logged, and only when it is null.
        checkLastMessage(TUIChatUtils.getConversationIdByUserId(roomChatInfo.getId(), true));
        // With no message to jump to, it loads the newest page (type 0). Otherwise type 2 loads
        // around the given message.
        loadMessage(roomChatInfo.getLocateMessage(), roomChatInfo.getLocateMessage() == null ? 0 : 2);
        loadAnchorInfo();
    }

    /**
     * A lookup that only writes to the log. Nothing on the page changes from its result.
     */
    public void checkLastMessage(String conversationId) {
        if (chatPresenter != null) {
            chatPresenter.getConversationLastMessage(conversationId, new IUIKitCallback<TUIMessageBean>() {
                @Override
                public void onSuccess(TUIMessageBean data) {
                    if (data == null) {
                        Log.d(TAG, "getConversationLastMessage failed");
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            });
        }
    }


    public void scrollToEnd2() {
        getMessageLayout().scrollToEnd();
    }

    /**
     * The service gets the same room ID and GroupInfo objects the page read, plus the host avatar
     * and an owner flag set to true.
     */
    private void startFloatingService() {
        Intent intent = new Intent(MeetingAnchorActivity.this, FloatingAnchorMeetingService.class);
        intent.putExtra("room_id", mRoomId);
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("isOwner", true);
        intent.putExtra("chatInfo", chatInfo);
        intent.putExtra("roomChatInfo", roomChatInfo);
        startService(intent);
    }

    /**
     * Each field is overwritten only when its extra is present. A missing extra leaves the field
     * null, and a null intent leaves all three unset.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        if (intent.getSerializableExtra("chatInfo") != null) {
            chatInfo = (GroupInfo) intent.getSerializableExtra("chatInfo");
        }

        if (intent.getSerializableExtra("roomChatInfo") != null) {
            roomChatInfo = (GroupInfo) intent.getSerializableExtra("roomChatInfo");
        }

        if (intent.getStringExtra("room_id") !=null){
            mRoomId=intent.getStringExtra("room_id");
        }

    }

    /**
     * Joins the room as the host with the current user ID and signature. Integer.parseInt throws
     * NumberFormatException if mRoomId is not numeric.
     */
    private void startTrtc() {

        // 初始化 SDK 基本业务
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        // 设置自己的用户ID和房间号
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // TRTC SDKAppID
        params.sdkAppId = GenerateTestUserSig.SDKAPPID;
        params.userId = SPUtil.getUserId();
        params.roomId = Integer.parseInt(mRoomId);
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        params.userSig = UserInfo.getInstance().getUserSig();

        mTRTCCloud.startLocalAudio(2);
        // 进房
        mTRTCCloud.enterRoom(params, 3);
    }

    /**
     * Muting is done by switching to the audience role and stopping capture, and unmuting reverses
     * both. mTRTCCloud is set only by startTrtc and cleared in exitMeeting.
     */
    private void toggleMic() {
        if (mIsMicEnable) {
            mIsMicEnable = false;
            mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
            mTRTCCloud.stopLocalAudio();
        } else {
            mIsMicEnable = true;
            mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
            mTRTCCloud.startLocalAudio(2);
        }
    }

    /**
     * Acts only on remoteUserId, the last user whose audio was reported available, not on every
     * remote user.
     */
    private void toggleSpeaker() {
        if (mIsSpeakerEnable) {
            mIsSpeakerEnable = false;
            mTRTCCloud.muteRemoteAudio(remoteUserId, true);
        } else {
            mIsSpeakerEnable = true;
            mTRTCCloud.muteRemoteAudio(remoteUserId, false);
        }
    }

    @Override
    public void onClick(View v) {

        // Checked before the switch, so no button works while offline; each one only shows the
        // network toast.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showToast(MeetingAnchorActivity.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
            return;
        }
        switch (v.getId()) {
            case R.id.llExit:
                showCommonDialog(1);
                break;
            case R.id.llSmall:
                // check if the system is higher than android 6.0, then obtain floating window permission,
                // set the activity in the onActivityResult to receive the result
                boolean b = checkOverlayPermission(MeetingAnchorActivity.this);
                // Without overlay permission it opens the system settings page for this package
                // and returns. The minimize continues in onActivityResult under request code 100.
                if (!b) {
                    try {
                        Intent intent2 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                        intent2.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent2, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Guards against a second broadcast, since sendFloatingBroadcast sets isKickedOut
                // to true.
                if (!App.isKickedOut) {
                    sendFloatingBroadcast();
                }
                TUICore.notifyEvent("eventGroup", "eventMeetingFloating", null);
                finish();
                break;
            case R.id.nick_tv:
            case R.id.focus_number_tv:
            case R.id.head_iv:
                showOnlineMemberDialog(true);
                break;
            default:
                break;
        }
    }

    /**
     * The extras isShow=true and isType=1 are read by FloatingAnchorMeetingService. isKickedOut is
     * set before sending, so later minimizes skip the broadcast.
     */
    private void sendFloatingBroadcast() {
        Intent intent = new Intent();
        intent.setAction(FloatingAnchorMeetingService.ACTION_BROADCAST);
        intent.putExtra("isShow", true);
        intent.putExtra("isType", 1);
        App.isKickedOut = true;
        sendBroadcast(intent);
    }

    /**
     * Closes the floating window and its service first, then opens the summary page with the
     * duration, avatar URL and the nickname currently shown, and finishes this page.
     */
    private void openFinishPage() {
        closeFloatingWindow();
        Intent finishIntent = new Intent(MeetingAnchorActivity.this, MeetingFinishAcitivity.class);
        finishIntent.putExtra("meetingTime", getMeetingDuration());
        finishIntent.putExtra("heard_url", headUrl);
        finishIntent.putExtra("nick_name", binding.nickTv.getText().toString());
        startActivity(finishIntent);
        finish();
    }


    /**
     * Runs after the end-of-meeting message is sent. It removes the local mute records and meeting
     * record, opens the summary page, then leaves the audio room. destroySharedInstance runs even
     * when startTrtc never created mTRTCCloud.
     */
    private void exitMeeting() {
        // delete the mute data from SQLite DB
        DaoUtils.getGroupInfoManager().deleteMuteInfosByGroupId(mRoomId);
        // 会议已结束：删除本地的会议记录（群详情、群管理、转让群据此提示“有会议正在进行”）
        DaoUtils.getGroupInfoManager().deleteByGroupId(chatInfo.getId());
        openFinishPage();

        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
        finish();
    }

    /**
     * Success only closes the floating window. The page itself ends when the room callbacks reach
     * sendDismissMessage, whose success calls exitMeeting. It uses the app-wide presenter, and
     * does nothing if that is null.
     */
    private void dismissMeeting() {
        if (App.chatPresenter != null) {
            App.chatPresenter.dismissMeeting(this, mRoomId, new IUIKitCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    closeFloatingWindow();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            });
        }
    }

    /**
     * Tags: 1 confirms ending the meeting, 2 toggles mute for all, 3 mutes or unmutes the selected
     * member, 4 kicks the selected member. Content is filled only when the dialog is built, so
     * calling again with another tag while commonDialog is non-null shows the old content.
     */
    public void showCommonDialog(int tag) {
        if (commonDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_common_layout, null);
            commonDialog = DialogUtils.getInstance().createMarginDialog(this, view, 100);
            TextView tvContent = view.findViewById(R.id.tv_dialog_content);
            TextView tvContent1 = view.findViewById(R.id.tv_dialog_content1);
            TextView tvContent2 = view.findViewById(R.id.tv_dialog_content2);
            TextView tvPositive = view.findViewById(R.id.tv_positive_button);
            TextView tvNegative = view.findViewById(R.id.tv_negative_button);
            MuteInfo muteInfo = null;
            switch (tag) {
                case 1:
                    tvPositive.setText(getString(R.string.txt_js));
                    tvContent1.setVisibility(View.VISIBLE);
                    tvContent2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvContent1.setVisibility(View.GONE);
                    tvContent2.setVisibility(View.GONE);
                    tvPositive.setText(getString(R.string.txt_kq));
                    if (isMuteAll) {
                        tvContent.setText(getString(R.string.txt_all_mute_cancle));
                        tvPositive.setText(getString(R.string.txt_close));
                    } else {
                        tvContent.setText(getString(R.string.txt_all_mute));
                        tvPositive.setText(getString(R.string.txt_kq));
                    }
                    break;
                case 3:
                    // Without a selected member there is no lookup, so the dialog offers muting.
                    if (selectedBean != null) {
                        muteInfo = DaoUtils.getMuteInfoManager().getMuteInfoByUserAndGroup(selectedBean.getId(), mRoomId);
                    }
                    // A stored status above 0 means the member is muted, so the dialog offers to
                    // lift it.
                    if (muteInfo != null && muteInfo.getMuteStatus() > 0) {
                        tvPositive.setText(getString(R.string.txt_close));
                        tvContent.setText(getString(R.string.txt_only_mute_cancle));
                    } else {
                        tvPositive.setText(getString(R.string.txt_kq));
                        tvContent.setText(getString(R.string.txt_only_mute));
                    }
                    tvContent1.setVisibility(View.GONE);
                    tvContent2.setVisibility(View.GONE);
                    break;
                case 4:
                    tvContent1.setVisibility(View.GONE);
                    tvContent2.setVisibility(View.GONE);
                    tvPositive.setText(getString(R.string.ok_btn_zh));
                    // Falls back to the member ID when the nickname is empty. Tag 4 needs
                    // selectedBean to be non-null.
                    String name = TextUtils.isEmpty(selectedBean.getNickName()) ? selectedBean.getId() : selectedBean.getNickName();
                    tvContent.setText(getString(R.string.txt_kill_user_out) + "“" + name + "”？");
                    break;
            }

            // 设置点击事件
            tvNegative.setOnClickListener(v -> onCommonDialogCancel(tag, v));
            tvPositive.setOnClickListener(v -> onCommonDialogConfirm(tag, v));

        }
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }

    }

    /**
     * For tag 3 the switch icon is reset from the stored mute record, so it shows the saved state
     * again. Clearing commonDialog makes the next showCommonDialog build a new dialog.
     */
    private void onCommonDialogCancel(int flg, View v) {
        if (flg == 3 && selectedBean != null) {
            MuteInfo muteInfo = DaoUtils.getMuteInfoManager().getMuteInfoByUserAndGroup(selectedBean.getId(), mRoomId);
            if (muteInfo != null && muteInfo.getMuteStatus() > 0) {
                updateMuteSwitch(true);
            } else {
                updateMuteSwitch(false);
            }
        }
        commonDialog.dismiss();
        commonDialog = null;
    }

    /**
     * While offline, this returns before dismissing, so the dialog stays open.
     */
    private void onCommonDialogConfirm(int flg, View v) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showToast(MeetingAnchorActivity.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
            return;
        }
        switch (flg) {
            case 1:
                dismissMeeting();
                break;
            case 2:
                setMuteAll(true);
                break;
            case 3:
                // Only an unmuted member is muted here, for 4 * 60 * 60. Either way, the current
                // isMuteStates is then written to the local mute table.
                if (!isMemberMute) {
                    isMuteStates = 4 * 60 * 60;
                    selectedBean.setMuteStates(isMuteStates);
                    setMuteAll(false);
                    updateMuteSwitch(true);
                    isMemberMute = true;
                }
                MuteInfo muteInfo = new MuteInfo();
                muteInfo.setMuteStatus(isMuteStates);
                muteInfo.setGroupId(selectedBean.getId());
                muteInfo.setUserAccount(mRoomId);
                DaoUtils.getMuteInfoManager().upsertMuteInfo(muteInfo);
                break;
            case 4:
                sendMuteMessage(0);
                break;
        }
        commonDialog.dismiss();
        commonDialog = null;
    }

    /**
     * 0 踢出成员 1 全员禁言  2 设置群成员禁言
     *
     * @param type 通知类型
     */
    private void sendMuteMessage(int type) {
        if (chatPresenter != null) {
            Gson gson = new Gson();
            CustomHelloMessage helloMessage = new CustomHelloMessage();
            helloMessage.version = 4;
            String record="";
            String link="";
            switch (type) {
                case 0:
                    record = TUIChatService.getAppContext().getString(R.string.txt_kick_member);
                    link="4040404";
                    break;
                case 1:
                    // Reads isMuteAll before setMuteAll flips it. A room that was muted for all
                    // therefore gets the "no longer muted" notice.
                    if (isMuteAll) {
                         record = TUIChatService.getAppContext().getString(R.string.txt_all_not_mute);
                    } else {
                         record = TUIChatService.getAppContext().getString(R.string.txt_notice_all_mute);
                    }
                    link="3030303";
                    break;
                case 2:
                    // A stored duration of 0 or less selects the "not muted" notice, so lifting a
                    // mute with isMuteStates = 0 announces that.
                    if(selectedBean.getMuteStates()<=0){
                        record = TUIChatService.getAppContext().getString(R.string.txt_member_not_mute);
                    }else{
                        record = TUIChatService.getAppContext().getString(R.string.txt_member_mute);
                    }
                    link="5050505";
                    break;
            }
                // 群ID ；多人会议ID ; 用户ID
                link+=";"+chatInfo.getId()+";"+mRoomId;

                if(type==0){
                    link+=";"+selectedBean.getId();
                }
                String nickName = "";
                if(type!=1){
                    nickName = TextUtils.isEmpty(selectedBean.getNickName())?selectedBean.getId():selectedBean.getNickName();
                }
                helloMessage.link = link;
                helloMessage.text = nickName+record;
                if(type==1){
                    helloMessage.text=record;
                }
            String unSupportText = helloMessage.text;
            String data = gson.toJson(helloMessage);

            // The text also serves as the fallback for clients that cannot show the custom
            // message. It is encoded with the platform default charset.
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(data, unSupportText, unSupportText.getBytes());
            // Stores the same link on the message bean as its extra.
            messageBean.setExtra(link);


            chatPresenter.sendMessage(messageBean, false, new IUIKitCallback() {
                @Override
                public void onSuccess(Object data) {
                    // After a kick is announced, the selected member's mute is cleared, the
                    // members are reloaded, and the member list is shown again.
                    if(type==0){
                        // 将用户禁言为 0
                        isMuteStates = 0;
                        selectedBean.setMuteStates(isMuteStates);
                    }

                    // 重新加载群成员
                    loadGroupMembers(memberAdapter, tvGroup, textOnline);

                    if(type==0){
                        showOnlineMemberDialog(true);
                    }
                }
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // The toast includes the error code from the failed send.
                    PxToastUtils.showToast(TUIChatService.getAppContext(), "\u4e3b\u64ad\u53d1\u9001\u6d88\u606f\u9519\u8bef\u7801" + errCode);
                }
            });


        }
    }

    /**
     * If the label already shows the muted-for-all status, it toggles back without asking.
     * Otherwise it asks first through dialog 2.
     */
    private void onMuteAllClick(View v) {
        if (textMute.getText().toString().equals(getString(R.string.txt_all_mute_status))) {
            setMuteAll(true);
        } else {
            showCommonDialog(2);
        }
    }

    /**
     * Opens the kick confirmation, then closes the profile sheet. onlineDialog must be non-null
     * here.
     */
    private void onKickMemberClick(View v) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showToast(MeetingAnchorActivity.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
            return;
        }
        showCommonDialog(4);
        onlineDialog.dismiss();
        onlineDialog = null;

    }

    /**
     * true builds the member list sheet and false builds the profile sheet for selectedBean. Both
     * reuse onlineDialog if it already exists. Height example: a 1920-pixel display gives 1920 / 3
     * * 2 = 1280, plus 100, so 1380.
     */
    public void showOnlineMemberDialog(boolean isGroup) {
        if (isGroup) {
            if (onlineDialog == null) {
                View view1 = LayoutInflater.from(this).inflate(R.layout.activity_meeting_online_member_layout, null);
                onlineDialog = DialogUtils.getInstance().createFixedWidthDialog(this, view1, ScreenUtil.getScreenWidth(this));
                Window window1 = onlineDialog.getWindow();
                window1.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp1 = window1.getAttributes();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int height = wm.getDefaultDisplay().getHeight() / 3 * 2;
                lp1.height = (height + 100);
                onlineDialog.getWindow().setAttributes(lp1);
                textOnline = view1.findViewById(R.id.txtOnlineCount);
                tvGroup = view1.findViewById(R.id.txtGroupN);
                TextView txtGroupW = view1.findViewById(R.id.txtGroupW);
                textMute = view1.findViewById(R.id.txtMute);
                ImageView imgDismiss = view1.findViewById(R.id.imgDismiss);
                // The label starts from the cached isMuteAll. onGroupInfoChange and setMuteAll
                // update it later while the sheet exists.
                if (isMuteAll) {
                    textMute.setText(getString(R.string.txt_all_mute_status));
                    textMute.setBackground(getDrawable(R.drawable.mute_all_status_red_bg));
                } else {
                    textMute.setText(getString(R.string.txt_mute));
                    textMute.setBackground(getDrawable(R.drawable.corner_gradient_blue_pink));
                }

                HeaderRecyclerView mRv = view1.findViewById(R.id.contact_member_list);
                View foot = getLayoutInflater().inflate(R.layout.rlv_margin_foreground_view, null);
                foot.findViewById(R.id.foot).setBackgroundColor(getColor(R.color.white));
                SmartRefreshLayout layout1 = new SmartRefreshLayout(this);
                TextView footView = foot.findViewById(R.id.txtFoot);
                footView.setVisibility(View.VISIBLE);
                // A new adapter is made each time the sheet is built. memberAdapter is replaced,
                // and later member loads fill the newest one.
                memberAdapter = new ContactFriendFraAdapter();


                memberAdapter.addFooterView(foot);
                mRv.setAdapter(memberAdapter);
                loadGroupMembers(memberAdapter, tvGroup, textOnline);
                layout1.finishRefresh();

                // Tapping a member closes the list, remembers that member and opens the profile
                // sheet in the same onlineDialog slot.
                memberAdapter.setOnClickListenter(new ContactFriendFraAdapter.OnClickListenter() {
                    @Override
                    public void onClick(int i) {
                        onlineDialog.dismiss();
                        onlineDialog=null;
                        selectedBean= (ContactItemBean) memberAdapter.getData().get(i);
                        showOnlineMemberDialog(false);
                    }
                });
                layout1.setEnableLoadMore(true);
                ClassicsHeader mClassicsHeader1 = new ClassicsHeader(this);
                layout1.setRefreshHeader(mClassicsHeader1);
                layout1.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        loadGroupMembers(memberAdapter, tvGroup, textOnline);
                        refreshOnlineCount(textOnline);
                    }

                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    }
                });

                tvGroup.setOnClickListener(v -> onNoticeClick(v));
                txtGroupW.setOnClickListener(v -> onCountClick(v));
                textMute.setOnClickListener(v -> onMuteAllClick(v));
                imgDismiss.setOnClickListener(v -> onDismissOnlineDialog(v));


            }
        } else {
            if (onlineDialog == null) {
                View view2 = LayoutInflater.from(this).inflate(R.layout.activity_meeting_online_member_person_msg_layout, null);
                onlineDialog = DialogUtils.getInstance().createFixedWidthDialog(this, view2, ScreenUtil.getScreenWidth(this));
                Window window2 = onlineDialog.getWindow();
                window2.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp2 = window2.getAttributes();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                // The profile sheet is one third of the display height plus 200; for example, 1920
                // / 3 = 640, plus 200, so 840.
                int height = wm.getDefaultDisplay().getHeight() / 3;
                lp2.height = (height + 200);
                onlineDialog.getWindow().setAttributes(lp2);
                TextView txtRemark = view2.findViewById(R.id.txtRemark);
                TextView txtNickId = view2.findViewById(R.id.txtNickId);
                ImageView imgHead2 = view2.findViewById(R.id.imgHead);
                TextView txtKick = view2.findViewById(R.id.txtKick);
                TextView txtId = view2.findViewById(R.id.txtId);
                switchMute = view2.findViewById(R.id.imgSwitchMute);
                ImageView imgDismiss2 = view2.findViewById(R.id.imgDismiss);

                // The listener is removed first and only added back below when the room is not
                // muted for all.
                switchMute.setOnClickListener(null);
                // When the whole room is muted, the member's switch shows as on and cannot be
                // tapped.
                if (isMuteAll) {
                    updateMuteSwitch(true);
                } else {
                    updateMuteSwitch(false);
                    // The per-member state comes from the local mute table keyed by member and
                    // room, not from the server.
                    MuteInfo muteInfo = DaoUtils.getMuteInfoManager().getMuteInfoByUserAndGroup(selectedBean.getId(), mRoomId);
                    if (muteInfo != null && muteInfo.getMuteStatus() > 0) {
                        updateMuteSwitch(true);
                        isMemberMute = true;
                    } else {
                        isMemberMute = false;
                    }
                }
                GlideUtils.loadUrl(this, selectedBean.getAvatarUrl(), imgHead2);
                txtRemark.setText(selectedBean.getRemark());
                // The remark line is shown only when a remark is set and non-empty.
                if (null != selectedBean.getRemark() && !selectedBean.getRemark().equals("")) {//设置备注
                    txtRemark.setVisibility(View.VISIBLE);
                } else {
                    txtRemark.setVisibility(View.GONE);
                }
                String username = "";
                if (!TextUtils.isEmpty(selectedBean.getNickName())) {//设置昵称
                    username = "昵称：" + selectedBean.getNickName();
                }
                txtId.setText("ID:" + selectedBean.getId());
                txtNickId.setText(username);
                Drawable drawable = getResources().getDrawable(R.drawable.cb_man_icon, null);
                if (selectedBean.getmSex() == 1) {
                    drawable = getResources().getDrawable(R.drawable.cb_man_icon, null);
                } else {
                    drawable = getResources().getDrawable(R.drawable.cb_woman_icon, null);
                }
                drawable.setBounds(0, 0, 30, 30);

                if (isMuteAll) {
                    switchMute.setOnClickListener(null);
                } else {
                    // An unmuted member gets a confirmation (tag 3). A muted member is unmuted at
                    // once: duration 0 is sent, the switch turns off, and a record with 0 is
                    // saved.
                    switchMute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isMemberMute) {
                                showCommonDialog(3);
                            } else {
                                // cancel this member's mute and save it locally
                                isMuteStates = 0;
                                selectedBean.setMuteStates(isMuteStates);
                                setMuteAll(false);
                                updateMuteSwitch(false);
                                isMemberMute = false;
                                MuteInfo muteInfo = new MuteInfo();
                                muteInfo.setMuteStatus(isMuteStates);
                                muteInfo.setGroupId(selectedBean.getId());
                                muteInfo.setUserAccount(mRoomId);
                                DaoUtils.getMuteInfoManager().upsertMuteInfo(muteInfo);

                            }
                        }
                    });
                }
                tvGroup.setOnClickListener(v -> onGroupWClick(v));

                imgDismiss2.setOnClickListener(v -> onMemberLeaveClick(v));
                txtKick.setOnClickListener(v->onKickMemberClick(v));
                imgDismiss2.setOnClickListener(v -> onOnlineDialogBack(v));

            }
        }
        if (!onlineDialog.isShowing()) {
            onlineDialog.show();
        }

    }

    /**
     * Going back from the profile returns to the member list, unless the network is down.
     */
    private void onOnlineDialogBack(View v) {
        onlineDialog.dismiss();
        onlineDialog = null;
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showToast(MeetingAnchorActivity.this, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
            return;
        }
        showOnlineMemberDialog(true);

    }

    private void onDismissOnlineDialog(View v) {
        onlineDialog.dismiss();
        onlineDialog = null;
    }

    /**
     * The adapter and text views may be null, as when called from loadAnchorInfo before the dialog
     * exists. beans is replaced, not merged. anchorId stays empty until anchor info arrives. Needs
     * chatPresenter and roomChatInfo. For example, 3 members give the header "(3)".
     */
    private void loadGroupMembers(ContactFriendFraAdapter adapter, TextView txtMember, TextView txtOnline) {
        chatPresenter.loadGroupMembers(roomChatInfo.getId(), anchorId, new IUIKitCallback<List<ContactItemBean>>() {
            @Override
            public void onSuccess(List<ContactItemBean> data) {
                // Cleared before refilling, so members from an earlier load never stay in the
                // list.
                beans.clear();
                beans.addAll(data);
                if (null != adapter && null != txtMember && null != txtOnline) {
                    adapter.setList(beans);
                    txtMember.setText(getString(R.string.txt_group_n) + "(" + String.valueOf(beans.size()) + ")");

                }
                if (binding != null) {
                    binding.focusNumberTv.setText(String.valueOf(beans.size()) + "人在线");
                }
                if (null != txtOnline) {
                    txtOnline.setText(String.valueOf(beans.size()) + "人在线");
                }
                if (null != txtMember) {
                    txtMember.setText(getString(R.string.txt_group_n) + "(" + String.valueOf(beans.size()) + ")");
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                PxToastUtils.showToast(MeetingAnchorActivity.this, errMsg);
            }
        });


    }

    /**
     * It formats both timestamps to whole seconds and parses them back, so milliseconds are
     * dropped. Hours are not capped at 24. For example, a gap of 3,725,000 ms gives 0 days, 1
     * hour, 2 minutes and 3725 s, and 3725 % 60 = 5, so "01:02:05". A parse failure returns "".
     */
    private String getMeetingDuration() {
        long endTime = System.currentTimeMillis();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String onTime = sd.format(startTime);
        String offTime = sd.format(endTime);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date beginTime = df.parse(offTime);
            Date endTimeTime = df.parse(onTime);
            long diff = beginTime.getTime() - endTimeTime.getTime();
            Long day = diff / (1000 * 60 * 60 * 24);
            Long hour = diff / (1000 * 60 * 60) - day * 24;
            Long min = diff / (1000 * 60) - day * 24 * 60 - hour * 60;
            long s = diff / 1000;
            return String.format(Locale.CHINA, "%02d:%02d:%02d", day * 24 + hour, min, s % 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Callbacks are registered before the profile request. Only the first profile in the result is
     * used, and an empty result changes nothing.
     */
    private void loadAnchorInfo() {
        //注册多人会议的回调监听器
        registerChatNotifyHandler();
        refreshOnlineCount(null);

        chatPresenter.getAnchorInfo(SPUtil.getUserId(), new IUIKitCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> data) {
                if (data.size() > 0) {
                    V2TIMUserFullInfo userFullInfo = data.get(0);

                    String nickName = userFullInfo.getNickName();
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = userFullInfo.getUserID();
                    }
                    headUrl = userFullInfo.getFaceUrl();
                    binding.nickTv.setText(nickName);
                    // Set before the member load below, so that query gets the host ID.
                    anchorId=userFullInfo.getUserID();
                    GlideUtils.loadUrl(MeetingAnchorActivity.this, userFullInfo.getFaceUrl(), binding.headIv);
                    GlideUtils.loadUrl(MeetingAnchorActivity.this, userFullInfo.getFaceUrl(), binding.imgAnchorHead);
                    loadGroupMembers(null, null, null);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    private void refreshOnlineCount(TextView textOnline) {

    }

    private static void onCountClick(View v) {
    }

    private static void onNoticeClick(View v) {
    }

    private static void onGroupWClick(View v) {
    }

    private static void onMemberLeaveClick(View v) {
    }

    /**
     * Hides the floating view, then stops the anchor floating service.
     */
    private void closeFloatingWindow() {
        FloatingView.getInstance(this, true).dismiss2();
        // 关闭服务
        Intent intent = new Intent(this, FloatingAnchorMeetingService.class);
        stopService(intent);

    }

    private void registerChatNotifyHandler() {
        // initPresenter always creates an AvChatRoomPresenter, so this branch is taken whenever
        // the presenter exists.
        if ((chatPresenter instanceof AvChatRoomPresenter)) {
            chatPresenter.setAvChatNotifyHandler(new ChatPresenter.AVChatNotifyHandler() {
                @Override
                public void onExitChat(String userId) {
                    sendDismissMessage();
                }

                @Override
                public void onJoinGroup(String groupId, String userName) {
                    // Refreshes the member list, then posts a text notice that the user joined. On
                    // success the list scrolls to the end on the UI thread.
                    loadGroupMembers(memberAdapter, tvGroup, textOnline);

                    if (chatPresenter != null) {
                        //群里发送通知
                        chatPresenter.sendMessage(ChatMessageBuilder.buildTextMessage(userName + " 进入"), false, new IUIKitCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        scrollToEnd2();
                                    }
                                });
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                // A send failure shows a toast, with a different message for
                                // errCode 10017 than for other codes.
                                if (errCode == 10017) {
                                    PxToastUtils.showToast(MeetingAnchorActivity.this, "\u8be5\u7fa4\u7981\u8a00\u4e86");
                                } else {
                                    PxToastUtils.showToast(MeetingAnchorActivity.this, "\u4e3b\u64ad joinGroup \u9519\u8bef\u7801\uff1a" + errCode);
                                }
                            }
                        });
                    }
                }

                // Reloads the members so the counts drop when someone leaves.
                @Override
                public void onMemberLeave(String userId) {
                    // 重新加载群成员
                    loadGroupMembers(memberAdapter, tvGroup, textOnline);
                    refreshOnlineCount(textOnline);
                }

                @Override
                public void onQuitGroup(String groupId) {

                }

                @Override
                public void dismissGroup(String groupId, String reason) {
                    // Only a dismissal of this room starts the end-of-meeting message.
                    if (groupId.equals(mRoomId)) {
                        sendDismissMessage();
                    }
                }

                @Override
                public void onMeeting(boolean isStart, String title, String owner, String roomId) {

                }

                @Override
                public void onkickGroupMember(String groupId, String memberId) {

                }

                // Stores the pushed mute duration both on selectedBean and in the local mute
                // table, keyed by the given user and this room.
                @Override
                public void onMuteMember(int muteTime, String userId) {
                    selectedBean.setMuteStates(muteTime);
                    // save the mute state into the local DB
                    MuteInfo muteInfo = new MuteInfo();
                    muteInfo.setMuteStatus(muteTime);
                    muteInfo.setUserAccount(mRoomId);
                    muteInfo.setGroupId(userId);
                    DaoUtils.getMuteInfoManager().upsertMuteInfo(muteInfo);
                }

                // Fetches the group again and syncs isMuteAll, the muted banner on the main page,
                // and the list sheet label if that sheet has been built.
                @Override
                public void onGroupInfoChange() {
                    if (chatPresenter != null) {
                        chatPresenter.getGroupsInfo(roomChatInfo.getId(), new IUIKitCallback<GroupInfo>() {
                            @Override
                            public void onSuccess(GroupInfo data) {
                                isMuteAll = data.isAllMute();
                                if (data.isAllMute()) {
                                    binding.txtMuteStatus.setVisibility(View.VISIBLE);
                                    if (textMute != null) {
                                        textMute.setText(getString(R.string.txt_all_mute_status));
                                        textMute.setBackground(getDrawable(R.drawable.mute_all_status_red_bg));
                                    }

                                } else {
                                    binding.txtMuteStatus.setVisibility(View.GONE);
                                    if (textMute != null) {

                                        textMute.setText(getString(R.string.txt_mute));
                                        textMute.setBackground(getDrawable(R.drawable.corner_gradient_blue_pink));
                                    }

                                }

                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * true toggles the group-wide mute to the opposite of isMuteAll. false mutes selectedBean for
     * isMuteStates, where 0 lifts the mute. Both need roomChatInfo, and false also needs
     * selectedBean.
     */
    private void setMuteAll(boolean isAll) {
        if (isAll) {
            if (chatPresenter != null) {
                // Requests the opposite of the cached state. The cache flips only after the server
                // confirms.
                chatPresenter.setMuteAllMember(roomChatInfo.getId(), !isMuteAll, new IUIKitCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Announces before flipping isMuteAll, so the notice reflects the state
                        // being left.
                        sendMuteMessage(1);
                        isMuteAll = !isMuteAll;
                        if (isMuteAll) {
                            textMute.setText(getString(R.string.txt_all_mute_status));
                            textMute.setBackground(getDrawable(R.drawable.mute_all_status_red_bg));
                        } else {
                            textMute.setText(getString(R.string.txt_mute));
                            textMute.setBackground(getDrawable(R.drawable.corner_gradient_blue_pink));
                        }
                    }
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // A failed toggle resets the cache to not muted, whatever it was before.
                        isMuteAll = false;
                    }
                });
            }
        } else {
            if (chatPresenter != null) {
                chatPresenter.setMuteMember(roomChatInfo.getId(), selectedBean.getId(), isMuteStates, new IUIKitCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The notice is chosen from selectedBean's stored duration, so it must
                        // already hold the value sent to the server.
                        sendMuteMessage(2);

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {

                    }
                });
            }
        }
    }

    /**
     * Sends the end-of-meeting notice with the link "2020202;groupId;roomId" through the app-wide
     * presenter. Only a successful send calls exitMeeting; on failure the page stays open and
     * shows a toast.
     */
    private void sendDismissMessage() {
        if (App.chatPresenter != null) {
            String link="2020202";
            // 群ID ；多人会议ID
            link+=";"+chatInfo.getId()+";"+mRoomId;
            Gson gson = new Gson();
            CustomHelloMessage helloMessage = new CustomHelloMessage();
            helloMessage.version = 4;
            helloMessage.link = link;
            helloMessage.text = TUIChatService.getAppContext().getString(R.string.end_custom_action);
            String unSupportText = helloMessage.text;
            String data = gson.toJson(helloMessage);
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(data, unSupportText, unSupportText.getBytes());

            messageBean.setExtra(link);

            App.chatPresenter.sendMessage(messageBean, false, new IUIKitCallback() {
                @Override
                public void onSuccess(Object data) {
                    exitMeeting();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // A send failure shows a toast, with a different message for errCode 10017
                    // than for other codes.
                    if (errCode == 10017) {
                        PxToastUtils.showToast(TUIChatService.getAppContext(), "\u8be5\u7fa4\u7981\u8a00\u4e86");
                    } else {
                        PxToastUtils.showToast(TUIChatService.getAppContext(), "\u4e3b\u64ad\u89e3\u6563\u7fa4\u9519\u8bef\u7801" + errCode);
                    }
                }
            });
        }

    }

    /**
     * Shows the open icon for muted and the closed icon otherwise. It does nothing until the
     * profile sheet has set switchMute.
     */
    private void updateMuteSwitch(boolean isMute) {
        Drawable drawable = getResources().getDrawable(R.drawable.switch_close_icon, null);
        if (isMute) {
            drawable = getResources().getDrawable(R.drawable.switch_open_icon, null);
        }
        if (switchMute != null) {
            switchMute.setBackground(drawable);
        }
    }

    /**
     * An inner class, so it can set the enclosing page's remoteUserId directly. The activity it
     * calls exitMeeting on is held through a WeakReference.
     */
    protected class TRTCCloudImplListener extends TRTCCloudListener {
        private WeakReference<MeetingAnchorActivity> mContext;

        public TRTCCloudImplListener(MeetingAnchorActivity activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d(TAG, "sdk callback onError");
            MeetingAnchorActivity activity = mContext.get();
            // 进房失败时退出会议
            if (activity != null && errCode == -3301) {
                activity.exitMeeting();
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (available) {
                // Audio stopping clears the user to "", so a later toggleSpeaker passes an empty
                // ID.
                remoteUserId = userId;
            } else {
                remoteUserId = "";
            }
        }

    }


    /**
     * Only calls super. Leaving the audio room and deleting the local records happen in
     * exitMeeting.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
