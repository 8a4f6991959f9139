/*
 * Static helpers: callback wrappers that do nothing for a null callback, an error overload that
 * fills in a default module name, and helpers for building conversation IDs and checking the group
 * chat type.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMConversation;

public final class TUIChatUtils {
    private TUIChatUtils() {
    }

    public static <T> void callbackOnSuccess(IUIKitCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static void callbackOnError(IUIKitCallback callback, String module, int errCode, String errMsg) {
        if (callback != null) {
            callback.onError(module, errCode, errMsg);
        }
    }

    public static void callbackOnError(IUIKitCallback callback, int errCode, String errMsg) {
        callbackOnError(callback, "TUIChat", errCode, errMsg);
    }

    /**
     * 会话 ID：群聊为 "group_" + 群 ID，单聊为 "c2c_" + 用户 ID
     */
    public static String getConversationIdByUserId(String id, boolean isGroup) {
        // For example, group "123" gives "group_123" and user "abc" gives "c2c_abc".
        return (isGroup ? "group_" : "c2c_") + id;
    }

    public static boolean isGroupChat(int chatType) {
        return chatType == V2TIMConversation.V2TIM_GROUP;
    }
}
