/*
 * Robolectric tests that drive the chat, call and contact screens against a test server, with the
 * second user's actions sent as im requests instead of through the UI. Helpers send text and
 * custom messages as another user, read server-side history as JSON text, and create groups
 * through the backend. They open chats through the app's own ContactUtils routing, lay the message
 * list out at a phone width of 1080 px, find visible TextViews by exact text, and tap long-press
 * popups and confirmation dialogs. Each test signs in and registers with its own set of phone
 * numbers.
 */
package com.melrera.miaoliao;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.activity.C2CChatActivity;
import com.melrera.miaoliao.activity.GroupChatActivity;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.activity.WebActivity;
import com.melrera.miaoliao.activity.WelcomeActivity;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.activity.common.InviteEnterGroupActivity;
import com.melrera.miaoliao.activity.common.ShareQrCodeActivity;
import com.melrera.miaoliao.activity.conversation.ImageVideoScanActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.txmodule.ChatMessageBuilder;
import com.melrera.miaoliao.txmodule.ChatView;
import com.melrera.miaoliao.txmodule.ContactUtils;
import com.melrera.miaoliao.txmodule.ImageMessageBean;
import com.melrera.miaoliao.txmodule.TUICallingActivity;
import com.melrera.miaoliao.txmodule.TUIMessageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One-to-one and group chat, with a second user played through the server. */
public class ChatJobsTest extends AppTestBase {

    private static void sendText(String from, String to, String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("elemType", 1);
        JsonObject elem = new JsonObject();
        elem.addProperty("text", text);
        msg.add("textElem", elem);
        im("sendMessage", from, to.startsWith("@") ? "groupID" : "receiver", to.replace("@", ""), "msg", msg);
    }

    /** The messages of a conversation as the user me sees them on the server (newest first). */
    private static String history(String me, String key, String id) {
        // Only the 20 most recent messages come back, so a check for an older message would miss
        // it. The result is stringified so tests can search it by substring.
        return im("getHistoryMessageList", me, key, id, "count", 20, "older", true).toString();
    }

    /** Calls the backend with a JSON body that may hold lists. */
    private static JsonObject postJson(String path, String token, JsonObject body) {
        // The token goes as the raw Authorization header value with a JSON body, for endpoints
        // that take lists, which form posts cannot carry.
        Request request = new Request.Builder().url(server.getBaseUrl() + path).header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        // The response is closed by try-with-resources, and an I/O failure becomes an unchecked
        // exception that fails the test.
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A group owned by owner with the members, created through the backend as CreateGroupActivity does. */
    private static String createGroup(ChatUserInfo owner, String name, ChatUserInfo... members) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        JsonArray ids = new JsonArray();
        for (ChatUserInfo m : members) ids.add(m.getUserId());
        body.add("memberIds", ids);
        // The owner is not put in memberIds; the new group's ID is read from the data field of the
        // reply.
        return postJson("group/group-info/create", owner.getToken(), body).get("data").getAsString();
    }

