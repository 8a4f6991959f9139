/*
 * Drives the group-meeting screens end to end under Robolectric, while the other account acts only
 * through backend HTTP calls, IM requests and its own TRTCCloud instance. Helpers post JSON to the
 * server, read a group's history back as joined text, and wait for the next started activity or
 * service of a given class before building it. Other helpers find and tap views by their text
 * after a fixed-size layout pass. Per-test state is the clouds made for the other user, the user
 * ids they hear in the voice room, and the service controllers still alive, and leaveRooms tears
 * all of it down after each test. A typical test signs in, creates a group on the backend and
 * opens its chat, then either starts a meeting as host or attends one the other user started.
 */
package com.melrera.miaoliao;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrera.framework.enums.ECommon;
import com.melrera.miaoliao.activity.GroupChatActivity;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.activity.WebActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.db.DaoUtils;
import com.melrera.miaoliao.meeting.MeetingAnchorActivity;
import com.melrera.miaoliao.meeting.MeetingAudienceActivity;
import com.melrera.miaoliao.meeting.MeetingEnterAcitivity;
import com.melrera.miaoliao.meeting.MeetingFinishAcitivity;
import com.melrera.miaoliao.service.FloatingAnchorMeetingService;
import com.melrera.miaoliao.service.FloatingAudienceMeetingService;
import com.melrera.miaoliao.service.FloatingMeetingService;
import com.melrera.miaoliao.txmodule.ContactUtils;
import com.melrera.miaoliao.widget.FloatingView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group meetings (TRTC stand-in voice room plus the IM AVChatRoom), a second user played through the server. */
public class MeetingJobsTest extends AppTestBase {
    /**
     * Holds every TRTCCloud created by joinVoiceRoom, so that leaveRooms can make each one exit
     * its room after the test.
     */
    private final List<TRTCCloud> others = new ArrayList<>();
    /**
     * Holds the user ids that the joined clouds have heard enter and not yet leave. All listeners
     * share this one list, so an id heard by any cloud counts. A duplicate enter adds the id
     * twice, and a leave removes only one occurrence.
     */
    private final List<String> inRoom = new ArrayList<>();
    /**
     * Holds the controllers from startedService that are still live. stopped removes one before
     * destroying it, so leaveRooms never destroys the same service twice.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    /**
     * Runs before each test so that the screens find microphone access and the overlay permission
     * already granted.
     */
    @Before
    public void permissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Tears down in order: the services first, then each cloud of the other user exits its room,
     * then the shared TRTCCloud instance is destroyed so that it does not carry into the next
     * test.
     */
    @After
    public void leaveRooms() {
        for (ServiceController<?> c : services) c.destroy();
        for (TRTCCloud c : others) c.exitRoom();
        TRTCCloud.destroySharedInstance();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Calls the backend as user token does and answers its reply. */
    private static JsonObject call(Request.Builder request, String token) {
        // The token is set unchanged as the Authorization header. The response is closed by
        // try-with-resources after its body is read whole and parsed as one JSON object.
        try (okhttp3.Response r = new OkHttpClient().newCall(request.header("Authorization", token).build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        } catch (IOException e) {
            // A network failure is rethrown unchecked, so the helpers and tests need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    /** A group owned by owner with the members, created through the backend as CreateGroupActivity does. */
    private static String createGroup(ChatUserInfo owner, String name, ChatUserInfo... members) {
        // The body has the form {"name": ..., "memberIds": [...]}. Only the given members go into
        // memberIds, never the owner.
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        JsonArray ids = new JsonArray();
        for (ChatUserInfo m : members) ids.add(m.getUserId());
        body.add("memberIds", ids);
        // The new group's id is the string in the reply's data field.
        return call(new Request.Builder().url(server.getBaseUrl() + "group/group-info/create")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())), owner.getToken()).get("data").getAsString();
    }

    /** Whether the backend still lets user token attend the meeting (an ended one answers "会议已结束"). */
    private static String attendable(String token, String meetingId) {
        // The builder is given no body, so OkHttp sends a GET.
        JsonObject reply = call(new Request.Builder().url(server.getBaseUrl() + "meeting/meeting-info/allowAttendMeeting/" + meetingId), token);
        // Code 0 maps to the fixed word ok so that tests compare a single string. Any other code
        // returns the server's msg, for example the ended-meeting text.
        return reply.get("code").getAsInt() == 0 ? "ok" : reply.get("msg").getAsString();
    }

    /** The texts (custom messages decoded) of a group or room as user me sees them on the server, newest first. */
    private static String history(String me, String groupId) {
        StringBuilder sb = new StringBuilder();
        // Asks for up to 30 older messages. Each message adds its text and then a '|', so tests
        // use contains rather than an exact match.
        for (JsonElement e : im("getHistoryMessageList", me, "groupID", groupId, "count", 30, "older", true).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            // A message that has both a text and a custom element contributes both, text first.
            if (m.has("textElem")) sb.append(m.getAsJsonObject("textElem").get("text").getAsString()).append('|');
            if (m.has("customElem")) {
                JsonArray data = m.getAsJsonObject("customElem").getAsJsonArray("data");
                // The custom payload arrives as a JSON array of numbers, one per byte. Each number
                // is narrowed with getAsByte and the bytes are decoded as UTF-8, which reverses
                // the encoding done in sendMeetingMessage.
                byte[] bytes = new byte[data.size()];
                for (int i = 0; i < bytes.length; i++) bytes[i] = data.get(i).getAsByte();
                sb.append(new String(bytes, StandardCharsets.UTF_8)).append('|');
            }
        }
        return sb.toString();
    }

    /** A custom meeting message (CustomHelloMessage JSON) sent by user from to a group or room. */
    private static void sendMeetingMessage(String from, String groupId, String text, String link) {
        // The payload holds version 4, the visible text, the link, and the sender as creatorId.
        // The links in this file are semicolon-joined fields: a numeric tag, then the group id and
        // the room id, and sometimes a user id.
        JsonObject hello = new JsonObject();
        hello.addProperty("version", 4);
        hello.addProperty("text", text);
        hello.addProperty("link", link);
        hello.addProperty("creatorId", from);
        JsonObject msg = new JsonObject();
        msg.addProperty("elemType", 2);
        JsonObject elem = new JsonObject();
        // Gson writes the byte[] as a JSON array of numbers, the same form that history reads
        // back.
        elem.add("data", new Gson().toJsonTree(hello.toString().getBytes(StandardCharsets.UTF_8)));
        msg.add("customElem", elem);
        im("sendMessage", from, "groupID", groupId, "msg", msg);
    }

    /** Opens the group chat as the conversation list does. */
    private static GroupChatActivity openGroupChat(String groupId, String name) {
        // The call only records a started intent. That intent is popped here, built into a fully
        // set-up activity, and given run(300) before the activity is returned.
        ContactUtils.startChatActivity(groupId, 2, name, "Public", null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        run(300);
        return chat;
    }

    /** The next started activity, checked to be of the type. */
    private static Intent started(Class<? extends Activity> type) {
        // Each poll discards one intent of another class from the head of the queue, so screens
        // started in between are skipped. The wait ends only when the head is of the wanted class.
        waitUntil(type.getSimpleName() + " started", () -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            if (next != null && !type.getName().equals(next.getComponent().getClassName())) shadowOf(app()).getNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName());
        });
        // Pops the matching intent that the wait left at the head of the queue.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Runs the service the screen started (as the system would) and answers its controller. */
    private <S extends Service> ServiceController<S> startedService(Class<S> type) {
        waitUntil(type.getSimpleName() + " started", () -> {
            Intent next = shadowOf(app()).peekNextStartedService();
            // Discards services of other classes in the same way as started does for activities.
            if (next != null && !type.getName().equals(next.getComponent().getClassName())) shadowOf(app()).getNextStartedService();
            return next != null && type.getName().equals(next.getComponent().getClassName());
        });
        Intent intent = shadowOf(app()).getNextStartedService();
        // Built from the recorded intent and given onCreate, then onStartCommand with flags 0 and
        // start id 1, as the system does on a first start.
        ServiceController<S> c = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        // Recorded so that leaveRooms destroys the service if the test never calls stopped.
        services.add(c);
        run(100);
        return c;
    }

    /** Puts user userId into the voice room as a TRTC anchor with the microphone on; records who it hears enter. */
    private void joinVoiceRoom(String userId, String roomId) {
        // A separate instance for each joined user, apart from the shared instance destroyed in
        // leaveRooms, so the other user's session never mixes with the app's.
        TRTCCloud cloud = new TRTCCloud();
        cloud.setListener(new TRTCCloudListener() {
            @Override
            public void onRemoteUserEnterRoom(String id) {
                inRoom.add(id);
            }

            @Override
            public void onRemoteUserLeaveRoom(String id, int reason) {
                inRoom.remove(id);
            }
        });
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = userId;
        // The meeting id must be numeric, since Integer.parseInt throws NumberFormatException
        // otherwise. The server's meeting id is used directly as the TRTC room number.
        params.roomId = Integer.parseInt(roomId);
        // Local audio is started before entering, so the user is already sending audio when it
        // joins.
        cloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
        cloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM);
        others.add(cloud);
        run(100);
    }

    /** The text of the latest toast: the app's own (a window over the activity) or the system one. */
    private static String toast(Activity activity) {
        String found = null;
        // Scans every view that the activity's window manager holds and keeps the text of the last
        // one found that has a toast_text view.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            TextView text = v.findViewById(R.id.toast_text);
            if (text != null) found = text.getText().toString();
        }
        // Falls back to the latest system toast only when no custom toast window is present. That
        // value may be null if no toast was shown.
        return found != null ? found : ShadowToast.getTextOfLatestToast();
    }

