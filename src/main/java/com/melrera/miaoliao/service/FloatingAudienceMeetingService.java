/*
 * Keeps the user in a TRTC voice room after the full meeting screen is closed, and provides a
 * draggable overlay bubble that reopens that screen. onStartCommand reads the room id and chat
 * info from the start intent and calls joinRoom. leaveRoom exits the room, releases the shared
 * TRTCCloud and deletes the group's stored mute records; it is reached from the broadcast
 * receiver, the overlay's close button and onDestroy. The receiver listens for BROADCAST_ACTION. A
 * non-kick message with a live room shows the FloatingView singleton, while any other message
 * leaves the room, quits the IM group and stops the service. The static isRunning flag and
 * App.isKickedOut let other classes see whether this overlay session is active.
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
import android.util.Log;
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
import com.melrera.miaoliao.meeting.MeetingAudienceActivity;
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

public class FloatingAudienceMeetingService extends Service {
    /**
     * Set to true in onCreate and false in onDestroy or reset(), so other classes can check it
     * before starting the service again.
     */
    public static boolean isRunning = false;
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Action string the receiver registered in onCreate filters on; senders must use exactly this
     * value, and because the field is not final it must not be reassigned after registration.
     */
    public static String BROADCAST_ACTION = "FLOATING_AUDIENCE_MEETING_SERVICE_BROADCAST";
    /**
     * Both are created in onCreate and showFloatingView; every removal path checks them for null
     * first, and several paths null them afterwards so removeView is not called twice.
     */
    private WindowManager floatingWindowManager;
    private View floatingView;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Numeric room id taken from the "room_id" extra; joinRoom parses it and quitGroup uses it as
     * the IM group id.
     */
    private String roomId;
    private int count=10;
    private TRTCCloud rtcCloud;
    private String headUrl = "";
    private boolean isOwner=false;
    private GroupInfo groupInfo;

    /**
     * Declared as GroupInfo but filled from the "chatInfo" extra; openMeeting and the receiver
     * forward it unchanged.
     */
    private GroupInfo chatInfo;

    /**
     * Only logs SDK events; no room state is changed from these callbacks, so errors reported here
     * do not stop the service.
     */
    protected class AudienceTRTCCloudImplListener extends TRTCCloudListener {

        public AudienceTRTCCloudImplListener() {
            super();
            Log.d("AudienceTRTCCloudImplListener", "AudienceTRTCCloudImplListener: aaa");
        }

        //错误回调
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d("AudienceTRTCCloudImplListener", "AudienceTRTCCloudImplListener: fff" + errCode);
        }

        //********************************* 房间事件回调 *********************************
        @Override
        public void onRemoteUserEnterRoom(String userId) {
            Log.d("AudienceTRTCCloudImplListener", "AudienceTRTCCloudImplListener: bbb");
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            Log.d("AudienceTRTCCloudImplListener", "AudienceTRTCCloudImplListener: ccc");
        }

        @Override
        public void onUserVideoAvailable(final String userId, boolean available) {
            Log.d("AudienceTRTCCloudImplListener", "AudienceTRTCCloudImplListener: ddd");
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            Log.d("AudienceTRTCCloudImplListener", "AudienceTRTCCloudImplListener: eee");
        }
    }

    /**
     * The "isKick" extra selects the path; a missing extra counts as false, so a bare broadcast
     * shows the floating view whenever a room is joined.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent i) {
            if (i!=null) {
                int isType = i.getIntExtra("isType", 0);
                boolean isKick = i.getBooleanExtra("isKick", false);
                // rtcCloud is non-null only between joinRoom and leaveRoom, so after leaving, a
                // non-kick broadcast falls through to the teardown branch.
                if (!isKick && rtcCloud!=null) {
                    Log.d("aaaaaaa", "onReceive: BroadcastReceiver");
                    FloatingView.getInstance( getApplicationContext(),false);
                    FloatingView.getInstance( getApplicationContext(),false).show(roomId,chatInfo);
                    App.isKickedOut = true;
                } else {
                    // Teardown order: hide the floating view, leave the TRTC room, quit the IM
                    // group (its result is ignored), remove this service's overlay, then stop the
                    // service, which runs onDestroy.
                    FloatingView.getInstance( getApplicationContext(),false).dismiss2();
                    App.isKickedOut = false;
                    try {
                        //退出房间&中断连麦
                        leaveRoom();
                        V2TIMManager.getInstance().quitGroup(roomId, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int code, String desc) {
                            }
                        });
                        if (floatingWindowManager != null && floatingView != null) {
                            floatingWindowManager.removeView(floatingView);
                        }
                        stopService(new Intent(FloatingAudienceMeetingService.this, FloatingAudienceMeetingService.class));
                    } catch (Exception e) {
                        floatingWindowManager = null;
                        floatingView = null;
                        stopService(new Intent(FloatingAudienceMeetingService.this, FloatingAudienceMeetingService.class));
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * TRTCCloud.sharedInstance is a process-wide singleton, so this listener replaces any listener
     * another screen set; leaveRoom clears it and destroys the instance.
     */
    private void joinRoom() {
        rtcCloud = TRTCCloud.sharedInstance(getApplicationContext());
        rtcCloud.setListener(new AudienceTRTCCloudImplListener());
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = GenerateTestUserSig.SDKAPPID;
        params.userId = SPUtil.getUserId();
        // roomId must be a decimal integer string, for example "123" becomes 123; a null or
        // non-numeric value throws NumberFormatException out of onStartCommand.
        params.roomId = Integer.parseInt(roomId);
        // Joins with the anchor role in the voice chat-room scene, so the user can send audio and
        // is not only listening.
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        params.userSig = UserInfo.getInstance().getUserSig();
        rtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
    }

    private void leaveRoom() {
        // Stored mute records for this group are deleted first, even when no room was joined.
        DaoUtils.getGroupInfoManager().deleteMuteInfosByGroupId(roomId);
        if (rtcCloud != null) {
            rtcCloud.stopLocalAudio();
            rtcCloud.exitRoom();
            // The listener is cleared after exitRoom so no further callbacks reach this service
            // once it has left.
            rtcCloud.setListener(null);
        }
        rtcCloud = null;
        // The shared instance is destroyed even when rtcCloud was already null; the next joinRoom
        // creates a fresh one.
        TRTCCloud.destroySharedInstance();
    }

    /**
     * Reports true only when a process with the literal name "com.melrera.miaoliao" has foreground
     * importance; if the system returns no process list, it reports false.
     */
    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.processName.equals("com.melrera.miaoliao") &&
                    processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and is used only through startService.
        return null;
    }

    /**
     * Does nothing without overlay permission. The bubble's icon, text and container all call
     * openMeeting, and its close button performs the same teardown as a kick broadcast.
     */
    private void showFloatingView(String tip, String headImage) {
        if (Settings.canDrawOverlays(this)) {
            App.isKickedOut = true;
            floatingView = LayoutInflater.from(this).inflate(R.layout.float_meeting_view, null);
            floatingView.setOnTouchListener(new FloatingOnTouchListener());
            ImageView imgIcon = floatingView.findViewById(R.id.imgIcon);
            TextView txt = floatingView.findViewById(R.id.txt);
            LinearLayout llFloatMeeting = floatingView.findViewById(R.id.llFloatMeeting);
            imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMeeting();
                }
            });
            txt.setOnClickListener(new View.OnClickListener() {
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
            GlideUtils.loadUrl(this, headImage, imgIcon);
            // addView needs floatingWindowManager from onCreate; if it has been nulled by an
            // earlier close, the view is inflated but never shown.
            if (floatingWindowManager != null && floatingView != null) {
                floatingWindowManager.addView(floatingView, layoutParams);
            }
            ImageView imgClose = floatingView.findViewById(R.id.imgClose);
            imgClose.setVisibility(View.VISIBLE);
            // The close handler quits the group before leaveRoom, the reverse of the receiver's
            // order; in every case App.isKickedOut is reset in finally.
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (floatingWindowManager != null && floatingView != null) {
                            V2TIMManager.getInstance().quitGroup(roomId, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(int code, String desc) {
                                }
                            });
                            //退出房间&中断连麦
                            leaveRoom();
                            floatingWindowManager.removeView(floatingView);
                            // floatingView is not nulled here, but floatingWindowManager is, so
                            // onDestroy's null check skips a second removeView.
                            stopService(new Intent(FloatingAudienceMeetingService.this, FloatingAudienceMeetingService.class));
                            floatingWindowManager = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopService(new Intent(FloatingAudienceMeetingService.this, FloatingAudienceMeetingService.class));
                        floatingWindowManager = null;
                        floatingView = null;
                    } finally {
                        App.isKickedOut = false;
                    }
                }
            });
        }
    }

    private void openMeeting() {
        boolean foreground = isAppInForeground();
        if (!foreground) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("main://user"));
            // FLAG_ACTIVITY_NEW_TASK is required because activities here are started from a
            // Service context, which has no task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(FloatingAudienceMeetingService.this, MeetingAudienceActivity.class);
            intent.putExtra("chatInfo", chatInfo);
            intent.putExtra("isGroup", false);
            intent.putExtra("room_id", roomId + "");
            // A fresh GroupInfo for the "AVChatRoom" group whose id is roomId is passed as
            // "roomChatInfo", alongside the original chatInfo and the room id string.
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setId(roomId + "");
            groupInfo.setGroupType("AVChatRoom");
            groupInfo.setType(V2TIMConversation.V2TIM_GROUP);
            groupInfo.setChatName(getString(R.string.app_name));
            intent.putExtra("roomChatInfo", groupInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Static flag on MainActivity is set so other code knows the meeting screen is open
            // again.
            MainActivity.meetingActive=true;
            // The view is removed but the service keeps running and stays in the TRTC room.
            if (floatingWindowManager != null && floatingView != null) {
                //移除悬浮窗口
                floatingWindowManager.removeView(floatingView);
            }
            App.isKickedOut = false;
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        // Sets up the window manager, overlay layout parameters and broadcast receiver once per
        // service instance; the room itself is joined later in onStartCommand.
        floatingWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // 设置悬浮窗口布局参数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O onward, TYPE_APPLICATION_OVERLAY is the overlay type available to
            // apps; TYPE_PHONE is used only below that version.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Not focusable, so keys and input go to the app underneath; not touch-modal, so touches
        // outside the bubble pass through to other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner; the drag
        // listener changes them in place.
        layoutParams.x = 300;
        layoutParams.y = 300;
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION);
        // RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered, so only this
        // app can trigger show or teardown.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Log.d("aaaaaaa", "onReceive: onCreate  BroadcastReceiver" );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay if it is still attached, resets the shared App flags, leaves the
        // room and unregisters the receiver registered in onCreate.
        if (floatingWindowManager != null && floatingView != null) {
            //移除悬浮窗口
            floatingWindowManager.removeView(floatingView);
            floatingWindowManager = null;
            floatingView = null;
        }
        App.isKickedOut = false;
        App.currentChatId = "";
        isRunning = false;
        //退出房间&中断连麦
        leaveRoom();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start with a non-null intent re-reads the extras and calls joinRoom again. A system
        // restart with a null intent skips joining, leaving roomId unchanged.
        if (intent != null) {
            roomId = intent.getStringExtra("room_id");
            headUrl = intent.getStringExtra("headUrl");
            isOwner = intent.getBooleanExtra("isOwner", false);
            // The cast chain requires the serializable extra to be a GroupInfo; any other ChatInfo
            // subtype throws ClassCastException.
            if (intent.getSerializableExtra("chatInfo") != null)
                chatInfo = (GroupInfo) (ChatInfo) intent.getSerializableExtra("chatInfo");
            joinRoom();
        }
        // Returns the Service default start mode; with a null intent on restart, the code above
        // does nothing.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 悬浮窗口触摸监听器
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        /**
         * Last raw screen position seen, so each move event adds only the distance since the
         * previous event.
         */
        private int lastX;
        private int lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentX = (int) event.getRawX();
                    int currentY = (int) event.getRawY();
                    // Example: down at raw (100,200), move to (130,190), offset (+30,-10), so the
                    // window moves from (300,300) to (330,290).
                    int offsetX = currentX - lastX;
                    int offsetY = currentY - lastY;
                    lastX = currentX;
                    lastY = currentY;
                    // 更新悬浮窗口位置
                    layoutParams.x += offsetX;
                    layoutParams.y += offsetY;
                    if (floatingWindowManager != null) {
                        floatingWindowManager.updateViewLayout(v, layoutParams);
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling and
            // the child click listeners still run after a drag step.
            return false;
        }
    }

    /**
     * Clears the running flag without stopping the service, removing the overlay or leaving the
     * room.
     */
    public static void reset() {
        isRunning = false;
    }
}
