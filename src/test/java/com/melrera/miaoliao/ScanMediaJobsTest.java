/*
 * Exercises the QR code, media viewer and video trimmer screens in Robolectric with native
 * graphics, so bitmaps, PNG files and QR encoding produce real pixels. The QR tests either save a
 * card from the QR screen or draw a code themselves, feed it to the scanner as an album pick or as
 * a raw camera frame, and check which screen the scanner starts and with what extras. The viewer
 * test sends image messages through the test server's IM state and opens them from the chat list.
 * The trimmer test registers a video track with the media extractor shadow. Backend calls use a
 * plain OkHttp client carrying the user's token.
 */
package com.melrera.miaoliao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.BitmapUtil;
import com.melrera.miaoliao.activity.C2CChatActivity;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.activity.common.ScanCodeActivity;
import com.melrera.miaoliao.activity.common.ScanCodeFailActivity;
import com.melrera.miaoliao.activity.contacts.ApplyAddGroupActivity;
import com.melrera.miaoliao.activity.conversation.ImageVideoScanActivity;
import com.melrera.miaoliao.activity.me.MyQRCodeActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.txmodule.ChatView;
import com.melrera.miaoliao.txmodule.ContactUtils;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.widget.videocrop.VideoTrimmerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a QR code, view images and videos of a chat, trim a video. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanMediaJobsTest extends AppTestBase {

    /**
     * Saves the signed-in user's own QR card, then scans it from the album as a second user; the
     * scanner must open FriendDetails for the card's owner, with addType 4 and the owner's id and
     * nickname.
     */
    @Test
    public void scanningMyQrCodeFromTheAlbumOpensMyDetails() {
        ChatUserInfo me = signIn("13908010001", "扫码甲");
        Bundle bundle = new Bundle();                       // as MeFragment's QR code button builds it
        bundle.putBoolean("isGroup", false);
        // The card's mBean is the profile the backend returns for this user, read from the
        // response's data field as a PersonBean.
        bundle.putSerializable("mBean", new Gson().fromJson(call("GET", "user/user-info/info", me.getToken(), null).get("data"), PersonBean.class));
        File card = saveQrCard(bundle);

        ChatUserInfo friend = register("13908010002", "扫码乙");
        SPUtil.setToken(friend.getToken());                 // the friend's phone scans the saved card
        // The scanner reads the file that saveQrCard wrote to the app's external pictures folder.
        Intent next = scanFromAlbum(card);
        assertEquals(FriendDetailsActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getBundleExtra(ECommon.BUNDLE.name());
        assertEquals(4, extras.getInt("addType"));
        ContactItemBean shown = (ContactItemBean) extras.getSerializable("mBean");
        assertEquals(me.getUserId(), shown.getId());
        assertEquals("扫码甲", shown.getNickName());
    }

    /**
     * Creates a group through the backend with the owner and one member, saves its QR card, and
     * scans it as a third user who belongs to neither; the join screen must receive a GroupInfo
     * with the group's id and name.
     */
    @Test
    public void scanningAGroupQrCodeOpensTheJoinScreen() {
        ChatUserInfo owner = signIn("13908010011", "群主");
        JsonArray ids = new JsonArray();
        ids.add(register("13908010012", "群员").getUserId());
        JsonObject create = new JsonObject();
        create.addProperty("name", "扫码群");
        create.add("memberIds", ids);
        // The create call answers the new group's id as its data string; that id is what the card
        // encodes and what the join screen must receive.
        String groupId = call("POST", "group/group-info/create", owner.getToken(), create).get("data").getAsString();
        Bundle bundle = new Bundle();                       // as GroupDetailsActivity's QR code row builds it
        bundle.putBoolean("isGroup", true);
        bundle.putString("faceUrl", "");
        bundle.putString("groupName", "扫码群");
        bundle.putString("groupId", groupId);
        bundle.putString("groupType", "Public");
        File card = saveQrCard(bundle);

        SPUtil.setToken(register("13908010013", "路人").getToken());
        Intent next = scanFromAlbum(card);
        assertEquals(ApplyAddGroupActivity.class.getName(), next.getComponent().getClassName());
        GroupInfo group = (GroupInfo) next.getSerializableExtra("content");
        assertEquals(groupId, group.getId());
        assertEquals("扫码群", group.getGroupName());
    }

    /**
     * A code the app did not make leads to the fail screen; a picture with no code only shows a
     * toast, starts nothing and keeps the scanner open.
     */
    @Test
    public void aForeignQrCodeOpensTheFailScreenAndAPictureWithoutCodeToasts() throws IOException {
        signIn("13908010021", "扫码丙");
        // The scanner can decode this URL, but it is none of the app's own links, so it must route
        // to ScanCodeFailActivity.
        Intent next = scanFromAlbum(picture("foreign.png", BitmapUtil.encodeQrCode("https://example.org/?scene=5", 200, 200)));
        assertEquals(ScanCodeFailActivity.class.getName(), next.getComponent().getClassName());
        // The fail screen is built from the scanner's intent so its layout can be checked: the
        // failure text sits above the rescan control.
        ScanCodeFailActivity fail = Robolectric.buildActivity(ScanCodeFailActivity.class, next).setup().get();
        assertTrue("message above 重新扫码", above(fail.findViewById(R.id.txtFail1), fail.findViewById(R.id.txtCreateGroup)));

        // A 200x200 bitmap of a single flat colour holds no code to find.
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(0xFF3366AA);
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        pickFromAlbum(scan, picture("plain.png", plain));
        assertEquals(getString(R.string.scan_failed_tip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void aCameraFrameWithAFriendsCodeOpensTheirDetails() {
        ChatUserInfo friend = register("13908010031", "镜头乙");
        String url = call("GET", "user/user-info/getInviteUrl?groupId=", friend.getToken(), null).get("data").getAsString();
        signIn("13908010032", "镜头甲");
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // The test has no real surface, so the surface callback is called by hand; this is what
        // opens the camera and starts the preview.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
        // The camera manager keeps the opened Camera in a private field named camera; reading it
        // yields the shadowed camera to feed frames into, along with its preview size.
        Camera camera = ReflectionHelpers.getField(scan.getCameraManager(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is a full-size luminance plane followed by interleaved V and U samples for
        // a quarter of the pixels, so it takes width*height*3/2 bytes; a 640x480 preview, for
        // instance, takes 307200 plus 153600 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // All luminance starts at 0xFF (white) and all chroma at 128 (neutral), so the frame is
        // plain white until the code is drawn in.
        Arrays.fill(nv21, (byte) 0xFF);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        // The code is drawn 10 pixels in from the top-left corner and made 20 pixels smaller than
        // the shorter side, which leaves 10 pixels free at the far edge as well; with a 480-pixel
        // height the code is 460 pixels square.
        int side = Math.min(size.width, size.height) - 20;
        Bitmap qr = BitmapUtil.encodeQrCode(url, side, side);
        for (int y = 0; y < side; y++)                      // the code's luminance, near the frame's corner
            for (int x = 0; x < side; x++)
                nv21[(y + 10) * size.width + x + 10] = (byte) (qr.getPixel(x, y) == Color.BLACK ? 0 : 0xFF);
        // Delivers the frame as the camera's preview callback would; decoding finishes after this
        // call returns, so the test polls for the started screen.
        shadowOf(camera).invokePreviewCallback(nv21);
        // peek leaves the start in place, so the next line can still consume it.
        waitUntil("decoded", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(FriendDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(friend.getUserId(), ((ContactItemBean) next.getBundleExtra(ECommon.BUNDLE.name()).getSerializable("mBean")).getId());
    }

    /**
     * Two image messages arrive from a friend; tapping the second one in the chat opens the viewer
     * at that picture, the viewer lists both pictures of the chat, and its download button writes
     * one new file into the album folder.
     */
    @Test
    public void tappingAnImageMessageOpensTheViewerWhichPagesAndSaves() throws IOException {
        ChatUserInfo me = signIn("13908010041", "看图甲");
        ChatUserInfo friend = register("13908010042", "看图乙");
        sendImage(friend.getUserId(), me.getUserId(), 0xFFCC0000);
        sendImage(friend.getUserId(), me.getUserId(), 0xFF00CC00);
        run(500);
        // Starts the chat through the app's own entry point; the chat activity is then built from
        // the intent that call recorded on the application.
        ContactUtils.startChatActivity(friend.getUserId(), 1, "看图乙", "", null);   // as a conversation or profile opens the chat
        C2CChatActivity chat = Robolectric.buildActivity(C2CChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView messages = ((ChatView) chat.findViewById(R.id.chat_layout)).getMessageLayout();
        List<View> images = new ArrayList<>();
        // The message list never goes through a window layout here, so each poll measures and lays
        // it out at 1080x5000 to make it bind its rows, then gathers every image view until both
        // images are present.
        waitUntil("images shown", () -> {
            images.clear();
            messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            messages.layout(0, 0, 1080, 5000);
            collect(messages, R.id.content_image_iv, images);
            return images.size() == 2;
        });
        ((View) images.get(1).getParent()).performClick();

        // The tap went to the container of the second image, and it must start the viewer.
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageVideoScanActivity.class.getName(), open.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();                    // the message travels to the viewer as a device parcels it
        open.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reading the intent back from a parcel gives the viewer unparcelled copies of the extras;
        // if any extra cannot be written to a parcel, the test fails here.
        open = Intent.CREATOR.createFromParcel(parcel);
        ImageVideoScanActivity viewer = Robolectric.buildActivity(ImageVideoScanActivity.class, open).setup().get();
        RecyclerView pager = viewer.findViewById(R.id.recycler);
        // The viewer loads the chat's pictures asynchronously; the count must reach the two that
        // were sent.
        waitUntil("both pictures of the chat", () -> pager.getAdapter().getItemCount() == 2);
        run(200);
        // The pager opens at position 1, the image that was tapped.
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue("关闭 on screen under a tall picture", onScreen(pager.getLayoutManager().findViewByPosition(1).findViewById(R.id.close_button)));

        File album = App.niannianDir;
        // The album folder may not exist before the first save, in which case the count starts at
        // 0.
        int before = album.isDirectory() ? album.list().length : 0;
        viewer.findViewById(R.id.download_button).performClick();
        waitUntil("saved", () -> getString(R.string.save_tips).equals(toastText(viewer)));
        // Exactly one file more than before: the downloaded picture.
        assertEquals(before + 1, album.list().length);
    }

    /**
     * Loads a 40-second video and checks the default 15-second window, moving the window's start,
     * and the result the trimmer returns.
     */
    @Test
    public void theTrimmerReturnsTheChosenFifteenSeconds() throws IOException {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "VID_long.mp4");
        // The file holds only zero bytes; its track comes from the extractor shadow registered for
        // the same path below.
        Files.write(video.toPath(), new byte[8192]);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        // KEY_DURATION is in microseconds, so 40_000_000 is 40 seconds.
        format.setLong(MediaFormat.KEY_DURATION, 40_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()), format, new byte[4096]);
        // The Serializable cast selects that overload of putExtra, so the path travels as a
        // Serializable extra rather than as a String one.
        VideoTrimmerActivity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class,   // as CircleOfFriendsActivity starts it
                new Intent(RuntimeEnvironment.getApplication(), VideoTrimmerActivity.class).putExtra("videoPath", (Serializable) video.getAbsolutePath())).setup().get();
        TextView range = trimmer.findViewById(R.id.video_shoot_tip);
        assertEquals("已选取 0.0 秒 - 15.0 秒", range.getText().toString());
        ViewGroup bar = trimmer.findViewById(R.id.seekBarLayout);
        // The start SeekBar is the last child of the bar layout.
        SeekBar start = (SeekBar) bar.getChildAt(bar.getChildCount() - 1);
        // The maximum is in milliseconds: a 40 000 ms video minus the 15 000 ms window leaves 25
        // 000 as the latest start.
        assertEquals(25_000, start.getMax());
        // A start of 10 000 ms moves the window to 10–25 seconds, keeping its 15-second length.
        start.setProgress(10_000);
        assertEquals("已选取 10.0 秒 - 25.0 秒", range.getText().toString());

        trimmer.findViewById(R.id.finishBtn).performClick();
        // Trimming runs asynchronously, and the screen finishes once the result is set.
        waitUntil("trimmed", trimmer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).getResultCode());
        File trimmed = new File(shadowOf(trimmer).getResultIntent().getStringExtra("videoPath"));
        assertTrue(trimmed.length() > 0);
        // The result is a new non-empty file, distinct from the source video.
        assertFalse(trimmed.equals(video));
    }

    // ---- helpers

    /** Opens the QR card as its callers do, waits for the code, taps save; answers the picture it wrote. */
    private File saveQrCard(Bundle bundle) {
        // The save button writes to storage, so the write permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyQRCodeActivity card = Robolectric.buildActivity(MyQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQRCodeActivity.class).putExtra(ECommon.BUNDLE.name(), bundle)).setup().get();
        View qr = card.findViewById(R.id.user_qrcode_img);
        // The QR image is drawn asynchronously; saving before it appears would save no code.
        waitUntil("QR code shown", () -> ((ImageView) qr).getDrawable() != null);
        run(300);
        File dir = card.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        card.findViewById(R.id.txtSave).performClick();
        assertEquals("保存成功！", toastText(card));
        File newest = null;
        // Takes the file with the latest modification time; because of >=, when times are equal
        // the file listed later wins.
        for (File f : dir.listFiles()) if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        assertNotNull(newest);
        return newest;
    }

    /** Opens the scanner as the "+" menu does, picks the picture from the album; answers the screen it opens. */
    private Intent scanFromAlbum(File picture) {
        // Scans from the album and waits until the scanner starts the next screen; the scanner
        // must also be finishing by then.
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        pickFromAlbum(scan, picture);
        waitUntil("scan result", () -> shadowOf(scan).peekNextStartedActivity() != null);
        assertTrue(scan.isFinishing());
        return shadowOf(scan).getNextStartedActivity();
    }

    /**
     * Taps the album button, which must start an ACTION_PICK, then answers that request with OK
     * and the picture's file URI, as a gallery would.
     */
    private static void pickFromAlbum(ScanCodeActivity scan, File picture) {
        scan.findViewById(R.id.albumLayout).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        run(100);
    }

    /** The friend's phone uploads a picture of one colour and sends it as an image message. */
    private static void sendImage(String from, String to, int color) throws IOException {
        // A 40x80 picture, matching the width and height given in the image entry below.
        Bitmap bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        byte[] png = Files.readAllBytes(picture("send.png", bitmap).toPath());
        // The server stores the PNG and answers an id; the message's url points at that file under
        // im/file on the server.
        String id = server.getImState().putFile(png);
        JsonObject image = new JsonObject();
        image.addProperty("type", 0);
        image.addProperty("uuid", id);
        image.addProperty("url", server.getBaseUrl() + "im/file/" + id + "/send.png");
        image.addProperty("size", png.length);
        image.addProperty("width", 40);
        image.addProperty("height", 80);
        JsonArray list = new JsonArray();
        list.add(image);
        JsonObject elem = new JsonObject();
        elem.add("imageList", list);
        JsonObject msg = new JsonObject();
        // elemType 3 is paired with an imageElem holding one image entry, and it is sent with the
        // same sendMessage query shape as text.
        msg.addProperty("elemType", 3);
        msg.add("imageElem", elem);
        JsonObject q = new JsonObject();
        q.addProperty("me", from);
        q.addProperty("receiver", to);
        q.add("msg", msg);
        server.getImState().call("sendMessage", q);
    }

    /**
     * A depth-first walk that adds every view with the given id, root first, so found keeps layout
     * order.
     */
    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
    }

    private static File picture(String name, Bitmap bitmap) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Searches every view on the activity's window manager shadow for a toast_text view; the last
     * match wins, and null means no such toast is showing.
     */
    private static String toastText(Activity activity) {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        String found = null;
        for (View v : wm.getViews()) {
            TextView text = v.findViewById(R.id.toast_text);
            if (text != null) found = text.getText().toString();
        }
        return found;
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * One client shared by every backend call in the class.
     */
    private static final OkHttpClient http = new OkHttpClient();

    /** Calls the backend with a JSON body (or none), as the app's Retrofit client does. */
    private static JsonObject call(String method, String path, String token, JsonObject body) {
        // The token is sent as the raw Authorization header value; a null body gives a request
        // with no body, as GET needs.
        Request.Builder b = new Request.Builder().url(server.getBaseUrl() + path).header("Authorization", token)
                .method(method, body == null ? null : RequestBody.create(MediaType.parse("application/json"), body.toString()));
        try (okhttp3.Response r = http.newCall(b.build()).execute()) {
            // Parses the whole response body as one JSON object; the tests read its data field.
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        } catch (IOException e) {
            // Network failures are rethrown unchecked, so the tests need not declare IOException.
            throw new IllegalStateException(e);
        }
    }
}
