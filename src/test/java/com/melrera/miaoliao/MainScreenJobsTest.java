/*
 * Robolectric tests that drive the chat app's main screen, its four tabs and the pages the
 * messages tab opens. Each test seeds accounts, friend requests, groups and messages through `im`
 * calls and `server.getImState()`, then opens the app and checks the views, dialogs, toasts and
 * started intents. `openMain` goes through `WelcomeActivity` and builds `MainActivity` from the
 * intent Welcome starts. The remaining helpers find rows in `chatList`, send finger swipes through
 * the list and read the app's `XToast` text. The tests share static state in `SPUtil` preferences,
 * `AnnouncementDialog.sAnnouncementShown` and `PxToastUtils`' last toast, so a test that depends
 * on it sets it first.
 */
package com.melrera.miaoliao;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.xtoast.XToast;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.activity.C2CChatActivity;
import com.melrera.miaoliao.activity.GroupChatActivity;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.activity.WelcomeActivity;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.activity.common.ScanCodeActivity;
import com.melrera.miaoliao.activity.common.SearchConversationActivity;
import com.melrera.miaoliao.activity.common.SysNoticeActivity;
import com.melrera.miaoliao.activity.contacts.ApplyAddGroupActivity;
import com.melrera.miaoliao.activity.conversation.SearchFriendActivity;
import com.melrera.miaoliao.activity.me.ModifyUserInfoActivity;
import com.melrera.miaoliao.activity.me.SettingActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.dialog.AnnouncementDialog;
import com.melrera.miaoliao.fragment.ChatFragment;
import com.melrera.miaoliao.fragment.ContactsFragment;
import com.melrera.miaoliao.fragment.FindFragment;
import com.melrera.miaoliao.fragment.MeFragment;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.widget.SwipeItemLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its four tabs and what the messages tab opens. */
public class MainScreenJobsTest extends AppTestBase {

    /**
     * Builds a text message as JSON with `elemType` 1 and a `textElem` object holding the text,
     * then posts it through `im` as `sendMessage` from one user ID to the `receiver` user ID.
     */
    private static void sendText(String from, String to, String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("elemType", 1);
        JsonObject elem = new JsonObject();
        elem.addProperty("text", text);
        msg.add("textElem", elem);
        im("sendMessage", from, "receiver", to, "msg", msg);
    }

    /** Opens the app as a user with a saved session does: Welcome, then Main as Welcome starts it. */
    private static MainActivity openMain(String h5Url) {
        // Sets the `has_agree_activity_sercurity` preference before Welcome is built, so Welcome
        // starts on the path where that flag is already true; the assertion below expects that
        // path to start `MainActivity`.
        SPUtil.putBoolean("has_agree_activity_sercurity", true);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        // With a null link the launch intent has no data; otherwise the link becomes the intent's
        // data URI, which Welcome reads as it would from a tapped link.
        if (h5Url != null) launch.setData(android.net.Uri.parse(h5Url));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Runs 100 ms past `WelcomeActivity.SPLASH_DELAY_MS` so that Welcome's delayed start of
        // the next activity has happened before it is read.
        run(WelcomeActivity.SPLASH_DELAY_MS + 100);
        // `getNextStartedActivity` removes the intent it returns; if Welcome started nothing it
        // returns null and the next line fails with a NullPointerException.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Main is built from Welcome's own intent, so any extras Welcome put there reach Main as
        // they would on a real launch.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        run(300);
        return main;
    }

    private static TabHost tabs(MainActivity main) {
        return main.findViewById(android.R.id.tabhost);
    }

