// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): groups, members and join applications, kept by the
// stand-in server. Errors as the app reads them: 10010 group gone, 10007 no permission / not a member,
// 10013 already a member, 10004 not a member of the group, 10009 owner cannot quit, 10017 muted.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMGroupManager {
    static final List<V2TIMGroupListener> LISTENERS = new CopyOnWriteArrayList<>();

    V2TIMGroupManager() {}

    static void dispatch(JsonObject d) {
        String m = d.get("m").getAsString(), g = d.get("g").getAsString();
        V2TIMGroupMemberInfo op = d.has("op") ? ImClient.json(d.get("op"), V2TIMGroupMemberInfo.class) : null;
        List<V2TIMGroupMemberInfo> list = d.has("list") ? ImClient.json(d.get("list"), ImClient.listOf(V2TIMGroupMemberInfo.class)) : new ArrayList<>();
        String reason = d.has("reason") ? d.get("reason").getAsString() : null;
        for (V2TIMGroupListener l : LISTENERS) {
            switch (m) {
                case "onMemberEnter": l.onMemberEnter(g, list); break;
                case "onMemberLeave": l.onMemberLeave(g, op); break;
                case "onMemberInvited": l.onMemberInvited(g, op, list); break;
                case "onMemberKicked": l.onMemberKicked(g, op, list); break;
                case "onMemberInfoChanged": l.onMemberInfoChanged(g, ImClient.json(d.get("changes"), ImClient.listOf(V2TIMGroupMemberChangeInfo.class))); break;
                case "onGroupCreated": l.onGroupCreated(g); break;
                case "onGroupDismissed": l.onGroupDismissed(g, op); break;
                case "onGroupInfoChanged": l.onGroupInfoChanged(g, ImClient.json(d.get("changes"), ImClient.listOf(V2TIMGroupChangeInfo.class))); break;
                case "onReceiveJoinApplication": l.onReceiveJoinApplication(g, op, reason); break;
                case "onApplicationProcessed": l.onApplicationProcessed(g, op, d.get("agree").getAsBoolean(), reason); break;
                case "onGrantAdministrator": l.onGrantAdministrator(g, op, list); break;
                case "onRevokeAdministrator": l.onRevokeAdministrator(g, op, list); break;
                case "onQuitFromGroup": l.onQuitFromGroup(g); break;
                // No case here calls onGroupRecycled, onReceiveRESTCustomData or
                // onGroupAttributeChanged, so this dispatch never passes those three events to
                // listeners, while the Tencent SDK does deliver them to V2TIMGroupListener.
                default:
            }
        }
    }

    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        ImClient.call(callback, String.class, "createGroup", "info", info, "memberList", memberList);
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) { ImClient.call(callback, ImClient.listOf(V2TIMGroupInfo.class), "getJoinedGroupList"); }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        ImClient.call(callback, ImClient.listOf(V2TIMGroupInfoResult.class), "getGroupsInfo", "groupIDList", groupIDList);
    }

    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) { ImClient.call(callback, "setGroupInfo", "info", info); }

    public void getGroupAttributes(String groupID, List<String> keyList, V2TIMValueCallback<Map<String, String>> callback) {
        ImClient.call(callback, new TypeToken<HashMap<String, String>>() {}.getType(), "getGroupAttributes", "groupID", groupID, "keyList", keyList);
    }

    public void getGroupOnlineMemberCount(String groupID, V2TIMValueCallback<Integer> callback) {
        ImClient.call(callback, Integer.class, "getGroupOnlineMemberCount", "groupID", groupID);
    }

    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        ImClient.call(callback, V2TIMGroupMemberInfoResult.class, "getGroupMemberList", "groupID", groupID, "filter", filter, "nextSeq", nextSeq);
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        ImClient.call(callback, ImClient.listOf(V2TIMGroupMemberFullInfo.class), "getGroupMembersInfo", "groupID", groupID, "userIDList", memberList);
    }

    public void searchGroupMembers(V2TIMGroupMemberSearchParam param, V2TIMValueCallback<HashMap<String, List<V2TIMGroupMemberFullInfo>>> callback) {
        ImClient.call(callback, new TypeToken<HashMap<String, List<V2TIMGroupMemberFullInfo>>>() {}.getType(), "searchGroupMembers", "param", param);
    }

    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        ImClient.call(callback, "setGroupMemberInfo", "groupID", groupID, "info", info);
    }

    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        ImClient.call(callback, "muteGroupMember", "groupID", groupID, "userID", userID, "seconds", seconds);
    }

    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        ImClient.call(callback, ImClient.listOf(V2TIMGroupMemberOperationResult.class), "inviteUserToGroup", "groupID", groupID, "userIDList", userList);
    }

    public void kickGroupMember(String groupID, List<String> memberList, String reason, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        ImClient.call(callback, ImClient.listOf(V2TIMGroupMemberOperationResult.class), "kickGroupMember", "groupID", groupID, "userIDList", memberList, "reason", reason);
    }

    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        ImClient.call(callback, "setGroupMemberRole", "groupID", groupID, "userID", userID, "role", role);
    }

    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        ImClient.call(callback, "transferGroupOwner", "groupID", groupID, "userID", userID);
    }

    public void getGroupApplicationList(V2TIMValueCallback<V2TIMGroupApplicationResult> callback) {
        ImClient.call(callback, V2TIMGroupApplicationResult.class, "getGroupApplicationList");
    }

    public void acceptGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        ImClient.call(callback, "handleGroupApplication", "key", application.key, "agree", true, "reason", reason);
    }

    public void refuseGroupApplication(V2TIMGroupApplication application, String reason, V2TIMCallback callback) {
        ImClient.call(callback, "handleGroupApplication", "key", application.key, "agree", false, "reason", reason);
    }

    public void setGroupApplicationRead(V2TIMCallback callback) { ImClient.call(callback, "setGroupApplicationRead"); }
}
