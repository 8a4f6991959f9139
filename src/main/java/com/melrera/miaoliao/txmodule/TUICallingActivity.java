/*
 * Runs a one-to-one call screen opened with a userIDs array extra and a type extra. It picks the
 * audio or video layout and shows the first user ID until an IM profile lookup swaps in a nickname
 * and avatar. It then joins a TRTC room whose ID both peers derive from their two user IDs. When
 * the peer enters the room, startTime is set and the ticker refreshes the elapsed time once a
 * second on the main-thread handler. When the peer leaves, or the user taps hang-up or presses
 * back, hangup sends a call record to the peer's conversation through TUICore and finishes.
 * onDestroy then stops the ticker and leaves the room.
 */
package com.melrera.miaoliao.txmodule;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.bean.UserInfo;
import com.melrera.miaoliao.config.GenerateTestUserSig;
import com.melrera.miaoliao.databinding.TrtccallingAudiocallActivityCallMainBinding;
import com.melrera.miaoliao.databinding.TrtccallingAudiocallItemUserLayoutBinding;
import com.melrera.miaoliao.databinding.TrtccallingVideocallActivityCallMainBinding;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 通话页（TUICallingService 的 call 打开，extra：userIDs、type 为 "audio" / "video"）：按类型显示语音或视频通话布局，
 * 进入与对方的 TRTC 房间等待对方进入，进入后计时；挂断时离开房间，并在会话中留下通话记录（CallingMessageBean）
 */
