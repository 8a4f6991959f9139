/*
 * Keeps the user connected to a meeting room while its screen is not open, and lets them drag a
 * small overlay bubble that returns to that meeting. onCreate prepares the overlay layout and
 * registers a broadcast receiver. onStartCommand stores the room id, avatar URL, owner flag and
 * chat info from the intent, then joins the TRTC room. showFloatingView builds the bubble, whose
 * clicks lead to openMeeting and whose close button leaves the room. The roomId, layoutParams,
 * windowManager and floatingView fields are shared across these paths, and some paths set the last
 * two to null once the bubble is removed.
 */
package com.melrera.miaoliao.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.GlideUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.bean.UserInfo;
import com.melrera.miaoliao.config.GenerateTestUserSig;
import com.melrera.miaoliao.db.DaoUtils;
import com.melrera.miaoliao.meeting.MeetingAnchorActivity;
import com.melrera.miaoliao.txmodule.ChatInfo;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.widget.FloatingView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.List;

public class FloatingAnchorMeetingService extends Service {
    /**
     * Static flag that other code can read to see whether the service is alive; set in onCreate
     * and cleared by onDestroy or reset().
     */
    public static boolean isRunning;
    private WindowManager windowManager;
    private View floatingView;
    private WindowManager.LayoutParams layoutParams;
    private TRTCCloud trtcCloud;
    private String roomId;
    private static final int REQUEST_CODE = 1001;
    private int maxRetry = 10;
    private String headUrl = "";
    /**
     * chatInfo is passed to MeetingAnchorActivity and FloatingView; both fields keep their old
     * values when a start intent lacks the extra.
     */
    private GroupInfo chatInfo, roomChatInfo;
    private boolean isOwner = false;

    /**
     * Action string the receiver listens for; broadcasts must carry it to reach floatingReceiver.
     */
    public static String ACTION_BROADCAST = "FLOATING_ANCHOR_MEETING_SERVICE_BROADCAST";

    /**
     * Acts only on extras isType == 1 and isShow == true, then shows the FloatingView singleton
     * for the current roomId and chatInfo; any other combination is ignored.
     */
    BroadcastReceiver floatingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int isType = intent.getIntExtra("isType", 0);
                if (isType == 1) {
                    boolean isShow = intent.getBooleanExtra("isShow", false);
                    if (isShow) {
                        FloatingView.getInstance(getApplicationContext(), true);
                        FloatingView.getInstance(getApplicationContext(), true).show(roomId, chatInfo);
                    }
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        intent.getExtras();
        return null;
    }

