/*
 * Lets the current user confirm and start a private voice meeting for a group chat. initView reads
 * the chat from the intent, builds the meeting presenter and wires the tabs and buttons, and
 * initData creates a 3-second countdown. Tapping finish checks the network, the agreement checkbox
 * and microphone permission, then swaps parentOne for parentTwo and starts the countdown. When it
 * ends, a meeting is created, its audio/video room is joined and a custom message is sent, in that
 * order; after that the meeting is stored locally and MeetingAnchorActivity opens. Any failure
 * shows a toast, cancels the timer and brings back parentOne.
 */
package com.melrera.miaoliao.meeting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.TimeUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.activity.WebActivity;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.MeetingBean;
import com.melrera.miaoliao.config.Config;
import com.melrera.miaoliao.databinding.ActivityMeetingEnterAcitivityBinding;
import com.melrera.miaoliao.db.DaoUtils;
import com.melrera.miaoliao.db.bean.GroupInfoEntity;
import com.melrera.miaoliao.presenter.GroupPresenter;
import com.melrera.miaoliao.txmodule.ChatInfo;
import com.melrera.miaoliao.txmodule.ChatMessageBuilder;
import com.melrera.miaoliao.txmodule.CustomHelloMessage;
import com.melrera.miaoliao.txmodule.EnterGroupChatPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.PermissionUtils;
import com.melrera.miaoliao.txmodule.TUIMessageBean;
import com.melrera.miaoliao.txmodule.service.TUIChatService;
import com.melrera.miaoliao.view.GroupView;
import com.melrera.miaoliao.view.HwView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.lang.reflect.Method;
import java.util.List;

