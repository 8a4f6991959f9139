/*
 * Posts update-related notifications on one high-importance channel: a notice that starts a
 * service when tapped, a notice that opens the installer for a downloaded package file, and a
 * download progress bar. Each method fetches the NotificationManager, registers the channel on
 * Android O and later, builds with NotificationCompat, then overrides defaults and flags on the
 * built Notification. All three post under ID 0, so the latest call replaces whatever is on
 * screen, such as a progress bar giving way to the install notice.
 */
package com.melrera.framework.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public class NotificationUtils {

    private static final String channelId = "channelId";
    private static final String channelName = "下载新版本";
    private static final int notificationId = 0;

    private NotificationUtils() {
    }

    public static void showServiceNotification(@NonNull Context context, @NonNull Intent intent, int iconId, @NonNull String title, @NonNull String text, boolean isNeedSound) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_HIGH;  //  设置通知的重要程度
        // The importance only applies through the channel on O and later; re-creating an existing
        // channel ID is allowed but does not change the importance already stored for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setAutoCancel(false)
                .setShowWhen(true)
                .setSmallIcon(iconId)
                .setContentTitle(title)
                .setContentText(text);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later matching intent reuse this
        // PendingIntent with its extras overwritten; FLAG_IMMUTABLE meets the Android 12 rule that
        // every PendingIntent declare its mutability.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Set after build(), so these override the builder: the default sound is requested, and
        // flags is assigned rather than OR-ed, dropping any flags build() had set.
        notification.defaults = Notification.DEFAULT_SOUND;
        // isNeedSound true gives FLAG_ONLY_ALERT_ONCE alone; false adds FLAG_NO_CLEAR, so the
        // notification also survives swipe-away and clear-all.
        notification.flags = isNeedSound ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        notificationManager.notify(0, notification);
    }

    public static void showInstallNotification(@NonNull Context context, @NonNull File file, int iconId, @NonNull String title, @NonNull String text, boolean isNeedSound) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_HIGH;  //  设置通知的重要程度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Uri uri;
        Intent installIntent;
        installIntent = new Intent();
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Must equal a FileProvider authority declared in the manifest, and the file must lie
            // in its configured paths, or getUriForFile throws IllegalArgumentException.
            String authority = context.getPackageName() + ".FileProvider";
            uri = FileProvider.getUriForFile(context, authority, file);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setAutoCancel(false)
                .setShowWhen(true)
                .setSmallIcon(iconId)
                .setContentTitle(title)
                .setContentText(text);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = isNeedSound ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        notificationManager.notify(0, notification);
    }

    public static void showProgressNotification(@NonNull Context context, int currentProgress, int maxProgress, int iconId, @NonNull String title, boolean isNeedSound) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_HIGH;  //  设置通知的重要程度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // Determinate bar: current 30 with max 120 fills a quarter. No content intent is set, so
        // tapping this notification does nothing.
        builder.setAutoCancel(false)
                .setShowWhen(false)
                .setSmallIcon(iconId)
                .setContentTitle(title)
                .setProgress(maxProgress, currentProgress, false);
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = isNeedSound ? Notification.FLAG_ONLY_ALERT_ONCE : Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        notificationManager.notify(0, notification);
    }
}