    public static void reset() {
        isRunning = false;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // From API 26 apps must use TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        // With left/top gravity, layoutParams.x and y are pixel offsets from the screen's top-left
        // corner, which the drag listener changes directly.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // NOT_FOCUSABLE keeps key input with the app underneath, and NOT_TOUCH_MODAL passes
        // touches outside the bubble through to other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The bubble first appears 300 px right of and 300 px below the top-left corner.
        layoutParams.x = 300;
        layoutParams.y = 300;

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_BROADCAST);
        // Registered as not exported, so only broadcasts from this app reach the receiver;
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(this, floatingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // Removes the bubble only if it is still tracked; paths that already removed it and
        // cleared windowManager skip this.
        if (windowManager != null && floatingView != null) {
            windowManager.removeView(floatingView);
            windowManager = null;
            floatingView = null;
        }
        App.isKickedOut = false;
        App.currentChatId = "";
        // Leaves the room and clears the shared TRTC instance before the receiver is unregistered.
        exitTrtcRoom();
        if (floatingReceiver != null) {
            unregisterReceiver(floatingReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system restarts the service with a null intent, the stored fields are kept and no
        // room is joined.
        if (intent != null) {
            roomId = intent.getStringExtra("room_id");
            headUrl = intent.getStringExtra("headUrl");
            isOwner = intent.getBooleanExtra("isOwner",false);
            if (intent.getSerializableExtra("chatInfo") != null) {
                // The extra must actually be a GroupInfo, or this cast throws ClassCastException.
                chatInfo = (GroupInfo) (ChatInfo) intent.getSerializableExtra("chatInfo");
            }

            if (intent.getSerializableExtra("roomChatInfo") != null) {
                roomChatInfo = (GroupInfo) intent.getSerializableExtra("roomChatInfo");
            }

            // Needs a numeric roomId, which enterTrtcRoom parses.
            enterTrtcRoom();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    protected class TRTCCloudImplListener extends TRTCCloudListener {

        public TRTCCloudImplListener() {
            super();
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {

        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // On this one error code the service leaves the room; every other error is ignored.
            if (errCode == -3301) {
                exitTrtcRoom();
            }
        }
    }

    /**
     * Moves the overlay by the finger's movement since the last event, using screen coordinates so
     * the window's own movement does not skew the delta.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int lastRawX;
        private int lastRawY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int actionMasked = event.getAction();

            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    lastRawX = x;
                    lastRawY = y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();

                    // Example: a down event at raw (500, 800) followed by a move to (520, 790)
                    // gives dx = 20 and dy = -10, which moves the window from (300, 300) to (320,
                    // 290).
                    int dx = rawX - lastRawX;
                    int dy = rawY - lastRawY;

                    lastRawX = rawX;
                    lastRawY = rawY;

                    layoutParams.x += dx;
                    layoutParams.y += dy;

                    if (windowManager != null) {
                        windowManager.updateViewLayout(view, layoutParams);
                    }

                    break;
                default:
                    break;
            }
            // The event is not consumed here, so the view's own touch handling still runs.
            return false;
        }
    }

    /**
     * Draws the bubble only when overlay permission is granted; otherwise nothing happens and
     * App.isKickedOut stays unchanged.
     */
    private void showFloatingView(String roomId, String headUrl) {
        if (Settings.canDrawOverlays(this)) {
            App.isKickedOut = true;
            floatingView = LayoutInflater.from(this).inflate(R.layout.float_meeting_view, null);
            floatingView.setOnTouchListener(new FloatingAnchorMeetingService.FloatingOnTouchListener());

            ImageView imageView = floatingView.findViewById(R.id.imgIcon);
            TextView textView = floatingView.findViewById(R.id.txt);
            LinearLayout llFloatMeeting = floatingView.findViewById(R.id.llFloatMeeting);
            // The icon, the text and the enclosing layout all lead to openMeeting, so a tap
            // anywhere on the bubble has the same effect.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMeeting();
                }
            });
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMeeting();
                }
            });
            llFloatMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMeeting();
                }
            });
            GlideUtils.loadUrl(this, headUrl, imageView);
            if (windowManager != null && floatingView != null) {
                windowManager.addView(floatingView, layoutParams);
            }
            // Only non-owners get a visible close button; for an owner it keeps its layout
            // visibility and has no click handler here.
            if (!isOwner) {
                ImageView imgClose = floatingView.findViewById(R.id.imgClose);
                imgClose.setVisibility(View.VISIBLE);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (windowManager != null && floatingView != null) {
                                // The group quit is fire-and-forget: both callbacks are empty, and
                                // the TRTC exit and overlay removal go ahead without waiting for
                                // its result.
                                V2TIMManager.getInstance().quitGroup(FloatingAnchorMeetingService.this.roomId, new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(int code, String desc) {

                                    }
                                });

                                exitTrtcRoom();
                                windowManager.removeView(floatingView);
                                // stopForeground(true) on P and later and stopService on older
                                // releases, followed by a further stopService that ends the
                                // service on every release.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    stopForeground(true);
                                } else {
                                    stopService(new Intent(FloatingAnchorMeetingService.this, FloatingAnchorMeetingService.class));
                                }
                                stopService(new Intent(FloatingAnchorMeetingService.this, FloatingAnchorMeetingService.class));
                                windowManager = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                stopForeground(true);
                            } else {
                                stopService(new Intent(FloatingAnchorMeetingService.this, FloatingAnchorMeetingService.class));
                            }
                            stopService(new Intent(FloatingAnchorMeetingService.this, FloatingAnchorMeetingService.class));
                            windowManager = null;
                            floatingView = null;
                        } finally {
                            // Runs on every path, so App.isKickedOut is false after the close
                            // button whatever happened.
                            App.isKickedOut = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * Joins with the app id, the stored user id and the user signature; the mic starts only when
     * this user owns the room.
     */
    private void enterTrtcRoom() {
        trtcCloud = TRTCCloud.sharedInstance(getApplicationContext());

        trtcCloud.setListener(new TRTCCloudImplListener());
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = GenerateTestUserSig.SDKAPPID;
        params.userId = SPUtil.getUserId();
        // Throws NumberFormatException if roomId is null or not a decimal integer.
        params.roomId = Integer.parseInt(roomId);
        params.role = 20;
        params.userSig = UserInfo.getInstance().getUserSig();
        if (isOwner) {
            trtcCloud.startLocalAudio(2);
        }
        trtcCloud.enterRoom(params, 3);
    }

    /**
     * Clears the stored mute records for this room, stops audio, leaves the room and detaches the
     * listener; safe to call repeatedly because trtcCloud is null-checked.
     */
    private void exitTrtcRoom() {
        DaoUtils.getGroupInfoManager().deleteMuteInfosByGroupId(roomId);
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
            trtcCloud.exitRoom();
            trtcCloud.setListener(null);
        }
        trtcCloud = null;
        // The shared instance is destroyed even when trtcCloud was already null, so the next
        // enterTrtcRoom gets a fresh one.
        TRTCCloud.destroySharedInstance();
    }

    /**
     * True only if a running process whose name equals the package string is at foreground
     * importance; a null process list counts as background.
     */
    private boolean isAppForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals("com.melrera.miaoliao") &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private void openMeeting() {
        if (!isAppForeground()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("main://user"));
            // NEW_TASK is required because the activity is started from a service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MeetingAnchorActivity.class);
            intent.putExtra("isGroup", true);
            intent.putExtra("room_id", roomId);
            intent.putExtra("chatInfo", chatInfo);

            // Builds a fresh room chat descriptor from roomId instead of reusing the stored
            // roomChatInfo.
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setId(roomId);
            groupInfo.setGroupType("AVChatRoom");
            groupInfo.setType(V2TIMConversation.V2TIM_GROUP);
            groupInfo.setChatName(getResources().getString(R.string.app_name));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("roomChatInfo", groupInfo);
            startActivity(intent);
            // Set after the launch so MainActivity can tell it was reached from the floating view.
            MainActivity.openedFromFloatingView = true;

            if (windowManager != null && floatingView != null) {
                // The bubble is removed, but windowManager and floatingView keep their references
                // here.
                windowManager.removeView(floatingView);
            }
            App.isKickedOut = false;
        }
    }
}