    private static void layout(View v) {
        // Measures at an exact 1080 px width and at most 2000 px height, then lays out at the
        // measured height. This gives find, tap and the position checks real sizes even for views
        // in a dialog window.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Taps the shown view with this text, or its nearest clickable parent. */
    private static void tap(View root, String text) {
        // Lays out first, because a freshly shown dialog or panel may not have been measured yet.
        layout(root);
        View v = find(root, text);
        assertTrue("shown: " + text, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        run(100);
    }

    private static View find(View v, String text) {
        // Searches depth first in child order. An invisible or gone view is skipped together with
        // its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The first TextView whose text contains the query wins, so a short query can match a
        // longer label.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Confirms the open dialog of the meeting screens. */
    private static void confirmDialog() {
        // Always clicks the positive button of the most recent dialog, so it must be called right
        // after the action that opened the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_button).performClick();
        run(300);
    }

    /** Starts a meeting of the group as the signed-in owner does: the enter screen, rules agreed, countdown. */
    private static Intent startMeeting(GroupChatActivity chat) {
        chat.findViewById(R.id.more_btn).performClick();
        // Taps the entry in the opened more-actions panel whose text is the test_custom_action
        // string.
        tap(chat.findViewById(R.id.more_groups), app().getString(R.string.test_custom_action));
        MeetingEnterAcitivity enter = Robolectric.buildActivity(MeetingEnterAcitivity.class, started(MeetingEnterAcitivity.class)).setup().get();
        ((CheckBox) enter.findViewById(R.id.cbTXT)).setChecked(true);
        enter.findViewById(R.id.txtFinish).performClick();
        // Advances the main looper three seconds of fake time so the countdown can end before the
        // anchor screen is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent anchor = started(MeetingAnchorActivity.class);
        assertTrue(enter.isFinishing());
        return anchor;
    }

    /** Host a (played through the server) starts a meeting of the group and speaks; the signed-in member joins it from the group chat. */
    private MeetingAudienceActivity attend(ChatUserInfo a, String groupId) {
        GroupChatActivity chat = openGroupChat(groupId, "项目组");
        // Creates the meeting on the server for the host with meetingType 1. Its id serves both as
        // the IM room id and, once parsed, as the TRTC room number.
        String roomId = post("meeting/meeting-info/add", a.getToken(), "groupId", groupId, "meetingType", 1).getAsJsonObject("data").get("id").getAsString();
        joinVoiceRoom(a.getUserId(), roomId);
        // Uses the same link shape that the owner's own start leaves in the group history, as the
        // first test checks.
        sendMeetingMessage(a.getUserId(), groupId, "发起了会议", "1010101;" + groupId + ";" + roomId);
        // The chat shows its join bar only after that message has reached it.
        waitUntil("join bar shown", () -> chat.findViewById(R.id.txtMeeting).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.txtMeeting).performClick();
        Intent intent = started(MeetingAudienceActivity.class);
        assertEquals(roomId, intent.getStringExtra("room_id"));
        MeetingAudienceActivity audience = Robolectric.buildActivity(MeetingAudienceActivity.class, intent).setup().get();
        // Returns only once the screen has loaded and shows the host's name.
        waitUntil("host shown", () -> "主持人".equals(((TextView) audience.findViewById(R.id.nick_tv)).getText().toString()));
        return audience;
    }

    @Test
    public void ownerStartsAMeetingFromTheGroupChatsMoreActions() {
        ChatUserInfo me = signIn("13910010001", "主持人");
        ChatUserInfo b = register("13910010002", "乙");
        String groupId = createGroup(me, "项目组", b);
        GroupChatActivity chat = openGroupChat(groupId, "项目组");
        // Before any meeting exists, the join bar stays hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.txtMeeting).getVisibility());

        chat.findViewById(R.id.more_btn).performClick();
        tap(chat.findViewById(R.id.more_groups), "发起了会议");
        Intent intent = started(MeetingEnterAcitivity.class);
        assertEquals(groupId, intent.getStringExtra("groupId"));
        MeetingEnterAcitivity enter = Robolectric.buildActivity(MeetingEnterAcitivity.class, intent).setup().get();
        assertEquals("主持人", ((TextView) enter.findViewById(R.id.txtNick)).getText().toString());
        View pub = enter.findViewById(R.id.txtPublic), secret = enter.findViewById(R.id.txtPrivate);
        View voice = enter.findViewById(R.id.txtVoice), video = enter.findViewById(R.id.txtVideo);
        assertTrue("公开 私密 and 语音 视频 apart", spaced(pub, secret) && spaced(voice, video));
        // A background marks only the chosen option, so the screen defaults to private and voice.
        assertTrue("私密 and 语音 marked chosen", secret.getBackground() != null && voice.getBackground() != null
                && pub.getBackground() == null && video.getBackground() == null);

        // the rules must be agreed; their page comes from the server
        enter.findViewById(R.id.txtFinish).performClick();
        // Finishing without agreeing is refused with this toast and starts nothing.
        assertEquals("请阅读并同意会议管理条例!", toast(enter));
        View box = enter.findViewById(R.id.cbTXT), agree = enter.findViewById(R.id.txtAgreen);
        assertTrue("同意 in its box's row", apart(box, agree) && !above(box, agree));
        assertEquals("the word names the rules it opens", "同意《会议管理条例》", ((TextView) agree).getText().toString());
        enter.findViewById(R.id.txtAgreen).performClick();
        Intent rules = started(WebActivity.class);
        // The rules page is the server base URL with a page query, passed under the ECommon.BUNDLE
        // key.
        assertEquals(server.getBaseUrl() + "?page_id=643", rules.getBundleExtra(ECommon.BUNDLE.name()).getString("url"));
        // Back on the enter screen does not finish it, so the owner stays able to agree and
        // continue.
        enter.onBackPressed();
        assertFalse(enter.isFinishing());

        ((CheckBox) enter.findViewById(R.id.cbTXT)).setChecked(true);
        enter.findViewById(R.id.txtFinish).performClick();
        // After agreeing, the parent2 panel appears, and the anchor screen follows only after the
        // three seconds are idled.
        assertEquals(View.VISIBLE, enter.findViewById(R.id.parent2).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent anchor = started(MeetingAnchorActivity.class);
        String roomId = anchor.getStringExtra("room_id");
        assertTrue(enter.isFinishing());
        // After the start, several things hold: the static flag is set, a member may attend, the
        // room is an AVChatRoom, the start link has reached the group, and the local database maps
        // the creator to the meeting id.
        assertTrue(MainActivity.meetingStarted);
        assertEquals("ok", attendable(b.getToken(), roomId));
        assertTrue(im("getGroupsInfo", me.getUserId(), "groupIDList", new String[]{roomId}).toString().contains("\"groupType\":\"AVChatRoom\""));
        assertTrue(history(b.getUserId(), groupId).contains("\"link\":\"1010101;" + groupId + ";" + roomId + "\""));
        assertEquals(roomId, DaoUtils.getGroupInfoManager().getGroupInfoByCreator(me.getUserId()).getMeetingId());
    }

    @Test
    public void hostIsInTheVoiceRoomMutesAndRemovesAMemberMutesAllAndEndsTheMeeting() {
        ChatUserInfo me = signIn("13910020001", "主持人");
        ChatUserInfo b = register("13910020002", "乙");
        String groupId = createGroup(me, "项目组", b);
        Intent intent = startMeeting(openGroupChat(groupId, "项目组"));
        String roomId = intent.getStringExtra("room_id");
        MeetingAnchorActivity host = Robolectric.buildActivity(MeetingAnchorActivity.class, intent).setup().get();
        ServiceController<FloatingAnchorMeetingService> voice = startedService(FloatingAnchorMeetingService.class);
        joinVoiceRoom(b.getUserId(), roomId);
        // The host's own voice session, opened by the anchor service, is what b's cloud hears
        // enter.
        assertTrue("the host is heard in the room", inRoom.contains(me.getUserId()));
        waitUntil("host shown", () -> "主持人".equals(((TextView) host.findViewById(R.id.nick_tv)).getText().toString()));
        assertTrue("the host's name apart from the avatar", spaced(host.findViewById(R.id.head_iv), host.findViewById(R.id.nick_tv)));

        // b enters the chat room: the host greets it there
        im("joinGroup", b.getUserId(), "groupID", roomId);
        // b joins the IM room directly, and the host screen's greeting is read from the room
        // history.
        waitUntil("greeting", () -> history(b.getUserId(), roomId).contains("乙 进入"));

        // mute b from its card, then remove it
        host.findViewById(R.id.head_iv).performClick();
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil("member listed", () -> {
            layout(list);
            return find(list, "乙") != null;
        });
        // Checks that the row holding txtMute has a background of its own.
        assertTrue("the sheet has its own background", ((View) list.findViewById(R.id.txtMute).getParent()).getBackground() != null);
        tap(list, "乙");
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("禁言", ((TextView) card.findViewById(R.id.txt)).getText().toString());
        View mute = card.findViewById(R.id.imgSwitchMute), label = card.findViewById(R.id.txt);
        assertTrue("禁言 beside its switch, no square over its state", spaced(mute, label) && !above(mute, label) && ((ImageView) mute).getDrawable() == null);
        card.findViewById(R.id.imgSwitchMute).performClick();
        confirmDialog();
        waitUntil("b muted", () -> im("getGroupMembersInfo", me.getUserId(), "groupID", roomId, "userIDList", new String[]{b.getUserId()})
                .getAsJsonArray().get(0).getAsJsonObject().get("muteUntil").getAsLong() > 0);
        // The local mute record holds 4 * 3600 = 14400, which is four hours counted in seconds.
        assertEquals(4 * 3600, DaoUtils.getMuteInfoManager().getMuteInfoByUserAndGroup(b.getUserId(), roomId).getMuteStatus());
        card.findViewById(R.id.txtKick).performClick();
        confirmDialog();
        // Removal is a room message whose link appends b's user id after the group and room ids.
        waitUntil("b told to leave", () -> history(b.getUserId(), roomId).contains("4040404;" + groupId + ";" + roomId + ";" + b.getUserId()));

        // mute everyone from the member list
        waitUntil("member list again", () -> ShadowDialog.getLatestDialog().findViewById(R.id.txtMute) != null);
        View muteAll = ShadowDialog.getLatestDialog().findViewById(R.id.txtMute);
        muteAll.performClick();
        confirmDialog();
        waitUntil("all muted", () -> im("getGroupsInfo", me.getUserId(), "groupIDList", new String[]{roomId}).toString().contains("\"allMuted\":true"));
        // The first click needs a confirmation, while the second click lifts the mute with no
        // dialog.
        waitUntil("mute shown", () -> host.findViewById(R.id.txtMuteStatus).getVisibility() == View.VISIBLE);
        muteAll.performClick();
        waitUntil("mute lifted", () -> host.findViewById(R.id.txtMuteStatus).getVisibility() == View.GONE);
        assertTrue("chat below 1人在线", apart(host.findViewById(R.id.recyclerMsg), host.findViewById(R.id.focus_number_tv)));

        // end: the server ends it, the group hears of it, the host sees the summary
        host.findViewById(R.id.llExit).performClick();
        run(100);
        View end = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView no = end.findViewById(R.id.tv_negative_button), yes = end.findViewById(R.id.tv_positive_button);
        assertEquals("确定结束会议吗？", ((TextView) end.findViewById(R.id.tv_dialog_content1)).getText().toString());
        assertTrue("取消 and 结束 read apart", yes.getLeft() + yes.getTotalPaddingLeft() - no.getRight() + no.getTotalPaddingRight() >= no.getTextSize());
        confirmDialog();
        Intent summary = started(MeetingFinishAcitivity.class);
        assertEquals("主持人", summary.getStringExtra("nick_name"));
        assertTrue(summary.getStringExtra("meetingTime").matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(host.isFinishing());
        // Ending the meeting has several effects: the server refuses attendance, the group gets an
        // end link, and the local group and mute records are deleted.
        assertEquals("会议已结束", attendable(b.getToken(), roomId));
        assertTrue(history(b.getUserId(), groupId).contains("2020202;" + groupId + ";" + roomId));
        assertNull(DaoUtils.getGroupInfoManager().getGroupInfoByCreator(me.getUserId()));
        assertNull(DaoUtils.getMuteInfoManager().getMuteInfoByUserAndGroup(b.getUserId(), roomId));
        // Requires that the screen itself stopped the voice service before the test destroys it.
        stopped(voice);
        assertFalse("the host left the voice room", inRoom.contains(me.getUserId()));
    }

    @Test
    public void memberJoinsFromTheGroupChatListensChatsAndLeaves() {
        ChatUserInfo a = register("13910030001", "主持人");
        ChatUserInfo me = signIn("13910030002", "乙");
        String groupId = createGroup(a, "项目组", me);
        // Granted only in this test, before attending, because this test goes on to run the
        // audience service.
        shadowOf(app()).grantPermissions(Manifest.permission.FOREGROUND_SERVICE); // as the install grants it
        MeetingAudienceActivity audience = attend(a, groupId);
        TextView online = audience.findViewById(R.id.focus_number_tv);
        waitUntil("online count", () -> online.getText().length() > 0);
        assertTrue("主持人 1人在线 最小化 apart", spaced(audience.findViewById(R.id.nick_tv), online) && spaced(online, audience.findViewById(R.id.llSmall)));
        String roomId = audience.getIntent().getStringExtra("room_id");
        // Attending added the signed-in member to the IM room's member list.
        assertTrue(im("getGroupMemberList", a.getUserId(), "groupID", roomId, "filter", 0, "nextSeq", 0).toString().contains("\"userID\":\"" + me.getUserId() + "\""));
        ServiceController<FloatingAudienceMeetingService> voice = startedService(FloatingAudienceMeetingService.class);
        assertTrue("the member is in the voice room", inRoom.contains(me.getUserId()));

        // chat: a sensitive word is refused, plain text goes to the room under the sender's name
        assertFalse("no input before 大胆提问", onScreen(audience.findViewById(R.id.edtInput1)));
        audience.findViewById(R.id.txtInput).performClick();
        ((EditText) audience.findViewById(R.id.edtInput)).setText("加微信领红包");
        audience.findViewById(R.id.txtSend).performClick();
        // The sensitive text is refused locally with a toast and never reaches the room.
        waitUntil("refused", () -> "涉及敏感词汇，不允许发送".equals(toast(audience)));
        ((EditText) audience.findViewById(R.id.edtInput)).setText("大家好");
        audience.findViewById(R.id.txtSend).performClick();
        // Plain text reaches the room prefixed by the sender's nickname and a colon.
        waitUntil("sent", () -> history(a.getUserId(), roomId).contains("乙:大家好"));
        assertFalse(history(a.getUserId(), roomId).contains("加微信"));

        audience.findViewById(R.id.llExit).performClick();
        waitUntil("left", audience::isFinishing);
        // Leaving removes the member from the IM room as well as finishing the screen.
        assertFalse(im("getGroupMemberList", a.getUserId(), "groupID", roomId, "filter", 0, "nextSeq", 0).toString().contains("\"userID\":\"" + me.getUserId() + "\""));
        stopped(voice);
        assertFalse("the member left the voice room", inRoom.contains(me.getUserId()));
    }

    @Test
    public void memberIsToldWhenTheHostMutesOrRemovesIt() {
        ChatUserInfo a = register("13910031001", "主持人");
        ChatUserInfo me = signIn("13910031002", "乙");
        String groupId = createGroup(a, "项目组", me);
        MeetingAudienceActivity audience = attend(a, groupId);
        String roomId = audience.getIntent().getStringExtra("room_id");
        TextView hint = audience.findViewById(R.id.txtInput);

        // The host mutes the member directly on IM for 600 seconds, and a later call with 0
        // seconds lifts the mute. The screen reacts with a toast and changes the input prompt each
        // time.
        im("muteGroupMember", a.getUserId(), "groupID", roomId, "userID", me.getUserId(), "seconds", 600);
        waitUntil("muted", () -> "您被群主禁言了！".equals(toast(audience)));
        assertEquals("禁言中......", hint.getText().toString());
        im("muteGroupMember", a.getUserId(), "groupID", roomId, "userID", me.getUserId(), "seconds", 0);
        waitUntil("unmuted", () -> "群主解除了禁言！".equals(toast(audience)));
        assertEquals("大胆提问....", hint.getText().toString());

        // The removal link ends with this member's user id, so the screen treats the removal as
        // its own, leaves, and posts the kicked notice to the room.
        sendMeetingMessage(a.getUserId(), roomId, "乙" + app().getString(R.string.txt_kick_member), "4040404;" + groupId + ";" + roomId + ";" + me.getUserId());
        waitUntil("removed", () -> "您被请出会议！".equals(toast(audience)));
        waitUntil("left", audience::isFinishing);
        assertTrue(history(a.getUserId(), roomId).contains("乙被踢出会议！"));
    }

    @Test
    public void memberSeesTheSummaryWhenTheHostEndsTheMeeting() {
        ChatUserInfo a = register("13910032001", "主持人");
        ChatUserInfo me = signIn("13910032002", "乙");
        String groupId = createGroup(a, "项目组", me);
        MeetingAudienceActivity audience = attend(a, groupId);
        // The host ends the meeting only on the backend, with no host screen open, and the
        // audience still moves to the summary.
        post("meeting/meeting-info/destroy/" + audience.getIntent().getStringExtra("room_id"), a.getToken());
        Intent summary = started(MeetingFinishAcitivity.class);
        assertEquals("主持人", summary.getStringExtra("nick_name"));
        assertTrue(audience.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void summaryShowsTheHostAndTheDurationAndCloses() throws IOException {
        ChatUserInfo me = signIn("13910040001", "主持人");
        ChatUserInfo b = register("13910040002", "乙");
        String groupId = createGroup(me, "项目组", b);
        MeetingAnchorActivity host = Robolectric.buildActivity(MeetingAnchorActivity.class, startMeeting(openGroupChat(groupId, "项目组"))).setup().get();
        waitUntil("host shown", () -> "主持人".equals(((TextView) host.findViewById(R.id.nick_tv)).getText().toString()));
        // Lets more than one second of meeting time pass, so the duration below reads at least
        // 00:00:01, and the pattern accepts from one to nine seconds.
        run(1100);
        host.findViewById(R.id.llExit).performClick();
        confirmDialog();
        // Writes a 600x600 PNG to the cache. Native graphics mode makes compressing and later
        // decoding produce real pixels.
        File face = new File(app().getCacheDir(), "face.png"); // a camera-sized picture of the host
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Replaces heard_url on the started intent before building, so the summary loads the local
        // file as the host's picture.
        Intent shown = started(MeetingFinishAcitivity.class).putExtra("heard_url", Uri.fromFile(face).toString());
        MeetingFinishAcitivity summary = Robolectric.buildActivity(MeetingFinishAcitivity.class, shown).setup().get();
        waitUntil("picture shown", () -> ((ImageView) summary.findViewById(R.id.imgHead)).getDrawable() instanceof BitmapDrawable);
        assertTrue("完成 on screen under the picture", onScreen(summary.findViewById(R.id.txtFinish)));
        assertTrue("会议已结束 heads the screen", above(summary.findViewById(R.id.txtFinishTitle), summary.findViewById(R.id.imgHead)));
        assertEquals("主持人", ((TextView) summary.findViewById(R.id.txtNickName)).getText().toString());
        String time = ((TextView) summary.findViewById(R.id.txtTime)).getText().toString();
        assertTrue(time, time.matches("00:00:0[1-9]"));
        summary.findViewById(R.id.txtFinish).performClick();
        assertTrue(summary.isFinishing());
    }

    @Test
    public void hostMinimizesTheMeetingToAFloatingWindowAndTapsBack() {
        ChatUserInfo me = signIn("13910050001", "主持人");
        ChatUserInfo b = register("13910050002", "乙");
        String groupId = createGroup(me, "项目组", b);
        Intent intent = startMeeting(openGroupChat(groupId, "项目组"));
        MeetingAnchorActivity host = Robolectric.buildActivity(MeetingAnchorActivity.class, intent).setup().get();
        Service foreground = startedService(FloatingMeetingService.class).get();
        // The foreground service creates its notification channel under this id and name.
        assertEquals("TRTC Foreground Service Notification", app().getSystemService(NotificationManager.class)
                .getNotificationChannel("notification_channel_id_01").getName().toString());
        assertTrue("meeting notification held", shadowOf(foreground).getLastForegroundNotification() != null);
        startedService(FloatingAnchorMeetingService.class);
        joinVoiceRoom(b.getUserId(), intent.getStringExtra("room_id"));

        // Minimizing finishes the screen but keeps the host in the voice room, held there by the
        // services started above.
        host.findViewById(R.id.llSmall).performClick();
        run(100);
        assertTrue(host.isFinishing());
        assertTrue("still heard while minimized", inRoom.contains(me.getUserId()));
        FloatingView floating = floatingView();
        assertTrue("floating window shown", floating != null);
        // Uses the touch-event tap, since the floating window is driven by touches rather than by
        // performClick.
        tap(floating);
        Intent back = started(MeetingAnchorActivity.class);
        assertEquals(intent.getStringExtra("room_id"), back.getStringExtra("room_id"));
        // The static flag tells the anchor screen that it was reopened from the floating window,
        // and the window is removed at the same time.
        assertTrue(MainActivity.isBackFromFloatingView);
        assertNull("floating window gone", floatingView());
    }

    @Test
    public void memberMinimizesTheMeetingToAFloatingWindowAndTapsBack() {
        ChatUserInfo a = register("13910051001", "主持人");
        ChatUserInfo me = signIn("13910051002", "乙");
        String groupId = createGroup(a, "项目组", me);
        MeetingAudienceActivity audience = attend(a, groupId);
        startedService(FloatingAudienceMeetingService.class);

        audience.findViewById(R.id.llSmall).performClick();
        run(100);
        assertTrue(audience.isFinishing());
        assertTrue("still listening while minimized", inRoom.contains(me.getUserId()));
        tap(floatingView());
        Intent back = started(MeetingAudienceActivity.class);
        assertEquals(audience.getIntent().getStringExtra("room_id"), back.getStringExtra("room_id"));
        assertNull("floating window gone", floatingView());
    }

    @Test
    public void hostsFloatingServiceRegistersItsReceiverAsAndroid14Requires() {
        // Android 14 at the manifest's target SDK refuses a receiver for the app's own broadcasts without an export flag.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            ChatUserInfo me = signIn("13910052001", "主持人");
            String groupId = createGroup(me, "项目组", register("13910052002", "乙"));
            MeetingAnchorActivity host = Robolectric.buildActivity(MeetingAnchorActivity.class, startMeeting(openGroupChat(groupId, "项目组"))).setup().get();
            startedService(FloatingAnchorMeetingService.class);
            host.findViewById(R.id.llSmall).performClick();
            run(100);
            assertTrue("floating window shown", floatingView() != null);
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    /** The meeting's floating window, if one is shown over the app. */
    private static FloatingView floatingView() {
        // Looks in the application's window manager, not an activity's, because the window is
        // added while no meeting screen is open.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(WindowManager.class))).getViews())
            if (v instanceof FloatingView) return (FloatingView) v;
        return null;
    }

    /** Stops a service the screen stopped (as the system would). */
    private void stopped(ServiceController<?> c) {
        // The next stopped-service intent must name this service's class, so the test fails unless
        // the screen stopped the service first.
        assertEquals(c.get().getClass().getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        services.remove(c);
        c.destroy();
        run(100);
    }

    /** A finger tap on a view. */
    private static void tap(View v) {
        // DOWN and UP arrive 50 ms apart at the same point (20, 20) in view coordinates, so the
        // view sees a short tap with no movement.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        run(100);
    }
}
