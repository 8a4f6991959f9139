// Part of the stand-in server that replaces the app's backend: the endpoints of api/ApiServer and
// api/HWApiServer that the app calls, answered from in-memory state as {"code","msg","data"} the
// way framework/net/Base/BaseObserver reads them (0 success; 100 kicked out by a newer login;
// 1024 token no longer valid; 1001 not logged in; 10010 group gone; 500 with a message).
// The login token travels in the "Authorization" header. SMS codes go to System.out and to
// GET /stub/sms?phone=... because there is no SMS gateway.
// GET / serves the app's WebView pages from the data files: agreements (?page_id=N -> page-N.html)
// and the Moments page (moments.html), which calls the app's java_obj bridge.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import stubserver.im.ImState;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Backend implements HttpHandler {
    interface RouteHandler { Object run(Req r, User u) throws Exception; }

    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    static final class User {
        int id, sex, realStatus, sharerId, provinceCode, cityCode, areaCode;
        String countryCode, phone, password, nickname = "", avatarUrl = "", username, address = "";
        String token, userSig, passwordToken;
        long createTime, usernameUpdateTime, sharedTime;
        final Map<String, Integer> perms = new LinkedHashMap<>();
    }

    /** The backend's own settings of a group; name, owner and members live in IM. */
    static final class Group {
        String id, owner;
        int inviteOption;
        JsonObject info; // IM groupInfo, read afresh by group()
    }

    static final class Invite {
        int id, status;
        String groupId, fromId, reason;
        List<String> friendIds;
    }

    static final class Meeting {
        String id, groupId, name;
        int creator, status = 1, type, visibility;
        long startTime, endTime;
        final List<Integer> attendees = new ArrayList<>();
    }

    static final int MAX_MEMBERS = 200;
    static final long DAY = 24 * 3600 * 1000L;
    static final String[] PERMS = {"addByQrcode", "addByGroup", "searchByAccount", "searchByUsername", "searchByPhone"};
    static final String[] DETAIL = {"porn", "abuse", "ad", "flood", "contraband", "politics"};

    private final ImState im;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, RouteHandler> routes = new HashMap<>();
    private final List<String> open = new ArrayList<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> byPhone = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, Long> closedPhones = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(), vcodeTokens = new HashMap<>(); // {code|phoneKey, type, time}
    private final Map<String, String> lastSms = new HashMap<>(), pendingPuts = new HashMap<>();
    private final Map<String, Req.Part> files = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<Integer, Invite> invites = new LinkedHashMap<>();
    private final Map<String, Meeting> meetings = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>(), complaints = new ArrayList<>();
    private final JsonArray regions = JsonParser.parseString(StubServer.resource("regions.json")).getAsJsonArray();
    private final List<String> labels = new ArrayList<>(), words = new ArrayList<>();
    private int nextUser = 10001, nextGroup = 200001, nextMeeting = 300001, nextInvite = 1, nextFile = 1;

    Backend(ImState im) {
        this.im = im;
        for (String l : StubServer.resource("complaint-labels.txt").split("\n")) if (!l.trim().isEmpty()) labels.add(l.trim());
        for (String l : StubServer.resource("words.txt").split("\n")) if (!l.trim().isEmpty() && !l.startsWith("#")) words.add(l.trim());
        routes();
        Req.Part apk = new Req.Part(); // the package that version.json's apkUrl names
        apk.contentType = "application/vnd.android.package-archive";
        apk.data = StubServer.resource("app-release.apk").getBytes(StandardCharsets.UTF_8);
        files.put("app-release.apk", apk);
    }

    // ------------------------------------------------------------------ routes

    private void on(String key, boolean needsLogin, RouteHandler h) {
        routes.put(key, h);
        if (!needsLogin) open.add(key);
    }

    private void routes() {
        // stand-in only: the last SMS code sent to a phone
        on("GET /stub/sms", false, (r, u) -> {
            String code = lastSms.get(r.str("phone", ""));
            if (code == null) throw new ApiError(500, "没有发给该手机号的验证码");
            return code;
        });
        // ---- sign-in
        on("POST /user/auth/sms/send", false, (r, u) -> {
            String phone = r.str("phone", ""), key = phoneKey(r);
            int type = r.num("type", 1);
            if (phone.isEmpty()) throw new ApiError(500, "手机号不能为空");
            if (type != 1 && !byPhone.containsKey(key)) throw new ApiError(500, "该手机号未注册");
            if (type == 1) checkNotClosed(key);
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(key + "#" + type, new String[]{code, "" + type, "" + now()});
            lastSms.put(phone, code);
            System.out.println("[stub-sms] +" + r.str("countryCode", "86") + " " + phone + " type=" + type + " code=" + code);
            return "发送成功";
        });
        on("POST /user/auth/loginForSms", false, (r, u) -> {
            String key = phoneKey(r);
            useCode(key, 1, r.str("vcode", ""));
            Integer id = byPhone.get(key);
            if (id == null) {
                checkNotClosed(key);
                User n = new User();
                n.id = nextUser++;
                n.countryCode = r.str("countryCode", "86");
                n.phone = r.str("phone");
                n.createTime = now();
                for (String p : PERMS) n.perms.put(p, 1);
                User sharer = users.get(r.num("sharerId", 0));
                if (sharer != null) { n.sharerId = sharer.id; n.sharedTime = now(); }
                users.put(n.id, n);
                byPhone.put(key, n.id);
                id = n.id;
            }
            return login(users.get(id));
        });
        on("POST /user/auth/loginForPassword", false, (r, u) -> {
            String name = r.str("username", "");
            Integer id = byPhone.get(r.str("countryCode", "86") + " " + name);
            if (id == null) for (User x : users.values()) if (name.equals(x.username)) id = x.id;
            User x = id == null ? null : users.get(id);
            if (x == null) throw new ApiError(500, "账号不存在");
            if (x.password == null) throw new ApiError(500, "该账号未设置密码，请使用验证码登录");
            if (!x.password.equals(r.str("password"))) throw new ApiError(500, "账号或密码错误");
            return login(x);
        });
        on("POST /user/auth/sms/getSmsToken", false, (r, u) -> {
            String key = phoneKey(r);
            int type = r.num("type", 2);
            useCode(key, type, r.str("vcode", ""));
            String token = UUID.randomUUID().toString();
            vcodeTokens.put(token, new String[]{key, "" + type, "" + now()});
            return token;
        });
        on("POST /user/auth/forgetPassword", false, (r, u) -> setPassword(r, 2, null));
        on("POST /user/auth/resetPassword", true, (r, u) -> setPassword(r, 3, u));
        on("GET /user/auth/getUserSign", true, (r, u) -> u.userSig = sig(u));
        on("POST /user/auth/logOff", true, (r, u) -> {
            users.remove(u.id);
            byPhone.remove(u.countryCode + " " + u.phone);
            closedPhones.put(u.countryCode + " " + u.phone, now());
            return "注销成功";
        });
        // ---- my info
        on("GET /user/user-info/info", true, (r, u) -> person(u));
        on("GET /user/user-info/account", true, (r, u) -> map("userId", "" + u.id, "nickname", u.nickname, "avatarUrl", u.avatarUrl,
                "phone", u.phone, "realStatus", u.realStatus, "sex", u.sex, "externalUserId", u.id));
        on("POST /user/user-info/setInfo", true, (r, u) -> {
            if (r.str("avatarUrl") != null) u.avatarUrl = r.str("avatarUrl");
            if (r.str("nickname") != null) u.nickname = r.str("nickname");
            if (r.str("sex") != null) u.sex = r.num("sex", u.sex);
            if (r.str("password") != null) u.password = r.str("password");
            String code = r.str("invitationCode");
            if (code != null) {
                User sharer = users.get(r.num("invitationCode", 0));
                if (sharer == null || sharer == u) throw new ApiError(500, "邀请码无效");
                if (u.sharerId != 0) throw new ApiError(500, "您已绑定过邀请人");
                u.sharerId = sharer.id;
                u.sharedTime = now();
            }
            im.ensureUser("" + u.id, u.nickname, u.avatarUrl);
            return "设置成功";
        });
        on("POST /user/user-info/setArea", true, (r, u) -> {
            JsonObject province = region(regions, r.num("provinceCode", 0), true), city = region(regions, r.num("cityCode", 0), false);
            if (province == null || city == null) throw new ApiError(500, "地区不存在");
            u.provinceCode = r.num("provinceCode", 0);
            u.cityCode = r.num("cityCode", 0);
            u.areaCode = r.num("areaCode", 0);
            u.address = province.get("name").getAsString() + city.get("name").getAsString();
            return "设置成功";
        });
        on("GET /common/region/tree", false, (r, u) -> regions);
        on("POST /user/user-info/checkPassword", true, (r, u) -> {
            if (u.password == null) throw new ApiError(500, "您还未设置密码");
            if (!u.password.equals(r.str("password"))) throw new ApiError(500, "密码错误");
            return u.passwordToken = UUID.randomUUID().toString();
        });
        on("GET /user/user-info/getUsername", true, (r, u) -> map("username", u.username == null ? "" : u.username,
                "usernameUpdateTime", "" + u.usernameUpdateTime));
        on("POST /user/user-info/setUsername", true, (r, u) -> {
            String name = r.str("username", "");
            if (u.passwordToken == null || !u.passwordToken.equals(r.str("passwordToken"))) throw new ApiError(500, "请先验证密码");
            if (!name.matches("^[a-zA-Z_-][a-zA-Z0-9_-]{5,19}$")) throw new ApiError(500, "念念号须以字母开头，6-20位字母、数字、下划线或减号");
            for (User x : users.values()) if (x != u && name.equalsIgnoreCase(x.username)) throw new ApiError(500, "该念念号已被使用");
            if (u.username != null && now() - u.usernameUpdateTime < 365 * DAY) throw new ApiError(500, "念念号一年只能修改一次");
            u.username = name;
            u.usernameUpdateTime = now();
            u.passwordToken = null;
            return name;
        });
        on("POST /app/getNickRepeat.html", true, (r, u) -> {
            JsonObject p = readParam(r.str("param", ""));
            String nick = p == null || !p.has("nickName") ? null : p.get("nickName").getAsString();
            if (nick == null) throw new ApiError(500, "参数错误");
            for (User x : users.values()) if (x != u && nick.equals(x.nickname)) return true;
            return false;
        });
        // ---- finding people
        on("GET /user/user-info/searchById/{}", true, (r, u) -> {
            User x = user(r.param);
            if (r.num("checkPermission", 0) == 1 && x != u && x.perms.get("searchByAccount") == 0)
                throw new ApiError(500, "由于对方设置了权限，无法通过ID查找对方");
            return searchBean(x);
        });
        on("GET /user/user-info/searchByUsername/{}", true, (r, u) -> {
            User x = null;
            for (User y : users.values()) if (r.param.equalsIgnoreCase(y.username)) x = y;
            if (x == null) throw new ApiError(500, "该用户不存在");
            if (x != u && x.perms.get("searchByUsername") == 0) throw new ApiError(500, "由于对方设置了权限，无法通过念念号查找对方");
            return searchBean(x);
        });
        on("GET /user/user-info/search/{}", true, (r, u) -> {
            for (User y : users.values()) if (r.param.equals(y.phone)) return searchBean(y);
            throw new ApiError(500, "该用户不存在");
        });
        on("POST /user/user-info/contactsStatus", true, (r, u) -> {
            List<Object> list = new ArrayList<>();
            int registered = 0, friends = 0;
            for (String phone : r.list("phoneList")) {
                User x = null;
                for (User y : users.values()) if (phone.equals(y.phone)) x = y;
                if (x == null) { list.add(map("phone", phone, "status", 0)); continue; }
                boolean friend = imCall("checkFriend", "" + u.id, "userIDList", Collections.singletonList("" + x.id), "checkType", 1)
                        .getAsJsonArray().get(0).getAsJsonObject().get("resultType").getAsInt() != 0;
                registered++;
                if (friend) friends++;
                list.add(map("avatarUrl", x.avatarUrl, "nickname", x.nickname, "phone", phone, "status", friend ? 2 : 1, "userId", x.id));
            }
            return map("friendNum", friends, "registerNum", registered, "statusList", list);
        });
        // ---- permissions
        on("GET /user/user-permission/getMy", true, (r, u) -> perms(u));
        on("GET /user/user-permission/getByUserId/{}", true, (r, u) -> perms(user(r.param)));
        on("POST /user/user-permission/upsert", true, (r, u) -> {
            for (String p : PERMS) if (r.str(p) != null) u.perms.put(p, r.num(p, 1) == 0 ? 0 : 1);
            return "设置成功";
        });
        // ---- invitations to the app
        on("POST /user/user-info/pageInviteRecord", true, (r, u) -> {
            List<Object> list = new ArrayList<>();
            for (User x : users.values())
                if (x.sharerId == u.id) list.add(map("contribution", 1, "createTime", x.sharedTime, "inviteeAvatarUrl", x.avatarUrl,
                        "inviteeId", x.id, "inviteeNickname", x.nickname, "inviteePhone", x.phone, "sharerId", u.id, "trace", 0));
            Collections.reverse(list);
            return page(list, r);
        });
        on("GET /user/user-info/getShareUrl", true, (r, u) -> r.base() + "s/qrcode.example?scene=" + u.id);
        on("GET /user/user-info/getInviteUrl", true, (r, u) -> {
            String gid = r.str("groupId", "");
            if (!gid.isEmpty()) group(gid);
            return r.base() + "s/qrcode.example?scene=" + u.id + (gid.isEmpty() ? "" : "&groupId=" + gid);
        });
        // ---- feedback and complaints
        on("POST /user/user-feedback/add", true, (r, u) -> {
            if (r.str("content", "").trim().isEmpty()) throw new ApiError(500, "请输入您的问题和意见");
            feedback.add(map("userId", u.id, "content", r.str("content"), "photoFiles", r.str("photoFiles"), "createTime", now()));
            return "反馈成功";
        });
        on("GET /user/user-complaint/label/list", false, (r, u) -> {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < labels.size(); i++) out.add(map("id", i + 1, "label", labels.get(i)));
            return out;
        });
        on("POST /user/user-complaint/add", true, (r, u) -> {
            String label = r.str("label", "");
            if (!labels.contains(label)) throw new ApiError(500, "投诉类型不存在");
            complaints.add(map("id", complaints.size() + 1, "label", label, "userId", u.id, "type", r.num("type", 1),
                    "targetId", r.str("targetId"), "targetUserId", r.str("targetUserId"), "content", r.str("content"),
                    "photoFiles", r.str("photoFiles"), "createTime", now()));
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> c : complaints) if (c.get("userId").equals(u.id)) mine.add(map("id", c.get("id"), "label", c.get("label")));
            return mine;
        });
        // ---- files (upload is open: the first-login profile page uploads the avatar before a session is saved)
        on("POST /common/resource/upload", false, (r, u) -> {
            Req.Part p = r.parts.get("file");
            if (p == null) throw new ApiError(500, "请选择文件");
            String name = fileName(p.fileName);
            files.put(name, p);
            return r.base() + "files/" + name;
        });
        on("GET /common/resource/getSignatureUrl", true, (r, u) -> {
            String name = fileName(r.str("originalFileName", "file")), sig = UUID.randomUUID().toString();
            pendingPuts.put(name, sig);
            return map("fileName", name, "signatureUrl", r.base() + "files/" + name + "?signature=" + sig);
        });
        on("GET /common/resource/getFileUrl", true, (r, u) -> {
            String name = r.str("fileName", "");
            if (!files.containsKey(name)) throw new ApiError(500, "文件不存在");
            return r.base() + "files/" + name;
        });
        // ---- app data from files
        on("GET /common/version", false, (r, u) -> version(r));
        on("POST /pb/sys/queryAndroidVersion", false, (r, u) -> {
            JsonObject v = version(r);
            return map("version", v.get("versionCode").getAsInt(), "isForce", v.get("forced").getAsInt(),
                    "content", v.get("descr").getAsString(), "path", v.get("apkUrl").getAsString());
        });
        on("GET /notice/info", false, (r, u) -> JsonParser.parseString(StubServer.resource("announcement.json")));
        on("GET /common/getModerationToken", true, (r, u) -> map("expire", now() + DAY, "moderationUrlPrefix", r.base(),
                "token", UUID.randomUUID().toString()));
        // ---- groups
        on("POST /group/group-info/create", true, (r, u) -> {
            List<String> ids = new ArrayList<>();
            for (String id : r.list("memberIds")) if (!ids.contains(id) && !id.equals("" + u.id)) ids.add(user(id).id + "");
            if (ids.isEmpty()) throw new ApiError(500, "请选择群成员");
            if (ids.size() + 1 > MAX_MEMBERS) throw new ApiError(500, "群成员数量超过上限");
            String id = "" + nextGroup++;
            im.createGroup(id, "Public", r.str("name", u.nickname + "的群聊"), "", "" + u.id, ids);
            return id;
        });
        on("GET /group/group-info/info/{}", true, (r, u) -> {
            Group g = group(r.param);
            List<Object> avatars = new ArrayList<>();
            JsonObject page = imCall("getGroupMemberList", g.owner, "groupID", g.id, "filter", 0, "nextSeq", 0).getAsJsonObject();
            for (JsonElement e : page.getAsJsonArray("memberInfoList")) {
                String face = str(e.getAsJsonObject(), "faceUrl");
                if (!face.isEmpty() && avatars.size() < 9) avatars.add(face);
            }
            return map("createTime", g.info.get("createTime").getAsLong() * 1000, "faceUrl", str(g.info, "faceUrl"), "groupId", g.id,
                    "infoSeq", str(g.info, "lastInfoTime"), "introduction", str(g.info, "introduction"), "maxMemberNum", MAX_MEMBERS,
                    "name", str(g.info, "groupName"), "notification", str(g.info, "notification"), "ownerAccount", g.owner,
                    "type", str(g.info, "groupType"), "userAvatarUrlList", avatars);
        });
        on("POST /group/group-info/changeOwner", true, (r, u) -> {
            Group g = owned(r.str("groupId", ""), u);
            String to = r.str("newOwnerId", "");
            if (role(g, to) == 0 || to.equals(g.owner)) throw new ApiError(500, "该用户不是群成员");
            im.transferOwner(g.id, to);
            return "转让成功";
        });
        on("POST /group/group-info/destroy/{}", true, (r, u) -> {
            Group g = owned(r.param, u);
            groups.remove(g.id);
            im.dismissGroup(g.id);
            return "解散成功";
        });
        on("GET /group/group-info/inviteFriendOption/{}", true, (r, u) -> group(r.param).inviteOption);
        on("POST /group/group-info/setInviteFriendOption", true, (r, u) -> {
            Group g = manager(r.str("groupId", ""), u);
            return g.inviteOption = r.num("inviteFriendOption", 0) == 0 ? 0 : 1;
        });
        on("POST /group/group-invite/inviteFriendJoin", true, (r, u) -> {
            Group g = member(r.str("groupId", ""), u);
            List<String> ids = new ArrayList<>();
            for (String id : r.list("friendIdList")) if (!ids.contains(id) && role(g, user(id).id + "") == 0) ids.add(id);
            if (ids.isEmpty()) throw new ApiError(500, "请选择群成员");
            Invite i = new Invite();
            i.id = nextInvite++;
            i.groupId = g.id;
            i.fromId = "" + u.id;
            i.friendIds = ids;
            i.reason = r.str("reason", "");
            invites.put(i.id, i);
            return "邀请成功";
        });
        on("POST /group/group-invite/pageInviteRecord", true, (r, u) -> {
            Group g = group(r.str("groupId", ""));
            List<Object> list = new ArrayList<>();
            for (Invite i : invites.values()) if (i.groupId.equals(g.id)) list.add(inviteBean(i));
            Collections.reverse(list);
            return page(list, r);
        });
        on("POST /group/group-invite/agreeInvite/{}", true, (r, u) -> {
            Invite i = invites.get(Integer.valueOf(r.param.matches("\\d+") ? r.param : "0"));
            if (i == null || i.status != 0) throw new ApiError(500, "该邀请不存在或已处理");
            Group g = manager(i.groupId, u);
            List<String> add = new ArrayList<>();
            for (String id : i.friendIds) if (role(g, id) == 0 && users.containsKey(Integer.valueOf(id))) add.add(id);
            if (g.info.get("memberCount").getAsInt() + add.size() > MAX_MEMBERS) throw new ApiError(500, "该群已经满员");
            i.status = 1;
            if (!add.isEmpty()) im.addGroupMembers(g.id, add);
            return "已同意";
        });
        on("GET /group/group-invite/countInviteRecord/{}", true, (r, u) -> {
            Group g = group(r.param);
            int n = 0;
            for (Invite i : invites.values()) if (i.groupId.equals(g.id) && i.status == 0) n++;
            return n;
        });
        // ---- meetings (the meeting id is also the IM id of its AVChatRoom)
        on("POST /meeting/meeting-info/add", true, (r, u) -> {
            Group g = member(r.str("groupId", ""), u);
            for (Meeting m : meetings.values())
                if (m.groupId.equals(g.id) && m.status == 1) throw new ApiError(500, "该群已有会议正在进行");
            Meeting m = new Meeting();
            m.id = "" + nextMeeting++;
            m.groupId = g.id;
            m.name = r.str("name", str(g.info, "groupName") + "的会议");
            m.creator = u.id;
            m.type = r.num("meetingType", 0);
            m.visibility = r.num("meetingVisibility", 0);
            m.startTime = now();
            meetings.put(m.id, m);
            im.createGroup(m.id, "AVChatRoom", m.name, u.avatarUrl, "" + u.id, new ArrayList<>());
            return meetingBean(m);
        });
        on("GET /meeting/meeting-info/allowAttendMeeting/{}", true, (r, u) -> {
            Meeting m = meeting(r.param);
            if (m.visibility == 1 && role(group(m.groupId), "" + u.id) == 0) throw new ApiError(500, "您不是该群成员，无法参加会议");
            return 1;
        });
        on("POST /meeting/meeting-info/attendMeeting/{}", true, (r, u) -> {
            Meeting m = meeting(r.param);
            if (!m.attendees.contains(u.id)) m.attendees.add(u.id);
            return m.id;
        });
        on("POST /meeting/meeting-info/destroy/{}", true, (r, u) -> {
            Meeting m = meeting(r.param);
            if (m.creator != u.id) throw new ApiError(500, "只有主持人可以结束会议");
            m.status = 2;
            m.endTime = now();
            im.dismissGroup(m.id);
            return "会议已结束";
        });
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String p = r.path;
            if (p.startsWith("/files/")) { file(r, p.substring(7)); return; }
            if (p.equals("/") && r.method.equals("GET")) { // the WebView pages: agreements (?page_id=) and Moments
                String page = r.query.containsKey("page_id") ? "page-" + r.query.get("page_id").replaceAll("\\D", "") + ".html" : "moments.html";
                if (StubServer.class.getResource("/stubserver/" + page) == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, "text/html; charset=utf-8", StubServer.resource(page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (p.startsWith("/s/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><p>好友邀请您加入，请在手机上打开应用。</p><p>"
                        + ex.getRequestURI() + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (p.endsWith("/moderation/text") || p.endsWith("/moderation/image")) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(moderate(r, p.endsWith("image"))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String key = r.method + " " + p;
            RouteHandler h = routes.get(key);
            if (h == null && p.lastIndexOf('/') > 0) {
                key = r.method + " " + p.substring(0, p.lastIndexOf('/')) + "/{}";
                h = routes.get(key);
                r.param = p.substring(p.lastIndexOf('/') + 1);
            }
            if (h == null) { reply(ex, 404, 404, "no such path: " + r.method + " " + p, null); return; }
            Object data;
            try {
                synchronized (this) {
                    data = h.run(r, open.contains(key) ? null : auth(r));
                }
            } catch (ApiError e) {
                reply(ex, 200, e.code, e.getMessage(), null);
                return;
            } catch (ImState.ImError e) {
                reply(ex, 200, e.code, e.getMessage(), null);
                return;
            }
            reply(ex, 200, 0, "success", data);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 200, 500, "服务器错误：" + e, null);
        }
    }

    private void reply(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        Map<String, Object> m = map("code", code, "msg", msg);
        if (data != null) m.put("data", data);
        send(ex, status, "application/json; charset=utf-8", gson.toJson(m).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** GET serves an uploaded file; PUT stores one at a URL handed out by getSignatureUrl. */
    private void file(Req r, String name) throws IOException {
        Req.Part p;
        synchronized (this) {
            if (r.method.equals("PUT")) {
                String sig = pendingPuts.get(name);
                if (sig == null || !sig.equals(r.query.get("signature"))) { send(r.ex, 403, "text/plain", "bad signature".getBytes()); return; }
                pendingPuts.remove(name);
                p = new Req.Part();
                p.fileName = name;
                p.contentType = r.header("Content-Type");
                p.data = r.body;
                files.put(name, p);
                send(r.ex, 200, "text/plain", "ok".getBytes());
                return;
            }
            p = files.get(name);
        }
        if (p == null) send(r.ex, 404, "text/plain", "not found".getBytes());
        else send(r.ex, 200, p.contentType == null ? "application/octet-stream" : p.contentType, p.data);
    }

    // ------------------------------------------------------------------ state helpers

    private User auth(Req r) {
        String t = r.header("Authorization");
        if (t != null && t.startsWith("Bearer ")) t = t.substring(7);
        if (t == null || t.isEmpty()) throw new ApiError(1001, "请先登录");
        Integer id = tokens.get(t);
        User u = id == null ? null : users.get(id);
        if (u == null) throw new ApiError(1024, "登录已失效，请重新登录");
        if (!t.equals(u.token)) throw new ApiError(100, "您的账号在其他地方登录，请重新登录！");
        return u;
    }

    private Map<String, Object> login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.id);
        u.userSig = sig(u);
        im.ensureUser("" + u.id, u.nickname, u.avatarUrl);
        return map("avatarUrl", u.avatarUrl, "token", u.token, "userSig", u.userSig, "userId", "" + u.id, "externalUserId", "" + u.id,
                "countryCode", u.countryCode, "phone", u.phone, "nickname", u.nickname, "sex", u.sex, "realStatus", u.realStatus);
    }

    /**
     * A random tag carrying the user id, not a UserSig signed with the app's secret key as Tencent
     * IM requires.
     */
    private String sig(User u) { return "sig-" + u.id + "-" + Long.toHexString(random.nextLong()); }

    private static String phoneKey(Req r) { return r.str("countryCode", "86") + " " + r.str("phone", ""); }

    private void checkNotClosed(String key) {
        Long t = closedPhones.get(key);
        if (t != null && now() - t < 90 * DAY) throw new ApiError(500, "该手机号已注销，90天内不能重新注册");
    }

    private void useCode(String key, int type, String code) {
        String[] s = smsCodes.get(key + "#" + type);
        if (s == null || !s[0].equals(code) || now() - Long.parseLong(s[2]) > 5 * 60 * 1000L) throw new ApiError(500, "验证码错误或已过期");
        smsCodes.remove(key + "#" + type);
    }

    private Object setPassword(Req r, int type, User u) {
        String[] t = vcodeTokens.get(r.str("vcodeToken", ""));
        String key = phoneKey(r);
        if (t == null || !t[0].equals(key) || !t[1].equals("" + type) || now() - Long.parseLong(t[2]) > 10 * 60 * 1000L)
            throw new ApiError(500, "验证已失效，请重新获取验证码");
        User x = users.get(byPhone.getOrDefault(key, -1));
        if (x == null || (u != null && u != x)) throw new ApiError(500, "该手机号不是当前账号");
        if (r.str("password", "").isEmpty()) throw new ApiError(500, "密码不能为空");
        x.password = r.str("password");
        vcodeTokens.remove(r.str("vcodeToken"));
        return "设置成功";
    }

    private User user(String id) {
        User u = id != null && id.matches("\\d{1,9}") ? users.get(Integer.valueOf(id)) : null;
        if (u == null) throw new ApiError(500, "该用户不存在");
        return u;
    }

    /** A group as IM knows it now (10010 when unknown or dismissed), with the backend's settings. */
    private Group group(String id) {
        JsonObject r = imCall("getGroupsInfo", "", "groupIDList", Collections.singletonList(id)).getAsJsonArray().get(0).getAsJsonObject();
        if (id.isEmpty() || r.get("resultCode").getAsInt() != 0) throw new ApiError(10010, "该群已解散！");
        Group g = groups.computeIfAbsent(id, k -> new Group());
        g.id = id;
        g.info = r.getAsJsonObject("groupInfo");
        g.owner = str(g.info, "owner");
        return g;
    }

    /** IM role of a user in the group: 400 owner, 300 admin, 200 member, 0 not a member. */
    private int role(Group g, String userId) {
        JsonArray a = imCall("getGroupMembersInfo", userId, "groupID", g.id, "userIDList", Collections.singletonList(userId)).getAsJsonArray();
        return a.size() == 0 ? 0 : a.get(0).getAsJsonObject().get("role").getAsInt();
    }

    private Group member(String id, User u) {
        Group g = group(id);
        if (role(g, "" + u.id) == 0) throw new ApiError(500, "您已不是群成员！");
        return g;
    }

    private Group manager(String id, User u) {
        Group g = group(id);
        if (role(g, "" + u.id) < 300) throw new ApiError(500, "只有群主或管理员可以进行此操作");
        return g;
    }

    private Group owned(String id, User u) {
        Group g = group(id);
        if (!g.owner.equals("" + u.id)) throw new ApiError(500, "只有群主可以进行此操作");
        return g;
    }

    private JsonElement imCall(String method, String me, Object... kv) {
        JsonObject q = new JsonObject();
        q.addProperty("me", me);
        for (int i = 0; i < kv.length; i += 2) q.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return im.call(method, q);
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private Meeting meeting(String id) {
        Meeting m = meetings.get(id);
        if (m == null) throw new ApiError(500, "会议不存在");
        if (m.status != 1) throw new ApiError(500, "会议已结束");
        return m;
    }

    private String fileName(String original) {
        String n = original == null ? "file" : original.substring(original.lastIndexOf('/') + 1);
        n = n.replaceAll("[^A-Za-z0-9._-]", "_");
        return (nextFile++) + "-" + Long.toHexString(random.nextLong() & 0xffffffL) + "-" + (n.isEmpty() ? "file" : n);
    }

    // ------------------------------------------------------------------ reply shapes

    private Map<String, Object> person(User u) {
        return map("userId", u.id, "externalUserId", u.id, "username", u.username, "nickname", u.nickname, "sex", u.sex,
                "address", u.address, "avatarUrl", u.avatarUrl, "phone", u.phone, "areaCode", "" + u.areaCode,
                "cityCode", "" + u.cityCode, "provinceCode", "" + u.provinceCode, "role", 0, "limited", MAX_MEMBERS);
    }

    private Map<String, Object> searchBean(User u) {
        return map("phone", Long.parseLong(u.phone.replaceAll("\\D", "0")), "username", u.username, "nickname", u.nickname,
                "avatarUrl", u.avatarUrl, "sex", u.sex, "externalUserId", u.id, "userId", u.id, "role", 0,
                "provinceCode", u.provinceCode, "cityCode", u.cityCode, "areaCode", u.areaCode, "address", u.address);
    }

    private Map<String, Object> perms(User u) {
        Map<String, Object> m = new LinkedHashMap<>(u.perms);
        m.put("userId", u.id);
        return m;
    }

    private Map<String, Object> brief(String id) {
        User u = users.get(Integer.valueOf(id));
        return u == null ? map("id", Integer.valueOf(id)) : map("avatarUrl", u.avatarUrl, "id", u.id, "nickname", u.nickname, "phone", u.phone, "sex", u.sex);
    }

    private Map<String, Object> inviteBean(Invite i) {
        List<Object> ids = new ArrayList<>(), infos = new ArrayList<>();
        for (String f : i.friendIds) { ids.add(Integer.valueOf(f)); infos.add(brief(f)); }
        return map("id", i.id, "groupId", Integer.valueOf(i.groupId), "fromId", Integer.valueOf(i.fromId), "fromInfo", brief(i.fromId),
                "friendIdList", ids, "friendIds", String.join(",", i.friendIds), "friendInfoList", infos, "reason", i.reason, "status", i.status);
    }

    private Map<String, Object> meetingBean(Meeting m) {
        return map("id", Integer.valueOf(m.id), "groupId", Integer.valueOf(m.groupId), "name", m.name, "createUserId", m.creator,
                "userId", m.creator, "meetingStatus", m.status, "meetingType", m.type, "meetingVisibility", m.visibility,
                "maxMemberNum", MAX_MEMBERS, "startTime", m.startTime, "createTime", m.startTime, "updateTime", m.startTime, "deleted", false);
    }

    private static Map<String, Object> page(List<Object> all, Req r) {
        int size = Math.max(1, r.num("pageSize", 20)), pageNow = Math.max(1, r.num("pageNow", 1));
        int from = Math.min(all.size(), (pageNow - 1) * size);
        return map("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "pageNow", pageNow, "pageSize", size,
                "totalPage", (all.size() + size - 1) / size, "totalSize", all.size());
    }

    private JsonObject version(Req r) {
        return JsonParser.parseString(StubServer.resource("version.json").replace("{base}", r.base())).getAsJsonObject();
    }

    /** A region by code anywhere in the tree; top = the province it lies in. */
    private static JsonObject region(JsonArray list, int code, boolean top) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("code").getAsInt() == code) return o;
            JsonObject in = o.has("children") ? region(o.getAsJsonArray("children"), code, false) : null;
            if (in != null) return top ? o : in;
        }
        return null;
    }

    /** The "param" field of a form request: JSON, or Base64 of JSON. */
    private static JsonObject readParam(String p) {
        for (String s : new String[]{p, decodeBase64(p)}) {
            try {
                JsonElement e = s == null ? null : JsonParser.parseString(s);
                if (e != null && e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // try the next reading
            }
        }
        return null;
    }

    private static String decodeBase64(String s) {
        try { return new String(Base64.getMimeDecoder().decode(s.trim()), StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return null; }
    }

    /** Judges text, or an image (its URL, the stored file, inline Base64), against words.txt. */
    private Object moderate(Req r, boolean image) {
        StringBuilder text = new StringBuilder();
        if (r.json != null && r.json.has("items")) {
            for (JsonElement e : r.json.getAsJsonArray("items"))
                if (e.isJsonObject() && e.getAsJsonObject().has("text")) text.append(e.getAsJsonObject().get("text").getAsString()).append('\n');
        }
        String url = r.str("url");
        if (url != null) {
            text.append(url).append('\n');
            int i = url.indexOf("/files/");
            Req.Part p;
            synchronized (this) { p = i < 0 ? null : files.get(url.substring(i + 7)); }
            if (p != null) text.append(new String(p.data, StandardCharsets.UTF_8));
        }
        if (r.str("image") != null) text.append(decodeBase64(r.str("image")));
        Map<String, Object> detail = new LinkedHashMap<>(), categories = new LinkedHashMap<>();
        for (String c : DETAIL) detail.put(c, new ArrayList<String>());
        boolean block = false;
        // A hit is any plain substring match of a word list entry, in the text and, for an image,
        // in its URL and its raw bytes read as UTF-8; the picture itself is never looked at,
        // unlike a content moderation service.
        for (String w : words) {
            String[] cw = w.split("\\s+", 2);
            if (cw.length < 2 || !text.toString().contains(cw[1])) continue;
            block = true;
            categories.put(cw[0], "block");
            // image replies must also parse as HwImageResultBean, whose porn/terrorism lists hold objects
            @SuppressWarnings("unchecked") List<String> hits = (List<String>) detail.get(image ? "politics" : cw[0]);
            if (hits != null) hits.add(cw[1]);
        }
        Map<String, Object> result = map("suggestion", block ? "block" : "pass", "detail", detail);
        if (image) {
            for (String c : new String[]{"porn", "politics", "terrorism"}) categories.putIfAbsent(c, "pass");
            result.put("category_suggestions", categories);
        }
        return map("result", result);
    }

    private static long now() { return System.currentTimeMillis(); }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ------------------------------------------------------------------ for tests in-process

    /** The last SMS code sent to this phone (what GET /stub/sms answers), or null. */
    public synchronized String smsCode(String phone) { return lastSms.get(phone); }

    /** The feedback received so far (what POST /user/user-feedback/add stored), oldest first. */
    public synchronized List<Map<String, Object>> feedback() { return new ArrayList<>(feedback); }

    /** The complaints received so far (what POST /user/user-complaint/add stored), oldest first. */
    public synchronized List<Map<String, Object>> complaints() { return new ArrayList<>(complaints); }
}
