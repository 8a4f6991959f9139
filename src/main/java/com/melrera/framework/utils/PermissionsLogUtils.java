/*
 * Checks whether the app holds runtime permissions, either one at a time as a boolean or for
 * several at once as a readable text log.
 */
package com.melrera.framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

public class PermissionsLogUtils {

    /**
     * Shared across calls and emptied at the start of each buildPermissionLog.
     */
    private static StringBuffer logBuffer = new StringBuffer();

    public static String buildPermissionLog(Context context, String... permissions) {
        logBuffer.delete(0, logBuffer.length());
        for (String permission : permissions) {
            // Each entry is the permission name, " is applied?", a line break, then true or false;
            // with no permissions the result is an empty string.
            logBuffer.append(permission).append(" is applied? \n     ").append(isPermissionGranted(context, permission)).append("\n\n");
        }
        return logBuffer.toString();
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
            L.logErrorDefaultTag("selfPermissionGranted targetSdkVersion=" + targetSdkVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // targetSdkVersion stays 0 if the lookup fails, routing M+ devices to PermissionChecker,
        // which also consults app ops for apps targeting below M; before M, permissions are
        // granted at install, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        } else {
            return true;
        }
    }

}
