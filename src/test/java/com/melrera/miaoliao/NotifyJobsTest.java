/*
 * Drives the signed-in app inside Robolectric against the in-process test server and checks five
 * jobs: a notification and ringtone for an incoming message, the push landing screen routing to
 * Main or Login, the floating window service adding and removing one overlay, a group join
 * application lighting the contacts tab badge, and the server switch screen saving and applying an
 * address. Messages and group joins are injected straight into the server's IM state as JSON
 * queries, so the app receives them as if another phone had sent them. The server switch test
 * changes a static address and restores it in finally.
 */
package com.melrera.miaoliao;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.activity.CommonNotificationActivity;
import com.melrera.miaoliao.activity.LoginActivity;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.activity.TestActivity;
import com.melrera.miaoliao.activity.WelcomeActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.config.Config;
import com.melrera.miaoliao.fragment.ContactsFragment;
import com.melrera.miaoliao.service.FloatWindowService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New-message notification, push target, floating window, group events, server switch. */
public class NotifyJobsTest extends AppTestBase {

    /**
     * Builds the query the server's sendMessage call takes: the sender as me, the recipient as
     * receiver, and a msg whose elemType 1 is paired with a textElem holding the text.
     */
    private static void sendText(String from, String to, String text) {
        JsonObject elem = new JsonObject();
        elem.addProperty("text", text);
        JsonObject msg = new JsonObject();
        msg.addProperty("elemType", 1);
        msg.add("textElem", elem);
        JsonObject q = new JsonObject();
        q.addProperty("me", from);
        q.addProperty("receiver", to);
        q.add("msg", msg);
        server.getImState().call("sendMessage", q);
    }

    /** Main as a signed-in user sees it, on tab index. */
    private static MainActivity mainOnTab(int index) {
        // setup() runs create, start and resume, so the tab bar exists before one of its tabs is
        // tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(300);
        clickTab(main, index);
        return main;
    }

