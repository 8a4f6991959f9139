/*
 * Robolectric tests that drive the contacts, profile, friend-request, blacklist, phone-book,
 * complaint, QR-code and invitation screens against the test server, checking both what each
 * screen shows and what the server records afterwards. Each test signs one user in and registers
 * others, then seeds server state through the IM calls made by im, post and the helpers below. It
 * builds the screen under test directly or from the intent the previous screen started, then steps
 * the main looper with run and waitUntil until the expected view or server state appears. Toasts,
 * started intents, dialogs and the clipboard are read back through Robolectric shadows and
 * reflection, and the server's JSON answers are read through Gson.
 */
package com.melrera.miaoliao;

import android.app.Activity;
import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrera.framework.component.CheckBoxView;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.PxToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.activity.common.ComplaintToCommitActivity;
import com.melrera.miaoliao.activity.common.IndividualComplaintsActivity;
import com.melrera.miaoliao.activity.common.SearchConversationActivity;
import com.melrera.miaoliao.activity.common.ShareQrCodeActivity;
import com.melrera.miaoliao.activity.conversation.PhoneContactActivity;
import com.melrera.miaoliao.activity.me.InviteFriendsActivity;
import com.melrera.miaoliao.activity.me.InviteRulesActivity;
import com.melrera.miaoliao.activity.me.ModifyUserInfoActivity;
import com.melrera.miaoliao.activity.me.MyQRCodeActivity;
import com.melrera.miaoliao.bean.ComplaintItemBean;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.db.DaoUtils;
import com.melrera.miaoliao.dialog.InputInvitationCodeDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.activity.contacts.GroupListActivity;
import com.melrera.miaoliao.activity.contacts.NewFriendRecordActivity;
import com.melrera.miaoliao.activity.conversation.ApplyToAddFriendActivity;
import com.melrera.miaoliao.activity.me.BlackListActivity;
import com.melrera.miaoliao.activity.conversation.SearchFriendActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.bean.ContactItemBean;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers such as server, im, post, signIn, register, run, waitUntil, onScreen, above, apart,
 * spaced, showsWord and fingerSized come from AppTestBase. Every helper in this class is static,
 * so they share that base class's server and state rather than any per-instance fields.
 */
public class ContactsJobsTest extends AppTestBase {

    /**
     * Sends a friend application from one user to another through the IM server, with an optional
     * greeting and addType fixed at 2. Whether it becomes a friendship at once or stays a pending
     * application depends on the target's allowType. In the contacts-tab test, the request sent
     * before allowType(me, 1) ends as the single listed friend, while the request sent after it
     * shows up as a pending count of 1.
     */
    private static void addFriend(String from, String to, String wording) {
        JsonObject a = new JsonObject();
        a.addProperty("userID", to);
        a.addProperty("addWording", wording);
        a.addProperty("addType", 2);
        im("addFriend", from, "application", a);
    }

    /**
     * Writes the user's allowType into its own profile on the IM server. The tests set 1 before
     * sending requests that must stay pending, so they can be accepted or refused on screen.
     */
    private static void allowType(String user, int type) {
        JsonObject info = new JsonObject();
        info.addProperty("allowType", type);
        im("setSelfInfo", user, "info", info);
    }

    /**
     * Checks one direction only, whether b appears in a's friend list, so tests that need a mutual
     * friendship or its removal call it both ways.
     */
    private static boolean isFriend(String a, String b) {
        return friendInfo(a, b) != null;
    }

    /** Gives the user MAX_FRIENDS friends of its own, so its friend list is full. */
    private static void fillFriends(String user) {
        // Each of the 3000 generated users is created on the IM server first, so that its request
        // has a sender that exists, and then asks the given user to be a friend.
        for (int i = 0; i < 3000; i++) {
            // The id embeds the target user, so filling two different users in one test never
            // creates the same id twice.
            String id = "f" + user + "_" + i;
            server.getImState().ensureUser(id, null, null);
            addFriend(id, user, null);
        }
    }

    /**
     * Returns the raw JSON text of the first 100 conversations from sequence 0. Callers only
     * search it for a "c2c_" plus user id substring, which is enough to tell whether a one-to-one
     * conversation exists.
     */
    private static String conversations(String user) {
        return im("getConversationList", user, "nextSeq", 0, "count", 100).toString();
    }

    /**
     * Scans me's whole friend list and returns the entry whose userID equals other, or null when
     * there is none. It expects every element to be an object that carries a userID.
     */
    private static JsonObject friendInfo(String me, String other) {
        for (JsonElement e : im("getFriendList", me).getAsJsonArray())
            if (e.getAsJsonObject().get("userID").getAsString().equals(other)) return e.getAsJsonObject();
        return null;
    }

