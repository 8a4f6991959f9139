/*
 * Supplies device identifiers and app info. getUUID creates a random UUID once and keeps it in
 * SPUtil under MY_UUID. getDeviceUuid derives a name-based UUID from ANDROID_ID and falls back to
 * getUUID. The version getters forward to DeviceUtils.
 */
package com.melrera.framework.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.melrera.framework.util.SPUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备标识与应用信息
 */
public final class UUIDUtil {
    /**
     * 本机安装的唯一标识：首次生成后保存在 SP（my_uuid）
     */
    public static synchronized String getUUID(Context context) {
        // The method lock keeps two concurrent first calls from each generating and storing a
        // different value.
        String uuid = SPUtil.getString(SPUtil.MY_UUID);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtil.putString(SPUtil.MY_UUID, uuid);
        }
        return uuid;
    }

    /**
     * 由 ANDROID_ID 得到的设备标识，取不到时用 getUUID
     */
    public static String getDeviceUuid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always maps to the same UUID.
        return TextUtils.isEmpty(androidId) ? getUUID(context)
                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        return DeviceUtils.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return DeviceUtils.getVersionCode(context);
    }
}
