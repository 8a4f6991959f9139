// Stand-in for the Tencent IM service (the server side of the com.tencent.imsdk.v2 stand-in): in-memory users,
// friendships, applications, black lists, groups, members, messages, conversations and per-user event queues.
// call(method, request) serves the SDK stand-in's requests (ImHandler passes them on); the public typed methods
// are for the app backend. JSON field names are the SDK's, so the SDK stand-in reads the answers directly.
package stubserver.im;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Holds every user, friendship, group, message and conversation only in this process's memory, so
 * they are lost on reset or restart, whereas the Tencent IM service keeps them on its servers. The
 * service pushes updates to a connected SDK, but here they wait in a queue for each user until
 * that user calls poll. Every entry point is synchronized, so calls from all clients run one at a
 * time.
 */
public class ImState {
    static final Gson G = new Gson();
    static final int C2C = 1, GROUP = 2, OWNER = 400, ADMIN = 300, MEMBER = 200, MAX_EVENTS = 2000;
    /** Friends one account may have; adding past it answers 30010 (own list full) or 30014 (the other's list full). */
    static final int MAX_FRIENDS = 3000;
    static final String AT_ALL = "__kImSDK_MesssageAtALL__";

    /** An error answered to the SDK as {code, desc}. */
    public static class ImError extends RuntimeException {
        public final int code;

        ImError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static class User {
        String userID, nickName, faceUrl, selfSignature;
        int gender, allowType, role, level;
        long birthday;
        Map<String, byte[]> customInfo = new HashMap<>();
    }

    static class Friend { String remark, group; long addTime; }

    static class FApp { String from, to, wording, source, remark, group; long time; boolean read; }

    static class Member {
        String userID, nameCard;
        int role = MEMBER, recvOpt;
        long joinTime, muteUntil;
        Map<String, byte[]> customInfo = new HashMap<>();
    }

    static class Group {
        String groupID, groupType, groupName, notification, introduction, faceUrl, owner;
        int groupAddOpt;
        boolean allMuted, dismissed;
        long createTime, lastInfoTime, lastMessageTime, seq;
        Map<String, String> attrs = new HashMap<>();
        LinkedHashMap<String, Member> members = new LinkedHashMap<>();
    }

    static class GApp {
        String key, groupID, from, msg, handledMsg, handler;
        long time;
        int status, result;
        Set<String> readBy = new HashSet<>();
    }

    static class Msg {
        String id, sender, to, groupID;
        long seq, time;
        boolean revoked, excludedUnread, excludedLast;
        Set<String> deleted = new HashSet<>();
        JsonObject body;
    }

    static class Conv {
        String id;
        boolean pinned;
        int unread;
        String draft;
        long draftTime, order, readSeq;
        List<long[]> at = new ArrayList<>();
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Map<String, Friend>> friends = new HashMap<>();
    final List<FApp> fapps = new ArrayList<>();
    final Map<String, LinkedHashMap<String, Long>> blacks = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final List<GApp> gapps = new ArrayList<>();
    final Map<String, List<Msg>> msgs = new HashMap<>();
    final Map<String, Msg> msgIndex = new HashMap<>();
    final Map<String, Map<String, Conv>> convs = new HashMap<>();
    final Map<String, Map<String, Integer>> c2cOpt = new HashMap<>();
    final Map<String, List<JsonObject>> events = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, Long> lastPoll = new HashMap<>(), sigExpiry = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    long evSeq, c2cSeq, idSeq;

    // ================= public API for the backend and tests =================

    /** Forgets everything (tests). */
    public synchronized void reset() {
        for (Map<?, ?> m : Arrays.asList(users, friends, blacks, groups, msgs, msgIndex, convs, c2cOpt, events, sessions, lastPoll, sigExpiry, files)) m.clear();
        fapps.clear();
        gapps.clear();
    }

    /** Creates the user when unknown; sets nick and face when given (not null). */
    public synchronized void ensureUser(String userId, String nick, String faceUrl) {
        User u = users.get(userId);
        if (u == null) {
            users.put(userId, u = new User());
            u.userID = userId;
        }
        if (nick != null) u.nickName = nick;
        if (faceUrl != null) u.faceUrl = faceUrl;
    }

    /** Creates a group owned by ownerId; when it exists already, the missing members are added to it. */
    public synchronized void createGroup(String groupId, String type, String name, String faceUrl, String ownerId, List<String> memberIds) {
        Group g = groups.get(groupId);
        if (g != null && !g.dismissed) {
            addGroupMembers(groupId, memberIds);
            return;
        }
        groups.remove(groupId);
        ensureUser(ownerId, null, null);
        JsonObject info = o("groupID", groupId, "groupType", type == null || type.isEmpty() ? "Public" : type, "groupName", name, "faceUrl", faceUrl);
        JsonArray list = new JsonArray();
        if (memberIds != null) for (String id : memberIds) list.add(o("userID", id));
        createGroup(ownerId, info, list);
    }

    public synchronized void dismissGroup(String groupId) {
        Group g = groups.get(groupId);
        if (g != null && !g.dismissed) dismiss(g, g.owner);
    }

    /** Makes newOwnerId (added first when not a member) the owner; the old owner stays as a member. */
    public synchronized void transferOwner(String groupId, String newOwnerId) {
        Group g = grp(groupId);
        if (!g.members.containsKey(newOwnerId)) addGroupMembers(groupId, Collections.singletonList(newOwnerId));
        transfer(g, g.owner, newOwnerId);
    }

    /** Adds the users (invited by the owner); members already in are skipped. */
    public synchronized void addGroupMembers(String groupId, List<String> ids) {
        Group g = grp(groupId);
        List<String> added = new ArrayList<>();
        for (String id : ids == null ? Collections.<String>emptyList() : ids) {
            if (g.members.containsKey(id)) continue;
            ensureUser(id, null, null);
            addMember(g, id, MEMBER);
            added.add(id);
        }
        if (!added.isEmpty()) invited(g, g.owner, added);
    }

    /** Stores an uploaded file; answers its id. */
    public synchronized String putFile(byte[] data) {
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, data);
        return id;
    }

    public synchronized byte[] getFile(String id) { return files.get(id); }

    /** Checks the SDK session of a request: 6014 when logged out, 6208 when another login replaced it, 70001 when its sig expired. */
    public synchronized void checkSession(String me, String sid) {
        String cur = me == null ? null : sessions.get(me);
        if (cur == null) throw new ImError(6014, "sdk not logged in");
        if (!cur.equals(sid)) throw new ImError(6208, "kicked offline: the account logged in elsewhere");
        if (now() > sigExpiry.getOrDefault(me, Long.MAX_VALUE)) throw new ImError(70001, "userSig expired");
    }

