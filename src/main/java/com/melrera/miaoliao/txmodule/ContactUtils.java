/*
 * Static helpers for the contact module. The callback helpers pass straight through to
 * TUIChatUtils, and the two-argument error overload fills in "TUIContact" as the module.
 * startChatActivity packs the chat identity into a Bundle and asks TUICore to open the group or
 * one-to-one chat screen by its name.
 */
package com.melrera.miaoliao.txmodule;

import android.os.Bundle;

import com.melrera.miaoliao.txmodule.mcore.TUICore;

/**
 * 联系人模块工具方法
 */
public final class ContactUtils {

    private ContactUtils() {
    }

    public static <T> void callbackOnSuccess(IUIKitCallback<T> callBack, T data) {
        TUIChatUtils.callbackOnSuccess(callBack, data);
    }

    public static void callbackOnError(IUIKitCallback callBack, String module, int errCode, String desc) {
        TUIChatUtils.callbackOnError(callBack, module, errCode, desc);
    }

    public static void callbackOnError(IUIKitCallback callBack, int errCode, String desc) {
        TUIChatUtils.callbackOnError(callBack, "TUIContact", errCode, desc);
    }

    /**
     * 打开聊天页面，chatType 1 单聊、2 群聊
     */
    public static void startChatActivity(String chatId, int chatType, String chatName, String groupType, String faceUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", chatType);
        bundle.putString("faceUrl", faceUrl);
        // Only chatType 2 adds groupType and opens GroupChatActivity; any other value, not just 1,
        // opens C2CChatActivity.
        if (chatType == 2) {
            bundle.putString("groupType", groupType);
            TUICore.startActivity("GroupChatActivity", bundle);
        } else {
            TUICore.startActivity("C2CChatActivity", bundle);
        }
    }
}
