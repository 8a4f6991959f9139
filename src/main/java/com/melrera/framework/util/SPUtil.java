/*
 * Stores settings and session values as key/value pairs in one private SharedPreferences file
 * named SP_NAME, reached through App.getAppContext(). The put and set methods write each value
 * with a blocking commit. The get and is methods read it back with a default chosen per method, so
 * what a missing key reads as depends on which accessor is used. Real-name status alone lives in a
 * second file named after the stored user id, so it depends on setUserId having run first. Base64
 * helpers turn Serializable objects and bitmaps into strings and back, and decrypt passes stored
 * strings to SecurityUtils with a fixed key.
 */
package com.melrera.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.melrera.framework.security.SecurityUtils;
import com.melrera.miaoliao.App;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SPUtil {

    /**
     * Every method except the real-status pair opens this file name. Changing it points all reads
     * at a new, empty file, so values saved earlier would read as their defaults.
     */
    public static final String SP_NAME = "com.melrera.niannian";

    // 新增key后在此添加
    public static final String TOKEN = "token";
    /**
     * The string values, not the constant names, are what is written to disk. Changing a value
     * leaves data saved under the old string out of reach of these getters.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_SECRET = "key_secret";
    public static final String SCHOOL_NAME = "school_name";
    public static final String IS_SINGLE = "is_single";
    public static final String SCHOOL_ID = "school_id";
    public static final String USER_ID = "user_id";
    public static final String REAL_STATUS = "real_status";
    public static final String PRINT_IP = "print_ip";
    public static final String CAMERA_PERMISSION = "camera_permission";
    public static final String CALL_PHONE_PERMISSION = "call_phone_permission";
    public static final String RECORD_AUDIO_PERMISSION = "record_audio_permission";
    public static final String WRITE_EXTERNAL_STORAGE_PERMISSION = "write_external_storage_permission";
    public static final String READ_EXTERNAL_STORAGE_PERMISSION = "read_external_storage_permission";
    public static final String READ_CONTACTS_PERMISSION = "read_contacts_permission";
    public static final String IS_ONE_SCHOOL = "is_one_school";
    public static final String NAME = "name";
    public static final String QR_TOKEN = "qr_token";
    public static final String VOICE_BROADCAST = "voice_broadcast";
    public static final String COMPANY_ID = "company_Id";
    public static final String COM_UPDATE = "com_update";
    public static final String IS_FIRST = "isFirst";
    public static final String HAVE_DOWNLOADED_VERSION = "have_downloaded_verstion";
    public static final String HW_TOKEN="hwToken";
    public static final String HW_TIME_OUT="hwTimeOut";
    public static final String APP_NETWORK_IP="app_network_ip";
    public static final String FORCED_UPDATE = "forced_update";
    public static final String UPDATE_DATE = "update_date";
    public static final String OLD_INSTALL_CODE = "old_install_Code";
    public static final String KEYBOARD_HEIGHT="keyboard.height";
    public static final String START_TIME="start_time";
    public static final String MY_UUID="my_uuid";
    public static final String MY_JDMA_UUID="my_jdma_uuid";
    public static final String ACTIVITY_SECURITY_DATE="activity_sercurity_date";
    public static final String HAS_AGREE_ACTIVITY_SECURITY="has_agree_activity_sercurity";
    public static final String SAVE_MEMORY_CARD = "save_memory_card";

    /**
     * Looks the file up on every call instead of caching it. The framework hands back the same
     * instance for a given name within a process, so repeated calls see the same data.
     */
    public static SharedPreferences getPrefs() {
        return App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit() writes to disk on the calling thread and returns only after the write attempt.
     * Every setter in this class follows the same pattern, so calling them on the main thread
     * blocks it.
     */
    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).commit();
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    /**
     * 将对象序列化成 base64 字符串
     */
    public static String serialize(Object object) {
        // Stays null if writeObject throws an IOException, such as NotSerializableException when
        // the object or one of its fields is not Serializable. The error is logged and null is
        // returned.
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        String string64 = null;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // Encodes with Base64.DEFAULT, which inserts line breaks. deserialize decodes with the
            // same flag, so the output of serialize round-trips through it.
            byte[] bytes64 = Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            // Base64 output contains only ASCII characters, so the platform default charset
            // produces the same text on any device.
            string64 = new String(bytes64);
            objectOutputStream.close();
        } catch (IOException e) {
            Logger.e( e.getMessage());
        }
        return string64 ;
    }

    /**
     * Has the same effect as putBoolean(CALL_PHONE_PERMISSION, value). getCallPhonePermission
     * reads true until false has been stored.
     */
    public static void setCallPhonePermission(boolean isCallPhonePermission) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(SPUtil.CALL_PHONE_PERMISSION, isCallPhonePermission);
        editor.commit();
    }

    public static void setCameraPermission(boolean isCameraPermission) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(SPUtil.CAMERA_PERMISSION, isCameraPermission);
        editor.commit();
    }

    /**
     * getHwTimeOut reads this value back with a default of 0. getLong(HW_TIME_OUT) on a missing
     * key would return -1 instead.
     */
    public static void setHwTimeOut(long hwTimeOut) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(SPUtil.HW_TIME_OUT, hwTimeOut);
        editor.commit();
    }

    public static void setHwToken(String hwToken) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(SPUtil.HW_TOKEN, hwToken);
        editor.commit();
    }

    public static void setFirst(boolean isFirst) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(SPUtil.IS_FIRST, isFirst);
        editor.commit();
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).commit();
    }

    public static void setReadContactsPermission(
        boolean isReadContactsPermission) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(SPUtil.READ_CONTACTS_PERMISSION, isReadContactsPermission);
        editor.commit();
    }

    public static void setReadExternalStoragePermission(
        boolean isReadExternalStoragePermission) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(SPUtil.READ_EXTERNAL_STORAGE_PERMISSION,
            isReadExternalStoragePermission);
        editor.commit();
    }

    /**
     * Unlike the other setters, this opens a file named by getUserId(), so each user id keeps its
     * own status. Call it after setUserId for the intended user. clear() on SP_NAME leaves this
     * file untouched.
     */
    public static void setRealStatus(int realStatus) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(getUserId(), Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(SPUtil.REAL_STATUS, realStatus);
        editor.commit();
    }

    public static void setRecordAudioPermission(boolean isRecordAudioPermission) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(SPUtil.RECORD_AUDIO_PERMISSION, isRecordAudioPermission);
        editor.commit();
    }

    public static void setWriteExternalStoragePermission(
        boolean isWriteExternalStoragePermission) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(SPUtil.WRITE_EXTERNAL_STORAGE_PERMISSION,
            isWriteExternalStoragePermission);
        editor.commit();
    }

    /**
     * 从 base64 字符串反序列化出对象
     */
    public static Object deserialize(String string64) {
        // Both null and "" return the empty String. A decode failure further down returns null
        // instead, so callers can get either value.
        if (TextUtils.isEmpty(string64)) {
            return "";
        }
        Object object = null;
        try {
            // Reverses serialize. The class being read must exist in this app, otherwise a
            // ClassNotFoundException is logged and null is returned.
            byte[] bytes64 = Base64.decode(string64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            object = ois.readObject();
            ois.close();
        } catch (StreamCorruptedException e) {
            Logger.e( e.getMessage());
        } catch (ClassNotFoundException e) {
            Logger.e( e.getMessage());
        } catch (IOException e) {
            Logger.e( e.getMessage());
        }
        return object ;
    }

    /**
     * 统一进行base64解码
     */
    public static Bitmap decodeBitmap(String str) {
        byte[] bitmapArray;
        // Base64.decode throws IllegalArgumentException on malformed text, so callers must pass
        // valid Base64. Valid Base64 that is not image data makes decodeByteArray return null.
        bitmapArray = Base64.decode(str, Base64.DEFAULT);
        return BitmapFactory
            .decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    /**
     * 将 Bitmap 压缩为 PNG 后进行 base64 编码
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 30 does not change the output. The image
        // keeps full fidelity, and a large bitmap yields a long string.
        bitmap.compress(Bitmap.CompressFormat.PNG, 30, bStream);
        // Uses the same DEFAULT flag as decodeBitmap, so the result can be passed straight back to
        // decodeBitmap.
        return Base64.encodeToString(bStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Writes the key that getToken, getTokenId, clearToken and clearUserInfo all use.
     */
    public static void setToken(String token) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(SPUtil.TOKEN, token);
        editor.commit();
    }

    public static void setUserId(String userId) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(SPUtil.USER_ID, userId);
        editor.commit();
    }

    /**
     * The key is a literal rather than a constant. getBeaUserInfo and clearUserInfo use the same
     * string, so all three must change together.
     */
    public static void setBeaUserInfo(String beaUserInfo) {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("bea_user_info", beaUserInfo);
        editor.commit();
    }

    /**
     * Writes "" instead of removing the key, so getToken afterwards returns "" rather than its
     * null default. Callers that test for a missing token must check for both values.
     */
    public static void clearToken() {
        getPrefs().edit().putString(SPUtil.TOKEN, "").commit();
    }

    /**
     * Blanks the token, the stored user info and the user id with three separate commits. The
     * per-user real-status file is not touched.
     */
    public static void clearUserInfo() {
        getPrefs().edit().putString(SPUtil.TOKEN, "").commit();
        getPrefs().edit().putString("bea_user_info", "").commit();
        getPrefs().edit().putString(SPUtil.USER_ID, "").commit();
    }

    /**
     * Defaults to false, while the dedicated permission getters default to true for the same keys.
     * With nothing stored, getBoolean(CAMERA_PERMISSION) is false but getCameraPermission() is
     * true.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    /**
     * Defaults to null, while getTokenId reads the same key with a default of "". With no token
     * saved, getToken() gives null and getTokenId() gives "".
     */
    public static String getToken() {
        return App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getString(SPUtil.TOKEN, null);
    }

    public static String getBeaUserInfo() {
        return App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getString("bea_user_info", "");
    }

    /**
     * Returns "" when no id is stored. setRealStatus and getRealStatus use this result as a file
     * name.
     */
    public static String getUserId() {
        return App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getString(SPUtil.USER_ID, "");
    }

    public static boolean getCallPhonePermission() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(SPUtil.CALL_PHONE_PERMISSION, true);
    }

    public static boolean getCameraPermission() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(SPUtil.CAMERA_PERMISSION, true);
    }

    public static long getHwTimeOut() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getLong(SPUtil.HW_TIME_OUT, 0);
    }

    public static String getHwToken() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(SPUtil.HW_TOKEN, "");
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent value look the same to callers.
     */
    public static int getInt(String key) {
        return getPrefs().getInt(key, 0);
    }

    /**
     * Reads true until setFirst(false) is committed. clear() removes the key, so it reads true
     * again afterwards.
     */
    public static boolean isFirst() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(SPUtil.IS_FIRST, true);
    }

    /**
     * A missing key reads as -1, not 0. For example, getLong(HW_TIME_OUT) gives -1 where
     * getHwTimeOut gives 0.
     */
    public static long getLong(String key) {
        return getPrefs().getLong(key, -1);
    }

    public static boolean getReadContactsPermission() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(SPUtil.READ_CONTACTS_PERMISSION, true);
    }

    public static boolean getReadExternalStoragePermission() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(SPUtil.READ_EXTERNAL_STORAGE_PERMISSION, true);
    }

    /**
     * Reads from the file named by the current user id. After the id changes, this returns that
     * user's saved value, or 0 if none was saved for that id.
     */
    public static int getRealStatus() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(getUserId(), Context.MODE_PRIVATE);
        return sp.getInt(SPUtil.REAL_STATUS, 0);
    }

    public static boolean getRecordAudioPermission() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(SPUtil.RECORD_AUDIO_PERMISSION, true);
    }

    public static boolean isWriteExternalStoragePermission() {
        SharedPreferences sp = App.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(SPUtil.WRITE_EXTERNAL_STORAGE_PERMISSION, true);
    }

    /**
     * 对从 SP中取出的字符串进行解密
     */
    public static String decrypt(String string) {
        // A null input returns null at once, so SecurityUtils.decrypt never receives null.
        // getDecryptedString relies on this for absent keys.
        if (string == null) {
            return null;
        }
        String keyS =
            "YOUR_PRIVATE_KEY";
        // Uses a fixed key string. Stored values must have been encrypted with that same key for
        // this to recover them.
        String finalString = SecurityUtils.decrypt(string, keyS);
        return finalString;
    }

    /**
     * 这里只对String类型进行解密
     */
    public static String getDecryptedString(String key) {
        // An absent key reads as null and passes through decrypt as null. Only use this for keys
        // whose stored values are encrypted text.
        return decrypt(getPrefs().getString(key, null));
    }

    /**
     * Returns null for an absent key, unlike getTokenId and getInviteCode, which default to "".
     */
    public static String getString(String key) {
        return getPrefs().getString(key, null);
    }

    public static String nullSafe(String str) {
        if (str == null) {
            return null;
        } else {
            return str;
        }
    }

    /**
     * 清空本地保存的全部数据
     */
    public static void clear() {
        // Removes every key in the SP_NAME file, including the permission records and the
        // first-launch flag, so their getters return their defaults afterwards. The per-user
        // real-status file is kept.
        getPrefs().edit().clear().commit();
    }

    public static String getTokenId() {
        return getPrefs().getString(SPUtil.TOKEN, "");
    }

    /**
     * Reads the literal key "invite_code". setInviteCode writes it through putString, so both use
     * the same file and key.
     */
    public static String getInviteCode() {
        return getPrefs().getString("invite_code", "");
    }

    public static void setInviteCode(String code) {
        putString("invite_code", code);
    }

    // 权限申请记录：是否首次申请 / 是否还可以申请，未保存时为 true
    public static boolean isFirstRequestCamera() { return getBoolean("first_request_camera", true); }
    /**
     * Each getter and setter pair here shares a literal key. If the two strings differ, the getter
     * keeps returning its default of true.
     */
    public static void setFirstRequestCamera(boolean b) { putBoolean("first_request_camera", b); }
    public static boolean isFirstRequestReadStorage() { return getBoolean("first_request_read_storage", true); }
    public static void setFirstRequestReadStorage(boolean b) { putBoolean("first_request_read_storage", b); }
    public static boolean isFirstRequestWriteStorage() { return getBoolean("first_request_write_storage", true); }
    public static void setFirstRequestWriteStorage(boolean b) { putBoolean("first_request_write_storage", b); }
    public static boolean canRequestReadPermission() { return getBoolean("can_request_read_permission", true); }
    public static void setCanRequestReadPermission(boolean b) { putBoolean("can_request_read_permission", b); }
    public static boolean canRequestWritePermission() { return getBoolean("can_request_write_permission", true); }
    public static void setCanRequestWritePermission(boolean b) { putBoolean("can_request_write_permission", b); }
    public static void setCanRequestStoragePermission(boolean b) { putBoolean("can_request_storage_permission", b); }
    public static boolean shouldRequestReadPermission() { return getBoolean("should_request_read_permission", true); }
    public static void setShouldRequestReadPermission(boolean b) { putBoolean("should_request_read_permission", b); }
    public static boolean shouldRequestWritePermission() { return getBoolean("should_request_write_permission", true); }
    public static void setShouldRequestWritePermission(boolean b) { putBoolean("should_request_write_permission", b); }
    public static boolean getContactPermissionFirst() { return getBoolean("contact_permission_first", true); }
    public static void setContactPermissionFirst(boolean b) { putBoolean("contact_permission_first", b); }
    public static boolean getCameraPermissionFirst() { return getBoolean("camera_permission_first", true); }
    public static void setCameraPermissionFirst(boolean b) { putBoolean("camera_permission_first", b); }
    public static void setCameraPermissionFlag(boolean b) { putBoolean("camera_permission_flag", b); }
    public static void putPermissionFlag(boolean b) { putBoolean("permission_flag", b); }
    public static boolean isFirstPermissionRequest() { return getBoolean("first_permission_request", true); }
    public static void setFirstPermissionRequest(boolean b) { putBoolean("first_permission_request", b); }
    public static void setPermissionRequesting(boolean b) { putBoolean("permission_requesting", b); }

    // 关怀模式：开启时页面使用大字体
    public static boolean isCareMode() { return getBoolean("care_mode", false); }
    /**
     * Written through putBoolean. isCareMode reads it with a default of false, so care mode stays
     * off until true is stored.
     */
    public static void setCareMode(boolean b) { putBoolean("care_mode", b); }

}
