// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the entry point. Sign-in is not rebuilt: login takes
// any non-empty user sig for the user id; the stand-in server then keeps one session per user (a later login
// elsewhere kicks this one: onKickedOffline; a TLS sig past its TLS.time + TLS.expire ends it: onUserSigExpired).
// Calls go to the server's /im/ paths, answers come on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final String GROUP_TYPE_WORK = "Work", GROUP_TYPE_PUBLIC = "Public", GROUP_TYPE_MEETING = "Meeting",
            GROUP_TYPE_AVCHATROOM = "AVChatRoom", GROUP_TYPE_COMMUNITY = "Community";
    public static final int V2TIM_STATUS_LOGINED = 1, V2TIM_STATUS_LOGINING = 2, V2TIM_STATUS_LOGOUT = 3;
    static final List<V2TIMSDKListener> SDK_LISTENERS = new CopyOnWriteArrayList<>();
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDSHIP = new V2TIMFriendshipManager();
    private static final V2TIMConversationManager CONVERSATION = new V2TIMConversationManager();
    private volatile boolean logining;

    V2TIMManager() {}

    public static V2TIMManager getInstance() { return INSTANCE; }

    public static V2TIMMessageManager getMessageManager() { return MESSAGE; }

    public static V2TIMGroupManager getGroupManager() { return GROUP; }

    public static V2TIMFriendshipManager getFriendshipManager() { return FRIENDSHIP; }

    public static V2TIMConversationManager getConversationManager() { return CONVERSATION; }

    /**
     * Ignores its arguments and always returns true, unlike the SDK, which sets itself up here and
     * can answer false when that fails.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) { return true; }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        addIMSDKListener(listener);
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) { if (listener != null && !SDK_LISTENERS.contains(listener)) SDK_LISTENERS.add(listener); }

    public void removeIMSDKListener(V2TIMSDKListener listener) { SDK_LISTENERS.remove(listener); }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        logining = true;
        ImClient.call(ImClient.wrap(new V2TIMCallback() {
            public void onSuccess() { if (callback != null) callback.onSuccess(); }

            public void onError(int code, String desc) {
                logining = false;
                if (callback != null) callback.onError(code, desc);
            }
        }), d -> {
            JsonObject r = d.getAsJsonObject();
            ImClient.user = userID;
            ImClient.sid = r.get("sid").getAsString();
            logining = false;
            ImClient.startPoll(r.get("after").getAsLong());
            return null;
        }, "login", "userID", userID, "userSig", userSig);
    }

    public void logout(V2TIMCallback callback) {
        if (ImClient.user == null) { if (callback != null) ImClient.main(callback::onSuccess); return; }
        ImClient.call(callback, "logout");
        ImClient.IO.execute(() -> {
            ImClient.stopPoll();
            ImClient.user = null;
            ImClient.sid = null;
        });
    }

    public String getLoginUser() { return ImClient.user; }

    public int getLoginStatus() { return ImClient.user != null ? V2TIM_STATUS_LOGINED : logining ? V2TIM_STATUS_LOGINING : V2TIM_STATUS_LOGOUT; }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        ImClient.call(callback, ImClient.listOf(V2TIMUserFullInfo.class), "getUsersInfo", "userIDList", userIDList);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) { ImClient.call(callback, "setSelfInfo", "info", info); }

    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType(groupType);
        info.setGroupID(groupID);
        info.setGroupName(groupName);
        GROUP.createGroup(info, new ArrayList<>(), callback);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) { ImClient.call(callback, "joinGroup", "groupID", groupID, "message", message); }

    public void quitGroup(String groupID, V2TIMCallback callback) { ImClient.call(callback, "quitGroup", "groupID", groupID); }

    public void dismissGroup(String groupID, V2TIMCallback callback) { ImClient.call(callback, "dismissGroup", "groupID", groupID); }

    public void addGroupListener(V2TIMGroupListener listener) { if (listener != null && !V2TIMGroupManager.LISTENERS.contains(listener)) V2TIMGroupManager.LISTENERS.add(listener); }

    public void removeGroupListener(V2TIMGroupListener listener) { V2TIMGroupManager.LISTENERS.remove(listener); }
}
