/*
 * Shared base for Robolectric tests that run the app against one StubServer. A static block starts
 * the server and points the app at it through system properties, and each test re-applies that
 * address. Helpers create and sign in accounts through the server's HTTP API and call its IM state
 * directly for a second user. They also advance the main looper in real time so network and IM
 * threads can progress. Layout helpers compare global visible rectangles to check what a user
 * would see and reach.
 */
package com.melrera.miaoliao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.GsonUtil;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.config.Config;
import com.melrera.miaoliao.config.GenerateTestUserSig;
import com.melrera.miaoliao.txmodule.mcore.TUILogin;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against the stand-in server, started once on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final StubServer server;

    static {
        try {
            // Port 0 lets the system pick a free port; a failure aborts class loading, so every
            // test in the class errors instead of running without a server.
            server = StubServer.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        // Set before any test runs, so app code that reads these properties at start-up finds this
        // server; the IM poll interval is shortened to 100 ms.
        System.setProperty("miaoliao.server", server.getBaseUrl());
        System.setProperty("miaoliao.im.pollMs", "100");
    }

    /**
     * One client is shared by all helpers; it calls the server directly, outside the app's own
     * networking.
     */
    private static final OkHttpClient http = new OkHttpClient();

    /**
     * Each Robolectric sandbox (one per graphics mode) has its own server: point the app at this one.
     * FileProvider keeps its roots in a static cache, which would still point at an earlier test's data folder.
     */
    @Before
    public void pointAtThisSandbox() throws Exception {
        // Both the property and Config.serverIp are written, covering code that reads either one.
        System.setProperty("miaoliao.server", server.getBaseUrl());
        Config.serverIp = server.getBaseUrl();
        // sCache is a private static map inside FileProvider; clearing it by reflection makes
        // FileProvider rebuild its roots from the current data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Answers still on their way belong to this test: let them land before signing out of IM. */
    @After
    public void signOutOfIm() {
        // Runs 200 ms of real and looper time before checking the IM session, and 100 ms more
        // after logout so its callbacks finish within this test.
        run(200);
        if (V2TIMManager.getInstance().getLoginUser() != null) {
            V2TIMManager.getInstance().logout(null);
            run(100);
        }
    }

    /** Calls the IM server as user me (a second user of a test). */
    protected static JsonElement im(String method, String me, Object... keyValues) {
        JsonObject q = new JsonObject();
        q.addProperty("me", me);
        // keyValues alternates key and value, so an odd count throws
        // ArrayIndexOutOfBoundsException. Values go through toJsonTree, which keeps numbers, lists
        // and objects as JSON types.
        for (int i = 0; i < keyValues.length; i += 2) q.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        return server.getImState().call(method, q);
    }

    /** Calls the backend as the app would (JSON body, token in Authorization) and answers its reply. */
    protected static JsonObject post(String path, String token, Object... keyValues) {
        JsonObject body = new JsonObject();
        // Unlike im, this sends every value as a string: sex 1 becomes "1" in the body.
        for (int i = 0; i < keyValues.length; i += 2) body.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        Request.Builder b = new Request.Builder().url(server.getBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        // A null token sends no Authorization header, as the SMS calls below do.
        if (token != null) b.header("Authorization", token);
        try (okhttp3.Response r = http.newCall(b.build()).execute()) {
            // The reply body is parsed as a JSON object whatever the HTTP status; a network
            // failure becomes IllegalStateException.
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new account with a complete profile, as a later SMS login gives it: token, userId, nickname. */
    protected static ChatUserInfo register(String phone, String nick) {
        // The first login creates the account; the second comes after setInfo, so the returned
        // ChatUserInfo belongs to an account whose profile is complete.
        ChatUserInfo info = smsLogin(phone);
        post("user/user-info/setInfo", info.getToken(), "nickname", nick, "sex", 1,
                "avatarUrl", server.getBaseUrl() + "files/avatar.png");
        return smsLogin(phone);
    }

    private static ChatUserInfo smsLogin(String phone) {
        // Requests a code, then reads that same code back from the server's backend, so no message
        // has to arrive.
        post("user/auth/sms/send", null, "countryCode", "86", "phone", phone, "type", 1);
        JsonObject reply = post("user/auth/loginForSms", null, "countryCode", "86", "phone", phone,
                "vcode", server.getBackend().smsCode(phone));
        return new Gson().fromJson(reply.get("data"), ChatUserInfo.class);
    }

    /** Signs a new account in on this device as LoginActivity leaves it: session saved, IM logged in. */
    protected static ChatUserInfo signIn(String phone, String nick) {
        ChatUserInfo info = register(phone, nick);
        AtomicBoolean done = new AtomicBoolean();
        // IM login is asynchronous: done flips on success, and waitUntil keeps the looper running
        // until it does or about 20 seconds pass.
        TUILogin.login(info.getUserId(), GenerateTestUserSig.genTestUserSig(info.getUserId()), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        waitUntil("IM login", done::get);
        // The session is stored only after IM login succeeds, so a failed login never leaves a
        // saved token behind.
        SPUtil.setToken(info.getToken());
        SPUtil.setUserId(info.getUserId());
        SPUtil.setBeaUserInfo(GsonUtil.toJson(info));
        return info;
    }

    /** Lets background work (network, IM) run while the main looper runs, as a device would. */
    protected static void run(long ms) {
        // Each 20 ms step really sleeps so other threads progress, then advances the main looper
        // by the same simulated time. ms is rounded up to a multiple of 20, so run(50) takes three
        // steps and run(0) does nothing.
        for (long t = 0; t < ms; t += 20) {
            sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Whether the view is laid out on the screen as its window sizes it (not when a list gets no height). */
    protected static boolean onScreen(View view) {
        // getGlobalVisibleRect is false when no part of the view is visible, for instance when it
        // has zero height.
        return view != null && view.getGlobalVisibleRect(new Rect());
    }

    /** Whether both views are on screen and neither lies over the other, so a finger reaches each on its own. */
    protected static boolean apart(View a, View b) {
        Rect ra = new Rect(), rb = new Rect();
        // Rect.intersects treats shared edges as not overlapping, so two views that just touch
        // still count as apart.
        return a.getGlobalVisibleRect(ra) && b.getGlobalVisibleRect(rb) && !Rect.intersects(ra, rb);
    }

    /** Whether the picture carries a word: its middle row has pixels off its fill colour, as a bare shape has not (native graphics). */
    protected static boolean showsWord(View image) {
        Drawable d = ((ImageView) image).getDrawable();
        // The drawable must report a positive intrinsic size; otherwise createBitmap throws.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        // The scan covers x=1 to width-2. More than two pixels off the fill count as a word, so a
        // 100-pixel-wide picture needs 3 of its 98 scanned pixels to differ.
        int y = b.getHeight() / 2, fill = b.getPixel(1, y), off = 0;
        for (int x = 1; x < b.getWidth() - 1; x++) if (b.getPixel(x, y) != fill) off++;
        return off > 2;
    }

    /** Whether both views are on screen with a gap between them, so their texts don't touch and read as one. */
    protected static boolean spaced(View a, View b) {
        Rect ra = new Rect(), rb = new Rect();
        if (!a.getGlobalVisibleRect(ra) || !b.getGlobalVisibleRect(rb)) return false;
        // Growing a by one pixel on every side turns touching into intersecting: if a ends at
        // x=100 and b starts at 100 they are not spaced, but b starting at 101 is.
        ra.inset(-1, -1);
        return !Rect.intersects(ra, rb);
    }

    /** Whether both views are on screen and a ends above b begins, as a form reads top to bottom. */
    protected static boolean above(View a, View b) {
        Rect ra = new Rect(), rb = new Rect();
        // Rect bottoms are exclusive, so a view ending exactly where b starts still counts as
        // above it.
        return a.getGlobalVisibleRect(ra) && b.getGlobalVisibleRect(rb) && ra.bottom <= rb.top;
    }

    /** Whether the view is at least 48dp tall, a finger's size. */
    protected static boolean fingerSized(View view) {
        // Compared in pixels: at density 2.0 the view needs a height of at least 96.
        return view.getHeight() >= 48 * view.getResources().getDisplayMetrics().density;
    }

    protected static void waitUntil(String what, BooleanSupplier done) {
        // Up to 1000 rounds of run(20), about 20 seconds, with the condition checked before each
        // round; the final check fails the test with the given message.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) run(20);
        assertTrue(what, done.getAsBoolean());
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