    /** Opens a chat as the conversation list, a profile or a group list does (ContactUtils / TUICore by name). */
    private static <T extends Activity> ActivityController<T> openChat(Class<T> type, String id, int chatType, String name) {
        // Group chats (type 2) pass "Public" as the group type and one-to-one chats pass an empty
        // one. The started intent is then checked to target the expected class before the activity
        // is built from it.
        ContactUtils.startChatActivity(id, chatType, name, chatType == 2 ? "Public" : "", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create through resume and makes the activity visible; the 300 ms run lets the
        // first history load progress.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        run(300);
        return c;
    }

    private static ChatView chatView(Activity a) {
        return a.findViewById(R.id.chat_layout);
    }

    /** The texts the message list shows, laid out as on a phone screen. */
    private static String shown(ChatView chat) {
        RecyclerView list = chat.getMessageLayout();
        // An exact 1080 by 5000 measure gives the RecyclerView room to bind rows for every
        // message; without a layout pass it has no child views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        StringBuilder sb = new StringBuilder();
        collect(list, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Hidden subtrees are skipped. Texts are joined with '|' so tests can check that two
        // labels sit next to each other, as in "未读|你好|".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The shown view with exactly this text. */
    private static TextView textView(ChatView chat, String text) {
        // Lays the list out first so the rows searched below exist.
        shown(chat);
        TextView found = find(chat.getMessageLayout(), text);
        assertTrue("shown: " + text, found != null);
        return found;
    }

    private static TextView find(View v, String text) {
        // Only this view's own visibility is checked; parents are not.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    private static void type(ChatView chat, String text) {
        // Sets the whole text at once and presses send, as a user finishing typing would.
        chat.getInputLayout().mTextInput.setText(text);
        chat.getInputLayout().getSendBtn().performClick();
    }

    /** Long-presses a text message and taps an action of the selection popup. */
    private static void textAction(ChatView chat, String text, int actionId) {
        textView(chat, text).performLongClick();
        // Assumes the most recent popup window is the one this long press opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(actionId).performClick();
    }

    /** Sends a custom message (e.g. a call record) as user from. */
    private static void sendCustom(String from, String to, String data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("elemType", 2);
        JsonObject elem = new JsonObject();
        // The UTF-8 bytes are written as a JSON array of numbers, which is how Gson serializes a
        // byte array.
        elem.add("data", new Gson().toJsonTree(data.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        msg.add("customElem", elem);
        im("sendMessage", from, "receiver", to, "msg", msg);
    }

    /** The item view of the n-th message (1 = oldest shown). */
    private static View item(ChatView chat, int n) {
        shown(chat);
        // findViewHolderForAdapterPosition only finds bound rows, which is why shown lays the list
        // out first.
        return chat.getMessageLayout().findViewHolderForAdapterPosition(n).itemView;
    }

    /** Picks a row of the forward picker (the app's share screen in forward mode) and confirms; answers its result. */
    private static Intent pickForwardTarget(Intent intent, String name) {
        // The forward button must start disabled until a row is picked, and must still be on
        // screen.
        ShareQrCodeActivity share = Robolectric.buildActivity(ShareQrCodeActivity.class, intent).setup().get();
        View forward = share.findViewById(R.id.change_btn);
        assertFalse(forward.isEnabled());
        assertTrue(onScreen(forward));
        RecyclerView chats = share.findViewById(R.id.chatList);
        // Rows load asynchronously, so each retry measures and lays the list out again before
        // searching it.
        waitUntil("recent chats", () -> {
            chats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            chats.layout(0, 0, 1080, 3000);
            return find(chats, name) != null;
        });
        // Climbs from the matched text to the list's direct child, the row itself, and clicks
        // that.
        for (View v = find(chats, name); v != null; v = (View) v.getParent()) {
            if (v.getParent() == chats) {
                v.performClick();
                break;
            }
        }
        forward.performClick();
        confirm();
        assertTrue(share.isFinishing());
        // The picker finishes with result code 101 and the target in its result intent, which
        // callers hand back to the chat as its activity result.
        assertEquals(101, shadowOf(share).getResultCode());
        return shadowOf(share).getResultIntent();
    }

    /** The text of the app's own toast (PxToastUtils shows it as a window over the activity). */
    private static String toastText(Activity activity) {
        String found = null;
        // The app's toast is added as a window view, so it is searched among the window manager's
        // views; the last match wins and null means none is shown.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            TextView text = v.findViewById(R.id.toast_text);
            if (text != null) found = text.getText().toString();
        }
        return found;
    }

    private static void confirm() {
        // Confirms the most recent dialog through its positive button, then gives the resulting
        // work 500 ms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        run(500);
    }

    @Test
    public void oneToOneChatLoadsSendsReceivesMarksReadAndKeepsTheDraft() throws IOException {
        ChatUserInfo me = signIn("13960010001", "甲");
        ChatUserInfo b = register("13960010002", "乙");
        // Sent before the chat opens, so it arrives as history rather than as a live message.
        sendText(b.getUserId(), me.getUserId(), "早上好");
        run(300);
        ActivityController<C2CChatActivity> c = openChat(C2CChatActivity.class, b.getUserId(), 1, "乙");
        ChatView chat = chatView(c.get());
        assertEquals("乙", ((TextView) chat.getTitleBar().findViewById(R.id.page_title)).getText().toString());
        assertTrue("input bar below the messages", above(chat.getMessageLayout(), chat.getInputLayout()));
        assertFalse("no @ in a one-to-one chat", onScreen(find(chat.getInputLayout(), "@成员")));
        waitUntil("history shown", () -> shown(chat).contains("早上好"));

        type(chat, "你好");
        // Read from the receiver's side to prove the server delivered it, not only that it was
        // drawn locally.
        waitUntil("sent", () -> history(b.getUserId(), "userID", me.getUserId()).contains("\"text\":\"你好\""));
        run(300);
        // The unread label must sit right before the message text; it turns into the read label
        // after the peer marks the chat read further down.
        assertTrue(shown(chat).contains("未读|你好|"));
        TextView read = textView(chat, "未读"), sent = textView(chat, "你好");
        chat.getMessageLayout().requestLayout();
        run(100); // laid out again at the phone's width, where an own message stands at the right
        assertTrue("未读 apart from the message", spaced(read, sent));
        View row = sent;
        while (row.findViewById(R.id.right_user_icon_view) == null) row = (View) row.getParent();
        assertTrue("the message apart from its sender's avatar", spaced(sent, row.findViewById(R.id.right_user_icon_view)));

        // an image through the picker of the "more" panel
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        c.get().findViewById(R.id.more_btn).performClick();
        ((View) find(chat.getInputLayout(), "图片").getParent()).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Hands the file URI back as the picker's result, as a gallery app would.
        shadowOf(c.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Element type 3 on the server marks an image message.
        waitUntil("image sent", () -> history(b.getUserId(), "userID", me.getUserId()).contains("\"elemType\":3"));

        sendText(b.getUserId(), me.getUserId(), "收到");
        waitUntil("received", () -> shown(chat).contains("收到"));
        im("markAsRead", b.getUserId(), "userID", me.getUserId());
        waitUntil("read mark", () -> shown(chat).contains("已读|你好|"));

        chat.getInputLayout().mTextInput.setText("还没写完");
        // The unsent input is left in place; leaving the screen must store it as the conversation
        // draft, read back from the server under the c2c_ prefix.
        c.pause().stop().destroy();
        run(500);
        JsonObject conv = im("getConversation", me.getUserId(), "conversationID", "c2c_" + b.getUserId()).getAsJsonObject();
        assertEquals("还没写完", conv.get("draftText").getAsString());
    }

    @Test
    public void chatWithoutPartnerClosesAndSignedOutGoesToStart() {
        signIn("13960020001", "甲");
        // An empty chatId must end in a toast and a finished activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), C2CChatActivity.class).putExtra("chatType", 1).putExtra("chatId", "");
        C2CChatActivity empty = Robolectric.buildActivity(C2CChatActivity.class, intent).setup().get();
        assertEquals("初始化聊天对象失败", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        // With no extras at all the screen sends the user to WelcomeActivity instead.
        C2CChatActivity noExtras = Robolectric.buildActivity(C2CChatActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(noExtras).getNextStartedActivity().getComponent().getClassName());
        assertTrue(noExtras.isFinishing());
    }

    @Test
    public void groupChatKnowsRolesRealNameAndOpensInviteRequests() {
        ChatUserInfo me = signIn("13960030001", "群主");
        ChatUserInfo b = register("13960030002", "乙");
        ChatUserInfo c3 = register("13960030003", "丙");
        String groupId = createGroup(me, "周末爬山", b);
        JsonObject invite = new JsonObject();
        invite.addProperty("groupId", groupId);
        JsonArray ids = new JsonArray();
        ids.add(c3.getUserId());
        invite.add("friendIdList", ids);
        // The member invites a third user, which leaves one pending request for the owner to see
        // in the invite bar.
        postJson("group/group-invite/inviteFriendJoin", b.getToken(), invite);
        sendText(b.getUserId(), "@" + groupId, "大家好");
        run(300);

        ActivityController<GroupChatActivity> c = openChat(GroupChatActivity.class, groupId, 2, "周末爬山");
        ChatView chat = chatView(c.get());
        waitUntil("history", () -> shown(chat).contains("乙|大家好|"));
        for (String word : new String[]{"语音", "@成员", "更多"}) assertTrue(word, onScreen(find(chat.getInputLayout(), word)));
        // apart returning false means the label overlaps its button.
        assertFalse("更多 on its button", apart(find(chat.getInputLayout(), "更多"), c.get().findViewById(R.id.more_btn)));
        // Owner rights arrive asynchronously, and the invite bar and its count depend on them.
        waitUntil("owner", chat::getOwnOrAdmin);
        waitUntil("invite bar", () -> chat.getFloatCon().getVisibility() == View.VISIBLE);
        assertTrue(((TextView) c.get().findViewById(R.id.txtGroupNotiCount)).getText().toString().startsWith("1"));
        assertEquals(0, SPUtil.getRealStatus());

        type(chat, "明天几点");
        waitUntil("group member receives", () -> history(b.getUserId(), "groupID", groupId).contains("明天几点"));

        // Tapping the invite bar must open the invite list for this group.
        chat.getFloatCon().performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(InviteEnterGroupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(groupId, next.getStringExtra("groupId"));
    }

    @Test
    public void copyRecallReEditAndDeleteAMessage() {
        ChatUserInfo me = signIn("13960040001", "甲");
        ChatUserInfo b = register("13960040002", "乙");
        ActivityController<C2CChatActivity> c = openChat(C2CChatActivity.class, b.getUserId(), 1, "乙");
        ChatView chat = chatView(c.get());
        type(chat, "说错了");
        type(chat, "留着");
        type(chat, "删掉");
        waitUntil("sent", () -> history(b.getUserId(), "userID", me.getUserId()).contains("删掉"));
        run(300);

        // Copy puts the exact message text on the clipboard.
        textAction(chat, "留着", R.id.it_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("留着", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Recall needs the dialog confirmed and then shows the recall tip with a re-edit link.
        textAction(chat, "说错了", R.id.it_ch);
        confirm();
        waitUntil("recalled", () -> shown(chat).contains("重新编辑"));
        assertTrue("重新编辑 apart from the tip", spaced(textView(chat, "你撤回了一条消息"), textView(chat, "重新编辑")));
        JsonObject recalled = null;
        for (JsonElement m : im("getHistoryMessageList", b.getUserId(), "userID", me.getUserId(), "count", 20, "older", true).getAsJsonArray())
            if (m.toString().contains("说错了")) recalled = m.getAsJsonObject();
        assertEquals(6, recalled.get("status").getAsInt()); // revoked for the receiver too
        // Re-edit puts the recalled text back into the input.
        textView(chat, "重新编辑").performClick();
        assertEquals("说错了", chat.getInputLayout().mTextInput.getText().toString());

        // Delete is local: the message leaves the sender's own history but stays in the peer's.
        textAction(chat, "删掉", R.id.it_del);
        confirm();
        waitUntil("deleted", () -> !shown(chat).contains("删掉"));
        assertFalse(history(me.getUserId(), "userID", b.getUserId()).contains("删掉"));
        assertTrue(history(b.getUserId(), "userID", me.getUserId()).contains("删掉"));
    }

    @Test
    public void forwardOneMessageOrSeveralMerged() {
        ChatUserInfo me = signIn("13960050001", "甲");
        ChatUserInfo b = register("13960050002", "乙");
        ChatUserInfo c3 = register("13960050003", "丙");
        sendText(c3.getUserId(), me.getUserId(), "在吗");
        sendText(b.getUserId(), me.getUserId(), "明天见");
        sendText(b.getUserId(), me.getUserId(), "带伞");
        run(300);
        ActivityController<C2CChatActivity> c = openChat(C2CChatActivity.class, b.getUserId(), 1, "乙");
        ChatView chat = chatView(c.get());
        waitUntil("history", () -> shown(chat).contains("带伞"));
        age(chat, "明天见", 180); // forward is offered once a message is more than 2 minutes old

        textAction(chat, "明天见", R.id.it_forward);
        ShadowActivity.IntentForResult pick = shadowOf(c.get()).getNextStartedActivityForResult();
        // The forward picker is started for result with request code 101 and the isForward flag.
        assertEquals(101, pick.requestCode);
        assertTrue(pick.intent.getBooleanExtra("isForward", false));
        shadowOf(c.get()).receiveResult(pick.intent, 101, pickForwardTarget(pick.intent, "丙"));
        waitUntil("forwarded", () -> history(c3.getUserId(), "userID", me.getUserId()).contains("明天见"));
        run(300);
        assertEquals("转发成功！", toastText(c.get()));

        // Multi-select starts from the first message; the second is added by tapping its row.
        textAction(chat, "明天见", R.id.it_select_more);
        ((View) textView(chat, "带伞").getParent()).performClick();
        c.get().findViewById(R.id.forward_button).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        pick = shadowOf(c.get()).getNextStartedActivityForResult();
        shadowOf(c.get()).receiveResult(pick.intent, 101, pickForwardTarget(pick.intent, "丙"));
        waitUntil("merged", () -> history(c3.getUserId(), "userID", me.getUserId()).contains("\"elemType\":10"));
    }

    @Test
    public void mentionGroupMembersFromTheMemberDialog() {
        ChatUserInfo me = signIn("13960060001", "群主");
        ChatUserInfo b = register("13960060002", "乙");
        ChatUserInfo c3 = register("13960060003", "丙");
        String groupId = createGroup(me, "读书会", b, c3);
        ActivityController<GroupChatActivity> c = openChat(GroupChatActivity.class, groupId, 2, "读书会");
        ChatView chat = chatView(c.get());
        waitUntil("owner", chat::getOwnOrAdmin);
        run(300);

        // Typing "@" in a group input opens the member dialog.
        chat.getInputLayout().mTextInput.append("@");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        run(100);
        RecyclerView members = dialog.findViewById(R.id.contact_member_list);
        assertTrue("the sheet has its own background", ((View) members.getParent()).getBackground() != null);
        // The plain-member case below lists 1 entry for a two-person group, so the owner's 3 here
        // are the two others plus the all-members entry.
        assertEquals(3, members.getAdapter().getItemCount());
        waitUntil("member rows on screen", () -> onScreen(members.getLayoutManager().findViewByPosition(0)));
        ((TextView) dialog.findViewById(R.id.editContent)).setText("丙");
        RecyclerView found = dialog.findViewById(R.id.searchList);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getItemCount());
        waitUntil("found row on screen", () -> onScreen(found.getLayoutManager().findViewByPosition(0)));
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.findViewById(R.id.llSubmit).performClick();
        assertFalse(dialog.isShowing());
        // The chosen name is inserted with a trailing space, and the sent message must name that
        // user in groupAtUserList.
        assertEquals("@丙 ", chat.getInputLayout().mTextInput.getText().toString());
        chat.getInputLayout().mTextInput.append("开会了");
        chat.getInputLayout().getSendBtn().performClick();
        waitUntil("sent", () -> history(c3.getUserId(), "groupID", groupId).contains("开会了"));
        assertTrue(history(c3.getUserId(), "groupID", groupId).contains("\"groupAtUserList\":[\"" + c3.getUserId() + "\"]"));

        // a plain member gets no "所有人" entry
        String othersGroup = createGroup(b, "乙的群", me);
        ChatView asMember = chatView(openChat(GroupChatActivity.class, othersGroup, 2, "乙的群").get());
        run(300);
        asMember.getInputLayout().mTextInput.append("@");
        run(100);
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.contact_member_list);
        // The one entry is the other member, the group owner.
        assertEquals(1, choices.getAdapter().getItemCount());

        // a draft "@" comes back into the input of a reopened group chat, which opens no picker for it
        ContactUtils.startChatActivity(groupId, 2, "读书会", "Public", null);
        // The draft arrives as an extra; restoring it must put the "@" back without opening the
        // picker.
        Intent withDraft = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().putExtra("draftText", "@");
        ChatView reopened = chatView(Robolectric.buildActivity(GroupChatActivity.class, withDraft).setup().get());
        assertEquals("@", reopened.getInputLayout().mTextInput.getText().toString());
    }

    @Test
    public void tapsOnMessagesOpenLinkProfileAndImage() {
        ChatUserInfo me = signIn("13960070001", "甲");
        ChatUserInfo b = register("13960070002", "乙");
        // Sent as plain text; the chat must make it tappable and open it in WebActivity.
        sendText(b.getUserId(), me.getUserId(), "https://www.example.com/share");
        JsonObject image = new JsonObject();
        image.addProperty("elemType", 3);
        JsonObject origin = new JsonObject();
        origin.addProperty("type", 0);
        // An image element whose only entry points at a file on the test server.
        origin.addProperty("url", server.getBaseUrl() + "files/avatar.png");
        JsonArray list = new JsonArray();
        list.add(origin);
        JsonObject elem = new JsonObject();
        elem.add("imageList", list);
        image.add("imageElem", elem);
        im("sendMessage", b.getUserId(), "receiver", me.getUserId(), "msg", image);
        run(300);
        ActivityController<C2CChatActivity> c = openChat(C2CChatActivity.class, b.getUserId(), 1, "乙");
        ChatView chat = chatView(c.get());
        // Two messages give three adapter items; positions 1 and 2 are the messages that item()
        // reads below.
        waitUntil("history", () -> chat.getMessageLayout().getAdapter().getItemCount() == 3);

        textView(chat, "https://www.example.com/share").performClick();
        Intent web = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/share", web.getBundleExtra(ECommon.BUNDLE.name()).getString("url"));

        // The peer's avatar opens their profile, whose bean carries the peer's ID.
        item(chat, 1).findViewById(R.id.left_user_icon_view).performClick();
        Intent profile = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(FriendDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(b.getUserId(), ((ContactItemBean) profile.getBundleExtra(ECommon.BUNDLE.name()).getSerializable("mBean")).getId());

        ((ViewGroup) item(chat, 2).findViewById(R.id.msg_content_fl)).getChildAt(0).performClick();
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageVideoScanActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getSerializableExtra("open_message_scan") instanceof ImageMessageBean);
    }

    @Test
    public void callRecordCallsBackAndHangsUp() throws IOException {
        ChatUserInfo me = signIn("13960080001", "甲");
        ChatUserInfo b = register("13960080002", "乙");
        // A call record as the peer would leave it, with call type 1, so calling back must ask for
        // an audio call.
        sendCustom(b.getUserId(), me.getUserId(), "{\"businessID\":\"av_call\",\"call_type\":1,\"text\":\"通话时长 01:05\"}");
        run(300);
        ActivityController<C2CChatActivity> c = openChat(C2CChatActivity.class, b.getUserId(), 1, "乙");
        ChatView chat = chatView(c.get());
        waitUntil("call record", () -> shown(chat).contains("通话时长 01:05"));

        ((ViewGroup) item(chat, 1).findViewById(R.id.msg_content_fl)).getChildAt(0).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TUICallingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("audio", call.getStringExtra("type"));
        assertEquals(b.getUserId(), call.getStringArrayExtra("userIDs")[0]);
        TUICallingActivity calling = Robolectric.buildActivity(TUICallingActivity.class, call).setup().get();
        run(300);
        assertTrue(find(calling.getWindow().getDecorView(), "乙") != null);
        assertTrue(find(calling.getWindow().getDecorView(), "正在等待对方接受邀请…") != null);
        // Neither of these image views may be on screen in the waiting state.
        assertFalse("no unbound squares", onScreen(calling.findViewById(R.id.img_dialing)) || onScreen(calling.findViewById(R.id.img_mute)));

        View hangup = calling.findViewById(R.id.ll_hangup);
        assertTrue("挂断 on screen in ll_hangup", onScreen(hangup) && find(hangup, "挂断") != null);
        assertTrue("挂断 after the name", above(find(calling.getWindow().getDecorView(), "乙"), hangup));
        // Hanging up before the peer joins must finish the screen and leave a cancelled record on
        // both sides.
        hangup.performClick();
        assertTrue(calling.isFinishing());
        waitUntil("record left", () -> shown(chat).contains("已取消"));
        waitUntil("peer sees it", () -> history(b.getUserId(), "userID", me.getUserId()).contains("已取消"));

        // a video call back to a peer with a real picture: the picture keeps its size, 挂断 stays on screen
        post("user/user-info/setInfo", b.getToken(), "avatarUrl", Uri.fromFile(picture("face.png", "")).toString());
        // Only created here; the following run lets the profile answer arrive before the first
        // layout.
        ActivityController<TUICallingActivity> videoCall = Robolectric.buildActivity(TUICallingActivity.class, new Intent(call).putExtra("type", "video")).create();
        run(300); // the peer's picture is asked for before the first layout, as on a device
        TUICallingActivity video = videoCall.start().resume().visible().get();
        // The peer's picture is loaded as a bitmap drawable, and the hang-up control must stay on
        // screen under it.
        waitUntil("picture shown", () -> ((ImageView) video.findViewById(R.id.iv_sponsor_avatar)).getDrawable() instanceof BitmapDrawable);
        assertTrue("挂断 on screen under the peer's picture", onScreen(video.findViewById(R.id.ll_hangup)));
    }

    @Test
    public void moderationRefusesSensitiveTextAndImages() throws IOException {
        ChatUserInfo me = signIn("13960090001", "甲");
        ChatUserInfo b = register("13960090002", "乙");
        C2CChatActivity c = openChat(C2CChatActivity.class, b.getUserId(), 1, "乙").get();
        ChatView chat = chatView(c);
        // Text with sensitive content is refused with a toast and never reaches the peer.
        type(chat, "加微信 13800000000");
        waitUntil("text refused", () -> "涉及敏感词汇，不允许发送".equals(toastText(c)));
        // The trailer text after the image data must be enough for the image check to refuse it.
        chat.sendMessage(ChatMessageBuilder.buildImageMessage(picture("marked.png", "裸聊").getPath()), false);
        waitUntil("image refused", () -> "包含敏感信息，不允许发送".equals(toastText(c)));
        type(chat, "周末一起爬山");
        waitUntil("clean text sent", () -> history(b.getUserId(), "userID", me.getUserId()).contains("周末一起爬山"));
        chat.sendMessage(ChatMessageBuilder.buildImageMessage(picture("plain.png", "").getPath()), false);
        waitUntil("plain image sent", () -> history(b.getUserId(), "userID", me.getUserId()).contains("\"elemType\":3"));
        String h = history(b.getUserId(), "userID", me.getUserId());
        assertFalse(h.contains("加微信"));
        // Counting split parts minus one gives exactly one image on the server: the plain one.
        assertEquals(1, h.split("\"elemType\":3").length - 1);
    }

    @Test
    public void newFriendIsGreeted() {
        ChatUserInfo me = signIn("13960100001", "甲");
        JsonObject saved = new Gson().fromJson(SPUtil.getBeaUserInfo(), JsonObject.class);
        // Stores a nickname in the saved profile, which the greeting below uses.
        saved.addProperty("nickname", "甲"); // as a later login stores the completed profile
        SPUtil.setBeaUserInfo(saved.toString());
        ChatUserInfo b = register("13960100002", "乙");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.widget.TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Switching away and back makes the contacts view again, so its setup runs twice before
        // the friend request arrives.
        tabs.setCurrentTab(1);
        run(500);
        tabs.setCurrentTab(0);
        tabs.setCurrentTab(1); // the contacts view made again
        run(500);
        JsonObject app = new JsonObject();
        app.addProperty("userID", me.getUserId());
        app.addProperty("addWording", "我是乙");
        // The peer's friend request to the signed-in user must be answered with one greeting
        // message.
        app.addProperty("addType", 2);
        im("addFriend", b.getUserId(), "application", app);
        waitUntil("greeting", () -> history(b.getUserId(), "userID", me.getUserId()).contains("您好，我是甲"));
        run(1000);
        // split with -1 keeps trailing empty parts, so parts minus one counts matches exactly:
        // "xAyA" split on "A" gives three parts, two matches.
        assertEquals("greeted once", 1, history(b.getUserId(), "userID", me.getUserId()).split("您好，我是甲", -1).length - 1);
    }

    /** Sets a shown message's time back by the given seconds, as if it had been sent that long ago. */
    private static void age(ChatView chat, String text, long seconds) {
        RecyclerView.Adapter<?> adapter = chat.getMessageLayout().getAdapter();
        try {
            // The adapter's getItem and the bean's messageTime field are reached by reflection.
            java.lang.reflect.Method item = adapter.getClass().getDeclaredMethod("getItem", int.class);
            item.setAccessible(true);
            java.lang.reflect.Field time = TUIMessageBean.class.getDeclaredField("messageTime");
            time.setAccessible(true);
            // Starts from position 1, since position 0 holds no message; every message whose extra
            // equals the text is moved back.
            for (int i = 1; i < adapter.getItemCount(); i++) {
                TUIMessageBean bean = (TUIMessageBean) item.invoke(adapter, i);
                if (text.equals(bean.getExtra())) time.setLong(bean, bean.getMessageTime() - seconds);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The action row of the selection popup that a long press on the text gives. */
    private static View actions(ChatView chat, String text) {
        // Opens the long-press popup and returns its content view without tapping any action.
        textView(chat, text).performLongClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aFreshTextOffersRecallAndAnOlderOneForward() {
        signIn("13960110001", "甲");
        ChatUserInfo b = register("13960110002", "乙");
        ChatView chat = chatView(openChat(C2CChatActivity.class, b.getUserId(), 1, "乙").get());
        type(chat, "早些的");
        type(chat, "刚发的");
        waitUntil("sent", () -> shown(chat).contains("刚发的"));
        // Aged by 180 seconds, past the two-minute mark after which forward replaces recall.
        age(chat, "早些的", 180);
        View fresh = actions(chat, "刚发的");
        // The fresh message offers recall and hides forward; the aged one offers forward.
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.it_ch).getVisibility());
        assertEquals(View.GONE, fresh.findViewById(R.id.it_forward).getVisibility());
        assertEquals(View.VISIBLE, actions(chat, "早些的").findViewById(R.id.it_forward).getVisibility());
    }

    @Test
    public void ownerMentionsTheMemberPickedFromTheList() {
        ChatUserInfo me = signIn("13960120001", "群主");
        ChatUserInfo bob = register("13960120002", "Bob");
        String groupId = createGroup(me, "英语角", bob);
        ChatView chat = chatView(openChat(GroupChatActivity.class, groupId, 2, "英语角").get());
        waitUntil("owner", chat::getOwnOrAdmin);
        run(300);
        chat.getInputLayout().mTextInput.append("@");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView members = dialog.findViewById(R.id.contact_member_list);
        // Member rows load asynchronously, so the test waits for the named row to be on screen
        // first.
        waitUntil("Bob's row on screen", () -> onScreen(find(members, "Bob")));
        View row = find(members, "Bob");
        while (row.getParent() != members) row = (View) row.getParent();
        row.performClick();
        dialog.findViewById(R.id.llSubmit).performClick();
        assertEquals("@Bob ", chat.getInputLayout().mTextInput.getText().toString());
    }

    /** A PNG picture long enough for line breaks in its Base64, the given text after its last chunk. */
    private static File picture(String name, String trailer) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 16x16 PNG; the trailer bytes follow the image data, and an empty trailer leaves a
            // plain PNG.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.write(trailer.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return f;
    }
}
