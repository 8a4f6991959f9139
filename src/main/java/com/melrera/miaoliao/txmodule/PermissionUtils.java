/*
 * Static helpers that are never instantiated: checkPermission reports whether a runtime permission
 * is already granted, and showPermissionDialog opens a dialog whose confirm button takes the user
 * to this app's system details page to grant it by hand.
 */
package com.melrera.miaoliao.txmodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * 权限检查，以及权限被拒后引导去系统设置开启
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 提示用户去应用设置中开启 permissionName 权限
     */
    public static void showPermissionDialog(Context context, String permissionName) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("请在设置-应用-权限中开启" + permissionName + "权限，以正常使用该功能")
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The package URI opens the settings screen on this app's own page rather than
                    // the general app list.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