    /**
     * The cast is unchecked, so the caller's chosen type is checked only at the assignment; asking
     * for the wrong fragment type throws ClassCastException there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(MainActivity main, int index) {
        // The fragment is looked up by the current tab tag only after the click has switched tabs
        // and `run(100)` has let the fragment transaction finish.
        tabs(main).getTabWidget().getChildTabViewAt(index).performClick();
        run(100);
        return (T) main.getSupportFragmentManager().findFragmentByTag(tabs(main).getCurrentTabTag());
    }

    private static RecyclerView chatList(MainActivity main) {
        return main.findViewById(R.id.chatList);
    }

    /**
     * `findViewByPosition` returns null for a position that is not laid out, so asking for an
     * off-screen row fails here with a NullPointerException.
     */
    private static String rowTitle(RecyclerView list, int position) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.conversation_title)).getText().toString();
    }

    /**
     * The `rowTitle` result is discarded. The call only makes a row that is not laid out, or that
     * lacks a `conversation_title` TextView, fail before the requested view is looked up.
     */
    private static View row(RecyclerView list, int position, int viewId) {
        rowTitle(list, position);
        return list.getLayoutManager().findViewByPosition(position).findViewById(viewId);
    }

    /** A finger's swipe to the left across the row, through the list as a touch reaches it. */
    private static void swipe(RecyclerView list, View row) {
        // A single `uptimeMillis` value serves as the down time of every event, and each event
        // time is 16 ms after the previous one, so the gesture takes 160 ms.
        long t = SystemClock.uptimeMillis();
        // Sends eleven events: DOWN at i = 0, MOVE for i = 1 to 9, and UP at i = 10. x starts at
        // 0.9 of the row width and drops by 0.05 of it each step. For a 1000 px row that is 900 px
        // down to 400 px, a 500 px leftward drag. y stays at the row's vertical middle in list
        // coordinates. The events go to the list rather than the row, so any interception by the
        // list or item layout happens as it would for a real touch.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, row.getWidth() * (0.9f - i * 0.05f), row.getTop() + row.getHeight() / 2f, 0));
        }
    }

    /** The text of the app's own toast (PxToastUtils shows it as an XToast over the activity). */
    private static String toastText() {
        // Returns null when no toast has been shown yet, so a `waitUntil` on the text keeps
        // polling instead of failing.
        if (PxToastUtils.getToast() == null) return null;
        try {
            // `decorView` is read with `getDeclaredField` and `setAccessible`, and the message is
            // the `toast_text` view inside it. A renamed field surfaces as an
            // IllegalStateException that wraps the reflection error.
            Field f = XToast.class.getDeclaredField("decorView");
            f.setAccessible(true);
            return ((TextView) ((View) f.get(PxToastUtils.getToast())).findViewById(R.id.toast_text)).getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Removes and returns the next activity intent recorded for the whole application, or null
     * when none is queued.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mainShowsFourTabsApplicationBadgeAndOpensUserLink() {
        ChatUserInfo me = signIn("13905010001", "主页甲");
        ChatUserInfo friend = register("13905010002", "申请乙");
        ChatUserInfo joiner = register("13905010003", "申请丙");
        // Sets this user's `allowType` to 1 before the friend request arrives, so that the request
        // is handled under that setting.
        im("setSelfInfo", me.getUserId(), "info", Collections.singletonMap("allowType", 1));
        JsonObject app = new JsonObject();
        app.addProperty("userID", me.getUserId());
        app.addProperty("addWording", "你好");
        im("addFriend", friend.getUserId(), "application", app);
        server.getImState().createGroup("g0501", "Public", "主页群", null, me.getUserId(), Collections.emptyList());
        im("joinGroup", joiner.getUserId(), "groupID", "g0501", "message", "想加入");

        // The flag is static, so an earlier test in the same JVM may have left it true; resetting
        // it lets the announcement show again here.
        AnnouncementDialog.sAnnouncementShown = false;
        // The link's `scene` value is the friend's user ID, which the end of this test expects to
        // open that user's details page.
        MainActivity main = openMain("miaoliao://open?scene=" + friend.getUserId());
        waitUntil("announcement shown", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AnnouncementDialog));
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AnnouncementDialog).findFirst().get();
        assertEquals("系统公告", ((TextView) notice.findViewById(R.id.update_dialog_title)).getText().toString());
        assertEquals("no stray 发现新版本 under it", View.GONE, notice.findViewById(R.id.update_dialog_title1).getVisibility());
        assertEquals(4, tabs(main).getTabWidget().getTabCount());
        Class<?>[] pages = {ChatFragment.class, ContactsFragment.class, FindFragment.class, MeFragment.class};
        // Walking from tab 3 down to 0 makes every click a change of tab, including the last one
        // back to tab 0, which is TabHost's default current tab.
        for (int i = 3; i >= 0; i--) assertEquals(pages[i], tab(main, i).getClass());
        TextView badge = tabs(main).getTabWidget().getChildTabViewAt(1).findViewById(R.id.tabhost_mark);
        // Expects 2: the friend's application to this user plus the joiner's request to enter
        // `g0501`, which this user owns.
        waitUntil("badge", () -> "2".contentEquals(badge.getText()));
        assertFalse("moderation token kept", TextUtils.isEmpty(SPUtil.getHwToken()));
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Polls up to 100 times with `run(20)` between checks, about two seconds in all. Any other
        // started intent is popped and skipped until one for `FriendDetailsActivity` appears.
        Intent details = null;
        for (int i = 0; i < 100 && details == null; i++) {
            run(20);
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && FriendDetailsActivity.class.getName().equals(next.getComponent().getClassName())) details = next;
        }
        assertNotNull("the user link opens the user's details", details);
        Bundle bundle = details.getBundleExtra(ECommon.BUNDLE.name());
        assertEquals(friend.getUserId(), ((ContactItemBean) bundle.getSerializable("mBean")).getId());
        // The details page opened from a user link receives `addType` 4 in the bundle stored under
        // `ECommon.BUNDLE`.
        assertEquals(4, bundle.getInt("addType"));
    }

    // a group link opens the join page of that group; an unknown group toasts
    @Test
    public void groupLinkOpensJoinPageAndUnknownGroupToasts() {
        signIn("13905020001", "链接甲");
        ChatUserInfo owner = register("13905020002", "群主乙");
        server.getImState().createGroup("g0502", "Public", "链接群", null, owner.getUserId(), Collections.emptyList());
        // The link goes straight to `MainActivity` as the `h5Url` extra, without going through
        // Welcome.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("h5Url", "https://share.example/group?groupId=g0502");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        waitUntil("join page", () -> {
            // Uses peek so that the intent stays queued and `getNextStartedActivity` below reads
            // the same one.
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && ApplyAddGroupActivity.class.getName().equals(next.getComponent().getClassName());
        });
        GroupInfo group = (GroupInfo) shadowOf(main).getNextStartedActivity().getSerializableExtra("content");
        assertEquals("g0502", group.getId());
        assertEquals("链接群", group.getGroupName());

        // Sends a second link to the running activity through `newIntent`; `nosuch` was never
        // created on the server, so the lookup fails and the toast shows.
        controller.newIntent(new Intent().putExtra("h5Url", "https://share.example/group?groupId=nosuch"));
        waitUntil("not found toast", () -> "该群不存在！".equals(toastText()));
    }

    @Test
    public void conversationListShowsNewestFirstAndOpensChat() {
        ChatUserInfo me = signIn("13905030001", "列表甲");
        ChatUserInfo b = register("13905030002", "来信乙");
        ChatUserInfo c = register("13905030003", "来信丙");
        MainActivity main = openMain(null);
        // With no conversations yet, the empty view `conNoData` must be visible once loading has
        // run.
        run(800);
        assertEquals(View.VISIBLE, main.findViewById(R.id.conNoData).getVisibility());

        sendText(b.getUserId(), me.getUserId(), "乙的第一条");
        // Puts more than a second between the two sends, so the messages have distinct times and
        // the ordering assertions do not depend on a tie.
        run(1100);
        sendText(c.getUserId(), me.getUserId(), "丙的消息");
        RecyclerView list = chatList(main);
        waitUntil("two rows", () -> list.getAdapter().getItemCount() == 2);
        run(200);
        assertEquals(View.GONE, main.findViewById(R.id.conNoData).getVisibility());
        // C's message is newer, so C's row sits at position 0.
        assertEquals("来信丙", rowTitle(list, 0));
        assertEquals("丙的消息", ((TextView) row(list, 0, R.id.conversation_last_msg)).getText().toString());
        assertTrue(onScreen(row(list, 0, R.id.conversation_last_msg)));
        assertTrue("name apart from time", spaced(row(list, 0, R.id.conversation_title), row(list, 0, R.id.conversation_time)));
        View badge = row(list, 0, R.id.conversation_unread);
        assertTrue("badge at the avatar, not under it", onScreen(badge) && badge.getTop() < row(list, 0, R.id.conversation_icon).getBottom());

        // A further gap makes B's second message the newest, which must move B's row above C's.
        run(1100);
        sendText(b.getUserId(), me.getUserId(), "乙的第二条");
        waitUntil("newest first", () -> "来信乙".equals(rowTitle(list, 0)));

        row(list, 0, R.id.item_left).performClick();
        Intent chat = nextStarted();
        assertEquals(C2CChatActivity.class.getName(), chat.getComponent().getClassName());
        // One-to-one chats are opened with `chatType` 1; the group test below expects 2 for a
        // group.
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals(b.getUserId(), chat.getStringExtra("chatId"));
        assertEquals("来信乙", chat.getStringExtra("chatName"));
    }

    // group rows open the group chat
    @Test
    public void groupConversationOpensGroupChat() {
        ChatUserInfo me = signIn("13905040001", "群聊甲");
        ChatUserInfo owner = register("13905040002", "群主乙");
        server.getImState().createGroup("g0504", "Work", "工作群", null, owner.getUserId(), Collections.singletonList(me.getUserId()));
        JsonObject msg = new JsonObject();
        msg.addProperty("elemType", 1);
        // Gives the same `textElem` shape as `sendText`, built from a map through Gson.
        msg.add("textElem", new Gson().toJsonTree(Collections.singletonMap("text", "大家好")));
        // Addressed with `groupID` rather than `receiver`, so the message lands in the group
        // conversation.
        im("sendMessage", owner.getUserId(), "groupID", "g0504", "msg", msg);
        MainActivity main = openMain(null);
        RecyclerView list = chatList(main);
        waitUntil("group row", () -> list.getAdapter().getItemCount() == 1);
        run(200);
        row(list, 0, R.id.item_left).performClick();
        Intent chat = nextStarted();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("g0504", chat.getStringExtra("chatId"));
        assertEquals("工作群", chat.getStringExtra("chatName"));
        // The `groupType` extra carries the type passed to `createGroup`, here `Work`.
        assertEquals("Work", chat.getStringExtra("groupType"));
    }

    // a chat opened without a signed-in user goes to the app's splash
    @Test
    public void chatWithoutLoginGoesToWelcome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), C2CChatActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", "10001");
        // Only `create()` runs; the chat must redirect and finish during `onCreate` when no user
        // is signed in.
        C2CChatActivity chat = Robolectric.buildActivity(C2CChatActivity.class, intent).create().get();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The chat ID is carried over to the intent that starts Welcome.
        assertEquals("10001", next.getStringExtra("chatId"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void pinThenDeleteConversation() {
        ChatUserInfo me = signIn("13905050001", "置顶甲");
        ChatUserInfo b = register("13905050002", "置顶乙");
        ChatUserInfo c = register("13905050003", "置顶丙");
        // B writes first and C over a second later, so B's row starts at position 1, below C.
        sendText(b.getUserId(), me.getUserId(), "旧消息");
        run(1100);
        sendText(c.getUserId(), me.getUserId(), "新消息");
        MainActivity main = openMain(null);
        RecyclerView list = chatList(main);
        waitUntil("two rows", () -> list.getAdapter().getItemCount() == 2);
        run(200);
        assertEquals("置顶乙", rowTitle(list, 1));

        // Keeps the view itself, because pinning moves B's row to another position.
        View swiped = list.getLayoutManager().findViewByPosition(1);
        swipe(list, swiped);
        // `tv_ChatTop` is the pin action that the swipe uncovers on B's row.
        row(list, 1, R.id.tv_ChatTop).performClick();
        waitUntil("pinned first", () -> "置顶乙".equals(rowTitle(list, 0)));
        assertEquals("取消置顶", ((TextView) row(list, 0, R.id.tv_ChatTop)).getText().toString());
        // Picks whichever of the two children is not the row swiped first, whatever order the list
        // now has.
        View other = list.getChildAt(list.getChildAt(0) == swiped ? 1 : 0);
        swipe(list, other);
        // The swipe must open this row straight away, not be spent on closing the row that was
        // already open.
        assertTrue("the next swipe opens another row at once", ((SwipeItemLayout) other).isOpen());
        sendText(c.getUserId(), me.getUserId(), "又一条"); // the list reloads: its rows are bound again, closed
        waitUntil("rows bound again", () -> !((SwipeItemLayout) other).isOpen());
        View next = list.getChildAt(list.getChildAt(0) == other ? 1 : 0);
        swipe(list, next);
        assertTrue("after the reload the next swipe works at once", ((SwipeItemLayout) next).isOpen());
        // Checks the pin on the server, where the conversation ID is `c2c_` followed by B's user
        // ID.
        JsonElement conv = im("getConversation", me.getUserId(), "conversationID", "c2c_" + b.getUserId());
        assertTrue(conv.getAsJsonObject().get("pinned").getAsBoolean());

        // The loop runs offline first and then online; the saved NetworkInfo is restored for the
        // online pass.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        for (boolean online : new boolean[]{false, true}) {
            shadowOf(cm).setActiveNetworkInfo(online ? network : null);
            run(1100);
            row(list, 0, R.id.tv_item_delete).performClick();
            run(100);
            assertTrue("asks first", ShadowDialog.getLatestDialog().isShowing());
            View line = ShadowDialog.getLatestDialog().findViewById(R.id.img_line);
            // Requires a line more than four times taller than wide. For example, 1 × 40 passes,
            // while 20 × 40 fails.
            assertTrue("a thin line between 取消 and 删除", line.getWidth() * 4 < line.getHeight());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
            // Offline, the confirmed delete keeps both rows and shows the network toast. Online,
            // it removes pinned B's row and leaves one.
            waitUntil(online ? "deleted" : "kept", () -> list.getAdapter().getItemCount() == (online ? 1 : 2));
            if (!online) assertEquals("当前网络不可用，请检查网络！", toastText());
        }
        // With B's row gone, C's row is the only one left and sits at position 0.
        assertEquals("置顶丙", rowTitle(list, 0));

        run(1100);
        row(list, 0, R.id.tv_item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitUntil("last deleted", () -> list.getAdapter().getItemCount() == 0);
        run(1500); // the unread count's change arrives too
        assertEquals(View.VISIBLE, main.findViewById(R.id.conNoData).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void plusMenuOpensAddFriendAndScanOnlyWithCamera() {
        signIn("13905060001", "加号甲");
        MainActivity main = openMain(null);
        assertTrue("+ reads 添加", showsWord(main.findViewById(R.id.imgAddFriend)));
        main.findViewById(R.id.imgAddFriend).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup background must be a GradientDrawable whose colour is not white, so that the
        // menu stands apart from the page.
        assertTrue("the menu is a grey panel over the white page", content.getBackground() instanceof GradientDrawable
                && ((GradientDrawable) content.getBackground()).getColor().getDefaultColor() != Color.WHITE);
        content.findViewById(R.id.txtAddFriend).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchFriendActivity.class.getName(), next.getComponent().getClassName());
        // The default of `true` means a missing `isGroup` key also fails the check; only an
        // explicit false passes.
        assertFalse(next.getBundleExtra(ECommon.BUNDLE.name()).getBoolean("isGroup", true));

        // Marks the camera as already requested while the permission is still not granted, so
        // tapping scan shows the explanatory dialog instead of starting the scanner.
        SPUtil.setFirstRequestCamera(false);
        content.findViewById(R.id.txtQR).performClick();
        assertTrue("refused before: explains where to allow the camera", ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        ShadowDialog.getLatestDialog().dismiss();
        // Once CAMERA is granted, the same tap must start `ScanCodeActivity` directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        run(1100);
        content.findViewById(R.id.txtQR).performClick();
        assertEquals(ScanCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void administratorRowOpensSystemNotices() {
        ChatUserInfo me = signIn("13905070001", "通知甲");
        // Creates the `administrator` user whose messages appear as the system-notice row.
        server.getImState().ensureUser("administrator", "系统通知", null);
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "入群审核通过");
        notice.addProperty("groupName", "通知群");
        notice.addProperty("msgType", 1);
        JsonObject msg = new JsonObject();
        // A custom message with `elemType` 2. Its `data` is the notice JSON as bytes, which Gson
        // writes as a JSON array of numbers.
        msg.addProperty("elemType", 2);
        msg.add("customElem", new Gson().toJsonTree(Collections.singletonMap("data", notice.toString().getBytes())));
        im("sendMessage", "administrator", "receiver", me.getUserId(), "msg", msg);
        MainActivity main = openMain(null);
        RecyclerView list = chatList(main);
        waitUntil("notice row", () -> list.getAdapter().getItemCount() == 1);
        run(200);
        row(list, 0, R.id.item_left).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The administrator's row opens `SysNoticeActivity` instead of a chat.
        assertEquals(SysNoticeActivity.class.getName(), next.getComponent().getClassName());

        SysNoticeActivity notices = Robolectric.buildActivity(SysNoticeActivity.class, next).setup().get();
        RecyclerView noticeList = notices.findViewById(R.id.sysNoticeList);
        waitUntil("notice shown", () -> noticeList.getAdapter().getItemCount() == 1);
        run(100);
        View row = noticeList.getLayoutManager().findViewByPosition(0);
        assertEquals("入群审核通过", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue("title above the details", row.findViewById(R.id.txtTitle).getBottom() <= row.findViewById(R.id.txtContentTime).getTop());
    }

    @Test
    public void searchFindsFriendsAndGroupsAndAsksForKeyword() {
        ChatUserInfo me = signIn("13905080001", "搜索甲");
        ChatUserInfo b = register("13905080002", "搜索好友");
        // B's request only names this user, with no greeting, before the search runs.
        im("addFriend", b.getUserId(), "application", new Gson().toJsonTree(Collections.singletonMap("userID", me.getUserId())));
        // Of the three groups, only `搜索群` contains the keyword `搜索`. Together with the friend
        // `搜索好友`, that gives one friend and one group result.
        server.getImState().createGroup("g0508", "Public", "搜索群", null, me.getUserId(), Collections.emptyList());
        server.getImState().createGroup("g0509", "Public", "别的群", null, me.getUserId(), Collections.emptyList());
        server.getImState().createGroup("g0510", "Public", "乙建的群", null, b.getUserId(), Collections.singletonList(me.getUserId()));
        MainActivity main = openMain(null);
        assertTrue("search entry on screen", onScreen(main.findViewById(R.id.edt_search)));
        main.findViewById(R.id.edt_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchConversationActivity.class.getName(), next.getComponent().getClassName());

        SearchConversationActivity search = Robolectric.buildActivity(SearchConversationActivity.class, next).setup().get();
        assertEquals("its button closes the search", "取消", ((TextView) search.findViewById(R.id.search_button)).getText().toString());
        EditText edit = search.findViewById(R.id.search_edit);
        // Action 3 is `EditorInfo.IME_ACTION_SEARCH`; with an empty field it must toast instead of
        // searching.
        edit.onEditorAction(3);
        assertEquals("请输入关键字!", toastText());

        edit.setText("搜索");
        RecyclerView friends = search.findViewById(R.id.friendList), groups = search.findViewById(R.id.groupList);
        waitUntil("results", () -> friends.getAdapter().getItemCount() == 1 && groups.getAdapter().getItemCount() == 1);
        assertTrue("取消 a finger's size, apart from 清除", spaced(search.findViewById(R.id.imgv_delete), search.findViewById(R.id.search_button)) && fingerSized(search.findViewById(R.id.search_button)));
        assertEquals(View.VISIBLE, search.findViewById(R.id.llFriend).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.llGroup).getVisibility());

        edit.setText("乙建");
        // `乙建` matches only the group that B created and this user joined as a member.
        waitUntil("a group of another owner", () -> groups.getChildCount() == 1 && "乙建的群".equals(((TextView) groups.getChildAt(0).findViewById(R.id.tvCity)).getText().toString()));
        // The owner marker `txtOwn` must stay hidden on a group this user does not own.
        assertEquals("no 群主 on a group I don't own", View.GONE, groups.getChildAt(0).findViewById(R.id.txtOwn).getVisibility());

        edit.setText("搜索");
        edit.setText(""); // cleared before the replies come
        run(1000);
        // Both result sections must stay hidden after the field is cleared, even though replies
        // for `搜索` arrive later.
        assertEquals("a cleared field shows no late results", View.GONE, search.findViewById(R.id.llFriend).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.llGroup).getVisibility());
    }

    @Test
    public void discoverTabOpensShopDownloadPageAndTeasesTheRest() {
        signIn("13905090001", "发现甲");
        MainActivity main = openMain(null);
        // Tab 2 is `FindFragment`, as the tab walk in the first test checks.
        FindFragment find = tab(main, 2);
        assertEquals(View.GONE, find.getView().findViewById(R.id.conFriend).getVisibility());
        View book = find.getView().findViewById(R.id.imgBook), read = find.getView().findViewById(R.id.txtBook);
        assertTrue("阅读 beside its icon", apart(book, read) && !above(book, read));
        find.getView().findViewById(R.id.txtShop).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The shop entry opens a browser view of the download page, not an in-app page.
        assertEquals("https://share.mall.example/#/pages/webview/download", web.getDataString());
        find.getView().findViewById(R.id.txtVideo).performClick();
        // An unfinished entry such as video only shows the toast `敬请期待！`.
        assertEquals("敬请期待！", toastText());
    }

    @Test
    public void meTabShowsProfileAndOpensEntries() {
        ChatUserInfo me = signIn("13905100001", "我的甲");
        MainActivity main = openMain(null);
        MeFragment page = tab(main, 3);
        TextView nick = page.getView().findViewById(R.id.user_nike_name_tv);
        // The nickname loads after the page appears, so the test waits for it before clicking.
        waitUntil("profile", () -> "我的甲".contentEquals(nick.getText()));
        page.getView().findViewById(R.id.top_total).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(ModifyUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The edit page receives the current profile as a `PersonBean` under `personBean`.
        assertEquals("我的甲", ((PersonBean) edit.getSerializableExtra("personBean")).getNickname());
        page.getView().findViewById(R.id.setting_kvv).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
