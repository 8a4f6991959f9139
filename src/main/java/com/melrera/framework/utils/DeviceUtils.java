/*
 * Reads the app version from the package manager, reports free external storage in megabytes, and
 * starts the system installer for an apk through a FileProvider uri. Both version getters go
 * through packageInfo, which never returns null.
 */
package com.melrera.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 设备与应用信息
 */
public final class DeviceUtils {
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty PackageInfo, so callers get a null versionName
            // and a versionCode of 0 instead of an exception.
            return new PackageInfo();
        }
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    /**
     * 外部存储剩余空间（MB）
     */
    public static long getFreeStorageSize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Integer division truncates, so 1,572,864 free bytes gives 1 MB.
        return statFs.getAvailableBytes() / (1024 * 1024);
    }

    /**
     * 打开系统安装界面安装 apk
     */
    public static void installApk(Context context, File apk) {
        // The authority must match a provider declared as the package name plus ".FileProvider",
        // or getUriForFile fails. The read grant lets the installer open the content uri, and
        // NEW_TASK allows starting from a context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", apk),
                        "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
