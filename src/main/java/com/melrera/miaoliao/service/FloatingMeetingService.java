/*
 * Runs a plain foreground service whose notification keeps the process at foreground priority
 * during a meeting. start() skips launching if the system already lists the service as running,
 * and otherwise starts it the way the Android version requires. onCreate posts the notification
 * through startForeground and records the static instance, which stop() later uses to end the
 * service on Android P and newer.
 */
package com.melrera.miaoliao.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.melrera.miaoliao.R;

import java.util.List;

public class FloatingMeetingService extends Service {

    private static final int NOTIFICATION_ID = 1001;
    private static FloatingMeetingService instance;

    /**
     * On Android O and newer, creates a high-importance channel that vibrates; the builder uses
     * the same channel id, so the ids must stay in step.
     */
    private Notification createNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "notification_channel_id_01";
            String channelName = "TRTC Foreground Service Notification";
            String channelDescription = "Channel description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            // Vibration pattern: wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            channel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notification_channel_id_01");
        builder.setSmallIcon(R.mipmap.logo);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.app_name));
        builder.setWhen(System.currentTimeMillis());
        return builder.build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns a bare Binder with no methods, so binding only keeps the service alive.
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FloatingMeetingService.instance = this;
        Notification notification = createNotification();
        // Must run soon after startForegroundService on Android O and newer, or the system stops
        // the app.
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Matches by fully qualified class name. Since Android O, getRunningServices lists only the
     * caller's own services, which is enough for this check.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null || services.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (serviceName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void start(Context appContext) {
        String serviceName = FloatingMeetingService.class.getName();
        if (isServiceRunning(appContext, serviceName)) {
            return;
        }
        Intent intent = new Intent(appContext, FloatingMeetingService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.startForegroundService(intent);
        } else {
            appContext.startService(intent);
        }
    }

    /**
     * On versions below P it does nothing, and it also does nothing before onCreate has set
     * instance.
     */
    public static void stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (instance != null) {
                instance.stopForeground(true);
                instance.stopSelf();
                instance = null;
            }
        }
    }

}