    /** A row of a list, laid out as on screen. */
    private static View item(RecyclerView list, int position) {
        // The list has no window in a unit test, so it is measured at exactly 480 by 2000 pixels
        // and laid out by hand. This binds view holders for the rows that fit, the same way the
        // screen would lay them out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so asking
        // for a position beyond the 2000-pixel height ends in a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next screen the app starts, waited for. */
    private static Intent next() {
        // Activities may be started from asynchronous callbacks, so this waits until the shadow
        // application has recorded one. peek leaves the recorded intent in place.
        waitUntil("a screen is started", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns. Successive calls therefore return
        // the started screens one by one, in the order they were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The activity class is taken from the intent's component name and built with that
            // intent. setup runs the create, start, resume and visible steps, so the returned
            // screen is live.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The profile as the search screen opens it. */
    private static Intent profileIntent(String userId, String nick, int addType) {
        // Only the id and nickname are set on the bean. The rest of the profile is what
        // FriendDetailsActivity loads for itself.
        ContactItemBean bean = new ContactItemBean();
        bean.setId(userId);
        bean.setNickName(nick);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mBean", bean);
        bundle.putBoolean("isGroup", false);
        bundle.putInt("addType", addType);
        // The bundle is nested under the ECommon.BUNDLE name, the same key that the tests read
        // back from intents the app starts. addType is passed as given: searching by phone gave 2,
        // searching by ID gave 1, and the phone-contacts screen gave 5.
        return new Intent(RuntimeEnvironment.getApplication(), FriendDetailsActivity.class).putExtra(ECommon.BUNDLE.name(), bundle);
    }

    /** The text of the app's own toast (XToast) as last shown. */
    private static String toast() {
        // Returns null before any toast has been shown. Otherwise it returns the most recent
        // toast's text until another toast replaces it, so callers compare against text that only
        // the awaited action would show.
        if (PxToastUtils.getToast() == null) return null;
        try {
            // The toast keeps its view in a private field named decorView on its runtime class, so
            // the field is read by reflection. The message is then found by its toast_text id
            // inside that view.
            Field f = PxToastUtils.getToast().getClass().getDeclaredField("decorView");
            f.setAccessible(true);
            return ((TextView) ((View) f.get(PxToastUtils.getToast())).findViewById(R.id.toast_text)).getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks the view with that id, then steps the looper for 600 ms so that posted work, toasts
     * and started activities have landed before the next assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        run(600);
    }

    /**
     * The view must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Lists friends, filters them, counts pending requests, and checks that the search, new-friend
     * and group entries start their screens.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, so the tab's header leaves the list its room
    public void contactsTabListsFriendsFiltersThemAndCountsRequests() {
        ChatUserInfo me = signIn("13970010001", "甲");
        ChatUserInfo b = register("13970010002", "乙");
        ChatUserInfo c = register("13970010003", "丙");
        // This first request arrives before me restricts friend requests, so b ends as me's only
        // friend.
        addFriend(b.getUserId(), me.getUserId(), "hi");
        allowType(me.getUserId(), 1);
        // Sent after allowType(me, 1), this request stays pending and is counted in the badge as
        // "1" rather than listed as a friend.
        addFriend(c.getUserId(), me.getUserId(), "我是丙");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        run(300);
        tabs.setCurrentTab(0); // shown again, the tab's view is made anew
        tabs.setCurrentTab(1);
        run(300);
        // The contacts fragment is looked up by its tab tag after the reselection, so tab holds
        // the view that was made anew.
        View tab = main.getSupportFragmentManager().findFragmentByTag("通讯录").getView();
        RecyclerView list = tab.findViewById(R.id.contact_member_list);
        waitUntil("friend listed", () -> list.getAdapter().getItemCount() == 1);
        waitUntil("friend row on screen", () -> onScreen(list.getLayoutManager().findViewByPosition(0)));
        waitUntil("request badge", () -> "1".equals(((TextView) tab.findViewById(R.id.apply_friend_num_tv)).getText().toString()));

        EditText search = tab.findViewById(R.id.contact_fragment_search_ac_edt);
        // A name that none of the friends has empties the list and shows the no-data view with its
        // message.
        search.setText("丁");
        waitUntil("nothing found", () -> tab.findViewById(R.id.conNoData).getVisibility() == View.VISIBLE);
        assertEquals("没有搜索到好友！", ((TextView) tab.findViewById(R.id.txtNotData)).getText().toString());
        // Searching for b's name brings the list back with that single friend, and tapping the row
        // must open b's profile.
        search.setText("乙");
        waitUntil("friend found", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        item(list, 0).performClick();
        Intent profile = next();
        assertEquals(FriendDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(b.getUserId(), ((ContactItemBean) profile.getBundleExtra(ECommon.BUNDLE.name()).getSerializable("mBean")).getId());

        assertTrue("search entry on screen", onScreen(tab.findViewById(R.id.edt_search)));
        tab.findViewById(R.id.edt_search).performClick();
        assertEquals(SearchConversationActivity.class.getName(), next().getComponent().getClassName());
        // Each entry starts one screen. The 600 ms pause lets the previous start settle before the
        // next click, and next() drains each intent in turn.
        run(600);
        tab.findViewById(R.id.new_friend_lab_total).performClick();
        assertEquals(NewFriendRecordActivity.class.getName(), next().getComponent().getClassName());
        run(600);
        tab.findViewById(R.id.group_list).performClick();
        assertEquals(GroupListActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * The same profile intent results from searching by phone number and by user ID, but the two
     * carry different addType values.
     */
    @Test
    public void searchFriendByPhoneOrIdOpensTheProfile() {
        signIn("13970020001", "甲");
        ChatUserInfo b = register("13970020002", "乙");
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        // Tapping the search bar switches the screen into its input state, and the button's label
        // changes to the one that leaves it.
        click(search, R.id.llSearch);
        assertEquals("its button leaves the search", "取消", text(search, R.id.search_button));
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("13970020002");
        click(search, R.id.rlSearchCode);
        Intent profile = next();
        assertEquals(FriendDetailsActivity.class.getName(), profile.getComponent().getClassName());
        Bundle bundle = profile.getBundleExtra(ECommon.BUNDLE.name());
        assertEquals(b.getUserId(), ((ContactItemBean) bundle.getSerializable("mBean")).getId());
        // A match found by phone number sends addType 2, and the match found by user ID further
        // down sends addType 1.
        assertEquals(2, bundle.getInt("addType"));

        edit.setText(b.getUserId());
        click(search, R.id.rlSearchCode);
        bundle = next().getBundleExtra(ECommon.BUNDLE.name());
        assertEquals(b.getUserId(), ((ContactItemBean) bundle.getSerializable("mBean")).getId());
        assertEquals(1, bundle.getInt("addType"));
    }

    /**
     * Covers the empty-input toast and a user who has turned off searchByAccount.
     */
    @Test
    public void searchRefusesEmptyInputAndUsersWhoHideTheirId() {
        signIn("13970030001", "甲");
        ChatUserInfo b = register("13970030002", "乙");
        // b turns off searchByAccount on the backend, so searching b's own ID must show the
        // not-found view.
        post("user/user-permission/upsert", b.getToken(), "searchByAccount", 0);
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        click(search, R.id.llSearch);
        // Searching with the field still empty gives the prompt toast instead of a request.
        click(search, R.id.rlSearchCode);
        assertEquals("请输入发现ID号或者手机号！", toast());
        ((EditText) search.findViewById(R.id.search_edit)).setText(b.getUserId());
        click(search, R.id.rlSearchCode);
        waitUntil("not found shown", () -> search.findViewById(R.id.txtNotUser).getVisibility() == View.VISIBLE);
        // Nothing was started: the hidden user produces the not-found view and no profile screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * b is a stranger and c is a friend of me, so one profile offers adding and the other offers
     * messaging.
     */
    @Test
    public void profileOffersAddToAStrangerAndMessageToAFriend() {
        ChatUserInfo me = signIn("13970040001", "甲");
        ChatUserInfo b = register("13970040002", "乙");
        ChatUserInfo c = register("13970040003", "丙");
        addFriend(c.getUserId(), me.getUserId(), "hi");
        FriendDetailsActivity stranger = open(profileIntent(b.getUserId(), "乙", 2));
        waitUntil("add offered", () -> "添加好友".equals(text(stranger, R.id.send_mg_btn)));
        // The click below waits until the profile's private permission field has been filled, so
        // it acts after that load has finished.
        waitUntil("permissions loaded", () -> field(stranger, "permission") != null);
        assertEquals("ID：" + b.getUserId(), text(stranger, R.id.friend_account));
        click(stranger, R.id.send_mg_btn);
        Intent apply = next();
        assertEquals(ApplyToAddFriendActivity.class.getName(), apply.getComponent().getClassName());
        // The add button hands the target's id to the application screen under the userId extra.
        assertEquals(b.getUserId(), apply.getStringExtra("userId"));

        FriendDetailsActivity friend = open(profileIntent(c.getUserId(), "丙", 1));
        waitUntil("message offered", () -> "发消息".equals(text(friend, R.id.send_mg_btn)));
        assertTrue("the friend heads the page", above(friend.findViewById(R.id.friend_name), friend.findViewById(R.id.add_black_list)));
        click(friend, R.id.send_mg_btn);
        Intent chat = next();
        // The chat screen is matched by the end of its class name only, and must carry c's id as
        // chatId. The profile finishes once the chat has been started.
        assertTrue(chat.getComponent().getClassName().endsWith(".C2CChatActivity"));
        assertEquals(c.getUserId(), chat.getStringExtra("chatId"));
        assertTrue(friend.isFinishing());
    }

    /**
     * Sends a friend request with its typed greeting from the application screen.
     */
    @Test
    public void friendRequestIsSentWithItsMessage() {
        signIn("13970050001", "甲");
        ChatUserInfo b = register("13970050002", "乙");
        // With allowType 1 the request is held as an application on b's side, so it can be counted
        // and its greeting read back.
        allowType(b.getUserId(), 1);
        ApplyToAddFriendActivity send = open(new Intent(RuntimeEnvironment.getApplication(), ApplyToAddFriendActivity.class)
                .putExtra("userId", b.getUserId()));
        ((EditText) send.findViewById(R.id.edtContent)).setText("我是甲，加个好友");
        click(send, R.id.txtSend);
        waitUntil("request sent", () -> im("getFriendApplicationList", b.getUserId()).getAsJsonObject()
                .getAsJsonArray("friendApplicationList").size() == 1);
        assertEquals("我是甲，加个好友", im("getFriendApplicationList", b.getUserId()).getAsJsonObject()
                .getAsJsonArray("friendApplicationList").get(0).getAsJsonObject().get("addWording").getAsString());
        assertEquals(send.getString(R.string.txt_send_succ), toast());
        // 4.5 seconds of looper time pass before the screen is checked; it is expected to close on
        // its own after the success toast.
        run(4500);
        assertTrue("closes with the toast", send.isFinishing());
    }

    @Test
    public void friendRequestReportsFullFriendLists() {
        ChatUserInfo me = signIn("13970060001", "甲");
        ChatUserInfo b = register("13970060002", "乙");
        // b's list is full, so the request must fail with the toast about the other side's limit.
        fillFriends(b.getUserId());
        ApplyToAddFriendActivity send = open(new Intent(RuntimeEnvironment.getApplication(), ApplyToAddFriendActivity.class)
                .putExtra("userId", b.getUserId()));
        click(send, R.id.txtSend);
        waitUntil("their list full", () -> "对方的好友数已达系统上限。".equals(toast()));
        // Filling me afterwards makes the second request, to the fresh user c, fail with the toast
        // about the sender's own limit, and no friendship is made.
        fillFriends(me.getUserId());
        ChatUserInfo c = register("13970060003", "丙");
        ApplyToAddFriendActivity send2 = open(new Intent(RuntimeEnvironment.getApplication(), ApplyToAddFriendActivity.class)
                .putExtra("userId", c.getUserId()));
        click(send2, R.id.txtSend);
        waitUntil("my list full", () -> "自己的好友数已达系统上限。".equals(toast()));
        assertFalse(isFriend(me.getUserId(), c.getUserId()));
    }

    /**
     * Sets a remark on a friend through the remark dialog, including the length-limit toast.
     */
    @Test
    public void remarkIsSetOnAFriend() {
        ChatUserInfo me = signIn("13970070001", "甲");
        ChatUserInfo b = register("13970070002", "乙");
        addFriend(b.getUserId(), me.getUserId(), "hi");
        FriendDetailsActivity profile = open(profileIntent(b.getUserId(), "乙", 1));
        // The remark row is shown only once the profile is known to be a friend.
        waitUntil("friend", () -> profile.findViewById(R.id.remark_kvv).getVisibility() == View.VISIBLE);
        click(profile, R.id.remark_kvv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dialog_live_chat_ipt);
        assertTrue("备注 above its field", above(dialog.findViewById(R.id.popup_card_title), input));
        // This text is 11 characters, one more than the 10 the toast names, so typing it triggers
        // the limit toast.
        input.setText("老乙的名字长过了十个字");
        assertEquals("最多输入10个字", toast());
        input.setText("老乙");
        dialog.findViewById(R.id.dialog_send_mag_bt).performClick();
        // The profile's name line then shows the 2-character remark, and the server stores it as
        // friendRemark on me's friend entry.
        waitUntil("remark shown", () -> "老乙".equals(text(profile, R.id.friend_name)));
        assertEquals("老乙", friendInfo(me.getUserId(), b.getUserId()).get("friendRemark").getAsString());
    }

    /**
     * Deleting a friend from the profile also removes the one-to-one conversation.
     */
    @Test
    public void friendIsDeletedWithTheConversation() {
        ChatUserInfo me = signIn("13970080001", "甲");
        ChatUserInfo b = register("13970080002", "乙");
        addFriend(b.getUserId(), me.getUserId(), "hi");
        JsonObject text = new JsonObject();
        text.addProperty("elemType", V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        // A text message from b creates the "c2c_" plus b's id conversation on me's side, so its
        // removal can be observed afterwards.
        im("sendMessage", b.getUserId(), "msg", text, "receiver", me.getUserId());
        assertTrue(conversations(me.getUserId()).contains("c2c_" + b.getUserId()));
        FriendDetailsActivity profile = open(profileIntent(b.getUserId(), "乙", 1));
        waitUntil("friend", () -> "发消息".equals(text(profile, R.id.send_mg_btn)));
        // The right-hand action opens a menu dialog. Its top item opens a second, confirming
        // dialog, and the 100 ms step lets that dialog become the latest one before it is read.
        click(profile, R.id.iv_right_action);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_double_item_top_btn).performClick();
        run(100);
        assertEquals("确定删除此好友吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        waitUntil("deleted", () -> profile.isFinishing());
        // Deletion is checked in both directions, and the conversation is waited for because it
        // goes after the profile has finished.
        assertFalse(isFriend(me.getUserId(), b.getUserId()));
        assertFalse(isFriend(b.getUserId(), me.getUserId()));
        waitUntil("conversation deleted", () -> !conversations(me.getUserId()).contains("c2c_" + b.getUserId()));
    }

    /**
     * Blacklists a user from the profile, shows the user on the blacklist screen, and removes the
     * user again from a fresh profile.
     */
    @Test
    public void blackListAddsShowsAndRemovesAUser() {
        ChatUserInfo me = signIn("13970090001", "甲");
        ChatUserInfo b = register("13970090002", "乙");
        addFriend(b.getUserId(), me.getUserId(), "hi");
        FriendDetailsActivity profile = open(profileIntent(b.getUserId(), "乙", 1));
        CheckBoxView black = profile.findViewById(R.id.add_black_list);
        waitUntil("switch shown", () -> "发消息".equals(text(profile, R.id.send_mg_btn)));
        // Turning the blacklist switch on asks for confirmation first. The switch becomes checked
        // only after the positive button is pressed.
        black.findViewById(R.id.settings_custom_combination_checkbox_key_iv).performClick();
        assertEquals("加入黑名单后，你将不再受到对方的消息？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_Button).performClick();
        waitUntil("blacklisted", black::isChecked);
        assertEquals(1, im("getBlackList", me.getUserId()).getAsJsonArray().size());

        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.contact_member_list);
        waitUntil("listed", () -> rows.getAdapter().getItemCount() == 1);
        waitUntil("row on screen", () -> onScreen(rows.getLayoutManager().findViewByPosition(0)));

        // A new profile built with addType 5 must read the blacklisted state back from the server.
        FriendDetailsActivity again = open(profileIntent(b.getUserId(), "乙", 5));
        CheckBoxView black2 = again.findViewById(R.id.add_black_list);
        waitUntil("shown as blacklisted", black2::isChecked);
        // Turning the switch off needs no confirmation here: the click alone unchecks it and
        // empties me's blacklist on the server.
        black2.findViewById(R.id.settings_custom_combination_checkbox_key_iv).performClick();
        waitUntil("removed", () -> !black2.isChecked());
        assertEquals(0, im("getBlackList", me.getUserId()).getAsJsonArray().size());
    }

    /**
     * Mutes a friend's notifications from the profile and reads the setting back on a fresh
     * profile.
     */
    @Test
    public void friendNotificationsAreMutedAndReadBack() {
        ChatUserInfo me = signIn("13970100001", "甲");
        ChatUserInfo b = register("13970100002", "乙");
        addFriend(b.getUserId(), me.getUserId(), "hi");
        FriendDetailsActivity profile = open(profileIntent(b.getUserId(), "乙", 1));
        CheckBoxView mute = profile.findViewById(R.id.messageOpt);
        waitUntil("switch shown", () -> mute.getVisibility() == View.VISIBLE);
        // The switch is visible before the profile has finished settling, so 300 ms more pass
        // before it is clicked.
        run(300);
        mute.findViewById(R.id.settings_custom_combination_checkbox_key_iv).performClick();
        waitUntil("muted", mute::isChecked);
        // The server must then report not-notify as me's receive option for b.
        assertEquals(V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, im("getC2CReceiveMessageOpt", me.getUserId(), "userIDList",
                Collections.singletonList(b.getUserId())).getAsJsonArray().get(0).getAsJsonObject().get("c2CReceiveMessageOpt").getAsInt());
        FriendDetailsActivity again = open(profileIntent(b.getUserId(), "乙", 1));
        CheckBoxView mute2 = again.findViewById(R.id.messageOpt);
        waitUntil("read back", mute2::isChecked);
    }

    @Test
    public void newFriendsScreenAcceptsAndRefusesRequests() {
        ChatUserInfo me = signIn("13970050001", "甲");
        ChatUserInfo b = register("13970050002", "乙");
        ChatUserInfo c = register("13970050003", "丙");
        // allowType 1 keeps both requests pending, so the screen lists two.
        allowType(me.getUserId(), 1);
        addFriend(b.getUserId(), me.getUserId(), "我是乙");
        addFriend(c.getUserId(), me.getUserId(), "我是丙");
        NewFriendRecordActivity screen = Robolectric.buildActivity(NewFriendRecordActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.contact_member_list);
        waitUntil("two requests", () -> list.getAdapter().getItemCount() == 2);
        // newest first: 丙 then 乙
        TextView agree = item(list, 0).findViewById(R.id.item_invite_friends_record_see_tv), refuse = item(list, 0).findViewById(R.id.item_invite_friends_record_tip_tv);
        waitUntil("agree and refuse on screen", () -> onScreen(agree) && onScreen(refuse));
        assertEquals("同意 拒绝", agree.getText() + " " + refuse.getText());
        assertTrue("the name above the message", above(item(list, 0).findViewById(R.id.item_invite_friends_record_name_tv), item(list, 0).findViewById(R.id.item_invite_friends_record_id_tv)));
        refuse.performClick();
        // Refusing 丙 removes that row, leaving 乙's request at position 0, which is then accepted.
        waitUntil("one left", () -> list.getAdapter().getItemCount() == 1);
        item(list, 0).findViewById(R.id.item_invite_friends_record_see_tv).performClick();
        waitUntil("accepted", () -> isFriend(me.getUserId(), b.getUserId()));
        // Accepting makes the friendship mutual, and the refused sender never becomes a friend.
        assertTrue(isFriend(b.getUserId(), me.getUserId()));
        assertFalse(isFriend(me.getUserId(), c.getUserId()));
    }

    /** The phone book as the device holds it: display name and number rows. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static, so the test fills it before querying and clears it first, and the rows persist
         * across provider instances.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query returns every stored row with the display-name and number columns,
            // whatever the projection, selection or sort order asked for.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] r : rows) c.addRow(r);
            return c;
        }

        /**
         * Writes are accepted and ignored; the screens under test only read contacts.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void phoneContactsShowWhoIsRegisteredPageByPage() {
        ChatUserInfo me = signIn("13970110001", "甲");
        ChatUserInfo b = register("13970110002", "乙");
        ChatUserInfo c = register("13970110003", "丙");
        // c becomes a friend and b stays a stranger, so their rows must offer messaging and
        // adding, respectively.
        addFriend(c.getUserId(), me.getUserId(), "hi");
        PhoneBook.rows.clear();
        // Registering the provider and granting READ_CONTACTS lets the phone-contacts screen read
        // the rows above.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        click(search, R.id.condDialHistory);
        PhoneContactActivity empty = open(next());
        // With no rows the screen shows its no-data view.
        waitUntil("an empty phone book says so", () -> empty.findViewById(R.id.conNoData).getVisibility() == View.VISIBLE);

        // b's number is stored with spaces, yet it must still be matched to b below.
        PhoneBook.rows.add(new String[]{"小乙", "139 7011 0002"});
        PhoneBook.rows.add(new String[]{"小丙", "13970110003"});
        // The 22 filler numbers run from 13970119000 to 13970119021, all higher than the two
        // registered ones. Sorted highest first, page 1 holds fillers 21 down to 2, and page 2
        // holds fillers 1 and 0 followed by c's and b's numbers.
        for (int i = 0; i < 22; i++) PhoneBook.rows.add(new String[]{"路人" + i, "1397011" + (9000 + i)});
        click(search, R.id.condDialHistory);
        PhoneContactActivity book = open(next());
        RecyclerView list = book.findViewById(R.id.contact_member_list);
        SmartRefreshLayout pages = book.findViewById(R.id.pd_view);
        // numbers come in pages of 20, highest first: the two registered ones are on page 2
        waitUntil("page 1 checked", () -> list.getAdapter() != null);
        // Page 1 has no registered number, so the list stays empty until the next page is loaded.
        assertEquals(0, list.getAdapter().getItemCount());
        pages.autoLoadMore();
        waitUntil("registered contacts", () -> list.getAdapter().getItemCount() == 2);
        View bRow = item(list, 0), cRow = item(list, 1);
        // The two rows' order is not fixed, so they are swapped when the first row is not b's.
        if (!"小乙".equals(((TextView) bRow.findViewById(R.id.txtName)).getText().toString())) { View t = bRow; bRow = cRow; cRow = t; }
        assertEquals(View.VISIBLE, bRow.findViewById(R.id.txtAddFriend).getVisibility());
        assertEquals(View.VISIBLE, cRow.findViewById(R.id.txtSendMsg).getVisibility());
        assertTrue("添加好友 beside the names", bRow.findViewById(R.id.txtAddFriend).getLeft() >= bRow.findViewById(R.id.txtName).getRight());
        assertTrue("发消息 beside the names", cRow.findViewById(R.id.txtSendMsg).getTop() < cRow.findViewById(R.id.txtName).getBottom());

        bRow.findViewById(R.id.txtAddFriend).performClick();
        Bundle bundle = next().getBundleExtra(ECommon.BUNDLE.name());
        assertEquals(b.getUserId(), ((ContactItemBean) bundle.getSerializable("mBean")).getId());
        // Adding from a phone contact opens the profile with addType 5, and messaging a friend
        // opens the chat with that friend's id.
        assertEquals(5, bundle.getInt("addType"));
        cRow.findViewById(R.id.txtSendMsg).performClick();
        assertEquals(c.getUserId(), next().getStringExtra("chatId"));

        // After the pause, loading more pages ends with the all-loaded toast, and all 24 numbers
        // are kept in the local phone-contact store.
        run(1000);
        pages.autoLoadMore();
        waitUntil("all loaded", () -> "已加载完成！".equals(toast()));
        assertEquals(24, DaoUtils.getPhoneContactManager().loadAllPhoneContacts().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void complaintAboutAUserIsSentWithUpToFivePictures() throws Exception {
        ChatUserInfo me = signIn("13970120001", "甲");
        ChatUserInfo b = register("13970120002", "乙");
        FriendDetailsActivity profile = open(profileIntent(b.getUserId(), "乙", 1));
        assertTrue("返回 and 更多 carry their words", showsWord(profile.findViewById(R.id.head_title_iv_back)) && showsWord(profile.findViewById(R.id.head_title_right_img)));
        click(profile, R.id.complaint_kvv);
        IndividualComplaintsActivity reasons = open(next());
        RecyclerView labels = reasons.findViewById(R.id.record_hrv);
        waitUntil("reasons listed", () -> labels.getAdapter().getItemCount() > 0);
        assertTrue("下一步 after the reasons", above(labels, reasons.findViewById(R.id.btn_acc_out)));
        // The first reason opens the form. Its label is read from the started intent so the title
        // and the stored complaint can be checked against it.
        item(labels, 0).performClick();
        Intent commitIntent = next();
        ComplaintToCommitActivity commit = open(commitIntent);
        String label = ((ComplaintItemBean) commitIntent.getBundleExtra(ECommon.BUNDLE.name()).getSerializable("bean")).getLabel();
        assertEquals("投诉类型：" + label, text(commit, R.id.txtComplainType));
        assertTrue("投诉类型 above the form", above(commit.findViewById(R.id.txtComplainType), commit.findViewById(R.id.input_et)));
        assertFalse("no unread phone field", onScreen(commit.findViewById(R.id.mobile_et)));
        assertFalse("one 返回, the title bar's", onScreen(commit.findViewById(R.id.back_fl)));
        // The upload label is the third child of rlImg, laid over the upload square.
        TextView upload = (TextView) ((ViewGroup) commit.findViewById(R.id.rlImg)).getChildAt(2);
        assertEquals("上传图片", upload.getText().toString());
        assertFalse("on its square", apart(upload, commit.findViewById(R.id.upload_iv)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(commit, R.id.upload_iv);
        // Tapping upload starts a picker for a result. The reply is then delivered straight to the
        // screen through the shadow.
        Intent picker = shadowOf(commit).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int i = 0; i < 4; i++) {
            Uri uri = Uri.fromFile(picture(commit, "evidence" + i + ".png"));
            // The first file starts the ClipData and the rest are added as items, so one reply
            // carries 4 pictures.
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(commit).receiveResult(picker, Activity.RESULT_OK, picked);
        ViewGroup evidence = commit.findViewById(R.id.evidence_ll);
        waitUntil("four thumbnails", () -> evidence.getChildCount() == 4);
        click(commit, R.id.upload_iv);
        Intent fifth = shadowOf(commit).getNextStartedActivityForResult().intent;
        // A fifth picture comes back as a single data URI rather than as ClipData, which brings
        // the thumbnails to 5.
        shadowOf(commit).receiveResult(fifth, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(commit, "evidence4.png"))));
        waitUntil("five thumbnails", () -> evidence.getChildCount() == 5);
        click(commit, R.id.upload_iv);
        // A sixth tap is refused with the five-pictures toast.
        assertEquals(commit.getString(R.string.five_most), toast());

        ((EditText) commit.findViewById(R.id.input_et)).setText("发广告");
        click(commit, R.id.submit_tv);
        waitUntil("sent", () -> "投诉成功，请耐心等待！".equals(toast()));
        // The backend keeps complaints in order, so the last one is the one just sent. Its
        // photoFiles value is a JSON array with one entry per picture.
        Map<String, Object> complaint = server.getBackend().complaints().get(server.getBackend().complaints().size() - 1);
        assertEquals(label, complaint.get("label"));
        assertEquals(b.getUserId(), complaint.get("targetId"));
        assertEquals("发广告", complaint.get("content"));
        assertEquals(5, new Gson().fromJson((String) complaint.get("photoFiles"), String[].class).length);
        // 4.5 seconds later the form has closed itself.
        run(4500);
        assertTrue(commit.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCodeIsSavedAndSharedToAFriend() throws Exception {
        ChatUserInfo me = signIn("13970130001", "甲");
        ChatUserInfo b = register("13970130002", "乙");
        addFriend(b.getUserId(), me.getUserId(), "hi");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGroup", false);
        // The profile comes from the server, and only its avatar is replaced with a local
        // 600-pixel picture.
        PersonBean mine = new Gson().fromJson(get("user/user-info/info", me.getToken()).get("data"), PersonBean.class);
        mine.setAvatarUrl(Uri.fromFile(picture(RuntimeEnvironment.getApplication(), "face.png", 600)).toString()); // a camera-sized avatar
        bundle.putSerializable("mBean", mine);
        MyQRCodeActivity qr = open(new Intent(RuntimeEnvironment.getApplication(), MyQRCodeActivity.class).putExtra(ECommon.BUNDLE.name(), bundle));
        assertTrue("返回 on the yellow bar", showsWord(qr.findViewById(R.id.head_title_iv_back)));
        ImageView code = qr.findViewById(R.id.user_qrcode_img);
        waitUntil("QR drawn", () -> code.getDrawable() != null);
        // The code drawn on screen must decode to the invite URL the server returns for an empty
        // groupId.
        String shareUrl = get("user/user-info/getInviteUrl?groupId=", me.getToken()).get("data").getAsString();
        assertEquals(shareUrl, decodeQr(((BitmapDrawable) code.getDrawable()).getBitmap()));

        waitUntil("avatar shown", () -> ((ImageView) qr.findViewById(R.id.user_head_img)).getDrawable() instanceof BitmapDrawable);
        assertTrue("保存 and 分享 on screen and apart", spaced(qr.findViewById(R.id.txtSave), qr.findViewById(R.id.txtShare)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(qr, R.id.txtSave);
        assertEquals("保存成功！", toast());
        click(qr, R.id.txtShare);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("分享 first, 取消 last", above(sheet.findViewById(R.id.txtshare), sheet.findViewById(R.id.txtApp))
                && above(sheet.findViewById(R.id.txtWeChat), sheet.findViewById(R.id.txtCancel)) && fingerSized(sheet.findViewById(R.id.txtApp)));
        sheet.findViewById(R.id.txtApp).performClick();
        // Choosing the in-app share starts the share screen for a result. Its imgStr extra names
        // the saved image file, which must not be empty.
        Intent shareIntent = shadowOf(qr).getNextStartedActivityForResult().intent;
        assertTrue(new File(shareIntent.getStringExtra("imgStr")).length() > 0);
        ShareQrCodeActivity share = open(shareIntent);
        assertEquals("分享", text(share, R.id.change_btn));
        assertEquals("最近聊天", text(share, R.id.txtChatStr));
        RecyclerView friends = share.findViewById(R.id.friendList);
        waitUntil("friend listed", () -> friends.getAdapter().getItemCount() == 1);
        // Selecting the single listed friend and sharing sends b an image message from me, which
        // is read back as b's latest message with me.
        item(friends, 0).performClick();
        click(share, R.id.change_btn);
        waitUntil("shared", () -> "分享成功".equals(toast()));
        JsonObject last = im("getHistoryMessageList", b.getUserId(), "userID", me.getUserId(), "older", true, "count", 1)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, last.get("elemType").getAsInt());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupQrCodeCarriesTheGroup() throws Exception {
        ChatUserInfo me = signIn("13970130101", "甲");
        // The group exists only on the IM server; the screen gets its name, id and type from the
        // bundle.
        server.getImState().createGroup("713001", "Public", "喵群", null, me.getUserId(), Collections.emptyList());
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGroup", true);
        bundle.putString("groupName", "喵群");
        bundle.putString("groupId", "713001");
        bundle.putString("groupType", "Public");
        MyQRCodeActivity qr = open(new Intent(RuntimeEnvironment.getApplication(), MyQRCodeActivity.class).putExtra(ECommon.BUNDLE.name(), bundle));
        ImageView code = qr.findViewById(R.id.user_qrcode_img);
        waitUntil("QR drawn", () -> code.getDrawable() != null);
        // The decoded text must end with scene set to my id followed by groupId 713001.
        assertTrue(decodeQr(((BitmapDrawable) code.getDrawable()).getBitmap()).endsWith("scene=" + me.getUserId() + "&groupId=713001"));
        assertEquals("喵群", text(qr, R.id.user_name_tv));
    }

    @Test
    public void inviteScreenShowsMyCodeAndWhomIInvited() {
        ChatUserInfo me = signIn("13970140001", "甲");
        ChatUserInfo c = register("13970140002", "丙");
        // c sets my user id as its invitation code, making c my one invitee.
        post("user/user-info/setInfo", c.getToken(), "invitationCode", me.getUserId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        run(300);
        View tab = main.getSupportFragmentManager().findFragmentByTag("我的").getView();
        // My invite code equals my user id once the Me tab has loaded my info.
        waitUntil("my info loaded", () -> me.getUserId().equals(SPUtil.getInviteCode()));
        tab.findViewById(R.id.top_total).performClick();
        ModifyUserInfoActivity modify = open(next());
        assertTrue("邀请 apart from 填写邀请码", apart(((ViewGroup) modify.findViewById(R.id.invite_kvv)).getChildAt(0), modify.findViewById(R.id.item_key1)));
        click(modify, R.id.invite_kvv);
        InviteFriendsActivity invite = open(next());
        assertEquals("我的邀请码：" + me.getUserId(), text(invite, R.id.invite_code_tv));
        assertTrue("复制 apart from the code", spaced(invite.findViewById(R.id.invite_code_tv), invite.findViewById(R.id.invite_code_copy_tv)));
        assertEquals("邀请规则", text(invite, R.id.head_title_right_tv));
        click(invite, R.id.head_title_right_tv);
        assertEquals(InviteRulesActivity.class.getName(), next().getComponent().getClassName());
        RecyclerView records = invite.findViewById(R.id.invite_friends_rvl);
        waitUntil("invitee listed", () -> records.getAdapter().getItemCount() == 1);
        click(invite, R.id.invite_code_copy_tv);
        // Copying the code puts my id on the clipboard; copying from the invite dialog puts the
        // server's share URL there instead.
        assertEquals(me.getUserId(), clipboard());
        click(invite, R.id.immediately_invited_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtCopyUrl).performClick();
        assertEquals(get("user/user-info/getShareUrl", me.getToken()).get("data").getAsString(), clipboard());
    }

    @Test
    public void inviterCodeIsBoundOnceAndNotEmpty() {
        ChatUserInfo me = signIn("13970150001", "甲");
        ChatUserInfo b = register("13970150002", "乙");
        PersonBean person = new Gson().fromJson(get("user/user-info/info", me.getToken()).get("data"), PersonBean.class);
        ModifyUserInfoActivity modify = open(new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra("personBean", person));
        click(modify, R.id.item_key1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputInvitationCodeDialog && dialog.isShowing());
        // This button submits the code. With the field empty it only shows the prompt toast and
        // leaves the dialog open.
        dialog.findViewById(R.id.negativeButton).performClick();
        assertEquals("请输入邀请码！", toast());
        run(600);
        ((EditText) dialog.findViewById(R.id.announcement_edt)).setText(b.getUserId());
        dialog.findViewById(R.id.negativeButton).performClick();
        // Binding b's id closes the dialog, and b's invite record then counts 1.
        waitUntil("bound", () -> "绑定成功！".equals(toast()));
        assertFalse(dialog.isShowing());
        assertEquals(1, post("user/user-info/pageInviteRecord", b.getToken(), "pageNow", 1, "pageSize", 10)
                .getAsJsonObject("data").get("totalSize").getAsInt());

        click(modify, R.id.item_key1);
        ((EditText) dialog.findViewById(R.id.announcement_edt)).setText(b.getUserId());
        dialog.findViewById(R.id.negativeButton).performClick();
        waitUntil("refused", () -> "您已绑定过邀请人".equals(toast()));
    }

    /**
     * Sends a GET to the test server with the raw token as the Authorization header and parses the
     * body as a JSON object. The response is closed by try-with-resources, and an IOException is
     * rethrown unchecked.
     */
    private static JsonObject get(String path, String token) {
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.getBaseUrl() + path)
                .header("Authorization", token).build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the text of the primary clip's first item; without a clip on the clipboard this
     * throws.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static File picture(Context context, String name) throws Exception {
        return picture(context, name, 60);
    }

    /**
     * Writes a size-by-size solid red PNG into the cache directory under the name given and
     * returns the file. The overload above uses 60 pixels.
     */
    private static File picture(Context context, String name, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File f = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Copies the bitmap's ARGB pixels into a luminance source and decodes it with ZXing's hybrid
     * binarizer. decode throws when no code is found, which fails the test.
     */
    private static String decodeQr(Bitmap bitmap) throws Exception {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), px)))).getText();
    }

    /**
     * Reads a private field declared on the object's own runtime class; fields of superclasses are
     * not found, and the lookup error is rethrown unchecked.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