public class TUICallingActivity extends AppCompatActivity {
    /**
     * Bound to the main looper, so the ticker's text updates run on the UI thread; onDestroy
     * removes the ticker from it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TRTCCloud trtcCloud;
    private String peerId;
    private boolean video;
    /**
     * Zero means the peer has not entered yet; otherwise it holds the elapsedRealtime of the first
     * entry. It both guards the clock start and chooses the record text in hangup.
     */
    private long startTime;
    private TextView timeText;
    private TextView tagText;
    /**
     * Runs once immediately when the peer enters, then reposts itself every 1000 ms until
     * onDestroy removes it.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            timeText.setText(duration());
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a non-empty first ID there is no peer, so the activity finishes before any
        // layout is set; trtcCloud stays null and onDestroy skips the room exit.
        String[] ids = getIntent().getStringArrayExtra("userIDs");
        if (ids == null || ids.length == 0 || TextUtils.isEmpty(ids[0])) {
            finish();
            return;
        }
        peerId = ids[0];
        // Only the exact string "video" selects the video layout; a missing or other type falls
        // back to audio.
        video = "video".equals(getIntent().getStringExtra("type"));
        TextView name;
        ImageView avatar;
        View hangup;
        if (video) {
            TrtccallingVideocallActivityCallMainBinding binding = TrtccallingVideocallActivityCallMainBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            name = binding.sponsorNameText;
            avatar = binding.sponsorAvatar;
            timeText = binding.timeText;
            tagText = binding.invitingTagText;
            hangup = binding.hangupLayout;
        } else {
            TrtccallingAudiocallActivityCallMainBinding binding = TrtccallingAudiocallActivityCallMainBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // The audio layout has no name or avatar of its own, so they come from this user item
            // inflated against trtcLayoutManager.
            TrtccallingAudiocallItemUserLayoutBinding user = TrtccallingAudiocallItemUserLayoutBinding.inflate(getLayoutInflater(), binding.trtcLayoutManager);
            name = user.tvName;
            avatar = user.imgHead;
            timeText = binding.tvTime;
            tagText = binding.tvInvitingTag;
            hangup = binding.llHangup;
        }
        // The raw user ID stands in as the name until the profile lookup answers, and the timer
        // stays hidden until the peer enters.
        name.setText(peerId);
        tagText.setText("正在等待对方接受邀请…");
        timeText.setVisibility(View.GONE);
        hangup.setOnClickListener(v -> hangup());
        // Asynchronous lookup: the name and circular avatar are replaced only when the first
        // result has a non-empty nickname. An empty list, an empty nickname or an error leaves the
        // user ID shown and the avatar untouched.
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(peerId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                if (!infos.isEmpty() && !TextUtils.isEmpty(infos.get(0).getNickName())) {
                    name.setText(infos.get(0).getNickName());
                    GlideUtils.loadCircleImage(TUICallingActivity.this, infos.get(0).getFaceUrl(), avatar);
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Runs after the views are bound, because the room listener writes to tagText and
        // timeText.
        enterRoom();
    }

    /**
     * 双方的房间号由两人的用户 ID 得出
     */
    private void enterRoom() {
        // Needs a logged-in IM user, because compareTo below is called on this value.
        String self = V2TIMManager.getInstance().getLoginUser();
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = GenerateTestUserSig.SDKAPPID;
        params.userId = self;
        params.userSig = UserInfo.getInstance().getUserSig();
        // Both sides put the smaller ID first, so both build the same string and hash. The mask
        // clears the sign bit: a hash of -5 becomes 2147483643. max then turns a zero hash into
        // room 1.
        params.roomId = Math.max(1, ((self.compareTo(peerId) < 0 ? self + "_" + peerId : peerId + "_" + self).hashCode() & 0x7fffffff));
        // sharedInstance returns the SDK's single instance, so setting a listener replaces any one
        // set on it earlier.
        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onRemoteUserEnterRoom(String userId) {
                // Only the peer's first entry starts the clock; later entries by the same user do
                // not reset startTime.
                if (peerId.equals(userId) && startTime == 0) {
                    startTime = SystemClock.elapsedRealtime();
                    tagText.setVisibility(View.GONE);
                    timeText.setVisibility(View.VISIBLE);
                    ticker.run();
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                // The peer leaving ends the call the same way a tap on hang-up does, recording the
                // duration if the clock had started.
                if (peerId.equals(userId)) {
                    hangup();
                }
            }
        });
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
    }

    private String duration() {
        // Example: startTime 1000 and now 66500 give 65 seconds, formatted as "01:05". Minutes are
        // not capped, so 3700 seconds gives "61:40".
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 挂断：离开房间，向打开着的会话发送通话记录（未接通为“已取消”）
     */
    private void hangup() {
        // Hang-up can be reached from a tap, back, or the peer-leave callback before destruction;
        // this guard keeps a second record from being sent.
        if (isFinishing()) {
            return;
        }
        // A call the peer never joined is recorded as cancelled; otherwise the record carries the
        // current duration text.
        String text = startTime == 0 ? "已取消" : "通话时长 " + duration();
        JsonObject data = new JsonObject();
        data.addProperty("businessID", CallingMessageBean.BUSINESS_ID);
        // 1 marks an audio call and 2 a video call in the record; the chat's call-record item uses
        // this type when starting a call back.
        data.addProperty("call_type", video ? 2 : 1);
        data.addProperty("text", text);
        Map<String, Object> param = new HashMap<>();
        // The JSON goes in as the custom data and the plain text as the description. The chat
        // service then sends it to the peer's one-to-one conversation.
        param.put("message", ChatMessageBuilder.buildCustomMessage(data.toString(), text, null));
        param.put("chatId", peerId);
        param.put("isGroupChat", false);
        TUICore.callService("TUIChatService", "sendMessage", param);
        finish();
    }

    /**
     * Back is routed through hangup so leaving this way also sends a record; finish happens there,
     * so super is not needed.
     */
    @Override
    public void onBackPressed() {
        hangup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ticker is removed first so no tick runs after destruction. The listener is cleared
        // before exitRoom so the peer-leave callback cannot call hangup on a destroyed activity.
        handler.removeCallbacks(ticker);
        if (trtcCloud != null) {
            trtcCloud.setListener(null);
            trtcCloud.exitRoom();
        }
    }
}
