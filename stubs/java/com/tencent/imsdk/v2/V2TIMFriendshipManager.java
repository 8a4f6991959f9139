// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): friends, friend applications and the black list, kept
// by the stand-in server. addFriend follows the target's allow type (any: friends at once; need confirm: an
// application, result 30539; deny: 30516; black lists: 30515/30525).
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMFriendshipManager {
    static final List<V2TIMFriendshipListener> LISTENERS = new CopyOnWriteArrayList<>();

    V2TIMFriendshipManager() {}

    static void dispatch(JsonObject d) {
        String m = d.get("m").getAsString();
        List<String> ids = m.endsWith("Deleted") ? ImClient.json(d.get("list"), ImClient.listOf(String.class)) : null;
        List<V2TIMFriendInfo> infos = ids == null && (m.startsWith("onFriendList") || m.startsWith("onBlackList")) || m.equals("onFriendInfoChanged")
                ? ImClient.json(d.get("list"), ImClient.listOf(V2TIMFriendInfo.class)) : null;
        for (V2TIMFriendshipListener l : LISTENERS) {
            switch (m) {
                case "onFriendApplicationListAdded": l.onFriendApplicationListAdded(ImClient.json(d.get("list"), ImClient.listOf(V2TIMFriendApplication.class))); break;
                case "onFriendApplicationListDeleted": l.onFriendApplicationListDeleted(ids); break;
                case "onFriendApplicationListRead": l.onFriendApplicationListRead(); break;
                case "onFriendListAdded": l.onFriendListAdded(infos); break;
                case "onFriendListDeleted": l.onFriendListDeleted(ids); break;
                case "onBlackListAdd": l.onBlackListAdd(infos); break;
                case "onBlackListDeleted": l.onBlackListDeleted(ids); break;
                case "onFriendInfoChanged": l.onFriendInfoChanged(infos); break;
                default:
            }
        }
    }

    public void addFriendListener(V2TIMFriendshipListener listener) { if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener); }

    public void removeFriendListener(V2TIMFriendshipListener listener) { LISTENERS.remove(listener); }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) { ImClient.call(callback, ImClient.listOf(V2TIMFriendInfo.class), "getFriendList"); }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        ImClient.call(callback, ImClient.listOf(V2TIMFriendInfoResult.class), "getFriendsInfo", "userIDList", userIDList);
    }

    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) { ImClient.call(callback, "setFriendInfo", "info", info); }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        ImClient.call(callback, V2TIMFriendOperationResult.class, "addFriend", "application", application);
    }

    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        ImClient.call(callback, ImClient.listOf(V2TIMFriendOperationResult.class), "deleteFromFriendList", "userIDList", userIDList, "deleteType", deleteType);
    }

    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        ImClient.call(callback, ImClient.listOf(V2TIMFriendCheckResult.class), "checkFriend", "userIDList", userIDList, "checkType", checkType);
    }

    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        ImClient.call(callback, V2TIMFriendApplicationResult.class, "getFriendApplicationList");
    }

    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        ImClient.call(callback, V2TIMFriendOperationResult.class, "acceptFriendApplication", "userID", application.userID, "responseType", responseType);
    }

    public void refuseFriendApplication(V2TIMFriendApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        ImClient.call(callback, V2TIMFriendOperationResult.class, "refuseFriendApplication", "userID", application.userID);
    }

    public void deleteFriendApplication(V2TIMFriendApplication application, V2TIMCallback callback) {
        ImClient.call(callback, "deleteFriendApplication", "userID", application.userID, "type", application.type);
    }

    public void setFriendApplicationRead(V2TIMCallback callback) { ImClient.call(callback, "setFriendApplicationRead"); }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        ImClient.call(callback, ImClient.listOf(V2TIMFriendOperationResult.class), "addToBlackList", "userIDList", userIDList);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        ImClient.call(callback, ImClient.listOf(V2TIMFriendOperationResult.class), "deleteFromBlackList", "userIDList", userIDList);
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) { ImClient.call(callback, ImClient.listOf(V2TIMFriendInfo.class), "getBlackList"); }
}
