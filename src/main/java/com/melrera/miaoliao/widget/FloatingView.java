/*
 * Shows a draggable overlay window that leads the user back to a meeting. getInstance lazily
 * builds one shared view; it wires a close button in audience mode and puts click handlers on a
 * companion PopupWindow. show adds the view to the WindowManager as an overlay and sets
 * App.isKickedOut to true. Touches go through a GestureDetector: scrolling moves the window, and a
 * single tap opens the anchor or audience meeting screen, or a deep link when the app is not in
 * the foreground. dismiss2 removes the window, clears the popup listeners and clears the
 * singleton, so the next getInstance builds a new view.
 */
package com.melrera.miaoliao.widget;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.meeting.MeetingAnchorActivity;
import com.melrera.miaoliao.meeting.MeetingAudienceActivity;
import com.melrera.miaoliao.service.FloatingAudienceMeetingService;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FloatingView extends FrameLayout implements GestureDetector.OnGestureListener {

    /**
     * Captured only when getInstance creates the view; calls made while an instance exists keep
     * the first mode.
     */
    private static boolean isAnchorMode;
    /**
     * Shared by all instances and overwritten by every constructor.
     */
    private static Context context;
    /**
     * Singleton holder, set by getInstance and cleared by dismiss2.
     */
    private static FloatingView instance;

    private PopupWindow popupWindow;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private GestureDetector gestureDetector;
    /**
     * Screen coordinates of the previous touch point. Each scroll step moves them forward, so
     * deltas are per step, not per gesture.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Recorded when an outside touch dismisses the popup.
     */
    private long lastClickTime;

    /**
     * True between show and dismiss2. It keeps show from adding the view to the WindowManager a
     * second time, which would throw.
     */
    private boolean attached = false;

    /**
     * Room id and chat info passed to the meeting screens. They keep these defaults until show
     * attaches the view.
     */
    private String roomId = "0";
    private GroupInfo chatInfo = null;

    public FloatingView(Context context) {
        super(context);
        this.context = context;
        gestureDetector = new GestureDetector(context, this);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        gestureDetector = new GestureDetector(context, this);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        gestureDetector = new GestureDetector(context, this);
    }

    public FloatingView(Context context, int layoutId) {
        super(context);
        this.context = context;
        // Inflates the layout straight into this frame, so findViewById on the instance reaches
        // its children.
        inflate(context, layoutId, this);
        gestureDetector = new GestureDetector(context, this);
    }

    public static FloatingView getInstance(final Context context, final boolean isAnchorMode) {
        if (instance == null) {
            FloatingView.isAnchorMode = isAnchorMode;
            // The application context keeps the long-lived singleton from holding an activity.
            instance = new FloatingView(context.getApplicationContext(), R.layout.float_meeting_view);
            // The same layout is inflated a second time as the popup's content. The four lookups
            // below find views in the overlay itself, not in the popup.
            instance.setPopupWindow(R.layout.float_meeting_view);

            ImageView imgIcon = instance.findViewById(R.id.imgIcon);
            TextView txt = instance.findViewById(R.id.txt);
            LinearLayout ll = instance.findViewById(R.id.llFloatMeeting);
            ImageView imgClose = instance.findViewById(R.id.imgClose);

            // Only audience mode gets a close button. In anchor mode it is hidden, and the overlay
            // is left through a tap.
            if (!isAnchorMode) {
                imgClose.setVisibility(VISIBLE);
                imgClose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        App.isKickedOut = false;
                        // Stops the audience meeting service, notifies the group component through
                        // TUICore, then tears the overlay down.
                        Intent intent = new Intent(FloatingView.context, FloatingAudienceMeetingService.class);
                        FloatingView.context.stopService(intent);
                        TUICore.notifyEvent("eventGroup","eventAudienceMeetingEnter", null);
                        // The singleton is still set here, so this returns the same view instead
                        // of building a new one.
                        getInstance(context, isAnchorMode).dismiss2();
                    }
                });
            } else {
                imgClose.setVisibility(GONE);
            }

            View.OnClickListener popupItemClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PackageManager pm = context.getPackageManager();
                    // The package's launch intent is redirected to the WelcomeActivity class in
                    // the same package and started in a new task, because the context is not an
                    // activity.
                    Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
                    if (intent != null) {
                        String appPackageName = context.getPackageName();
                        String className = appPackageName + ".activity.WelcomeActivity";
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClassName(appPackageName, className);
                    }

                    PendingIntent pi = null;
                    // Any failure while building or sending the PendingIntent is printed and
                    // swallowed.
                    try {
                        pi = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

                        pi.send();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            instance.setOnPopupItemClickListener(popupItemClick);
        }
        return instance;
    }

    private boolean isAppForeground() {
        // Returns true only when a running process whose name is the package has
        // IMPORTANCE_FOREGROUND. A null process list counts as background.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = manager.getRunningAppProcesses();
        if (runningAppProcessInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfos) {
            if (info.processName.equals("com.melrera.miaoliao")) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    private void openMeeting() {
        // In the background branch the overlay stays attached; only the foreground branch below
        // dismisses it.
        if (!isAppForeground()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("main://user"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Both branches pass the room id and a GroupInfo for it, typed as an AVChatRoom group
            // and named after the app. They differ in the target activity and in isGroup, which is
            // true for the anchor and false for the audience.
            if (isAnchorMode) {
                Intent it = new Intent(context, MeetingAnchorActivity.class);
                it.putExtra("isGroup", true);
                it.putExtra("room_id", roomId);
                it.putExtra("chatInfo", chatInfo);

                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setId(roomId);
                groupInfo.setGroupType("AVChatRoom");
                groupInfo.setType(V2TIMConversation.V2TIM_GROUP);

                groupInfo.setChatName(getResources().getString(R.string.app_name));

                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application
                // context held here.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("roomChatInfo", groupInfo);
                context.startActivity(it);
            } else {
                Intent it = new Intent(context, MeetingAudienceActivity.class);
                it.putExtra("chatInfo", chatInfo);

                it.putExtra("isGroup", false);
                it.putExtra("room_id", roomId + "");

                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setId(roomId + "");
                groupInfo.setGroupType("AVChatRoom");
                groupInfo.setType(V2TIMConversation.V2TIM_GROUP);
                groupInfo.setChatName(context.getString(R.string.app_name));

                it.putExtra("roomChatInfo", groupInfo);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
            App.isKickedOut = false;
            MainActivity.isBackFromFloatingView = true;
            getInstance(context, isAnchorMode).dismiss2();
        }
    }

    /**
     * When attached, removeFromWindow runs twice; the second call does nothing because the first
     * nulls windowManager. Clearing instance means later getInstance calls build a fresh view and
     * read isAnchorMode anew.
     */
    public void dismiss2() {
        if (attached) {
            removeFromWindow();

        }
        removeFromWindow();
        attached = false;
        App.isKickedOut = false;

        if (popupWindow != null) {
            // Detaches the click listeners that getInstance put on the popup's direct children.
            ViewGroup viewGroup = (ViewGroup) popupWindow.getContentView();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).setOnClickListener(null);
            }
        }
        if (instance != null) {
            instance = null;
        }
    }

    public void removeFromWindow() {
        // removeViewImmediate detaches synchronously, and nulling windowManager afterwards makes
        // repeat calls no-ops.
        if (null != windowManager) {
            windowManager.removeViewImmediate(this);
        }
        windowManager = null;
    }

    public View getPopupView() {
        // Throws NullPointerException unless setPopupWindow has run, as it does inside
        // getInstance.
        return popupWindow.getContentView();
    }

    public void show(String roomId, GroupInfo chatInfo) {
        // Only the first show attaches the view and stores roomId and chatInfo. Later calls while
        // attached keep the old values and only set the flags again.
        if (!attached) {
            attachView(this, roomId, chatInfo);
        }
        App.isKickedOut = true;
        attached = true;
    }

    public void addViewToWindow(View view, int width, int height) {
        // 赋值WindowManager&LayoutParam.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int type;
        // Window type by SDK level: O and later use TYPE_APPLICATION_OVERLAY, API 25 uses
        // TYPE_PHONE, and API 24 and below use TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        layoutParams = new WindowManager.LayoutParams(type);
        // 设置flag
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // FLAG_NOT_FOCUSABLE keeps key input and the back key with the window underneath.
        // FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE for taps elsewhere.
        flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.flags = flags;

        // 不设置这个弹出框的透明遮罩显示为黑色
        layoutParams.format = PixelFormat.TRANSLUCENT;

        layoutParams.width = width;
        layoutParams.height = height;
        // Both sizes are WRAP_CONTENT when called from attachView. x and y start at 0, and only
        // onScroll changes them.
        windowManager.addView(view, layoutParams);
    }

    public void attachView(View view, String roomId, GroupInfo chatInfo) {
        this.roomId = roomId;
        this.chatInfo = chatInfo;
        addViewToWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        downRawX = e.getRawX();
        downRawY = e.getRawY();
        // Returning true claims the touch stream, so the detector goes on to report scrolls and
        // the single tap.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap that is not part of a scroll opens the meeting, and returning false leaves the
        // event unconsumed.
        openMeeting();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float currentRawX = e2.getRawX();
        float currentRawY = e2.getRawY();
        // 手指移动的x方向距离
        float deltaX = currentRawX - downRawX;
        float deltaY = currentRawY - downRawY;
        // Each step adds the movement since the last event: going from (100, 200) to (130, 190)
        // adds 30 to x and -10 to y. The compound assignment truncates to int, so the fractional
        // pixels of a step are dropped.
        layoutParams.x += deltaX;
        layoutParams.y += deltaY;
        windowManager.updateViewLayout(this, layoutParams);
        downRawX = currentRawX;
        downRawY = currentRawY;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch on the overlay goes to the gesture detector, and its result decides whether
        // later events of the gesture arrive.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnPopupItemClickListener(OnClickListener listener) {
        // Only direct children of the popup content get the listener, and nothing happens before
        // setPopupWindow.
        if (popupWindow == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) popupWindow.getContentView();

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setOnClickListener(listener);
        }
    }

    public void setPopupWindow(int resource) {
        // The content passed to the constructor is replaced by the inflated layout set below.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        // 设置空背景
        BitmapDrawable dw = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setContentView(LayoutInflater.from(getContext()).inflate(resource, null));
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With outside touch enabled, a tap beyond the popup dismisses it and is consumed;
                // other touches pass through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    lastClickTime = System.currentTimeMillis();
                    return true;
                }
                return false;
            }
        });
    }
}