    /**
     * Taps the tab's own view in the TabWidget; this works only because RealTabHost lets the
     * framework TabHost build a real tab bar.
     */
    private static void clickTab(MainActivity main, int index) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        run(100);
    }

    /**
     * Reads starts recorded on the application, so starts made with the application context are
     * seen too; each call removes the entry it returns, so two calls return two different starts.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // a message from someone rings and posts a notification that opens Main (while the contacts tab shows)
    @Test
    public void newMessageOnContactsTabPostsNotificationOpeningMain() {
        ChatUserInfo me = signIn("13912010001", "通知甲");
        ChatUserInfo other = register("13912010002", "来信乙");
        MainActivity main = mainOnTab(1);
        run(3200);
        // Every media source reports a 500 ms length and no preparation delay, so the ringtone
        // player can prepare and play in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        sendText(other.getUserId(), me.getUserId(), "你好");
        // Delivery from the server is asynchronous, so the test polls until at least one
        // notification is posted.
        waitUntil("notification", () -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("通知", n.extras.getString(Notification.EXTRA_TITLE));
        // The content intent is a PendingIntent; its shadow gives back the wrapped Intent, whose
        // component must be Main.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue("ringtone", ContactsFragment.isPlaying);

        // Switching to tab 0 takes the contacts tab off screen, and the second message must leave
        // the count at 1.
        clickTab(main, 0);
        sendText(other.getUserId(), me.getUserId(), "在吗");
        run(1000);
        assertEquals("no notification while the contacts tab is paused", 1, shadowOf(nm).getAllNotifications().size());
    }

    // the push target opens Main with a session, Login without one
    @Test
    public void pushTargetOpensMainWithSessionElseLogin() {
        // No session is stored yet, so the push target must route to Login.
        Robolectric.buildActivity(CommonNotificationActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Signing in stores a session, so the same screen built again must route to Main; the
        // Login start was already consumed, so the next read returns this new start.
        signIn("13912020001", "推送甲");
        Robolectric.buildActivity(CommonNotificationActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // the declared service shows its overlay window when started and removes it when stopped
    @Test
    public void floatWindowServiceAddsAndRemovesOverlay() {
        Context app = RuntimeEnvironment.getApplication();
        // startFloatWindow only records the start request; its intent is used below both to check
        // the manifest and to build the service.
        FloatWindowService.startFloatWindow(app);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // resolveService answers null unless the manifest declares a service matching the intent.
        assertNotNull("declared", app.getPackageManager().resolveService(started, 0));
        // Creating the service and delivering a first start with flags 0 and start id 1 must leave
        // exactly one view on the window manager.
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class, started).create().startCommand(0, 1);
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        assertEquals(1, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
        // A second start, with id 2, must not add a second overlay.
        service.startCommand(0, 2);
        assertEquals("a second start keeps the one window", 1, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
        service.destroy();
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().isEmpty());
    }

    // a join application to my group reaches the contacts tab as a "joinApplication" group event
    @Test
    public void joinApplicationEventUpdatesGroupBadge() {
        ChatUserInfo owner = signIn("13912040001", "群主甲");
        ChatUserInfo joiner = register("13912040002", "申请乙");
        // The signed-in user owns the group and it has no members, so the joiner is applying to a
        // group they are not yet in.
        server.getImState().createGroup("g1204", "Public", "事件群", null, owner.getUserId(), Collections.emptyList());
        MainActivity main = mainOnTab(1);
        run(500);
        TextView badge = main.findViewById(R.id.apply_group_num_tv);
        assertEquals(View.GONE, badge.getVisibility());
        JsonObject q = new JsonObject();
        q.addProperty("me", joiner.getUserId());
        q.addProperty("groupID", "g1204");
        q.addProperty("message", "想加入");
        // A joinGroup call from the joiner must make the owner's badge visible, showing 1.
        server.getImState().call("joinGroup", q);
        waitUntil("group badge", () -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
    }

    // a typed address is saved and used, then Welcome opens; a picked one restarts the app
    @Test
    public void serverSwitchSavesTypedOrPickedAddress() {
        // Config.serverIp is static and the switch screen rewrites it, so its value is kept here
        // and put back in finally for later tests.
        String before = Config.serverIp;
        try {
            TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
            // Uses the test server's own port, so the app keeps talking to it after the switch.
            String typed = "http://localhost:" + server.getPort();
            ((EditText) test.findViewById(R.id.editText)).setText(typed);
            ((EditText) test.findViewById(R.id.editText2)).setText("本机");
            test.findViewById(R.id.button).performClick();
            assertEquals(typed, SPUtil.getString("testIP"));
            assertEquals("本机", SPUtil.getString("testName"));
            // The address the config hands out afterwards is the typed one plus a trailing slash.
            assertEquals(typed + "/", Config.getApiServerUrl());
            assertEquals(WelcomeActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
            assertTrue(test.isFinishing());

            run(600);
            TestActivity pick = Robolectric.buildActivity(TestActivity.class).setup().get();
            EditText ip = pick.findViewById(R.id.editText);
            // A fresh screen reads the saved address back into the first field.
            assertEquals(typed, ip.getText().toString());
            RecyclerView list = pick.findViewById(R.id.data_list_view);
            assertTrue("the list follows the fields", above(pick.findViewById(R.id.editText2), list.getLayoutManager().findViewByPosition(1)));
            // Picking the row at position 1 replaces the typed address in the first field with
            // that row's address.
            list.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_total_ll).performClick();
            assertEquals("http://localhost:8899/", ip.getText().toString());
            pick.findViewById(R.id.button).performClick();
            assertEquals("http://localhost:8899/", SPUtil.getString("testIP"));
            assertEquals(WelcomeActivity.class.getName(), shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
            // Saving a picked address, unlike a typed one, kills the app's own process to restart
            // it; ShadowProcess only records the kill.
            assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        } finally {
            Config.serverIp = before;
            // Clears the recorded kill so later tests do not see it.
            ShadowProcess.clearKilledProcesses();
        }
    }

    // the push target, once it has opened the next screen, is no page to come back to
    @Test
    public void pushTargetLeavesNoPageBehind() throws Exception {
        CommonNotificationActivity push = Robolectric.buildActivity(CommonNotificationActivity.class).setup().get();
        ActivityInfo info = push.getPackageManager().getActivityInfo(push.getComponentName(), 0);
        // FLAG_NO_HISTORY comes from the manifest entry; with it set, the system finishes the
        // screen once the user leaves it, so Back never returns to it.
        assertTrue("Android finishes it once covered", (info.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
    }
}