public class MeetingEnterAcitivity extends SuperActivity<GroupPresenter, ActivityMeetingEnterAcitivityBinding>
        implements GroupView, View.OnClickListener, HwView {

    /**
     * Created once in initData and started from both permission paths; it is cancelled and nulled
     * in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private String groupId;

    private EnterGroupChatPresenter enterChatPresenter;
    private TextView[] modeTabs = null;
    private TextView[] typeTabs = null;

    /**
     * Filled from the "groupInfo" extra and read again when the countdown ends, to get the chat id
     * for the meeting.
     */
    protected ChatInfo chatInfo;

    private void createCountDownTimer() {
        // Runs for 3000 ms with a tick every 1000 ms; onFinish starts the whole meeting creation
        // chain, so cancelling the timer before it ends stops a meeting from being created.
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (binding != null) {
                    // Integer division shows whole seconds left: 2400 ms remaining shows "2".
                    binding.countdownText.setText("" + millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                TimeUtil.nowMillisString().substring(4);
                // If the presenter or chat is null, nothing happens and the countdown panel stays
                // on screen.
                if (presenter != null && chatInfo != null) {
                    // 创建会议
                    getEnterChatPresenter().createMeeting(MeetingEnterAcitivity.this, chatInfo.getId(), 1, new IUIKitCallback<MeetingBean>() {
                        @Override
                        public void onSuccess(MeetingBean meeting) {
                            if (meeting == null) {
                                PxToastUtils.showToast(MeetingEnterAcitivity.this, "创建会议失败！");
                                return;
                            }

                            String windowNo = "1010101";
                            String chatId = chatInfo.getId();
                            // The room link joins three parts with ";": the fixed window number,
                            // the chat id and the new meeting id, so chat "g1" with meeting 42
                            // gives "1010101;g1;42".
                            String roomId = windowNo + ";" + chatId + ";" + meeting.getId();

                            CustomHelloMessage customHelloMessage = new CustomHelloMessage();
                            customHelloMessage.version = 4;
                            customHelloMessage.link = roomId;
                            customHelloMessage.text = TUIChatService.getAppContext().getString(R.string.test_custom_action);
                            customHelloMessage.creatorId = App.getCurrentUserInfo().getUserId();
                            App.currentChatId = App.getCurrentUserInfo().getUserId();

                            Gson gson = new Gson();
                            String data = gson.toJson(customHelloMessage);

                            // The JSON of the hello message is the payload; its text is passed
                            // both as a string and as bytes in the platform default charset.
                            TUIMessageBean msg = ChatMessageBuilder.buildCustomMessage(data, customHelloMessage.text, customHelloMessage.text.getBytes());
                            msg.setExtra(roomId);

                            // The steps are nested so each runs only after the previous one
                            // succeeds: the meeting message is sent only once the room with the
                            // meeting id has been joined.
                            getEnterChatPresenter().enterAvChatRoom("" + meeting.getId(), new IUIKitCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    getEnterChatPresenter().sendMessage(msg, false, new IUIKitCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            // Deleting by group id before inserting replaces any
                                            // record already stored for this group with the new
                                            // meeting id and creator.
                                            DaoUtils.getGroupInfoManager().deleteByGroupId(chatInfo.getId());
                                            DaoUtils.getGroupInfoManager().insert(new GroupInfoEntity(chatInfo.getId(), "" + meeting.getId(), 1, App.getCurrentUserInfo().getUserId()));

                                            // MeetingAnchorActivity gets the meeting id as a
                                            // string in "room_id", the group chat, and a GroupInfo
                                            // describing the AVChatRoom under the same id.
                                            Intent intent = new Intent(MeetingEnterAcitivity.this, MeetingAnchorActivity.class);
                                            intent.putExtra("isGroup", true);
                                            intent.putExtra("room_id", "" + meeting.getId());
                                            intent.putExtra("chatInfo", chatInfo);

                                            GroupInfo groupInfo = new GroupInfo();
                                            groupInfo.setId("" + meeting.getId());
                                            groupInfo.setGroupType("AVChatRoom");
                                            // Uses the IM SDK's group conversation type for the
                                            // room.
                                            groupInfo.setType(V2TIMConversation.V2TIM_GROUP);
                                            groupInfo.setChatName(getString(R.string.app_name));
                                            intent.putExtra("roomChatInfo", groupInfo);

                                            startActivity(intent);
                                            if (getCountDownTimer() != null)
                                                getCountDownTimer().cancel();
                                            // MainActivity reads this static flag; it is set
                                            // before this screen closes.
                                            MainActivity.meetingStarted = true;
                                            finish();
                                        }

                                        @Override
                                        public void onError(String module, int errCode, String errMsg) {
                                            // A failed send leaves the room joined but shows the
                                            // error and brings back the first panel so the user
                                            // can try again.
                                            PxToastUtils.showToast(TUIChatService.getAppContext(), "" + errMsg);
                                            if (getCountDownTimer()!= null)
                                                getCountDownTimer().cancel();
                                            binding.parentTwo.setVisibility(View.GONE);
                                            binding.parentOne.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }

                                @Override
                                public void onError(String module, int errCode, String errMsg) {
                                    // Joining the room failed, so no message is sent and nothing
                                    // is written to the local database.
                                    PxToastUtils.showToast(TUIChatService.getAppContext(), "" + errMsg);
                                    if (getCountDownTimer() != null)
                                        getCountDownTimer().cancel();
                                    binding.parentTwo.setVisibility(View.GONE);
                                    binding.parentOne.setVisibility(View.VISIBLE);

                                }
                            });


                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            // Meeting creation failed; unlike the null-meeting case above, this
                            // path also restores the first panel.
                            PxToastUtils.showToast(TUIChatService.getAppContext(), errMsg);

                            if (getCountDownTimer() != null)
                                getCountDownTimer().cancel();
                            binding.parentTwo.setVisibility(View.GONE);
                            binding.parentOne.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        };
    }

    @Override
    protected GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }

    @Override
    protected ActivityMeetingEnterAcitivityBinding createViewBinding() {
        return ActivityMeetingEnterAcitivityBinding.inflate(getLayoutInflater());
    }

    /**
     * On API 23 and up, calls Settings.canDrawOverlays by reflection; below 23, or if the
     * reflective call throws, it returns the default true and logs the stack trace.
     */
    protected boolean canDrawOverlays(Context context) {

        Boolean result = true;
        if (Build.VERSION.SDK_INT >= 23) {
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
    @Override
    protected void initView() {
        setStatusBar(true);

        modeTabs = new TextView[]{
                binding.publicText,
                binding.privateText
        };
        typeTabs = new TextView[]{
                binding.voiceText,
                binding.videoText
        };


        // Both extras come from the caller; the chat is later cast to GroupInfo, so the serialized
        // object must be a GroupInfo or the cast throws.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("groupInfo");
        groupId = getIntent().getStringExtra("groupId");

        enterChatPresenter = new EnterGroupChatPresenter(this);
        enterChatPresenter.setGroupInfo((GroupInfo) chatInfo);


        GlideUtils.loadUrl(this, App.getCurrentUserInfo().getAvatarUrl(), binding.headImage);
        binding.nickText.setText(App.getCurrentUserInfo().getNickname());

        binding.backLayout.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
        binding.finishText.setOnClickListener(this);

        binding.videoText.setOnClickListener(this);
        binding.voiceText.setOnClickListener(this);

        binding.privateText.setOnClickListener(this);
        binding.publicText.setOnClickListener(this);
        binding.agreeText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The timer must exist before any finish tap, since the start calls in onClick and
        // onPermissionResult do not check for null.
        createCountDownTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateGroupSuccess(String groupId, List<String> members, String groupName) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the activity itself consumes no touch events.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.txtCancel:
                // Stopping the countdown here, before onFinish, means no meeting is created, and
                // the setup panel comes back.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                binding.parentTwo.setVisibility(View.GONE);
                binding.parentOne.setVisibility(View.VISIBLE);
                break;
            case R.id.txtFinish:
                // The checks run in order (network, agreement checkbox, microphone), and each
                // failure returns before the countdown can start.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    PxToastUtils.showToast(MeetingEnterAcitivity.this, "当前网络不可用，请检查网络！");
                    return;
                }

                if (!binding.checkBox.isChecked()) {
                    PxToastUtils.showToast(MeetingEnterAcitivity.this, "请阅读并同意会议管理条例!");
                    return;
                }

                if (Build.VERSION.SDK_INT >= 23) {
                    if (!PermissionUtils.checkPermission(MeetingEnterAcitivity.this, Manifest.permission.RECORD_AUDIO)) {
                        // The first time, the system permission request is shown and the timer
                        // starts from its result; after that, a dialog naming the microphone is
                        // shown instead, and the countdown does not start.
                        if (SPUtil.isFirstPermissionRequest()) {
                            requestPermissions(Manifest.permission.RECORD_AUDIO);
                            break;
                        } else {
                            PermissionUtils.showPermissionDialog(MeetingEnterAcitivity.this, "麦克风");
                            break;
                        }
                    }
                    binding.parentOne.setVisibility(View.GONE);
                    binding.parentTwo.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                } else {
                    binding.parentOne.setVisibility(View.GONE);
                    binding.parentTwo.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                }

                break;
            case R.id.txtAgreen:
                Bundle bundle = new Bundle();
                // Opens the page at the API server URL with a fixed page id in WebActivity, with
                // type 7.
                bundle.putString("url", Config.getApiServerUrl() + "?page_id=643");
                bundle.putInt("type", 7);
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.txtPublic:
                // Tab indexes 0 and 1 belong to modeTabs (public, private) and 2 and 3 to typeTabs
                // (voice, video).
                selectTab(0);
                break;
            case R.id.txtPrivate:
                selectTab(1);
                break;
            case R.id.txtVoice:
                selectTab(2);
                break;
            case R.id.txtVideo:
                selectTab(3);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermissions(String... permissions) {
        // requestEach emits one Permission per requested name, and each is handled by
        // onPermissionResult.
        new RxPermissions(MeetingEnterAcitivity.this)
                .requestEach(permissions)
                .subscribe(permission -> onPermissionResult(permission));
        // Cleared as soon as the request is made, not when its result arrives, so any later tap
        // without the permission takes the dialog path.
        SPUtil.setFirstPermissionRequest(false);
    }

    private void onPermissionResult(Permission permission) throws Exception {
        // Only a granted permission starts the countdown, by the same panel swap used when
        // permission was already held; a denial leaves parentOne showing.
        if (permission.granted) {
            binding.parentOne.setVisibility(View.GONE);
            binding.parentTwo.setVisibility(View.VISIBLE);
            countDownTimer.start();
        }
        // The requesting flag is cleared whether or not the permission was granted.
        SPUtil.setPermissionRequesting(false);
    }

    private void selectTab(int index) {
        // Public meetings and video meetings are not available yet
        if (index == 0 || index == 3) {
            PxToastUtils.showToast(MeetingEnterAcitivity.this, "敬请期待！");
            return;
        }
        // Each case highlights the chosen tab and resets its partner in the same array: index 1
        // highlights modeTabs[1] and greys modeTabs[0], while index 2 highlights typeTabs[0] and
        // greys typeTabs[1].
        switch (index) {
            case 0:
                modeTabs[index].setBackgroundResource(R.drawable.corner_gradient_blue_pink);
                modeTabs[index].setTextColor(getResources().getColor(R.color.white, null));

                modeTabs[index + 1].setBackgroundResource(0);
                modeTabs[index + 1].setTextColor(getResources().getColor(R.color.color_939393, null));
                break;
            case 1:
                modeTabs[index].setBackgroundResource(R.drawable.corner_gradient_blue_pink);
                modeTabs[index].setTextColor(getResources().getColor(R.color.white, null));

                modeTabs[index - 1].setBackgroundResource(0);
                modeTabs[index - 1].setTextColor(getResources().getColor(R.color.color_939393, null));
                break;
            case 2:
                typeTabs[index - 2].setBackgroundResource(R.drawable.corner_gradient_blue_pink);
                typeTabs[index - 2].setTextColor(getResources().getColor(R.color.white, null));

                typeTabs[index - 1].setBackgroundResource(0);
                typeTabs[index - 1].setTextColor(getResources().getColor(R.color.color_939393, null));
                break;
            case 3:
                typeTabs[index - 2].setBackgroundResource(R.drawable.corner_gradient_blue_pink);
                typeTabs[index - 2].setTextColor(getResources().getColor(R.color.white, null));

                typeTabs[index - 3].setBackgroundResource(0);
                typeTabs[index - 3].setTextColor(getResources().getColor(R.color.color_939393, null));
                break;
        }
    }

    @Override
    public void onGetFriendList(List<ContactItemBean> contacters) {

    }

    @Override
    public void onGetGroupMembers(List<ContactItemBean> members) {

    }

    @Override
    public void onError(int error, String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and nulling the timer keeps onTick or onFinish from touching the binding or
        // starting a meeting after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    private EnterGroupChatPresenter getEnterChatPresenter() {
        return enterChatPresenter;
    }

    private CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }
}