    /** Serves one SDK request; q.me is the acting user. Tests may call it directly as any user. */
    public synchronized JsonElement call(String method, JsonObject q) {
        String me = s(q, "me");
        switch (method) {
            case "login": return login(s(q, "userID"), s(q, "userSig"));
            case "logout": sessions.remove(me); return null;
            case "poll": return poll(me, q.get("after").getAsLong());
            case "getUsersInfo": {
                JsonArray a = new JsonArray();
                for (String id : strs(q, "userIDList")) if (users.containsKey(id)) a.add(G.toJsonTree(users.get(id)));
                return a;
            }
            case "setSelfInfo": return setSelfInfo(me, q.getAsJsonObject("info"));
            // ---- friends ----
            case "getFriendList": {
                JsonArray a = new JsonArray();
                for (String id : myFriends(me).keySet()) a.add(friendInfo(me, id));
                return a;
            }
            case "getFriendsInfo": {
                JsonArray a = new JsonArray();
                for (String id : strs(q, "userIDList"))
                    a.add(o("resultCode", users.containsKey(id) ? 0 : 30001, "resultInfo", users.containsKey(id) ? "" : "user not found",
                            "relation", relation(me, id), "friendInfo", friendInfo(me, id)));
                return a;
            }
            case "checkFriend": {
                JsonArray a = new JsonArray();
                for (String id : strs(q, "userIDList")) {
                    int r = relation(me, id);
                    a.add(o("userID", id, "resultCode", 0, "resultType", i(q, "checkType", 2) == 1 ? r & 1 : r));
                }
                return a;
            }
            case "setFriendInfo": {
                JsonObject info = q.getAsJsonObject("info");
                Friend f = myFriends(me).get(s(info, "userID"));
                if (f == null) throw new ImError(30001, "not a friend");
                if (info.has("friendRemark")) f.remark = s(info, "friendRemark");
                if (info.has("friendGroups") && info.getAsJsonArray("friendGroups").size() > 0) f.group = info.getAsJsonArray("friendGroups").get(0).getAsString();
                friendEv(me, "onFriendInfoChanged", arr(friendInfo(me, s(info, "userID"))));
                return null;
            }
            case "addFriend": return addFriend(me, q.getAsJsonObject("application"));
            case "deleteFromFriendList": {
                JsonArray a = new JsonArray();
                List<String> gone = new ArrayList<>();
                for (String id : strs(q, "userIDList")) {
                    boolean was = myFriends(me).remove(id) != null;
                    if (was) gone.add(id);
                    if (was && i(q, "deleteType", 2) == 2 && myFriends(id).remove(me) != null) friendEv(id, "onFriendListDeleted", G.toJsonTree(Collections.singletonList(me)));
                    a.add(o("userID", id, "resultCode", was ? 0 : 31704, "resultInfo", was ? "" : "not a friend"));
                }
                if (!gone.isEmpty()) friendEv(me, "onFriendListDeleted", G.toJsonTree(gone));
                return a;
            }
            case "getFriendApplicationList": {
                JsonArray a = new JsonArray();
                int unread = 0;
                for (int k = fapps.size() - 1; k >= 0; k--) {
                    FApp f = fapps.get(k);
                    if (f.to.equals(me) || f.from.equals(me)) a.add(fappView(me, f));
                    if (f.to.equals(me) && !f.read) unread++;
                }
                return o("unreadCount", unread, "friendApplicationList", a);
            }
            case "acceptFriendApplication": {
                String other = s(q, "userID");
                FApp f = fapp(other, me);
                if (f == null) throw new ImError(30001, "no such application");
                int full = friendsFull(me, other);
                if (full != 0) return o("userID", other, "resultCode", full, "resultInfo", "friend list full");
                fapps.remove(f);
                friendEv(me, "onFriendApplicationListDeleted", G.toJsonTree(Collections.singletonList(other)));
                friendEv(other, "onFriendApplicationListDeleted", G.toJsonTree(Collections.singletonList(me)));
                befriend(other, me, f.remark, f.group);
                if (i(q, "responseType", 1) == 1) befriend(me, other, null, null);
                return o("userID", other, "resultCode", 0, "resultInfo", "");
            }
            case "refuseFriendApplication": {
                String other = s(q, "userID");
                FApp f = fapp(other, me);
                if (f == null) throw new ImError(30001, "no such application");
                fapps.remove(f);
                friendEv(me, "onFriendApplicationListDeleted", G.toJsonTree(Collections.singletonList(other)));
                friendEv(other, "onFriendApplicationListDeleted", G.toJsonTree(Collections.singletonList(me)));
                return o("userID", other, "resultCode", 0, "resultInfo", "");
            }
            case "deleteFriendApplication": {
                String other = s(q, "userID");
                FApp f = i(q, "type", 1) == 2 ? fapp(me, other) : fapp(other, me);
                if (f != null) fapps.remove(f);
                friendEv(me, "onFriendApplicationListDeleted", G.toJsonTree(Collections.singletonList(other)));
                return null;
            }
            case "setFriendApplicationRead":
                for (FApp f : fapps) if (f.to.equals(me)) f.read = true;
                friendEv(me, "onFriendApplicationListRead", new JsonArray());
                return null;
            case "addToBlackList": {
                JsonArray a = new JsonArray(), added = new JsonArray();
                for (String id : strs(q, "userIDList")) {
                    if (!users.containsKey(id)) {
                        a.add(o("userID", id, "resultCode", 30001, "resultInfo", "user not found"));
                        continue;
                    }
                    myBlack(me).put(id, now());
                    if (myFriends(me).remove(id) != null) friendEv(me, "onFriendListDeleted", G.toJsonTree(Collections.singletonList(id)));
                    if (myFriends(id).remove(me) != null) friendEv(id, "onFriendListDeleted", G.toJsonTree(Collections.singletonList(me)));
                    fapps.removeIf(f -> f.from.equals(id) && f.to.equals(me) || f.from.equals(me) && f.to.equals(id));
                    added.add(friendInfo(me, id));
                    a.add(o("userID", id, "resultCode", 0, "resultInfo", ""));
                }
                if (added.size() > 0) friendEv(me, "onBlackListAdd", added);
                return a;
            }
            case "deleteFromBlackList": {
                JsonArray a = new JsonArray();
                List<String> gone = new ArrayList<>();
                for (String id : strs(q, "userIDList")) {
                    boolean was = myBlack(me).remove(id) != null;
                    if (was) gone.add(id);
                    a.add(o("userID", id, "resultCode", was ? 0 : 31704, "resultInfo", was ? "" : "not in black list"));
                }
                if (!gone.isEmpty()) friendEv(me, "onBlackListDeleted", G.toJsonTree(gone));
                return a;
            }
            case "getBlackList": {
                JsonArray a = new JsonArray();
                for (String id : myBlack(me).keySet()) a.add(friendInfo(me, id));
                return a;
            }
            // ---- groups ----
            case "createGroup": return new JsonPrimitive(createGroup(me, q.getAsJsonObject("info"), q.has("memberList") && q.get("memberList").isJsonArray() ? q.getAsJsonArray("memberList") : new JsonArray()));
            case "joinGroup": return joinGroup(me, grp(s(q, "groupID")), s(q, "message"));
            case "quitGroup": {
                Group g = grp(s(q, "groupID"));
                Member m = mem(g, me);
                if (m.role == OWNER && !"AVChatRoom".equals(g.groupType)) throw new ImError(10009, "the owner cannot quit the group");
                tips(g, me, 3, Collections.singletonList(me), null, null);
                g.members.remove(me);
                groupEv(g.members.keySet(), g, "onMemberLeave", "op", memberInfo(g, me, m));
                groupEv(Collections.singletonList(me), g, "onQuitFromGroup");
                return null;
            }
            case "dismissGroup": {
                Group g = grp(s(q, "groupID"));
                if (!me.equals(g.owner)) throw new ImError(10007, "only the owner can dismiss the group");
                dismiss(g, me);
                return null;
            }
            case "getJoinedGroupList": {
                JsonArray a = new JsonArray();
                for (Group g : groups.values())
                    if (!g.dismissed && g.members.containsKey(me) && !"AVChatRoom".equals(g.groupType)) a.add(groupInfo(me, g));
                return a;
            }
            case "getGroupsInfo": {
                JsonArray a = new JsonArray();
                for (String id : strs(q, "groupIDList")) {
                    Group g = groups.get(id);
                    int code = g == null ? 10015 : g.dismissed ? 10010 : 0;
                    a.add(o("resultCode", code, "resultMessage", code == 0 ? "" : "group not found or dismissed",
                            "groupInfo", code == 0 ? groupInfo(me, g) : o("groupID", id)));
                }
                return a;
            }
            case "setGroupInfo": return setGroupInfo(me, q.getAsJsonObject("info"));
            case "getGroupAttributes": {
                Group g = grp(s(q, "groupID"));
                JsonObject a = new JsonObject();
                List<String> keys = strs(q, "keyList");
                for (Map.Entry<String, String> e : g.attrs.entrySet()) if (keys.isEmpty() || keys.contains(e.getKey())) a.addProperty(e.getKey(), e.getValue());
                return a;
            }
            case "getGroupOnlineMemberCount": {
                int n = 0;
                for (String id : grp(s(q, "groupID")).members.keySet()) if (online(id)) n++;
                return new JsonPrimitive(n);
            }
            case "getGroupMemberList": {
                Group g = grp(s(q, "groupID"));
                mem(g, me);
                int filter = i(q, "filter", 0), from = (int) q.get("nextSeq").getAsLong(), page = 100, k = 0;
                JsonArray a = new JsonArray();
                List<Member> list = new ArrayList<>();
                for (Member m : g.members.values())
                    if (filter == 0 || filter == 1 && m.role == OWNER || filter == 2 && m.role == ADMIN || filter == 4 && m.role == MEMBER) list.add(m);
                for (k = from; k < list.size() && k < from + page; k++) a.add(memberFull(me, g, list.get(k)));
                return o("nextSeq", k < list.size() ? k : 0, "memberInfoList", a);
            }
            case "getGroupMembersInfo": {
                Group g = grp(s(q, "groupID"));
                JsonArray a = new JsonArray();
                for (String id : strs(q, "userIDList")) if (g.members.containsKey(id)) a.add(memberFull(me, g, g.members.get(id)));
                return a;
            }
            case "searchGroupMembers": return searchMembers(me, q.getAsJsonObject("param"));
            case "setGroupMemberInfo": {
                Group g = grp(s(q, "groupID"));
                JsonObject info = q.getAsJsonObject("info");
                String id = s(info, "userID");
                Member m = g.members.get(id);
                if (m == null) throw new ImError(10004, "not a member of the group");
                if (!id.equals(me) && mem(g, me).role <= m.role) throw new ImError(10007, "no permission");
                if (info.has("nameCard")) m.nameCard = s(info, "nameCard");
                if (info.has("customInfo")) m.customInfo.putAll(G.fromJson(info.get("customInfo"), ByteMap.class));
                return null;
            }
            case "muteGroupMember": {
                Group g = grp(s(q, "groupID"));
                Member m = g.members.get(s(q, "userID"));
                if (m == null) throw new ImError(10004, "not a member of the group");
                if (mem(g, me).role < ADMIN || mem(g, me).role <= m.role) throw new ImError(10007, "no permission");
                long sec = i(q, "seconds", 0);
                m.muteUntil = sec > 0 ? now() / 1000 + sec : 0;
                JsonArray ch = arr(o("userID", m.userID, "muteTime", sec));
                tips(g, me, 8, Collections.singletonList(m.userID), null, ch);
                groupEv(g.members.keySet(), g, "onMemberInfoChanged", "changes", ch);
                return null;
            }
            case "inviteUserToGroup": {
                Group g = grp(s(q, "groupID"));
                mem(g, me);
                if ("AVChatRoom".equals(g.groupType)) throw new ImError(10007, "cannot invite into this group type");
                JsonArray a = new JsonArray();
                List<String> added = new ArrayList<>();
                for (String id : strs(q, "userIDList")) {
                    int r = !users.containsKey(id) ? 0 : g.members.containsKey(id) ? 2 : 1;
                    if (r == 1) {
                        addMember(g, id, MEMBER);
                        added.add(id);
                    }
                    a.add(o("memberID", id, "result", r));
                }
                if (!added.isEmpty()) invited(g, me, added);
                return a;
            }
            case "kickGroupMember": {
                Group g = grp(s(q, "groupID"));
                int myRole = mem(g, me).role;
                if (myRole < ADMIN) throw new ImError(10007, "no permission");
                JsonArray a = new JsonArray();
                List<String> kicked = new ArrayList<>();
                JsonArray infos = new JsonArray();
                for (String id : strs(q, "userIDList")) {
                    Member m = g.members.get(id);
                    int r = m == null ? 2 : m.role >= myRole ? 0 : 1;
                    if (r == 1) {
                        kicked.add(id);
                        infos.add(memberInfo(g, id, m));
                    }
                    a.add(o("memberID", id, "result", r));
                }
                if (!kicked.isEmpty()) {
                    tips(g, me, 4, kicked, null, null);
                    for (String id : kicked) g.members.remove(id);
                    List<String> to = new ArrayList<>(g.members.keySet());
                    to.addAll(kicked);
                    groupEv(to, g, "onMemberKicked", "op", memberInfo(g, me, null), "list", infos);
                }
                return a;
            }
            case "setGroupMemberRole": {
                Group g = grp(s(q, "groupID"));
                if (mem(g, me).role != OWNER) throw new ImError(10007, "only the owner can set roles");
                Member m = g.members.get(s(q, "userID"));
                int role = i(q, "role", MEMBER);
                if (m == null || m.role == OWNER || role != ADMIN && role != MEMBER) throw new ImError(10004, "not a member of the group");
                m.role = role;
                tips(g, me, role == ADMIN ? 5 : 6, Collections.singletonList(m.userID), null, null);
                groupEv(g.members.keySet(), g, role == ADMIN ? "onGrantAdministrator" : "onRevokeAdministrator",
                        "op", memberInfo(g, me, null), "list", arr(memberInfo(g, m.userID, m)));
                return null;
            }
            case "transferGroupOwner": {
                Group g = grp(s(q, "groupID"));
                if (mem(g, me).role != OWNER) throw new ImError(10007, "only the owner can transfer the group");
                if (!g.members.containsKey(s(q, "userID"))) throw new ImError(10004, "not a member of the group");
                transfer(g, me, s(q, "userID"));
                return null;
            }
            case "getGroupApplicationList": {
                JsonArray a = new JsonArray();
                int unread = 0;
                for (int k = gapps.size() - 1; k >= 0; k--) {
                    GApp ap = gapps.get(k);
                    Group g = groups.get(ap.groupID);
                    if (g == null || g.dismissed || !g.members.containsKey(me) || g.members.get(me).role < ADMIN) continue;
                    a.add(gappView(me, ap));
                    if (ap.status == 0 && !ap.readBy.contains(me)) unread++;
                }
                return o("unreadCount", unread, "groupApplicationList", a);
            }
            case "handleGroupApplication": return handleGroupApp(me, s(q, "key"), q.get("agree").getAsBoolean(), s(q, "reason"));
            case "setGroupApplicationRead":
                for (GApp ap : gapps) {
                    Group g = groups.get(ap.groupID);
                    if (g != null && g.members.containsKey(me) && g.members.get(me).role >= ADMIN) ap.readBy.add(me);
                }
                return null;
            // ---- messages ----
            case "sendMessage": return send(me, q.getAsJsonObject("msg"), s(q, "receiver"), s(q, "groupID"), q.has("onlineUserOnly") && q.get("onlineUserOnly").getAsBoolean());
            case "getHistoryMessageList": return history(me, q);
            case "findMessages": {
                JsonArray a = new JsonArray();
                for (String id : strs(q, "msgIDs")) {
                    Msg m = msgIndex.get(id);
                    if (m != null && canSee(me, m)) a.add(view(me, m));
                }
                return a;
            }
            case "revokeMessage": return revoke(me, s(q, "msgID"));
            case "deleteMessages": {
                Set<String> touched = new HashSet<>();
                for (String id : strs(q, "msgIDs")) {
                    Msg m = msgIndex.get(id);
                    if (m == null || !canSee(me, m)) continue;
                    m.deleted.add(me);
                    touched.add(convId(me, m));
                }
                for (String c : touched) if (conv(me, c, false) != null) convEv(me, c, false);
                return null;
            }
            case "clearHistoryMessage": {
                String c = s(q, "groupID") != null ? "group_" + s(q, "groupID") : "c2c_" + s(q, "userID");
                for (Msg m : store(me, c)) m.deleted.add(me);
                Conv cv = conv(me, c, false);
                if (cv != null) {
                    cv.unread = 0;
                    cv.at.clear();
                    convEv(me, c, false);
                }
                return null;
            }
            case "markAsRead": {
                List<String> ids = new ArrayList<>();
                if (q.has("all")) ids.addAll(myConvs(me).keySet());
                else ids.add(s(q, "groupID") != null ? "group_" + s(q, "groupID") : "c2c_" + s(q, "userID"));
                for (String c : ids) markRead(me, c);
                return null;
            }
            case "setC2CReceiveMessageOpt":
                for (String id : strs(q, "userIDList")) {
                    c2cOpt.computeIfAbsent(me, k -> new HashMap<>()).put(id, i(q, "opt", 0));
                    if (conv(me, "c2c_" + id, false) != null) convEv(me, "c2c_" + id, false);
                }
                return null;
            case "getC2CReceiveMessageOpt": {
                JsonArray a = new JsonArray();
                for (String id : strs(q, "userIDList")) a.add(o("userID", id, "c2CReceiveMessageOpt", c2cOpt(me, id)));
                return a;
            }
            case "setGroupReceiveMessageOpt": {
                Group g = grp(s(q, "groupID"));
                mem(g, me).recvOpt = i(q, "opt", 0);
                if (conv(me, "group_" + g.groupID, false) != null) convEv(me, "group_" + g.groupID, false);
                return null;
            }
            // ---- conversations ----
            case "getConversationList": {
                List<Conv> list = new ArrayList<>(myConvs(me).values());
                list.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.order, a.order));
                int from = (int) q.get("nextSeq").getAsLong(), count = Math.max(1, i(q, "count", 100)), k;
                JsonArray a = new JsonArray();
                for (k = from; k < list.size() && k < from + count; k++) a.add(convView(me, list.get(k)));
                return o("nextSeq", k, "finished", k >= list.size(), "conversationList", a);
            }
            case "getConversation": {
                String c = s(q, "conversationID");
                if (c == null || !c.startsWith("c2c_") && !c.startsWith("group_")) throw new ImError(6017, "invalid conversation id");
                Conv cv = conv(me, c, false);
                if (cv == null) {
                    cv = new Conv();
                    cv.id = c;
                }
                return convView(me, cv);
            }
            case "getConversations": {
                JsonArray a = new JsonArray();
                for (String c : strs(q, "conversationIDList")) if (conv(me, c, false) != null) a.add(convView(me, conv(me, c, false)));
                return a;
            }
            case "deleteConversation": {
                String c = s(q, "conversationID");
                for (Msg m : store(me, c)) m.deleted.add(me);
                myConvs(me).remove(c);
                ev(me, "unread", new JsonPrimitive(totalUnread(me)));
                return null;
            }
            case "pinConversation": {
                Conv cv = conv(me, s(q, "conversationID"), true);
                cv.pinned = q.get("pinned").getAsBoolean();
                convEv(me, cv.id, false);
                return null;
            }
            case "setConversationDraft": {
                Conv cv = conv(me, s(q, "conversationID"), true);
                cv.draft = s(q, "draftText");
                cv.draftTime = cv.draft == null ? 0 : now() / 1000;
                convEv(me, cv.id, false);
                return null;
            }
            case "getTotalUnreadMessageCount": return new JsonPrimitive(totalUnread(me));
            default: throw new ImError(6017, "unknown method " + method);
        }
    }

    static class ByteMap extends HashMap<String, byte[]> {}

    // ================= account and events =================

    private JsonElement login(String userID, String sig) {
        if (userID == null || userID.isEmpty()) throw new ImError(6017, "invalid userID");
        if (sig == null || sig.isEmpty()) throw new ImError(70003, "invalid userSig");
        ensureUser(userID, null, null);
        String sid = UUID.randomUUID().toString();
        sessions.put(userID, sid);
        sigExpiry.put(userID, expiry(sig));
        lastPoll.put(userID, now());
        return o("sid", sid, "after", evSeq);
    }

    /** End of a TLS user sig (base64 JSON with TLS.time and TLS.expire in seconds); other sigs do not expire. */
    static long expiry(String sig) {
        try {
            JsonObject o = G.fromJson(new String(Base64.getUrlDecoder().decode(sig), StandardCharsets.UTF_8), JsonObject.class);
            return (o.get("TLS.time").getAsLong() + o.get("TLS.expire").getAsLong()) * 1000;
        } catch (RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }

    private JsonElement poll(String me, long after) {
        lastPoll.put(me, now());
        JsonArray a = new JsonArray();
        for (JsonObject e : events.getOrDefault(me, Collections.emptyList())) if (e.get("id").getAsLong() > after) a.add(e);
        return o("events", a);
    }

    /**
     * Online here means logged in and polled within the last 10 seconds, unlike the Tencent
     * service, which judges it from the SDK's live connection.
     */
    boolean online(String id) { return sessions.containsKey(id) && now() - lastPoll.getOrDefault(id, 0L) < 10000; }

    void ev(String user, String type, JsonElement data) {
        List<JsonObject> l = events.computeIfAbsent(user, k -> new ArrayList<>());
        l.add(o("id", ++evSeq, "t", type, "d", data));
        // Each queue keeps only the newest 2000 events, so a user who polls too seldom loses older
        // ones without notice, including online-only messages that exist nowhere else; the real
        // service pushes them over the SDK connection instead.
        if (l.size() > MAX_EVENTS) l.subList(0, l.size() - MAX_EVENTS).clear();
    }

    void friendEv(String user, String m, JsonElement list) { ev(user, "friend", o("m", m, "list", list)); }

    void groupEv(Collection<String> to, Group g, String m, Object... kv) {
        JsonObject d = o(kv);
        d.addProperty("m", m);
        d.addProperty("g", g.groupID);
        for (String u : new ArrayList<>(to)) ev(u, "group", d);
    }

    // ================= users and friends =================

    private JsonElement setSelfInfo(String me, JsonObject info) {
        User u = users.get(me);
        if (info.has("nickName")) u.nickName = s(info, "nickName");
        if (info.has("faceUrl")) u.faceUrl = s(info, "faceUrl");
        if (info.has("selfSignature")) u.selfSignature = s(info, "selfSignature");
        if (info.has("gender")) u.gender = i(info, "gender", 0);
        if (info.has("allowType")) u.allowType = i(info, "allowType", 0);
        if (info.has("role")) u.role = i(info, "role", 0);
        if (info.has("level")) u.level = i(info, "level", 0);
        if (info.has("birthday")) u.birthday = info.get("birthday").getAsLong();
        if (info.has("customInfo")) u.customInfo.putAll(G.fromJson(info.get("customInfo"), ByteMap.class));
        ev(me, "self", G.toJsonTree(u));
        return null;
    }

    Map<String, Friend> myFriends(String u) { return friends.computeIfAbsent(u, k -> new LinkedHashMap<>()); }

    LinkedHashMap<String, Long> myBlack(String u) { return blacks.computeIfAbsent(u, k -> new LinkedHashMap<>()); }

    int friendsFull(String me, String id) {
        return myFriends(me).size() >= MAX_FRIENDS ? 30010 : myFriends(id).size() >= MAX_FRIENDS ? 30014 : 0;
    }

    int relation(String me, String id) { return (myFriends(me).containsKey(id) ? 1 : 0) | (myFriends(id).containsKey(me) ? 2 : 0); }

    JsonObject friendInfo(String me, String id) {
        Friend f = myFriends(me).get(id);
        User u = users.get(id);
        return o("userID", id, "friendRemark", f == null ? null : f.remark, "friendGroups", f == null || f.group == null ? new JsonArray() : arr(new JsonPrimitive(f.group)),
                "userProfile", u == null ? o("userID", id) : G.toJsonTree(u));
    }

    FApp fapp(String from, String to) {
        for (FApp f : fapps) if (f.from.equals(from) && f.to.equals(to)) return f;
        return null;
    }

    JsonObject fappView(String me, FApp f) {
        String other = f.to.equals(me) ? f.from : f.to;
        User u = users.get(other);
        return o("userID", other, "nickname", u == null ? null : u.nickName, "faceUrl", u == null ? null : u.faceUrl, "addTime", f.time / 1000,
                "addSource", f.source, "addWording", f.wording, "type", f.to.equals(me) ? 1 : 2);
    }

    void befriend(String owner, String friend, String remark, String group) {
        if (myFriends(owner).containsKey(friend)) return;
        Friend f = new Friend();
        f.remark = remark;
        f.group = group;
        f.addTime = now();
        myFriends(owner).put(friend, f);
        friendEv(owner, "onFriendListAdded", arr(friendInfo(owner, friend)));
    }

    private JsonElement addFriend(String me, JsonObject app) {
        String id = s(app, "userID");
        User target = users.get(id);
        int code;
        if (target == null || id.equals(me)) code = 30001;
        else if (myBlack(me).containsKey(id)) code = 30515;
        else if (myBlack(id).containsKey(me)) code = 30525;
        else if (myFriends(me).containsKey(id)) code = 0;
        else if (target.allowType == 2) code = 30516;
        else if (friendsFull(me, id) != 0) code = friendsFull(me, id);
        else if (target.allowType == 0 || myFriends(id).containsKey(me)) {
            code = 0;
            befriend(me, id, s(app, "friendRemark"), s(app, "friendGroup"));
            if (i(app, "addType", 2) == 2) befriend(id, me, null, null);
        } else {
            code = 30539;
            FApp f = fapp(me, id);
            if (f == null) fapps.add(f = new FApp());
            f.from = me;
            f.to = id;
            f.wording = s(app, "addWording");
            f.source = s(app, "addSource");
            f.remark = s(app, "friendRemark");
            f.group = s(app, "friendGroup");
            f.time = now();
            f.read = false;
            friendEv(id, "onFriendApplicationListAdded", arr(fappView(id, f)));
            friendEv(me, "onFriendApplicationListAdded", arr(fappView(me, f)));
        }
        return o("userID", id, "resultCode", code, "resultInfo", code == 0 ? "" : code == 30539 ? "waiting for the user to agree" : "cannot add this user");
    }

    // ================= groups =================

    Group grp(String id) {
        Group g = id == null ? null : groups.get(id);
        if (g == null || g.dismissed) throw new ImError(10010, "the group does not exist or was dismissed");
        return g;
    }

    Member mem(Group g, String id) {
        Member m = g.members.get(id);
        if (m == null) throw new ImError(10007, "not a member of the group");
        return m;
    }

    Member addMember(Group g, String id, int role) {
        Member m = new Member();
        m.userID = id;
        m.role = role;
        m.joinTime = now() / 1000;
        g.members.put(id, m);
        return m;
    }

    JsonObject memberInfo(Group g, String id, Member m) {
        User u = users.get(id);
        if (m == null) m = g.members.get(id);
        return o("userID", id, "nickName", u == null ? null : u.nickName, "faceUrl", u == null ? null : u.faceUrl, "nameCard", m == null ? null : m.nameCard);
    }

    JsonObject memberFull(String me, Group g, Member m) {
        JsonObject o = memberInfo(g, m.userID, m);
        Friend f = myFriends(me).get(m.userID);
        o.add("friendRemark", f == null || f.remark == null ? JsonNull.INSTANCE : new JsonPrimitive(f.remark));
        o.addProperty("role", m.role);
        o.addProperty("muteUntil", m.muteUntil);
        o.addProperty("joinTime", m.joinTime);
        o.add("customInfo", G.toJsonTree(m.customInfo));
        return o;
    }

    JsonObject groupInfo(String me, Group g) {
        Member m = g.members.get(me);
        int online = 0;
        for (String id : g.members.keySet()) if (online(id)) online++;
        int max = "Work".equals(g.groupType) ? 200 : "Public".equals(g.groupType) ? 2000 : "Meeting".equals(g.groupType) ? 10000 : 0;
        return o("groupID", g.groupID, "groupType", g.groupType, "groupName", g.groupName, "notification", g.notification, "introduction", g.introduction,
                "faceUrl", g.faceUrl, "owner", g.owner, "groupAddOpt", g.groupAddOpt, "allMuted", g.allMuted, "createTime", g.createTime / 1000,
                "lastInfoTime", g.lastInfoTime / 1000, "lastMessageTime", g.lastMessageTime / 1000, "memberCount", g.members.size(), "onlineCount", online,
                "memberMaxCount", max, "role", m == null ? 0 : m.role, "recvOpt", m == null ? 0 : m.recvOpt, "joinTime", m == null ? 0 : m.joinTime);
    }

    String createGroup(String me, JsonObject info, JsonArray memberList) {
        String id = s(info, "groupID"), type = s(info, "groupType");
        if (id == null || id.isEmpty()) {
            do id = "@TGS#" + (++idSeq); while (groups.containsKey(id));
        }
        if (groups.containsKey(id)) throw new ImError(10021, "the group id is in use");
        if (type == null || !Arrays.asList("Work", "Public", "Meeting", "AVChatRoom", "Community").contains(type)) throw new ImError(10004, "invalid group type");
        Group g = new Group();
        g.groupID = id;
        g.groupType = type;
        g.groupName = s(info, "groupName");
        g.notification = s(info, "notification");
        g.introduction = s(info, "introduction");
        g.faceUrl = s(info, "faceUrl");
        g.groupAddOpt = info.has("groupAddOpt") ? i(info, "groupAddOpt", 0) : "Work".equals(type) ? 0 : "Public".equals(type) ? 1 : 2;
        g.allMuted = info.has("allMuted") && info.get("allMuted").getAsBoolean();
        g.createTime = g.lastInfoTime = now();
        g.owner = me;
        groups.put(id, g);
        addMember(g, me, OWNER);
        List<String> added = new ArrayList<>();
        for (JsonElement e : memberList) {
            JsonObject mi = e.getAsJsonObject();
            String uid = s(mi, "userID");
            if (uid == null || g.members.containsKey(uid)) continue;
            ensureUser(uid, null, null);
            int role = i(mi, "role", MEMBER);
            addMember(g, uid, role == ADMIN ? ADMIN : MEMBER);
            added.add(uid);
        }
        groupEv(Collections.singletonList(me), g, "onGroupCreated");
        if (!added.isEmpty()) invited(g, me, added);
        return id;
    }

    void invited(Group g, String op, List<String> added) {
        JsonArray infos = new JsonArray();
        for (String id : added) infos.add(memberInfo(g, id, null));
        tips(g, op, 2, added, null, null);
        groupEv(g.members.keySet(), g, "onMemberInvited", "op", memberInfo(g, op, null), "list", infos);
    }

    void entered(Group g, String id) {
        tips(g, id, 1, Collections.singletonList(id), null, null);
        groupEv(g.members.keySet(), g, "onMemberEnter", "list", arr(memberInfo(g, id, null)));
    }

    void dismiss(Group g, String op) {
        groupEv(g.members.keySet(), g, "onGroupDismissed", "op", memberInfo(g, op, null));
        g.dismissed = true;
        g.members.clear();
    }

    void transfer(Group g, String from, String to) {
        Member old = g.members.get(from);
        if (old != null) old.role = MEMBER;
        g.members.get(to).role = OWNER;
        g.owner = to;
        g.lastInfoTime = now();
        JsonArray ch = arr(o("type", 5, "value", to));
        tips(g, from, 7, null, ch, null);
        groupEv(g.members.keySet(), g, "onGroupInfoChanged", "changes", ch);
    }

    private JsonElement joinGroup(String me, Group g, String message) {
        boolean avRoom = "AVChatRoom".equals(g.groupType);
        if (g.members.containsKey(me)) {
            if (avRoom) return null; // entering a live room again is fine
            throw new ImError(10013, "already a member of the group");
        }
        boolean free = avRoom || "Meeting".equals(g.groupType) || g.groupAddOpt == 2;
        if (free) {
            addMember(g, me, me.equals(g.owner) ? OWNER : MEMBER);
            entered(g, me);
            return null;
        }
        if (g.groupAddOpt == 0) throw new ImError(10007, "the group does not take join requests");
        GApp ap = null;
        for (GApp a : gapps) if (a.groupID.equals(g.groupID) && a.from.equals(me) && a.status == 0) ap = a;
        if (ap == null) {
            gapps.add(ap = new GApp());
            ap.key = "ga" + (++idSeq);
            ap.groupID = g.groupID;
            ap.from = me;
        }
        gapps.remove(ap);
        gapps.add(ap);
        ap.msg = message;
        ap.time = now();
        ap.readBy.clear();
        List<String> managers = new ArrayList<>();
        for (Member m : g.members.values()) if (m.role >= ADMIN) managers.add(m.userID);
        groupEv(managers, g, "onReceiveJoinApplication", "op", memberInfo(g, me, null), "reason", message);
        return null;
    }

    JsonObject gappView(String me, GApp ap) {
        User u = users.get(ap.from);
        return o("key", ap.key, "groupID", ap.groupID, "fromUser", ap.from, "fromUserNickName", u == null ? null : u.nickName,
                "fromUserFaceUrl", u == null ? null : u.faceUrl, "toUser", "", "addTime", ap.time / 1000, "requestMsg", ap.msg, "handledMsg", ap.handledMsg,
                "type", 0, "handleStatus", ap.status == 0 ? 0 : me.equals(ap.handler) ? 2 : 1, "handleResult", ap.result);
    }

    private JsonElement handleGroupApp(String me, String key, boolean agree, String reason) {
        GApp ap = null;
        for (GApp a : gapps) if (a.key.equals(key)) ap = a;
        if (ap == null) throw new ImError(10004, "no such application");
        Group g = grp(ap.groupID);
        if (mem(g, me).role < ADMIN) throw new ImError(10007, "no permission");
        if (ap.status != 0) throw new ImError(10024, "the application was handled already");
        ap.status = 1;
        ap.handler = me;
        ap.handledMsg = reason;
        ap.result = agree ? 1 : 0;
        if (agree && g.members.containsKey(ap.from)) throw new ImError(10013, "already a member of the group");
        groupEv(Collections.singletonList(ap.from), g, "onApplicationProcessed", "op", memberInfo(g, me, null), "agree", agree, "reason", reason == null ? "" : reason);
        if (agree) {
            ensureUser(ap.from, null, null);
            addMember(g, ap.from, MEMBER);
            entered(g, ap.from);
        }
        return null;
    }

    private JsonElement setGroupInfo(String me, JsonObject info) {
        Group g = grp(s(info, "groupID"));
        if (mem(g, me).role < ADMIN && !"Work".equals(g.groupType)) throw new ImError(10007, "no permission");
        JsonArray ch = new JsonArray();
        if (info.has("groupName")) ch.add(o("type", 1, "value", g.groupName = s(info, "groupName")));
        if (info.has("introduction")) ch.add(o("type", 2, "value", g.introduction = s(info, "introduction")));
        if (info.has("notification")) ch.add(o("type", 3, "value", g.notification = s(info, "notification")));
        if (info.has("faceUrl")) ch.add(o("type", 4, "value", g.faceUrl = s(info, "faceUrl")));
        if (info.has("allMuted")) {
            g.allMuted = info.get("allMuted").getAsBoolean();
            ch.add(o("type", 8, "value", String.valueOf(g.allMuted), "boolValue", g.allMuted));
        }
        if (info.has("groupAddOpt")) ch.add(o("type", 11, "value", String.valueOf(g.groupAddOpt = i(info, "groupAddOpt", 0))));
        if (ch.size() == 0) return null;
        g.lastInfoTime = now();
        tips(g, me, 7, null, ch, null);
        groupEv(g.members.keySet(), g, "onGroupInfoChanged", "changes", ch);
        return null;
    }

    private JsonElement searchMembers(String me, JsonObject p) {
        List<String> ids = strs(p, "groupIDList"), keys = strs(p, "keywordList");
        JsonObject r = new JsonObject();
        for (Group g : groups.values()) {
            if (g.dismissed || !g.members.containsKey(me) || (!ids.isEmpty() && !ids.contains(g.groupID)) || ids.isEmpty() && "AVChatRoom".equals(g.groupType)) continue;
            JsonArray hits = new JsonArray();
            for (Member m : g.members.values()) {
                User u = users.get(m.userID);
                Friend f = myFriends(me).get(m.userID);
                List<String> fields = new ArrayList<>();
                if (!p.has("searchMemberUserID") || p.get("searchMemberUserID").getAsBoolean()) fields.add(m.userID);
                if (!p.has("searchMemberNickName") || p.get("searchMemberNickName").getAsBoolean()) fields.add(u == null ? null : u.nickName);
                if (!p.has("searchMemberRemark") || p.get("searchMemberRemark").getAsBoolean()) fields.add(f == null ? null : f.remark);
                if (!p.has("searchMemberNameCard") || p.get("searchMemberNameCard").getAsBoolean()) fields.add(m.nameCard);
                boolean hit = false;
                for (String k : keys) for (String v : fields) if (v != null && k != null && v.toLowerCase().contains(k.toLowerCase())) hit = true;
                if (hit) hits.add(memberFull(me, g, m));
            }
            if (hits.size() > 0) r.add(g.groupID, hits);
        }
        return r;
    }

    /** Writes a group tips message (type as V2TIMGroupTipsElem) into the group's messages. */
    void tips(Group g, String op, int type, List<String> members, JsonArray groupChanges, JsonArray memberChanges) {
        JsonArray ml = new JsonArray();
        if (members != null) for (String id : members) ml.add(memberInfo(g, id, null));
        JsonObject body = o("elemType", 9, "excludedFromUnreadCount", true, "groupTipsElem", o("groupID", g.groupID, "type", type,
                "opMember", memberInfo(g, op, null), "memberList", ml, "groupChangeInfoList", groupChanges == null ? new JsonArray() : groupChanges,
                "memberChangeInfoList", memberChanges == null ? new JsonArray() : memberChanges, "memberCount", g.members.size()));
        Msg m = newMsg("tips-" + (++idSeq), op, null, g, body);
        List<String> to = new ArrayList<>(g.members.keySet());
        if (op != null && !to.contains(op)) to.add(op);
        deliver(m, to, false);
    }

    // ================= messages and conversations =================

    Msg newMsg(String id, String sender, String to, Group g, JsonObject body) {
        Msg m = new Msg();
        m.id = id;
        m.sender = sender;
        m.to = to;
        m.groupID = g == null ? null : g.groupID;
        m.seq = g == null ? ++c2cSeq : ++g.seq;
        m.time = now();
        m.body = body;
        m.excludedUnread = body.has("excludedFromUnreadCount") && body.get("excludedFromUnreadCount").getAsBoolean();
        m.excludedLast = body.has("excludedFromLastMessage") && body.get("excludedFromLastMessage").getAsBoolean();
        if (g != null) g.lastMessageTime = m.time;
        return m;
    }

    static String key(Msg m) {
        if (m.groupID != null) return "group_" + m.groupID;
        return m.sender.compareTo(m.to) < 0 ? "c2c:" + m.sender + "|" + m.to : "c2c:" + m.to + "|" + m.sender;
    }

    static String convId(String me, Msg m) { return m.groupID != null ? "group_" + m.groupID : "c2c_" + (me.equals(m.sender) ? m.to : m.sender); }

    /** The stored messages of a conversation of me, oldest first (including those me deleted). */
    List<Msg> store(String me, String convId) {
        String k = convId.startsWith("group_") ? convId : convId.startsWith("c2c_") ? key(fake(me, convId.substring(4))) : convId;
        return msgs.getOrDefault(k, Collections.emptyList());
    }

    static Msg fake(String a, String b) {
        Msg m = new Msg();
        m.sender = a;
        m.to = b;
        return m;
    }

    boolean canSee(String me, Msg m) {
        if (m.deleted.contains(me)) return false;
        if (m.groupID != null) return groups.containsKey(m.groupID) && (groups.get(m.groupID).members.containsKey(me) || conv(me, "group_" + m.groupID, false) != null);
        return me.equals(m.sender) || me.equals(m.to);
    }

    Map<String, Conv> myConvs(String u) { return convs.computeIfAbsent(u, k -> new LinkedHashMap<>()); }

    Conv conv(String u, String id, boolean create) {
        Conv c = myConvs(u).get(id);
        if (c == null && create) {
            myConvs(u).put(id, c = new Conv());
            c.id = id;
            c.order = now();
        }
        return c;
    }

    int c2cOpt(String me, String peer) { return c2cOpt.getOrDefault(me, Collections.emptyMap()).getOrDefault(peer, 0); }

    int recvOpt(String u, Msg m) {
        if (m.groupID == null) return c2cOpt(u, m.sender);
        Member mb = groups.get(m.groupID).members.get(u);
        return mb == null ? 0 : mb.recvOpt;
    }

    long totalUnread(String u) {
        long n = 0;
        for (Conv c : myConvs(u).values()) n += c.unread;
        return n;
    }

    void convEv(String u, String id, boolean isNew) {
        ev(u, "conv", o("new", isNew, "c", convView(u, myConvs(u).get(id))));
        ev(u, "unread", new JsonPrimitive(totalUnread(u)));
    }

    /** Hands a message to its receivers: conversation, unread count, @ marks and a "msg" event for each. */
    void deliver(Msg m, List<String> to, boolean onlineOnly) {
        boolean avRoom = m.groupID != null && "AVChatRoom".equals(groups.get(m.groupID).groupType);
        if (!onlineOnly) {
            msgs.computeIfAbsent(key(m), k -> new ArrayList<>()).add(m);
            msgIndex.put(m.id, m);
        }
        for (String u : to) {
            boolean self = u.equals(m.sender);
            if (onlineOnly && !sessions.containsKey(u)) continue;
            if (!self && recvOpt(u, m) == 1) { // "not receive": the message never reaches u
                m.deleted.add(u);
                continue;
            }
            if (!onlineOnly && !avRoom) {
                String cid = convId(u, m);
                boolean isNew = myConvs(u).get(cid) == null;
                Conv c = conv(u, cid, true);
                if (!m.excludedLast) c.order = m.time;
                if (self) c.readSeq = Math.max(c.readSeq, m.seq);
                else if (!m.excludedUnread) c.unread++;
                if (!self && m.groupID != null) {
                    List<String> at = strs(m.body, "groupAtUserList");
                    int t = (at.contains(u) ? 1 : 0) | (at.contains(AT_ALL) ? 2 : 0);
                    if (t > 0) c.at.add(new long[]{m.seq, t});
                }
                convEv(u, cid, isNew);
            }
            if (!self) ev(u, "msg", view(u, m));
        }
    }

    JsonObject view(String me, Msg m) {
        JsonObject o = m.body.deepCopy();
        User su = users.get(m.sender);
        Friend f = m.sender == null ? null : myFriends(me).get(m.sender);
        Member mb = m.groupID == null || m.sender == null ? null : groups.get(m.groupID).members.get(m.sender);
        boolean self = me.equals(m.sender);
        o.addProperty("msgID", m.id);
        o.addProperty("sender", m.sender);
        o.addProperty("nickName", su == null ? null : su.nickName);
        o.addProperty("faceUrl", su == null ? null : su.faceUrl);
        o.addProperty("friendRemark", f == null ? null : f.remark);
        o.addProperty("nameCard", mb == null ? null : mb.nameCard);
        o.addProperty("groupID", m.groupID);
        o.addProperty("userID", m.groupID != null ? null : self ? m.to : m.sender);
        o.addProperty("seq", m.seq);
        o.addProperty("timestamp", m.time / 1000);
        o.addProperty("status", m.revoked ? 6 : 2);
        o.addProperty("isSelf", self);
        Conv mine = myConvs(me).get(convId(me, m));
        o.addProperty("isRead", self || mine != null && m.seq <= mine.readSeq);
        Conv peer = m.groupID == null && self ? myConvs(m.to).get("c2c_" + me) : null;
        o.addProperty("isPeerRead", peer != null && m.seq <= peer.readSeq);
        return o;
    }

    JsonObject convView(String me, Conv c) {
        boolean group = c.id.startsWith("group_");
        String id = c.id.substring(group ? 6 : 4);
        Msg last = null;
        List<Msg> all = store(me, c.id);
        for (int k = all.size() - 1; k >= 0 && last == null; k--) if (!all.get(k).deleted.contains(me) && !all.get(k).excludedLast) last = all.get(k);
        String name, face, type = null;
        int opt;
        if (group) {
            Group g = groups.get(id);
            name = g == null ? id : g.groupName;
            face = g == null ? null : g.faceUrl;
            type = g == null ? null : g.groupType;
            Member mb = g == null ? null : g.members.get(me);
            opt = mb == null ? 0 : mb.recvOpt;
        } else {
            User u = users.get(id);
            Friend f = myFriends(me).get(id);
            name = f != null && f.remark != null && !f.remark.isEmpty() ? f.remark : u != null && u.nickName != null && !u.nickName.isEmpty() ? u.nickName : id;
            face = u == null ? null : u.faceUrl;
            opt = c2cOpt(me, id);
        }
        JsonArray at = new JsonArray();
        for (long[] a : c.at) at.add(o("seq", a[0], "atType", (int) a[1]));
        return o("conversationID", c.id, "type", group ? GROUP : C2C, "userID", group ? null : id, "groupID", group ? id : null, "groupType", type,
                "showName", name, "faceUrl", face, "recvOpt", opt, "unreadCount", c.unread, "lastMessage", last == null ? null : view(me, last),
                "draftText", c.draft, "draftTimestamp", c.draftTime, "pinned", c.pinned, "orderKey", c.order, "groupAtInfoList", at);
    }

    private JsonElement send(String me, JsonObject msg, String receiver, String groupID, boolean onlineOnly) {
        String id = s(msg, "msgID");
        if (id != null && msgIndex.containsKey(id)) return view(me, msgIndex.get(id));
        JsonObject body = msg.deepCopy();
        Group g = null;
        List<String> to;
        if (groupID != null && !groupID.isEmpty()) {
            g = grp(groupID);
            Member m = mem(g, me);
            if (m.role == MEMBER && g.allMuted || m.muteUntil > now() / 1000) throw new ImError(10017, "muted in this group");
            to = new ArrayList<>(g.members.keySet());
        } else {
            if (receiver == null || !users.containsKey(receiver)) throw new ImError(20003, "invalid receiver");
            if (myBlack(receiver).containsKey(me)) throw new ImError(20007, "the receiver has blocked you");
            to = new ArrayList<>(Arrays.asList(me, receiver));
            if (me.equals(receiver)) to.remove(0);
        }
        Msg m = newMsg(id == null ? "msg-" + (++idSeq) : id, me, g == null ? receiver : null, g, body);
        deliver(m, to, onlineOnly);
        return view(me, m);
    }

    private JsonElement history(String me, JsonObject q) {
        String c = s(q, "groupID") != null ? "group_" + s(q, "groupID") : "c2c_" + s(q, "userID");
        List<Msg> all = new ArrayList<>();
        for (Msg m : store(me, c)) if (!m.deleted.contains(me)) all.add(m);
        int count = Math.max(1, i(q, "count", 20)), n = all.size(), lo = n, hi = 0;
        boolean older = q.get("older").getAsBoolean();
        Msg last = s(q, "lastMsgID") == null ? null : msgIndex.get(s(q, "lastMsgID"));
        long lastSeq = q.has("lastMsgSeq") ? q.get("lastMsgSeq").getAsLong() : 0;
        if (last != null) { // after/before that message
            for (lo = 0; lo < n && all.get(lo).seq < last.seq; lo++) ;
            for (hi = lo; hi < n && all.get(hi).seq <= last.seq; hi++) ;
        } else if (lastSeq > 0) { // from that seq on, the seq included
            for (hi = 0; hi < n && all.get(hi).seq < lastSeq; hi++) ;
            for (lo = hi; lo < n && all.get(lo).seq <= lastSeq; lo++) ;
        }
        JsonArray a = new JsonArray();
        if (older) for (int k = lo - 1; k >= 0 && k >= lo - count; k--) a.add(view(me, all.get(k)));
        else for (int k = hi; k < n && k < hi + count; k++) a.add(view(me, all.get(k)));
        return a;
    }

    private JsonElement revoke(String me, String id) {
        Msg m = msgIndex.get(id);
        if (m == null || !canSee(me, m)) throw new ImError(20001, "no such message");
        boolean manager = m.groupID != null && groups.get(m.groupID).members.containsKey(me) && groups.get(m.groupID).members.get(me).role >= ADMIN;
        if (!me.equals(m.sender) && !manager) throw new ImError(20003, "cannot revoke another user's message");
        // The two-minute limit for revoking one's own message is fixed here, while the Tencent
        // service lets the app change it in its console.
        if (me.equals(m.sender) && !manager && now() - m.time > 120_000) throw new ImError(20016, "the message is too old to revoke");
        m.revoked = true;
        List<String> to = m.groupID != null ? new ArrayList<>(groups.get(m.groupID).members.keySet()) : Arrays.asList(m.sender, m.to);
        for (String u : to) {
            if (!u.equals(me)) ev(u, "revoke", new JsonPrimitive(m.id));
            if (myConvs(u).containsKey(convId(u, m))) convEv(u, convId(u, m), false);
        }
        return null;
    }

    void markRead(String me, String cid) {
        Conv c = conv(me, cid, false);
        if (c == null) return;
        List<Msg> all = store(me, cid);
        c.unread = 0;
        c.at.clear();
        if (!all.isEmpty()) c.readSeq = Math.max(c.readSeq, all.get(all.size() - 1).seq);
        convEv(me, cid, false);
        if (cid.startsWith("c2c_")) {
            String peer = cid.substring(4);
            ev(peer, "receipt", arr(o("userID", me, "timestamp", now() / 1000)));
            if (myConvs(peer).containsKey("c2c_" + me)) convEv(peer, "c2c_" + me, false);
        }
    }

    // ================= JSON helpers =================

    static long now() { return System.currentTimeMillis(); }

    static String s(JsonObject q, String k) { return q != null && q.has(k) && !q.get(k).isJsonNull() ? q.get(k).getAsString() : null; }

    static int i(JsonObject q, String k, int def) { return q != null && q.has(k) && !q.get(k).isJsonNull() ? q.get(k).getAsInt() : def; }

    static List<String> strs(JsonObject q, String k) {
        List<String> l = new ArrayList<>();
        if (q != null && q.has(k) && q.get(k).isJsonArray()) for (JsonElement e : q.getAsJsonArray(k)) l.add(e.isJsonNull() ? null : e.getAsString());
        return l;
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : G.toJsonTree(kv[k + 1]));
        return o;
    }

    static JsonArray arr(JsonElement... es) {
        JsonArray a = new JsonArray();
        for (JsonElement e : es) a.add(e);
        return a;
    }
}
