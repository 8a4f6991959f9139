// Stand-in for the XUtil library (com.xuexiang.xutil): builds and posts a notification whose content is a custom
// layout (RemoteViews), on the app's own channel.
package com.xuexiang.xutil.app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.xuexiang.xutil.XUtil;

public final class NotificationUtils {
    private static final String CHANNEL_ID = "xutil_notify";

    /** A notification with id notifyId whose body is the layout layoutId of the package packageName. */
    public static CustomViewNotify buildCustomView(int notifyId, int smallIcon, CharSequence contentTitle,
                                                   String packageName, int layoutId) {
        return new CustomViewNotify(notifyId, smallIcon, contentTitle, new RemoteViews(packageName, layoutId));
    }

    public static class CustomViewNotify {
        private final Context context = XUtil.getContext();
        private final int id;
        private final RemoteViews remoteViews;
        private final NotificationCompat.Builder builder;

        CustomViewNotify(int id, int smallIcon, CharSequence title, RemoteViews remoteViews) {
            this.id = id;
            this.remoteViews = remoteViews;
            builder = new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(smallIcon).setContentTitle(title)
                    .setTicker(title).setCustomContentView(remoteViews).setAutoCancel(true)
                    .setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        public CustomViewNotify setImageViewResource(int viewId, int resId) {
            remoteViews.setImageViewResource(viewId, resId);
            return this;
        }

        public CustomViewNotify setTextViewText(int viewId, String text) {
            remoteViews.setTextViewText(viewId, text);
            return this;
        }

        /** Whether it sounds, vibrates and lights the LED. */
        public CustomViewNotify setAction(boolean sound, boolean vibrate, boolean lights) {
            builder.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)
                    | (lights ? Notification.DEFAULT_LIGHTS : 0));
            if (!sound) builder.setSilent(true);
            return this;
        }

        public CustomViewNotify setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public void show() {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_HIGH));
            }
            manager.notify(id, builder.build());
        }
    }
}
