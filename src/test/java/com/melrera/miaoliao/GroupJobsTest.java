/*
 * Drives the app's group screens under Robolectric, from creating, finding and joining a group to
 * editing, inviting, removing, managing, transferring, leaving and muting. Each test first sets up
 * accounts, friendships and groups through direct backend calls, so every screen starts from known
 * server state. Screens are opened with open, which records their controllers so closeScreens can
 * tear them down in reverse order and unhook group event listeners. A screen started by another is
 * opened from the intent the parent recorded, through openStarted or openForResult. Results go
 * back through returnTo, which needs the request intent that openForResult stored. Assertions
 * check both what the screen shows and what the server holds afterwards.
 */
package com.melrera.miaoliao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrera.framework.component.CheckBoxView;
import com.melrera.framework.component.KeyValueView;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.activity.GroupChatActivity;
import com.melrera.miaoliao.activity.SearchAddGroupActivity;
import com.melrera.miaoliao.activity.common.ChangeGroupAdministratorActivity;
import com.melrera.miaoliao.activity.common.DelGroupMemberSelectActivity;
import com.melrera.miaoliao.activity.common.EditGroupInfoActivity;
import com.melrera.miaoliao.activity.common.GroupAdministratorListActivity;
import com.melrera.miaoliao.activity.common.GroupAllMemberActivity;
import com.melrera.miaoliao.activity.common.GroupAnnouncementActivity;
import com.melrera.miaoliao.activity.common.GroupDetailsActivity;
import com.melrera.miaoliao.activity.common.GroupManagementActivity;
import com.melrera.miaoliao.activity.common.InviteEnterGroupActivity;
import com.melrera.miaoliao.activity.common.TransferGroupActivity;
import com.melrera.miaoliao.activity.contacts.ApplyAddGroupActivity;
import com.melrera.miaoliao.activity.contacts.GroupApplyInfoActivity;
import com.melrera.miaoliao.activity.contacts.GroupApplyInformRecordActivity;
import com.melrera.miaoliao.activity.contacts.GroupListActivity;
import com.melrera.miaoliao.activity.group.AddGroupMembersActivity;
import com.melrera.miaoliao.activity.group.CreateGroupActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUINotification;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Groups, from where the user reaches them. */
public class GroupJobsTest extends AppTestBase {

    /** other asks me for friendship; with the default allow type both become friends at once. */
    private static void befriend(ChatUserInfo me, ChatUserInfo other) {
        // The body carries me's id and a fixed greeting, while the call is made under other's id;
        // which side asks and which accepts follows from that argument order.
        JsonObject app = new JsonObject();
        app.addProperty("userID", me.getUserId());
        app.addProperty("addWording", "你好");
        im("addFriend", other.getUserId(), "application", app);
    }

    /** Calls the backend as user token with a JSON body whose values may be lists. */
    private static JsonObject api(String path, String token, Object... keyValues) {
        JsonObject body = new JsonObject();
        // keyValues alternate key and value, and each value goes through Gson's toJsonTree, so
        // lists become JSON arrays and numbers stay numbers. For example, ("groupId", "g1",
        // "inviteFriendOption", 1) gives {"groupId":"g1","inviteFriendOption":1}. An odd count
        // throws ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) body.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        // The path is appended to the base URL exactly as given, and the token goes into
        // Authorization raw, with no scheme word added before it.
        okhttp3.Request req = new okhttp3.Request.Builder().url(server.getBaseUrl() + path).header("Authorization", token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString())).build();
        // The call is synchronous on the test thread, using a new client each time, and
        // try-with-resources closes the response. A body that is not a JSON object fails in Gson,
        // and an IOException is rethrown unchecked so callers need no throws clause.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(req).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A group made by owner through the backend's create endpoint, answering its id. */
    private static String group(ChatUserInfo owner, String name, ChatUserInfo... members) {
        // Only the listed members go into memberIds, never the owner. The tests still count the
        // owner as a member afterwards, so group(me, name, b, c) yields three members.
        List<String> ids = new ArrayList<>();
        for (ChatUserInfo m : members) ids.add(m.getUserId());
        // The new group's id is read from "data". When the call fails and "data" is absent, get
        // returns null and this line throws NullPointerException.
        return api("group/group-info/create", owner.getToken(), "memberIds", ids, "name", name).get("data").getAsString();
    }

    /** Signs in an account that has its profile already, so the saved session holds nickname and avatar. */
    private static ChatUserInfo me(String phone, String nick) {
        // register runs before signIn so the session is built from an account whose nickname is
        // already set. createGroupWithTwoFriendsSendsFirstMessage relies on this: the default
        // group name there is made from that nickname.
        register(phone, nick);
        return signIn(phone, nick);
    }

    private static JsonObject groupInfo(String groupId) {
        // Only the first element of the answered array is used, since one id is asked for. Callers
        // read either its "groupInfo" object or its "resultCode", which is present even for a
        // group that no longer exists.
        return im("getGroupsInfo", "", "groupIDList", Arrays.asList(groupId)).getAsJsonArray().get(0).getAsJsonObject();
    }

    private static JsonArray members(String groupId, String me) {
        // Only one page is fetched, starting at sequence 0 with filter 0. Callers index the array
        // directly, e.g. get(0) as the owner and get(2) as the last joiner, so they rely on the
        // order the server returns.
        return im("getGroupMemberList", me, "groupID", groupId, "filter", 0, "nextSeq", 0).getAsJsonObject().getAsJsonArray("memberInfoList");
    }

