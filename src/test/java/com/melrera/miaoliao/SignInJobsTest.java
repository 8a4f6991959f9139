/*
 * Drives the sign-in, profile, password-reset, logout, account-deletion and kick-out flows through
 * real screens under Robolectric. Each test builds activities, fills fields with type and taps
 * with click, then checks the app's toast, the next started activity, the values kept in SPUtil,
 * App's current user, the IM login user and the server's own answers. The helpers chain: smsLogin
 * waits for the send button to disable before reading the code from the backend, then waits until
 * Main or the profile page is queued. started drains the application's started-activity queue
 * until a wanted class turns up. State such as SPUtil, App.getCurrentUserInfo, the V2TIMManager
 * singleton and ChatFragment.conversationList is static, so each flow reads it only after its last
 * screen has settled.
 */
package com.melrera.miaoliao;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.activity.LoginActivity;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.activity.PerfectInformationActivity;
import com.melrera.miaoliao.activity.me.GetVerifyCodeActivity;
import com.melrera.miaoliao.activity.me.ResetPasswordActivity;
import com.melrera.miaoliao.activity.me.SettingActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.bean.UserInfo;
import com.melrera.miaoliao.config.GenerateTestUserSig;
import com.melrera.miaoliao.fragment.ChatFragment;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in by SMS code or password, complete the profile, reset the password, log out, delete the account, kicked out. */
public class SignInJobsTest extends AppTestBase {
    /** md5 hex of "abc123", the form in which the server keeps passwords. */
    private static final String MD5_ABC123 = "e99a18c428cb38d5f260853678922e03";

