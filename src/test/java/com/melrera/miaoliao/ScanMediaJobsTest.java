package com.melrera.miaoliao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.activity.common.FriendDetailsActivity;
import com.melrera.miaoliao.activity.common.ScanCodeActivity;
import com.melrera.miaoliao.activity.common.ScanCodeFailActivity;
import com.melrera.miaoliao.activity.contacts.ApplyAddGroupActivity;
import com.melrera.miaoliao.activity.me.MyQRCodeActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.txmodule.GroupInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: scan a QR code (4.12), view images and videos of a chat (3.5/8.6), trim a video. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanMediaJobsTest extends AppTestBase {

    @Test
    public void scanningMyQrCodeFromTheAlbumOpensMyDetails() {
        ChatUserInfo me = signIn("13908010001", "扫码甲");
        Bundle bundle = new Bundle();                       // as MeFragment's QR code button builds it
        bundle.putBoolean("isGroup", false);
        bundle.putSerializable("mBean", new Gson().fromJson(call("GET", "user/user-info/info", me.getToken(), null).get("data"), PersonBean.class));
        File card = saveQrCard(bundle);

        ChatUserInfo friend = register("13908010002", "扫码乙");
        SPUtil.setToken(friend.getToken());                 // the friend's phone scans the saved card
        Intent next = scanFromAlbum(card);
        assertEquals(FriendDetailsActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getBundleExtra(ECommon.BUNDLE.name());
        assertEquals(4, extras.getInt("addType"));
        ContactItemBean shown = (ContactItemBean) extras.getSerializable("mBean");
        assertEquals(me.getUserId(), shown.getId());
        assertEquals("扫码甲", shown.getNickName());
    }

    @Test
    public void scanningAGroupQrCodeOpensTheJoinScreenAndAPlainPictureFails() throws IOException {
        ChatUserInfo owner = signIn("13908010011", "群主");
        ChatUserInfo member = register("13908010012", "群员");
        JsonArray ids = new JsonArray();
        ids.add(member.getUserId());
        JsonObject create = new JsonObject();
        create.addProperty("name", "扫码群");
        create.add("memberIds", ids);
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

        File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain.png");
        Bitmap white = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        white.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(plain)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        pickFromAlbum(scan, plain);
        assertEquals(getString(R.string.scan_failed_tip), toastText(scan));
    }

    // ---- helpers

    /** Opens the QR card as its callers do, waits for the code, taps save; answers the picture it wrote. */
    private File saveQrCard(Bundle bundle) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyQRCodeActivity card = Robolectric.buildActivity(MyQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyQRCodeActivity.class).putExtra(ECommon.BUNDLE.name(), bundle)).setup().get();
        View qr = card.findViewById(R.id.userQrcodeImg);
        waitUntil("QR code shown", () -> ((android.widget.ImageView) qr).getDrawable() != null);
        run(300);
        File dir = card.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        card.findViewById(R.id.txtSave).performClick();
        assertEquals("保存成功！", toastText(card));
        File newest = null;
        for (File f : dir.listFiles()) if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        assertNotNull(newest);
        return newest;
    }

    /** Opens the scanner as the "+" menu does, picks the picture from the album; answers the screen it opens. */
    private Intent scanFromAlbum(File picture) {
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        pickFromAlbum(scan, picture);
        waitUntil("scan result", () -> shadowOf(scan).peekNextStartedActivity() != null);
        assertTrue(scan.isFinishing());
        return shadowOf(scan).getNextStartedActivity();
    }

    private static void pickFromAlbum(ScanCodeActivity scan, File picture) {
        scan.findViewById(R.id.albumLayout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        run(100);
    }

    private static String toastText(Activity activity) {
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        for (View v : wm.getViews()) {
            TextView text = v.findViewById(R.id.toast_text);
            if (text != null) return text.getText().toString();
        }
        return null;
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static final OkHttpClient http = new OkHttpClient();

    /** Calls the backend with a JSON body (or none), as the app's Retrofit client does. */
    private static JsonObject call(String method, String path, String token, JsonObject body) {
        Request.Builder b = new Request.Builder().url(server.getBaseUrl() + path).header("Authorization", token)
                .method(method, body == null ? null : RequestBody.create(MediaType.parse("application/json"), body.toString()));
        try (okhttp3.Response r = http.newCall(b.build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