    private static View row(RecyclerView list, int position) {
        // Under Robolectric a RecyclerView gets no real layout pass, so without this forced
        // measure at 480×2000 findViewByPosition would find no bound rows. Each call lays the list
        // out again, which also picks up adapter changes made since the last call. A position
        // whose row falls outside the 2000-pixel height still answers null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The text of the toast (PxToastUtils) last shown over this activity, or null. It is read from the toast
     * itself, which keeps its text after it is gone: the simulated clock may pass its short duration at once.
     */
    private static String toast(Activity activity) {
        // getToast holds only the last toast from any screen, so the owner check below is needed
        // to ignore toasts shown over other activities.
        Object toast = PxToastUtils.getToast();
        if (toast == null) return null;
        try {
            // The private fields "activity" and "decorView" are read by reflection. If either is
            // missing or renamed, the ReflectiveOperationException is rethrown as
            // IllegalStateException rather than read as "no toast".
            java.lang.reflect.Field owner = toast.getClass().getDeclaredField("activity"), view = toast.getClass().getDeclaredField("decorView");
            owner.setAccessible(true);
            view.setAccessible(true);
            TextView text = ((View) view.get(toast)).findViewById(R.id.toast_text);
            // The owner is compared by identity, so a toast over another instance of the same
            // screen class counts as none. A toast view without toast_text also answers null.
            return owner.get(toast) == activity && text != null ? text.getText().toString() : null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits in short steps for the toast: the simulated clock may pass a short toast in one longer step. */
    private static void waitToast(Activity activity, String text) {
        // At most 2000 rounds of a real 5 ms sleep and 5 ms of main-looper time, so about ten
        // seconds both real and simulated before the final assert fails. The real sleep gives
        // background network threads time to post their answers to the main looper.
        for (int i = 0; i < 2000 && !text.equals(toast(activity)); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        // Repeating the check as an assertEquals makes a failure report the text actually shown,
        // or null.
        assertEquals(text, toast(activity));
    }

    /**
     * Controllers are kept in start order, so closeScreens can walk the list backwards and close a
     * child before the screen that started it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the screen as the intent says (null: as navigateTo does); it is closed after the test. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the screen up to resumed and visible before it is returned. With a null
        // intent, Robolectric builds a default intent for the class, which leaves the screen
        // without extras.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void closeScreens() {
        run(300); // answers still on their way land before the screens close
        // Reverse order mirrors start order. Screens the test already finished are still only
        // marked finishing, so they pass the isDestroyed check and get a proper pause, stop and
        // destroy here.
        for (int i = opened.size() - 1; i >= 0; i--) {
            Activity a = opened.get(i).get();
            // Skipping screens that are already destroyed avoids driving an ActivityController
            // through a second destroy.
            if (!a.isDestroyed()) opened.get(i).pause().stop().destroy();
            // a screen that does not sign off the group events itself leaves them; later tests need not hear them
            if (a instanceof ITUINotification) {
                // All four sub-keys under "eventGroup" are unregistered for every screen
                // implementing ITUINotification, whether or not it registered each one.
                for (String sub : new String[]{"groupChange", "eventMemberGroupDismiss", "eventSubKeyJoinGroup", "eventMemberKickedGroup"})
                    TUICore.unRegisterEvent("eventGroup", sub, (ITUINotification) a);
            }
        }
        // Lets callbacks posted while the screens were being destroyed run before the next test
        // begins.
        run(50);
    }

    private static void click(Activity activity, int id) {
        // The click goes through performClick on the view itself, so its listener runs even if the
        // view is hidden or disabled.
        activity.findViewById(id).performClick();
        run(600); // past ButtonUtils' fast-click window
    }

    /** Group details as the group chat's title bar opens them, once the member tiles are shown. */
    private GroupDetailsActivity details(String groupId, int tiles) {
        // The chat's title bar passes the group under the "groupId" extra; this method builds the
        // same intent by hand.
        GroupDetailsActivity d = open(GroupDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class).putExtra("groupId", groupId));
        RecyclerView list = d.findViewById(R.id.members_hrv);
        // The tile count is members plus action tiles: an owner sees two extra tiles, a plain
        // member one. Tracing the tests, a group of three seen by its owner shows 5 tiles with "+"
        // at 3 and "−" at 4. Seen by a member it shows 4 tiles with "+" at 3. A group of four seen
        // by its owner shows 6 tiles with "−" at 5.
        waitUntil("member tiles", () -> list.getAdapter().getItemCount() == tiles);
        run(300); // group limit and invite option

        return d;
    }

    private static View tile(GroupDetailsActivity details, int position) {
        // Taps must land on content_layout inside the tile, which row has laid out first.
        return row(details.findViewById(R.id.members_hrv), position).findViewById(R.id.content_layout);
    }

    /**
     * Maps each child opened by openForResult to the intent that started it, so returnTo can hand
     * the parent the same request intent. Keys compare by identity. JUnit makes a new test
     * instance per test, so entries never cross tests.
     */
    private final java.util.Map<Activity, Intent> requests = new java.util.HashMap<>();

    /** Starts the screen that from has just started for a result. */
    private <T extends Activity> T openForResult(Activity from, Class<T> type, int requestCode) {
        // getNextStartedActivityForResult removes the entry from the parent's queue, so two calls
        // for one tap fail. If nothing was started, r is null and the next line throws.
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), r.intent.getComponent().getClassName());
        assertEquals(requestCode, r.requestCode);
        // The child is opened with the parent's own intent, so it sees exactly the extras the
        // parent put in.
        T child = open(type, r.intent);
        requests.put(child, r.intent);
        return child;
    }

    /** Hands the result of the finished child back to the screen that started it. */
    private void returnTo(Activity from, Activity child) {
        // The child must have finished itself; a child not opened through openForResult makes
        // requests.get answer null. The parent then receives the child's own result code and data.
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(requests.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        run(100);
    }

    /** The screen that from has just started, opened with its intent. */
    private <T extends Activity> T openStarted(Activity from, Class<T> type) {
        // Also removes the entry from the parent's queue. A start made for a result would not
        // appear here, so openForResult is needed for those screens.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** OK on the two-button confirm dialog (SuperActivity.showAlertDialogTwoBtn). */
    private static void confirm() {
        run(600); // a second OK within ButtonUtils' fast-click window would be dropped
        // Only the latest dialog is tapped, so a second dialog opened over the confirm would get
        // the click instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
    }

    private static void check(View checkBoxView) {
        // The tap goes to the checkbox image inside CheckBoxView, where the toggle listener is
        // attached, not to the row as a whole.
        checkBoxView.findViewById(R.id.settings_custom_combination_checkbox_key_iv).performClick();
        run(100);
    }

    private static Intent nextStarted() {
        // Reads the start queue kept by the application's shadow rather than by a single screen.
        // myGroupsListsJoinedGroupsAndOpensChat uses it to find the chat that the group list
        // starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void createGroupWithTwoFriendsSendsFirstMessage() {
        ChatUserInfo me = me("13909010001", "建群甲");
        ChatUserInfo b = register("13909010002", "成员乙"), c = register("13909010003", "成员丙");
        befriend(me, b);
        befriend(me, c);
        CreateGroupActivity create = open(CreateGroupActivity.class, null);
        RecyclerView list = create.findViewById(R.id.contact_member_list);
        // Waits for exactly two rows, the two friends made above, before any of them is tapped.
        waitUntil("friends listed", () -> list.getAdapter().getItemCount() == 2);
        waitUntil("rows on screen", () -> onScreen(list.getLayoutManager().findViewByPosition(0)));

        // With no one picked, creating only shows a toast. With one picked it refuses again: at
        // least two friends are needed.
        click(create, R.id.txtCreateGroup);
        assertEquals("请选择群成员！", toast(create));
        row(list, 0).findViewById(R.id.item_layout).performClick();
        click(create, R.id.txtCreateGroup);
        assertEquals("必须邀请两个或者以上好友才能建群", toast(create));
        row(list, 1).findViewById(R.id.item_layout).performClick();
        // The button label gains the picked count in full-width brackets, here 2.
        assertEquals(create.getString(R.string.txt_create_group_btn) + "（2）", ((TextView) create.findViewById(R.id.txtCreateGroup)).getText().toString());
        click(create, R.id.txtCreateGroup);
        waitToast(create, "创建群聊成功！");
        // The screen closes by itself after creating the group and sending its first message.
        waitUntil("first message sent, then closed after the countdown", create::isFinishing);

        // Checking from b's side proves the group reached the invited members, not just the
        // creator.
        JsonArray groups = im("getJoinedGroupList", b.getUserId()).getAsJsonArray();
        assertEquals(1, groups.size());
        JsonObject g = groups.get(0).getAsJsonObject();
        // The default name is the creator's nickname set by me() plus a fixed suffix, and the
        // owner is the creator.
        assertEquals("建群甲的群聊", g.get("groupName").getAsString());
        assertEquals(me.getUserId(), g.get("owner").getAsString());
        // Three members: the creator and the two picked friends.
        assertEquals(3, members(g.get("groupID").getAsString(), me.getUserId()).size());
        // Takes c's single newest message in the group, which must be the first message the
        // creator's screen sent.
        JsonObject first = im("getHistoryMessageList", c.getUserId(), "groupID", g.get("groupID").getAsString(), "count", 1, "older", true)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("建群甲创建成功！", first.getAsJsonObject("textElem").get("text").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchGroupAndApplyToJoin() {
        ChatUserInfo me = signIn("13909020001", "申请甲");
        ChatUserInfo b = register("13909020002", "群主乙"), c = register("13909020003", "成员丙"), d = register("13909020004", "成员丁");
        String gid = group(b, "乙的公开群", c, d);
        SearchAddGroupActivity search = open(SearchAddGroupActivity.class, null);
        EditText key = search.findViewById(R.id.contact_fragment_search_ac_edt);
        // Each character is inserted at the cursor separately so the field's input filter sees it
        // alone; the symbol is dropped and typing resumes after it.
        for (String typed : new String[]{"9", "9", "☀", "1"}) key.getText().insert(key.getSelectionEnd(), typed);
        assertEquals("an emoji is dropped and typing goes on after it", "991", key.getText().toString());
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "991" matches no group, so searching shows a not-found toast instead of a result.
        waitToast(search, "该群不存在！");

        // Searching by the real id, set in one step, shows the result area.
        key.setText(gid);
        assertTrue("× reads 清除", showsWord(search.findViewById(R.id.delete_btn)));
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.findViewById(R.id.detail_area);
        waitUntil("group found", () -> found.getVisibility() == View.VISIBLE);
        assertEquals("乙的公开群", ((TextView) search.findViewById(R.id.friend_nick_name)).getText().toString());
        run(600);
        assertTrue(onScreen(search.findViewById(R.id.friend_account)));
        found.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ApplyAddGroupActivity.class.getName(), next.getComponent().getClassName());
        ApplyAddGroupActivity apply = open(ApplyAddGroupActivity.class, next);
        assertEquals(gid, ((TextView) apply.findViewById(R.id.friend_account)).getText().toString());
        ArrayList<View> details = new ArrayList<>();
        // The search walks every text in the window; an empty list means no leftover 详情 label
        // appears on the apply screen.
        apply.getWindow().getDecorView().findViewsWithText(details, "详情", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no unbound 详情", details.isEmpty());
        ((EditText) apply.findViewById(R.id.add_wording_edit)).setText("我是甲");
        click(apply, R.id.btn_acc_out);
        waitToast(apply, "申请成功！");
        // The application is checked on owner b's side, with the sender and the typed message.
        JsonArray apps = im("getGroupApplicationList", b.getUserId()).getAsJsonObject().getAsJsonArray("groupApplicationList");
        assertEquals(1, apps.size());
        assertEquals(me.getUserId(), apps.get(0).getAsJsonObject().get("fromUser").getAsString());
        assertEquals("我是甲", apps.get(0).getAsJsonObject().get("requestMsg").getAsString());
    }

    @Test
    public void approveAndRefuseJoinApplications() {
        ChatUserInfo me = signIn("13909030001", "审批甲");
        ChatUserInfo b = register("13909030002", "成员乙"), c = register("13909030003", "申请丙"), d = register("13909030004", "申请丁");
        // The group starts with me as owner and b; c and d then apply to join with their own
        // messages.
        String gid = group(me, "审批群", b);
        im("joinGroup", c.getUserId(), "groupID", gid, "message", "丙想加入");
        im("joinGroup", d.getUserId(), "groupID", gid, "message", "丁想加入");
        GroupApplyInformRecordActivity record = open(GroupApplyInformRecordActivity.class, null);
        RecyclerView list = record.findViewById(R.id.group_administrator_hrv);
        waitUntil("applications listed", () -> list.getAdapter().getItemCount() == 2);
        // On the record list each row has no refuse button; refusing is done on the detail screen.
        assertEquals("no unbound 拒绝 on a record", View.GONE, row(list, 0).findViewById(R.id.refuse_btn).getVisibility());

        for (int i = 0; i < 2; i++) {
            View item = row(list, i);
            // The list order is not assumed: the nickname decides, so d is approved and c refused
            // whichever row comes first.
            boolean agree = ((TextView) item.findViewById(R.id.item_nike_name_tv)).getText().toString().equals("申请丁");
            item.findViewById(R.id.content_layout).performClick();
            Intent next = shadowOf(record).getNextStartedActivity();
            assertEquals(GroupApplyInfoActivity.class.getName(), next.getComponent().getClassName());
            GroupApplyInfoActivity info = open(GroupApplyInfoActivity.class, next);
            TextView groupName = info.findViewById(R.id.application_group_name);
            waitUntil("group shown", () -> groupName.getText().toString().equals("申请群：审批群"));
            click(info, agree ? R.id.agree_btn : R.id.refused_btn);
            // refused_btn shows the outcome text after either choice, so it is read for both
            // cases.
            TextView state = info.findViewById(R.id.refused_btn);
            waitUntil("handled", () -> state.getText().toString().equals(agree ? "已同意" : "已拒绝"));
            waitToast(info, "已请求审批!");
        }
        JsonArray m = members(gid, me.getUserId());
        // Three members remain: me, b and the approved d, who appears third in the server's order.
        assertEquals(3, m.size());
        assertEquals(d.getUserId(), m.get(2).getAsJsonObject().get("userID").getAsString());
    }

    @Test
    public void myGroupsListsJoinedGroupsAndOpensChat() {
        ChatUserInfo me = signIn("13909040001", "列表甲");
        ChatUserInfo b = register("13909040002", "群主乙"), c = register("13909040003", "成员丙");
        String gid = group(b, "乙的群", me, c);
        GroupListActivity groups = open(GroupListActivity.class, null);
        RecyclerView list = groups.findViewById(R.id.contact_member_list);
        waitUntil("group listed", () -> list.getAdapter().getItemCount() == 1);
        // A group row must not show the official logo view.
        assertFalse("no stray logo on a group row", onScreen(row(list, 0).findViewById(R.id.imgOfficialLogo)));
        row(list, 0).findViewById(R.id.container).performClick();
        Intent chat = nextStarted();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is started with the group id as chatId and the group name as chatName.
        assertEquals(gid, chat.getStringExtra("chatId"));
        assertEquals("乙的群", chat.getStringExtra("chatName"));
    }

    @Test
    public void groupChatTitleBarOpensGroupDetails() {
        ChatUserInfo me = signIn("13909050001", "详情甲");
        ChatUserInfo b = register("13909050002", "成员乙"), c = register("13909050003", "成员丙");
        String gid = group(me, "详情群", b, c);
        // The extras follow what the group list hands a chat: chatId, chatType 2, chatName and
        // groupType.
        Intent chatIntent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("chatId", gid).putExtra("chatType", 2).putExtra("chatName", "详情群").putExtra("groupType", "Public");
        GroupChatActivity chat = open(GroupChatActivity.class, chatIntent);
        run(300);
        assertTrue("返回 at the left and 详情 at the right, shown and apart", apart(chat.findViewById(R.id.page_title_left_text), chat.findViewById(R.id.page_title_right_text))
                && apart(chat.findViewById(R.id.page_title_left_group), chat.findViewById(R.id.page_title_right_group)));
        chat.findViewById(R.id.page_title_right_group).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupDetailsActivity.class.getName(), next.getComponent().getClassName());
        GroupDetailsActivity details = open(GroupDetailsActivity.class, next);
        // Five tiles: three members plus the owner's two action tiles.
        waitUntil("members shown", () -> ((RecyclerView) details.findViewById(R.id.members_hrv)).getAdapter().getItemCount() == 5);
        // The title shows the group name followed by the member count in brackets.
        assertEquals("详情群(3)", ((TextView) details.findViewById(R.id.head_title_title_tv)).getText().toString());
        android.view.ViewGroup qr = details.findViewById(R.id.conGroupQRCode);
        assertTrue("二维码 not under its pictures", apart(qr.getChildAt(0), details.findViewById(R.id.imgQR)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editMyNicknameInGroupAndGroupName() {
        ChatUserInfo me = me("13909060001", "改名甲");
        ChatUserInfo b = register("13909060002", "成员乙"), c = register("13909060003", "成员丙");
        String gid = group(me, "旧群名", b, c);
        GroupDetailsActivity details = details(gid, 5);
        // nike_name_edt opens the editor for my name card in this group, started for result with
        // request code 100.
        click(details, R.id.nike_name_edt);
        EditGroupInfoActivity edit = openForResult(details, EditGroupInfoActivity.class, 100);
        View clear = edit.findViewById(R.id.delete_btn);
        assertTrue("清除 reads its word, apart from 返回 and 完成", showsWord(clear) && spaced(edit.findViewById(R.id.head_title_iv_back), clear)
                && spaced(clear, edit.findViewById(R.id.finish_tv)));
        // 清除 must not sit above the input it clears, and 完成 must sit below the input.
        assertTrue("清除 at its field, 完成 below it", !above(clear, edit.findViewById(R.id.input_et)) && above(edit.findViewById(R.id.input_et), edit.findViewById(R.id.finish_tv)));
        ((EditText) edit.findViewById(R.id.input_et)).setText("群里的甲");
        click(edit, R.id.finish_tv);
        returnTo(details, edit);
        KeyValueView card = details.findViewById(R.id.nike_name_edt);
        waitUntil("name card shown", () -> "群里的甲".equals(card.getValue()));
        // get(0) is me, the owner, whose name card the edit saved on the server.
        assertEquals("群里的甲", members(gid, me.getUserId()).get(0).getAsJsonObject().get("nameCard").getAsString());

        // nike_name_kvv is the group-name row; it opens the same editor with the same request
        // code, prefilled with the current name.
        click(details, R.id.nike_name_kvv);
        edit = openForResult(details, EditGroupInfoActivity.class, 100);
        EditText input = edit.findViewById(R.id.input_et);
        assertEquals("旧群名", input.getText().toString());
        assertTrue("修改群昵称 above the field", above(edit.findViewById(R.id.txtTitle), input));
        input.setText("");
        // Clearing the field makes 完成 unclickable, so an empty group name can never be sent.
        assertFalse("an empty name cannot be saved", edit.findViewById(R.id.finish_tv).isClickable());
        input.setText("新群名");
        click(edit, R.id.finish_tv);
        returnTo(details, edit);
        waitUntil("group renamed", () -> "新群名".equals(((KeyValueView) details.findViewById(R.id.nike_name_kvv)).getValue()));
        assertEquals("新群名", groupInfo(gid).getAsJsonObject("groupInfo").get("groupName").getAsString());
    }

    @Test
    public void ownerEditsAnnouncementMembersOnlyReadIt() {
        ChatUserInfo me = me("13909070001", "公告甲");
        ChatUserInfo b = register("13909070002", "群主乙"), c = register("13909070003", "成员丙");
        // mine is owned by me; theirs is owned by b with me as a plain member, which is the
        // read-only case below.
        String mine = group(me, "公告群", b, c), theirs = group(b, "乙的群", me, c);
        JsonObject old = new JsonObject();
        old.addProperty("groupID", mine);
        old.addProperty("notification", "周四开会");
        // The old announcement is set on the server first, so the details row and the editor must
        // load it.
        im("setGroupInfo", me.getUserId(), "info", old);
        GroupDetailsActivity details = details(mine, 5);
        assertEquals("周四开会", ((KeyValueView) details.findViewById(R.id.group_announcement_kvv)).getValue());
        click(details, R.id.group_announcement_kvv);
        GroupAnnouncementActivity notice = openStarted(details, GroupAnnouncementActivity.class);
        EditText text = notice.findViewById(R.id.announcement_edt);
        waitUntil("announcement loaded", () -> "周四开会".equals(text.getText().toString()));
        text.setText("周五开会");
        click(notice, R.id.head_title_right_tv);
        waitToast(notice, "修改成功！");
        // A successful save closes the editor.
        assertTrue(notice.isFinishing());
        assertEquals("周五开会", groupInfo(mine).getAsJsonObject("groupInfo").get("notification").getAsString());

        GroupAnnouncementActivity read = open(GroupAnnouncementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupAnnouncementActivity.class).putExtra("groupId", theirs));
        waitUntil("read only", () -> read.findViewById(R.id.head_title_right_tv).getVisibility() == View.GONE);
        assertEquals("暂无公告信息", ((EditText) read.findViewById(R.id.announcement_edt)).getText().toString());
    }

    /** Taps the "+" tile, picks the one friend offered and taps invite. */
    private AddGroupMembersActivity pickFriend(GroupDetailsActivity details, int addTile) {
        // addTile is the index of the "+" tile, which differs for owner and member, as traced in
        // details.
        tile(details, addTile).performClick();
        AddGroupMembersActivity add = openForResult(details, AddGroupMembersActivity.class, 1);
        RecyclerView friends = add.findViewById(R.id.contact_member_list);
        waitUntil("friends offered", () -> friends.getAdapter().getItemCount() == 1);
        assertEquals("no search list over the friends", View.GONE, add.findViewById(R.id.searchList).getVisibility());
        row(friends, 0).findViewById(R.id.item_layout).performClick();
        // The child is returned, not handed back, so the caller can answer a reason dialog before
        // calling returnTo.
        click(add, R.id.txtCreateGroup);
        return add;
    }

    @Test
    public void inviteFriendDirectlyOrWithReasonForApproval() {
        ChatUserInfo me = me("13909080001", "邀请甲");
        ChatUserInfo b = register("13909080002", "群主乙"), c = register("13909080003", "成员丙"), d = register("13909080004", "好友丁");
        befriend(me, d);
        String mine = group(me, "甲的群", b, c), theirs = group(b, "乙的群", me, c);
        // Owner b switches theirs to option 1; the rest of this test expects invites there to need
        // approval.
        api("group/group-info/setInviteFriendOption", b.getToken(), "groupId", theirs, "inviteFriendOption", 1);

        GroupDetailsActivity details = details(mine, 5);
        AddGroupMembersActivity add = pickFriend(details, 3);
        returnTo(details, add);
        waitToast(details, "邀请成功!");
        // In my own group the invite adds d at once: 3 members become 4.
        assertEquals(4, members(mine, me.getUserId()).size());

        GroupDetailsActivity asMember = details(theirs, 4);
        add = pickFriend(asMember, 3);
        // As a member of theirs, inviting asks for a reason in a dialog before it is sent.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.editText)).setText("丁是我同学");
        reason.findViewById(R.id.btn_pos).performClick();
        returnTo(asMember, add);
        waitToast(asMember, "邀请成功，等待群主/管理员审核！");
        // d is not yet a member, still 3; instead the backend holds an invite record with the
        // reason and d's id.
        assertEquals(3, members(theirs, b.getUserId()).size());
        JsonObject invite = api("group/group-invite/pageInviteRecord", b.getToken(), "groupId", theirs)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("丁是我同学", invite.get("reason").getAsString());
        assertEquals(d.getUserId(), invite.get("friendIds").getAsString());
    }

    @Test
    public void approveInviteRequestAndTellTheChat() {
        ChatUserInfo me = me("13909090001", "审核甲");
        ChatUserInfo b = register("13909090002", "成员乙"), c = register("13909090003", "成员丙"), d = register("13909090004", "好友丁");
        ChatUserInfo e = register("13909090005", "好友戊");
        String gid = group(me, "审核群", b, c);
        // Option 1 makes invites need approval, so the two invites below wait in a list instead of
        // adding members.
        api("group/group-info/setInviteFriendOption", me.getToken(), "groupId", gid, "inviteFriendOption", 1);
        api("group/group-invite/inviteFriendJoin", c.getToken(), "groupId", gid, "reason", "拉戊进群", "friendIdList", Arrays.asList(e.getUserId()));
        // b's invite is sent after c's, yet it is expected at row 0, so the list shows the later
        // invite first.
        api("group/group-invite/inviteFriendJoin", b.getToken(), "groupId", gid, "reason", "拉丁进群", "friendIdList", Arrays.asList(d.getUserId()));
        GroupManagementActivity manage = open(GroupManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupManagementActivity.class).putExtra("group_id", gid));
        View entry = manage.findViewById(R.id.inviteEnterGroup);
        waitUntil("loaded with invite approval entry", () -> entry.getVisibility() == View.VISIBLE
                && ((CheckBoxView) manage.findViewById(R.id.group_type_cbv)).isChecked());
        click(manage, R.id.inviteEnterGroup);
        InviteEnterGroupActivity invites = openStarted(manage, InviteEnterGroupActivity.class);
        RecyclerView list = invites.findViewById(R.id.reInviteGroup);
        waitUntil("invites listed", () -> list.getAdapter().getItemCount() == 2);
        waitUntil("both on screen", () -> onScreen(list.getLayoutManager().findViewByPosition(1)));
        assertEquals("拉丁进群", ((TextView) row(list, 0).findViewById(R.id.txtRason)).getText().toString());
        assertTrue("同意 a finger's size", fingerSized(row(list, 0).findViewById(R.id.txtAgreen)));
        row(list, 0).findViewById(R.id.txtAgreen).performClick();
        // The button's text turns into 已同意 once the invite is approved, and the group grows to 4.
        waitUntil("agreed", () -> "已同意".contentEquals(((TextView) row(list, 0).findViewById(R.id.txtAgreen)).getText()));
        assertEquals(4, members(gid, me.getUserId()).size());
        // Going back must report success to the screen that opened this list, with RESULT_OK and
        // isAgreenSucc true.
        invites.findViewById(R.id.head_title_iv_back).performClick();
        assertTrue(invites.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(invites).getResultCode());
        assertTrue(shadowOf(invites).getResultIntent().getBooleanExtra("isAgreenSucc", false));
    }

    @Test
    public void removeMembersFromGroup() {
        ChatUserInfo me = me("13909100001", "踢人甲");
        ChatUserInfo b = register("13909100002", "成员乙"), c = register("13909100003", "成员丙"), d = register("13909100004", "成员丁");
        String gid = group(me, "踢人群", b, c, d);
        // Six tiles for four members seen by the owner; tile 5 is the remove tile.
        GroupDetailsActivity details = details(gid, 6);
        tile(details, 5).performClick();
        DelGroupMemberSelectActivity del = openStarted(details, DelGroupMemberSelectActivity.class);
        RecyclerView list = del.findViewById(R.id.members_hrv);
        // Three members are offered, everyone but the owner.
        waitUntil("members offered", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("no search list over the members", View.GONE, del.findViewById(R.id.searchList).getVisibility());
        click(del, R.id.delete_btn);
        assertEquals("请选择要删除的成员！", toast(del));
        // Picks b and c, the first two rows, so me and d remain.
        row(list, 0).performClick();
        row(list, 1).performClick();
        assertEquals("删除（2）", ((TextView) del.findViewById(R.id.delete_btn)).getText().toString());
        run(100);
        // The picked members' heads fill a grid with more than one column.
        assertTrue("picked heads side by side", ((GridView) del.findViewById(R.id.gridView)).getNumColumns() > 1);
        click(del, R.id.delete_btn);
        // Removing needs a confirm; the toast then reports success.
        confirm();
        waitToast(del, "删除成功！");
        JsonArray left = members(gid, me.getUserId());
        assertEquals(2, left.size());
        assertEquals(d.getUserId(), left.get(1).getAsJsonObject().get("userID").getAsString());
    }

    // the friends and members found have no remark
    @Test
    public void searchFriendsToInviteAndMembersToRemove() {
        ChatUserInfo me = me("13909160001", "搜索甲");
        ChatUserInfo b = register("13909160002", "成员乙"), c = register("13909160003", "成员丙"), d = register("13909160004", "好友丁");
        befriend(me, d);
        String gid = group(me, "搜索群", b, c);
        GroupDetailsActivity details = details(gid, 5);
        // Tile 4 of five opens member removal; two members are offered, b and c.
        tile(details, 4).performClick();
        DelGroupMemberSelectActivity del = openStarted(details, DelGroupMemberSelectActivity.class);
        waitUntil("members offered", () -> ((RecyclerView) del.findViewById(R.id.members_hrv)).getAdapter().getItemCount() == 2);
        assertSearch(del, "成员丙");
        // A fresh details screen is opened because the first one's removal screen is still on top
        // of it.
        GroupDetailsActivity again = details(gid, 5);
        // Tile 3 opens the invite screen, offering d, the only friend not yet in the group.
        tile(again, 3).performClick();
        AddGroupMembersActivity add = openForResult(again, AddGroupMembersActivity.class, 1);
        waitUntil("friends offered", () -> ((RecyclerView) add.findViewById(R.id.contact_member_list)).getAdapter().getItemCount() == 1);
        assertSearch(add, "好友丁");
    }

    /** "zz" finds no one, the name finds one row. */
    private void assertSearch(Activity screen, String name) {
        // Both screens share the ids editContent, notData and searchList, which is why one helper
        // serves both.
        EditText search = screen.findViewById(R.id.editContent);
        search.setText("zz");
        // A string matching nobody shows notData.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notData).getVisibility());
        search.setText(name);
        RecyclerView hits = screen.findViewById(R.id.searchList);
        // The hits are counted right after setText with no wait, so filtering runs synchronously
        // on the text change.
        assertEquals(1, hits.getAdapter().getItemCount());
        waitUntil("found row on screen", () -> onScreen(hits.getLayoutManager().findViewByPosition(0)));
    }

    @Test
    public void manageJoinApprovalInvitesAndDismiss() {
        ChatUserInfo me = me("13909110001", "管理甲");
        ChatUserInfo b = register("13909110002", "成员乙"), c = register("13909110003", "成员丙");
        String gid = group(me, "管理群", b, c);
        GroupDetailsActivity details = details(gid, 5);
        click(details, R.id.group_management_kvv);
        GroupManagementActivity manage = openStarted(details, GroupManagementActivity.class);
        CheckBoxView join = manage.findViewById(R.id.group_type_cbv), invite = manage.findViewById(R.id.group_invite);
        // A new group loads with join approval on.
        waitUntil("loaded: joining needs approval", join::isChecked);
        check(join);
        // Each switch change asks for a confirm before it is sent.
        confirm();
        waitUntil("anyone may join", () -> !join.isChecked());
        // After approval is turned off, the server reports groupAddOpt 2.
        assertEquals(2, groupInfo(gid).getAsJsonObject("groupInfo").get("groupAddOpt").getAsInt());

        assertFalse(invite.isChecked());
        check(invite);
        confirm();
        waitUntil("invites need approval", () -> invite.isChecked());
        // Turning invite approval on shows the entry to the pending-invite list.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.inviteEnterGroup).getVisibility());

        assertTrue("解散群聊 after the rows", above(manage.findViewById(R.id.set_am_kvv), manage.findViewById(R.id.group_out_btn)));
        // For the owner, the bottom button dismisses the group after a confirm.
        click(manage, R.id.group_out_btn);
        confirm();
        waitUntil("closed when its toast 解散成功！ goes", manage::isFinishing);
        // Dismissing also closes the details screen underneath.
        assertTrue(details.isFinishing());
        // Looking up the dismissed group answers resultCode 10010.
        assertEquals(10010, groupInfo(gid).get("resultCode").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void transferOwnershipToSearchedMember() {
        ChatUserInfo me = me("13909120001", "转让甲");
        ChatUserInfo b = register("13909120002", "成员乙"), c = register("13909120003", "成员丙");
        String gid = group(me, "转让群", b, c);
        GroupManagementActivity manage = open(GroupManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupManagementActivity.class).putExtra("group_id", gid));
        waitUntil("loaded", () -> ((CheckBoxView) manage.findViewById(R.id.group_type_cbv)).isChecked());
        View label = manage.findViewById(R.id.group_type_cbv).findViewById(R.id.settings_custom_combination_checkbox_key_tv);
        View toggle = manage.findViewById(R.id.group_type_cbv).findViewById(R.id.settings_custom_combination_checkbox_key_iv);
        // The label and its switch sit side by side: apart from each other, with the label's top
        // above the switch's bottom.
        assertTrue("入群审核 beside its switch", apart(label, toggle) && label.getTop() < toggle.getBottom());
        click(manage, R.id.group_transfer_kvv);
        // The transfer screen is started for result with request code 1001.
        TransferGroupActivity transfer = openForResult(manage, TransferGroupActivity.class, 1001);
        RecyclerView list = transfer.findViewById(R.id.group_administrator_hrv);
        waitUntil("members offered", () -> list.getAdapter().getItemCount() == 2);
        View ok = transfer.findViewById(R.id.change_btn);
        assertTrue("确定 in the title bar", onScreen(ok) && !above(transfer.findViewById(R.id.lin_top), ok));
        // Tapping 确定 with nobody picked only shows a toast.
        click(transfer, R.id.change_btn);
        assertEquals("请先选择成员!", toast(transfer));
        ((EditText) transfer.findViewById(R.id.editContent)).setText("乙");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue("× reads 清除", showsWord(transfer.findViewById(R.id.imgv_delete)));
        click(transfer, R.id.imgv_delete);
        assertEquals("", ((EditText) transfer.findViewById(R.id.editContent)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) transfer.findViewById(R.id.editContent)).setText("无此人");
        run(100);
        assertTrue("暂无数据 under the search field", above(transfer.findViewById(R.id.search_total_ll), transfer.findViewById(R.id.notData)));
        ((EditText) transfer.findViewById(R.id.editContent)).setText("丙");
        assertEquals(1, list.getAdapter().getItemCount());
        // Picks c, the only row left after filtering by that name.
        row(list, 0).performClick();
        click(transfer, R.id.change_btn);
        confirm();
        waitUntil("transferred", transfer::isFinishing);
        // The toast is read after the screen has finished; toast keeps its text once the toast is
        // gone.
        assertEquals("转让成功！", toast(transfer));
        // The server now has c as owner.
        assertEquals(c.getUserId(), groupInfo(gid).getAsJsonObject("groupInfo").get("owner").getAsString());
        returnTo(manage, transfer);
        // The management screen closes once it gets the transfer result, since the old owner may
        // no longer manage.
        assertTrue(manage.isFinishing());
    }

    @Test
    public void setAndUnsetAdministratorsAndSeeAllMembers() {
        ChatUserInfo me = me("13909130001", "群主甲");
        ChatUserInfo b = register("13909130002", "成员乙"), c = register("13909130003", "成员丙");
        String gid = group(me, "管理员群", b, c);
        GroupAdministratorListActivity admins = open(GroupAdministratorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupAdministratorListActivity.class).putExtra("group_id", gid));
        RecyclerView tiles = admins.findViewById(R.id.group_all_members);
        // With no admins yet the list holds only the add tile.
        waitUntil("add tile", () -> tiles.getAdapter().getItemCount() == 1);
        row(tiles, 0).findViewById(R.id.content_layout).performClick();
        // The add tile opens the member picker for result with request code 1.
        ChangeGroupAdministratorActivity add = openForResult(admins, ChangeGroupAdministratorActivity.class, 1);
        RecyclerView list = add.findViewById(R.id.group_administrator_hrv);
        waitUntil("members offered", () -> list.getAdapter().getItemCount() == 2);
        click(add, R.id.change_btn);
        assertEquals("请选择成员！", toast(add));
        ((EditText) add.findViewById(R.id.editContent)).setText("乙");
        assertEquals(View.GONE, list.getVisibility());
        click(add, R.id.imgv_delete);
        assertEquals("", ((EditText) add.findViewById(R.id.editContent)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.searchList).getVisibility());
        row(list, 0).performClick();
        run(100);
        assertTrue("picked heads side by side", ((GridView) add.findViewById(R.id.gridView)).getNumColumns() > 1);
        click(add, R.id.change_btn);
        waitUntil("admin set", add::isFinishing);
        // The member at index 1 now has role 300 on the server.
        assertEquals(300, members(gid, me.getUserId()).get(1).getAsJsonObject().get("role").getAsInt());
        returnTo(admins, add);
        // Three tiles: the new admin plus the add and remove tiles.
        waitUntil("admin listed", () -> tiles.getAdapter().getItemCount() == 3);

        // Tile 2 opens the same picker, now offering only the current admins.
        row(tiles, 2).findViewById(R.id.content_layout).performClick();
        ChangeGroupAdministratorActivity remove = openForResult(admins, ChangeGroupAdministratorActivity.class, 1);
        RecyclerView current = remove.findViewById(R.id.group_administrator_hrv);
        waitUntil("admins offered", () -> current.getAdapter().getItemCount() == 1);
        row(current, 0).performClick();
        click(remove, R.id.change_btn);
        // Removing an admin asks for a confirm, which adding did not.
        confirm();
        waitUntil("admin unset", remove::isFinishing);
        // After removal the same member reports role 200.
        assertEquals(200, members(gid, me.getUserId()).get(1).getAsJsonObject().get("role").getAsInt());

        GroupAllMemberActivity all = open(GroupAllMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupAllMemberActivity.class).putExtra("group_id", gid));
        waitUntil("all members", () -> ((RecyclerView) all.findViewById(R.id.group_all_members)).getAdapter().getItemCount() == 3);
        // The title shows the member count, here 3.
        assertEquals("群成员 (3)", ((TextView) all.findViewById(R.id.head_title_title_tv)).getText().toString());
    }

    @Test
    public void leaveGroupAsMemberOwnerOrLastOne() {
        ChatUserInfo me = me("13909140001", "退群甲");
        ChatUserInfo b = register("13909140002", "成员乙"), c = register("13909140003", "成员丙");
        // alone starts with me and b; b quits below, leaving me as its only member.
        String theirs = group(b, "乙的群", me, c), mine = group(me, "甲的群", b, c), alone = group(me, "独群", b);
        im("quitGroup", b.getUserId(), "groupID", alone);

        GroupDetailsActivity details = details(theirs, 4);
        assertTrue("退出群聊 after the rows", above(details.findViewById(R.id.messageOpt), details.findViewById(R.id.group_out_btn)));
        click(details, R.id.group_out_btn);
        confirm();
        waitUntil("left", details::isFinishing);
        assertEquals(2, members(theirs, b.getUserId()).size());

        // As owner of mine, leaving hands the group to b: b becomes owner and two members remain.
        GroupDetailsActivity owned = details(mine, 5);
        click(owned, R.id.group_out_btn);
        confirm();
        waitUntil("handed over and left", owned::isFinishing);
        assertEquals(b.getUserId(), groupInfo(mine).getAsJsonObject("groupInfo").get("owner").getAsString());
        assertEquals(2, members(mine, b.getUserId()).size());

        GroupDetailsActivity last = details(alone, 3);
        click(last, R.id.group_out_btn);
        confirm();
        waitUntil("closed when its toast 解散成功！ goes", last::isFinishing);
        // The dismissed group's lookup answers resultCode 10010, as in
        // manageJoinApprovalInvitesAndDismiss.
        assertEquals(10010, groupInfo(alone).get("resultCode").getAsInt());
    }

    @Test
    public void muteGroupChat() {
        ChatUserInfo me = me("13909150001", "免打扰甲");
        ChatUserInfo b = register("13909150002", "群主乙"), c = register("13909150003", "成员丙");
        String gid = group(b, "吵闹群", me, c);
        GroupDetailsActivity details = details(gid, 4);
        // messageOpt is the mute switch, which starts off.
        CheckBoxView mute = details.findViewById(R.id.messageOpt);
        assertFalse(mute.isChecked());
        check(mute);
        waitUntil("muted", mute::isChecked);
        // The lookup is made as me, since recvOpt belongs to each member rather than to the group.
        JsonObject mine = im("getGroupsInfo", me.getUserId(), "groupIDList", Arrays.asList(gid)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(2, mine.getAsJsonObject("groupInfo").get("recvOpt").getAsInt()); // receive, do not notify
    }

    // the owner's save button is on screen to tap
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void announcementSaveButtonIsOnScreen() {
        ChatUserInfo me = me("13909170001", "公告丁");
        // A group of two owned by me, so the announcement screen opens in its editable form.
        String mine = group(me, "存公告群", register("13909170002", "成员戊"));
        GroupAnnouncementActivity notice = open(GroupAnnouncementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupAnnouncementActivity.class).putExtra("groupId", mine));
        // The screen gets time to load before its title bar is checked.
        run(500);
        TextView save = notice.findViewById(R.id.head_title_right_tv);
        assertTrue("save on screen", onScreen(save));
        assertEquals("保存", save.getText().toString());
        // 保存 must not touch the title, and 返回 must show its word and stay apart from the title.
        assertTrue("保存 apart from the title", spaced(notice.findViewById(R.id.head_title_title_tv), save));
        View back = notice.findViewById(R.id.head_title_iv_back);
        assertTrue("返回 reads its word, apart from the title", showsWord(back) && spaced(back, notice.findViewById(R.id.head_title_title_tv)));
    }
}