    @Test
    public void smsLoginOpensMainForCompleteUserAndProfileForNewUser() {
        // A registered phone takes the first branch; the second login further down uses a phone
        // never registered, so the server answers with a user who has no profile yet.
        ChatUserInfo old = register("13913010001", "老用户");
        LoginActivity login = openLogin();
        // smsLogin hands back the intent it took off the queue, so its component tells which
        // branch the login chose.
        assertEquals(MainActivity.class.getName(), smsLogin(login, "13913010001").getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(old.getUserId(), V2TIMManager.getInstance().getLoginUser());
        assertEquals("老用户", App.getCurrentUserInfo().getNickname());
        assertEquals(old.getUserId(), SPUtil.getUserId());
        assertEquals("13913010001", SPUtil.getString("bea_login_phone"));
        // Code 0 from the info endpoint with the token read back from SPUtil shows that the saved
        // token is the one the server accepts.
        assertEquals(0, get("user/user-info/info", SPUtil.getToken()).get("code").getAsInt());

        Intent profile = smsLogin(openLogin(), "13913010002");
        assertEquals(PerfectInformationActivity.class.getName(), profile.getComponent().getClassName());
        Bundle bundle = profile.getBundleExtra(ECommon.BUNDLE.name());
        assertEquals("13913010002", bundle.getString("phone"));
        // The profile page gets the session twice, once inside the serialized bean and once as
        // mToken, and the two must agree.
        assertEquals(((ChatUserInfo) bundle.getSerializable("mBean")).getToken(), bundle.getString("mToken"));
    }

    // the input checks before any request
    @Test
    public void loginChecksPhoneCodeAgreementAndNetwork() {
        LoginActivity login = openLogin();
        // With every field empty, the phone check is the first to answer.
        click(login, R.id.login_tv);
        assertEquals(string(R.string.phone_number_null), toastText(login));
        type(login, R.id.mobile_et, "13913020001");
        click(login, R.id.login_tv);
        assertEquals(string(R.string.please_verify_code), toastText(login));
        // Tapping send before the agreement is ticked must stop at the agreement check; the null
        // SMS code asserted at the end proves no request went out.
        click(login, R.id.send_verify_tv);
        assertEquals(string(R.string.read_agreement_tip), toastText(login));
        type(login, R.id.code_et, "123456");
        click(login, R.id.login_tv);
        assertEquals(string(R.string.read_agreement_tip), toastText(login));
        // account_small_tv switches to password mode; with code_et empty the prompt becomes the
        // password one, so the same field holds the code or the password depending on the mode.
        click(login, R.id.account_small_tv);
        type(login, R.id.code_et, "");
        click(login, R.id.login_tv);
        assertEquals(string(R.string.please_input_password), toastText(login));

        type(login, R.id.code_et, "abc123");
        click(login, R.id.privacy_agreement_ckb);
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, and the login stops at the
        // network toast with no screen started.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(login, R.id.login_tv);
        assertEquals("当前网络不可用，请检查网络！", toastText(login));
        assertNull(server.getBackend().smsCode("13913020001"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordLoginSendsMd5OfPasswordAndOpensMain() {
        ChatUserInfo user = register("13913030001", "密码用户");
        // The password is stored through setInfo in its hashed form, so the login can only match
        // if it sends that same hash.
        post("user/user-info/setInfo", user.getToken(), "password", MD5_ABC123);
        LoginActivity login = openLogin();
        click(login, R.id.account_small_tv);
        // Password mode shows the forgot link and hides the send-code button.
        assertEquals(View.VISIBLE, login.findViewById(R.id.forget_tv).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.send_verify_tv).getVisibility());
        type(login, R.id.mobile_et, "13913030001");
        // One character short, so its hash differs and the server rejects it; the error comes with
        // the asynchronous reply, hence waitUntil instead of a plain assert.
        type(login, R.id.code_et, "abc12");
        click(login, R.id.privacy_agreement_ckb);
        click(login, R.id.login_tv);
        waitUntil("wrong password", () -> "账号或密码错误".equals(toastText(login)));

        type(login, R.id.code_et, "abc123");
        click(login, R.id.login_tv);
        started(MainActivity.class);
        assertEquals(user.getUserId(), V2TIMManager.getInstance().getLoginUser());
        assertEquals(user.getUserId(), App.getCurrentUserInfo().getUserId());
    }

    @Test
    public void newUserCompletesProfileThenReachesMain() throws Exception {
        Intent intent = smsLogin(openLogin(), "13913040001");
        // The profile page is built from the very intent the login queued, so it gets the bundle
        // checked in the first test.
        PerfectInformationActivity page = Robolectric.buildActivity(PerfectInformationActivity.class, intent).setup().get();
        assertTrue("avatar, 昵称, sex, then 提交", above(page.findViewById(R.id.header_img), page.findViewById(R.id.nike_name_edt))
                && above(page.findViewById(R.id.sex_rgp), page.findViewById(R.id.btn_submit)));
        // With nothing filled, the avatar is checked before the nickname.
        click(page, R.id.btn_submit);
        assertEquals("请先选择头像！", toastText(page));

        // Storage permissions are granted first, so tapping the avatar goes straight to the picker
        // and is not interrupted by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(page, R.id.header_img);
        // The bottom item of the two-item dialog leads to the GET_CONTENT picker asserted next.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_double_item_bottom_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File png = new File(page.getCacheDir(), "face.png");
        // A small PNG is written into the cache dir, and its file URI answers the picker as a
        // RESULT_OK result.
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload is asynchronous; the nickname prompt shows only once the avatar counts as
        // set, which is what the waitUntil below waits for.
        run(300);
        click(page, R.id.btn_submit);
        waitUntil("avatar uploaded", () -> "请先填写昵称！".equals(toastText(page)));

        type(page, R.id.nike_name_edt, "新来的");
        page.findViewById(R.id.sex_woman_rbn).performClick();
        // The current background drawables of the two radio buttons must differ once the woman
        // button is tapped.
        assertNotEquals("the chosen sex is drawn otherwise", page.findViewById(R.id.sex_man_rbn).getBackground().getCurrent().getConstantState(),
                page.findViewById(R.id.sex_woman_rbn).getBackground().getCurrent().getConstantState());
        click(page, R.id.btn_submit);
        started(MainActivity.class);
        ChatUserInfo saved = App.getCurrentUserInfo();
        assertEquals(saved.getUserId(), V2TIMManager.getInstance().getLoginUser());
        JsonObject me = get("user/user-info/info", SPUtil.getToken()).getAsJsonObject("data");
        assertEquals("新来的", me.get("nickname").getAsString());
        // Choosing sex_woman_rbn is stored by the server as sex 2.
        assertEquals(2, me.get("sex").getAsInt());
        // An avatarUrl starting with http shows the server kept an uploaded address, not the local
        // file.
        assertTrue(me.get("avatarUrl").getAsString().startsWith("http"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeThenLoginShows() {
        register("13913050001", "忘记密码");
        LoginActivity login = openLogin();
        click(login, R.id.account_small_tv);
        // Ten digits fail the format check on the login screen, before the code page opens.
        type(login, R.id.mobile_et, "1391305000");
        click(login, R.id.forget_tv);
        assertEquals(string(R.string.phone_format_incorrect_tip), toastText(login));
        // Eleven digits starting with 12 get past the login screen's check (the code page opens)
        // but are refused by the code page's own send.
        type(login, R.id.mobile_et, "12913050001");
        GetVerifyCodeActivity codePage = openGetVerifyCode(login);
        click(codePage, R.id.send_verify_tv);
        assertEquals(string(R.string.wrong_phone_number), toastText(codePage));
        // The phone is typed on the login screen and the page reopened, to show the number is
        // carried into the code page's field.
        type(login, R.id.mobile_et, "13913050001");
        codePage = openGetVerifyCode(login);
        assertEquals("13913050001", ((TextView) codePage.findViewById(R.id.mobile_et)).getText().toString());
        assertTrue("phone, 确定, 返回 top to bottom", above(codePage.findViewById(R.id.mobile_et), codePage.findViewById(R.id.confirm_tv))
                && above(codePage.findViewById(R.id.confirm_tv), codePage.findViewById(R.id.llBack)));
        click(codePage, R.id.send_verify_tv);
        // The backend records the code only once the send request has been handled.
        waitUntil("code sent", () -> server.getBackend().smsCode("13913050001") != null);
        click(codePage, R.id.confirm_tv);
        // Confirm with no code typed.
        assertEquals(string(R.string.verify_code_number_null), toastText(codePage));
        type(codePage, R.id.code_et, server.getBackend().smsCode("13913050001"));
        click(codePage, R.id.confirm_tv);
        Intent resetIntent = started(ResetPasswordActivity.class);
        // The reset page is started with fromType 1; 0 is only getIntExtra's fallback when the
        // extra is missing.
        assertEquals(1, resetIntent.getIntExtra("fromType", 0));

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, resetIntent).setup().get();
        assertTrue("password, again, 确定 top to bottom", above(reset.findViewById(R.id.et_password), reset.findViewById(R.id.et_confirm_password))
                && above(reset.findViewById(R.id.et_confirm_password), reset.findViewById(R.id.confirm_tv)));
        assertTrue("both passwords hidden", ((EditText) reset.findViewById(R.id.et_password)).getTransformationMethod() instanceof PasswordTransformationMethod
                && ((EditText) reset.findViewById(R.id.et_confirm_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        type(reset, R.id.et_password, "abc123");
        type(reset, R.id.et_confirm_password, "abc124");
        // The two fields differ in their last character, so the mismatch toast is expected and no
        // screen starts.
        click(reset, R.id.confirm_tv);
        assertEquals("两次输入的密码不一致", toastText(reset));
        type(reset, R.id.et_confirm_password, "abc123");
        click(reset, R.id.confirm_tv);
        started(LoginActivity.class);
        assertTrue(reset.isFinishing());
        // A direct password login at the server with the hash answers code 0, so the reset stored
        // the hash of the typed password.
        assertEquals(0, post("user/auth/loginForPassword", null, "countryCode", "86", "username", "13913050001",
                "password", MD5_ABC123).get("code").getAsInt());
    }

    @Test
    public void logoutFromSettingsClearsSessionAndImThenLoginShows() {
        signIn("13913060001", "退出用户");
        SettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_acc_out).getVisibility());
        click(settings, R.id.btn_acc_out);
        // The top button of the confirm dialog confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_double_item_top_btn).performClick();
        started(LoginActivity.class);
        assertTrue(settings.isFinishing());
        // After logout the token reads back as an empty string.
        assertEquals("", SPUtil.getToken());
        assertNull(App.getCurrentUserInfo());
        // The IM logout finishes asynchronously, so it is polled instead of asserted at once.
        waitUntil("IM logged out", () -> V2TIMManager.getInstance().getLoginUser() == null);
    }

    @Test
    public void deletingAccountRemovesItsConversationsAndReturnsToLogin() {
        ChatUserInfo me = signIn("13913070001", "注销用户");
        ChatUserInfo friend = register("13913070002", "来信者");
        // The friend sends a message through the IM backend so that the account has one
        // conversation to lose.
        sendText(friend.getUserId(), me.getUserId(), "你好");
        SettingActivity settings = openSettings();
        // Waiting until ChatFragment's static list holds that one conversation makes sure the app
        // has loaded it before the account is deleted.
        waitUntil("conversation listed", () -> ChatFragment.conversationList != null && ChatFragment.conversationList.size() == 1);
        click(settings, R.id.btn_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        started(LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals("", SPUtil.getToken());
        // The IM backend's own list for this user is empty after the deletion, not only the app's
        // view of it.
        assertEquals(0, im("getConversationList", me.getUserId(), "nextSeq", 0, "count", 100)
                .getAsJsonObject().getAsJsonArray("conversationList").size());
        // The old token is answered with code 1024 instead of 0.
        assertEquals(1024, post("user/user-info/setInfo", me.getToken(), "nickname", "x").get("code").getAsInt());
        // Requesting a new SMS code for the deleted phone is refused with that message.
        assertEquals("该手机号已注销，90天内不能重新注册",
                post("user/auth/sms/send", null, "countryCode", "86", "phone", "13913070001", "type", 1).get("msg").getAsString());
    }

    // the same user logs in on another phone
    @Test
    public void loginElsewhereKicksThisDeviceOutToLogin() {
        ChatUserInfo me = signIn("13913080001", "被踢用户");
        openMain();
        // A second SMS login for the same phone, made straight at the server, gives this user a
        // newer token.
        post("user/auth/sms/send", null, "countryCode", "86", "phone", "13913080001", "type", 1);
        post("user/auth/loginForSms", null, "countryCode", "86", "phone", "13913080001", "vcode", server.getBackend().smsCode("13913080001"));
        // An IM login for the same user with another sig is what makes the IM side sign this
        // device out.
        im("login", me.getUserId(), "userID", me.getUserId(), "userSig", "sig-elsewhere");
        // No activity reference is held here, so the toast is read through ShadowToast rather than
        // toastText.
        waitUntil("kicked toast", () -> "您的账号登录异常，请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        started(LoginActivity.class);
        assertEquals("", SPUtil.getToken());
        assertNull(V2TIMManager.getInstance().getLoginUser());
    }

    // the server answers a token replaced by a newer login with code 100
    @Test
    public void staleTokenIsAnsweredKickedOutAndLoginShows() {
        signIn("13913080002", "旧令牌");
        post("user/auth/sms/send", null, "countryCode", "86", "phone", "13913080002", "type", 1);
        post("user/auth/loginForSms", null, "countryCode", "86", "phone", "13913080002", "vcode", server.getBackend().smsCode("13913080002"));
        // Main opens only after the second login, so its first request carries the replaced token.
        openMain();
        waitUntil("kick-out toast", () -> "您的账号在其他地方登录，请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        started(LoginActivity.class);
        assertEquals("", SPUtil.getToken());
    }

    // the IM sig ran out while the app was open
    @Test
    public void expiredUserSigIsRenewedThroughGetUserSign() {
        ChatUserInfo me = register("13913080003", "签名过期");
        // Token and user id go into SPUtil without any login screen, so Main starts as for a saved
        // session.
        SPUtil.setToken(me.getToken());
        SPUtil.setUserId(me.getUserId());
        openMain();
        // Eight days back, with TLS.expire at 604800 s (seven days), makes the sig run out one day
        // ago: now − 691200 + 604800 = now − 86400.
        long eightDaysAgo = System.currentTimeMillis() / 1000 - 8 * 24 * 3600;
        String json = "{\"TLS.ver\":\"2.0\",\"TLS.identifier\":\"" + me.getUserId() + "\",\"TLS.sdkappid\":" + GenerateTestUserSig.SDKAPPID
                + ",\"TLS.time\":" + eightDaysAgo + ",\"TLS.expire\":604800,\"TLS.sig\":\"\"}";
        // The JSON is base64url-encoded as the sig and passed to the IM login with no callback, so
        // only the app's own handling can react to the expiry.
        V2TIMManager.getInstance().login(me.getUserId(), Base64.getUrlEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)), (V2TIMCallback) null);
        // A renewed sig starts with "sig-<userId>-", and the IM login user is this user again once
        // it has been used.
        waitUntil("new sig from the server", () -> UserInfo.getInstance().getUserSig() != null
                && UserInfo.getInstance().getUserSig().startsWith("sig-" + me.getUserId() + "-")
                && me.getUserId().equals(V2TIMManager.getInstance().getLoginUser()));
        assertNotEquals(me.getUserSig(), UserInfo.getInstance().getUserSig());
        // 500 ms more must leave the IM login and the token unchanged, so renewing the sig does
        // not sign the user out.
        run(500);
        assertEquals(me.getUserId(), V2TIMManager.getInstance().getLoginUser());
        assertEquals(me.getToken(), SPUtil.getToken());
    }

    // ---- helpers

    /** Login as Welcome opens it for a user without a session. */
    private static LoginActivity openLogin() {
        // The h5Url key is present with a null value, so it holds no address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("h5Url", (String) null);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the phone, gets a code, reads it from the stand-in SMS box, types it, ticks the agreement and logs in. */
    private static Intent smsLogin(LoginActivity login, String phone) {
        type(login, R.id.mobile_et, phone);
        click(login, R.id.privacy_agreement_ckb);
        TextView send = login.findViewById(R.id.send_verify_tv);
        click(login, R.id.send_verify_tv);
        // The send button turning disabled marks the reply handled and the countdown started; the
        // digits-only text checks the countdown itself.
        waitUntil("code sent", () -> !send.isEnabled());
        assertEquals(string(R.string.msg_send_suc_tip), toastText(login));
        assertTrue("countdown", send.getText().toString().matches("\\d+"));
        type(login, R.id.code_et, server.getBackend().smsCode(phone));
        click(login, R.id.login_tv);
        // peek leaves the intent queued while polling; getNextStartedActivity then takes it off
        // and returns it.
        waitUntil("next screen", () -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            return next != null && (next.getComponent().getClassName().equals(MainActivity.class.getName())
                    || next.getComponent().getClassName().equals(PerfectInformationActivity.class.getName()));
        });
        return shadowOf(login).getNextStartedActivity();
    }

    private static GetVerifyCodeActivity openGetVerifyCode(LoginActivity login) {
        click(login, R.id.forget_tv);
        // The intent is taken from the application's queue by started, and the page is built from
        // it.
        return Robolectric.buildActivity(GetVerifyCodeActivity.class, started(GetVerifyCodeActivity.class)).setup().get();
    }

    private static MainActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("h5Url", (String) null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets Main's first callbacks and requests run before the caller goes on.
        run(300);
        return main;
    }

    /** Settings as the user reaches it: Main, the "我的" tab, "通用设置". */
    private static SettingActivity openSettings() {
        MainActivity main = openMain();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(3);
        // Running the pending transactions creates the tab's fragment, so findFragmentByTag can
        // find it before its view is searched.
        main.getSupportFragmentManager().executePendingTransactions();
        run(100);
        main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).getView().findViewById(R.id.setting_kvv).performClick();
        return Robolectric.buildActivity(SettingActivity.class, started(SettingActivity.class)).setup().get();
    }

    /** The next started screen of the given class (others started meanwhile are skipped). */
    private static Intent started(Class<?> cls) {
        // A one-element array, since the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " started", () -> {
            // Intents of other classes are taken off the queue and dropped; the loop stops as soon
            // as a match is found, so later intents stay queued.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Intents without a component, such as implicit ones, are skipped.
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view after the app's double-tap guard (500 ms) has passed. */
    private static void click(Activity activity, int id) {
        // 550 ms is 50 ms past the guard; the 200 ms after the tap lets the click's handlers and
        // posted work run.
        run(550);
        activity.findViewById(id).performClick();
        run(200);
    }

    /** The text of the app's own toast last added to the screen. */
    private static String toastText(Activity activity) {
        // The app's toasts sit as views in the activity's window manager; the last one holding
        // toast_text wins, and null means none is shown.
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        String shown = null;
        for (View v : wm.getViews()) {
            TextView text = v.findViewById(R.id.toast_text);
            if (text != null) shown = text.getText().toString();
        }
        return shown;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void sendText(String from, String to, String text) {
        // A message of elemType 1 with a textElem carrying the text, sent by the IM backend as
        // from to the receiver.
        JsonObject elem = new JsonObject();
        elem.addProperty("text", text);
        JsonObject msg = new JsonObject();
        msg.addProperty("elemType", 1);
        msg.add("textElem", elem);
        im("sendMessage", from, "receiver", to, "msg", msg);
    }

    private static JsonObject get(String path, String token) {
        // The token goes unchanged into the Authorization header.
        Request request = new Request.Builder().url(server.getBaseUrl() + path).header("Authorization", token).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            // The whole body is parsed as one JSON object; an IOException is rethrown unchecked so
            // tests need no throws clause.
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
