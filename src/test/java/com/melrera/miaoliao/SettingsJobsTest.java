/*
 * Robolectric tests that walk the Me and settings screens from the main screen's 我的 tab and check
 * both what the screens show and what the test server then holds. Most tests sign in, use me() to
 * build MainActivity, switch to that tab and tap a row, then use open() to build the activity that
 * was started from its recorded intent. Views are driven with click, type and press, and checked
 * with text, kv and toastText. Server state is read back over OkHttp through person, get,
 * allowType and fetch. Screens that return results are built as separate activities, so each
 * result intent is handed back to the caller with receiveResult, and system pickers are answered
 * through pick.
 */
package com.melrera.miaoliao;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.hjq.xtoast.XToast;
import com.melrera.framework.component.KeyValueView;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.SignUtil;
import com.melrera.miaoliao.activity.CircleOfFriendsActivity;
import com.melrera.miaoliao.activity.LoginActivity;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.activity.WebActivity;
import com.melrera.miaoliao.activity.me.AboutActivity;
import com.melrera.miaoliao.activity.me.AccountAQActivity;
import com.melrera.miaoliao.activity.me.CareModeActivity;
import com.melrera.miaoliao.activity.me.EditUserInfoActivity;
import com.melrera.miaoliao.activity.me.FriendPermissionActivity;
import com.melrera.miaoliao.activity.me.GetVerifyCodeActivity;
import com.melrera.miaoliao.activity.me.ModifyUserInfoActivity;
import com.melrera.miaoliao.activity.me.OpinionActivity;
import com.melrera.miaoliao.activity.me.SetNNNumActivity;
import com.melrera.miaoliao.activity.me.SettingActivity;
import com.melrera.miaoliao.activity.me.UserHeadImageActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.dialog.UpdateDialog;
import com.melrera.miaoliao.utils.FileUtils;
import com.melrera.miaoliao.widget.videocrop.VideoTrimmerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me and settings, from the "我的" tab of the main screen. */
public class SettingsJobsTest extends AppTestBase {

    /**
     * Walks the profile editor in order: avatar, nickname, sex, area, copying the ID. Each step
     * checks both the server record read by person() and the row shown on ModifyUserInfoActivity.
     */
    @Test
    public void editProfileAvatarNicknameSexAreaAndCopyId() throws Exception {
        ChatUserInfo me = signIn("13911010001", "资料甲");
        ModifyUserInfoActivity modify = open(me(R.id.top_total), ModifyUserInfoActivity.class);
        assertEquals(me.getUserId(), kv(modify, R.id.key_id));
        TextView avatarLabel = (TextView) ((ViewGroup) modify.findViewById(R.id.head_ll)).getChildAt(0);
        // The 头像 label is the first child of head_ll, and it must not overlap the avatar image
        // beside it.
        assertTrue("头像 apart from the avatar", "头像".equals(avatarLabel.getText().toString()) && apart(avatarLabel, modify.findViewById(R.id.head_img_iv)));

        // avatar: album -> upload -> setInfo, the back arrow hands the URL back
        click(modify, R.id.head_ll);
        Intent headIntent = shadowOf(modify).getNextStartedActivityForResult().intent;
        UserHeadImageActivity head = Robolectric.buildActivity(UserHeadImageActivity.class, headIntent).setup().get();
        // Storage permissions are granted before the right action is tapped, so the album choice
        // in the dialog can go on to launch the picker that pick() answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(head, R.id.iv_right_action);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_double_item_bottom_btn).performClick();
        pick(head, file("face.png", "png-bytes"));
        // Success is judged by the server: its avatarUrl must end up naming the uploaded face.png.
        waitUntil("avatar set", () -> person(me).get("avatarUrl").getAsString().contains("face.png"));
        click(head, R.id.head_title_iv_back);
        // head was built as a separate activity, so its result intent is passed to modify by hand,
        // against the same request intent.
        shadowOf(modify).receiveResult(headIntent, Activity.RESULT_OK, shadowOf(head).getResultIntent());
        ImageView avatar = modify.findViewById(R.id.head_img_iv);
        // Glide's pending load is cleared first so it cannot replace the 600×1600 test bitmap set
        // on the next line.
        Glide.with(modify).clear(avatar);
        avatar.setImageBitmap(Bitmap.createBitmap(600, 1600, Bitmap.Config.ARGB_8888)); // a tall photo from the phone
        run(100);
        assertTrue("the avatar keeps its size, 昵称 below it on screen", apart(avatar, modify.findViewById(R.id.nick_kvv)));

        // nickname: spaces only are refused, a new one is saved and handed back
        click(modify, R.id.nick_kvv);
        Intent nickIntent = shadowOf(modify).getNextStartedActivityForResult().intent;
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, nickIntent).setup().get();
        assertEquals("资料甲", text(edit, R.id.input_et));
        View input = edit.findViewById(R.id.input_et), clear = edit.findViewById(R.id.delete_btn);
        assertTrue("清除 beside the field, 完成 below it", apart(input, clear) && !above(clear, input) && above(input, edit.findViewById(R.id.finish_tv)));
        // A nickname made only of spaces must be refused with the 请输入昵称 toast.
        type(edit, R.id.input_et, "   ");
        click(edit, R.id.finish_tv);
        assertEquals("请输入昵称", toastText());
        type(edit, R.id.input_et, "新的昵称比十个字还要长一些");
        // The field keeps only the first 10 characters. The 13-character input 新的昵称比十个字还要长一些 is
        // cut to 新的昵称比十个字还要.
        assertEquals("新的昵称比十个字还要", text(edit, R.id.input_et));
        type(edit, R.id.input_et, "新昵称");
        // 600 ms pass between the earlier 完成 tap and this one.
        run(600);
        click(edit, R.id.finish_tv);
        // The edit screen finishing is the signal that the save went through; the server value is
        // checked next.
        waitUntil("nickname saved", edit::isFinishing);
        assertEquals("新昵称", person(me).get("nickname").getAsString());
        shadowOf(modify).receiveResult(nickIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("新昵称", kv(modify, R.id.nick_kvv));

        // sex from the bottom sheet
        click(modify, R.id.sexy_kvv);
        Dialog sexSheet = ShadowDialog.getLatestDialog();
        run(100);
        // The sheet's buttons run top to bottom as 男, 女, 取消, and 取消 must be finger-sized.
        assertTrue("男, 女, then 取消", above(sexSheet.findViewById(R.id.common_double_item_top_btn), sexSheet.findViewById(R.id.common_double_item_bottom_btn))
                && above(sexSheet.findViewById(R.id.common_double_item_bottom_btn), sexSheet.findViewById(R.id.common_double_item_cancel_btn))
                && fingerSized(sexSheet.findViewById(R.id.common_double_item_cancel_btn)));
        // The bottom button is 女, which the server stores as sex 2.
        sexSheet.findViewById(R.id.common_double_item_bottom_btn).performClick();
        waitUntil("sex saved", () -> person(me).get("sex").getAsInt() == 2);
        assertEquals("女", kv(modify, R.id.sexy_kvv));
        run(500); // the answer to the sex change lands before the next tap

        // area: the region tree opens the picker, confirm sends the picked codes
        click(modify, R.id.area_kvv);
        // The area picker opens only after the region tree has loaded, so the test waits until the
        // latest dialog has a confirm_tv.
        waitUntil("picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((RecyclerView) picker.findViewById(R.id.left_rv)).smoothScrollToPosition(1);
        run(1500);
        ((RecyclerView) picker.findViewById(R.id.right_rv)).smoothScrollToPosition(1);
        run(1500);
        picker.findViewById(R.id.confirm_tv).performClick();
        waitUntil("area saved", () -> "天津市河东区".equals(person(me).get("address").getAsString()));
        assertEquals("天津市河东区", kv(modify, R.id.area_kvv));

        // copy my ID
        click(modify, R.id.key_id);
        ClipboardManager clip = (ClipboardManager) modify.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the ID row puts exactly the user ID on the clipboard as its first item.
        assertEquals(me.getUserId(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功!", toastText());
    }

    /**
     * Setting the number needs the account password to be checked first, so a password is stored
     * on the server before the screen opens.
     */
    @Test
    public void setNnNumberAfterPasswordCheck() {
        ChatUserInfo me = signIn("13911020001", "号码甲");
        // The password is sent encrypted with SignUtil, through the same setInfo call the profile
        // uses.
        post("user/user-info/setInfo", me.getToken(), "password", SignUtil.encrypt("pass1234"));
        ModifyUserInfoActivity modify = open(me(R.id.top_total), ModifyUserInfoActivity.class);
        click(modify, R.id.nn_number_kvv);
        Intent intent = shadowOf(modify).getNextStartedActivityForResult().intent;
        SetNNNumActivity set = Robolectric.buildActivity(SetNNNumActivity.class, intent).setup().get();
        run(300);

        // Tapping txtCareMode while the password field is empty gives the empty-password toast.
        click(set, R.id.txtCareMode);
        assertEquals("密码不能为空！", toastText());
        type(set, R.id.editPwd, "pass1234");
        // While the password panel is shown, the title bar's right button reads 验证. It must stay
        // clear of the back arrow.
        assertEquals("验证", text(set, R.id.head_title_right_tv));
        assertTrue("验证 apart from 返回", spaced(set.findViewById(R.id.head_title_iv_back), set.findViewById(R.id.head_title_right_tv)));
        click(set, R.id.head_title_right_tv);
        // A correct password swaps in the conSetNNNum panel, and the same title button then reads
        // 完成.
        waitUntil("number panel", () -> set.findViewById(R.id.conSetNNNum).getVisibility() == View.VISIBLE);
        assertEquals("完成", text(set, R.id.head_title_right_tv));
        run(600); // a second tap on the same button within 500 ms is dropped
        click(set, R.id.head_title_right_tv);
        assertEquals("念念号不能为空！", toastText());
        // The warning follows the text as typed. "1" starts with a digit; "miao" has only 4
        // characters, under the 6 required.
        type(set, R.id.editNNNumber, "1");
        assertEquals("念念号不能以数字开头！", text(set, R.id.txtWarnHint));
        type(set, R.id.editNNNumber, "miao");
        assertEquals("念念号长度不能小于6位数！", text(set, R.id.txtWarnHint));
        // While a warning is shown, the 完成 button is disabled.
        assertTrue(!set.findViewById(R.id.head_title_right_tv).isEnabled());

        // "miao_11" has 7 characters and starts with a letter, so it passes both checks.
        type(set, R.id.editNNNumber, "miao_11");
        run(600);
        click(set, R.id.head_title_right_tv);
        waitUntil("saved", () -> "设置成功！".equals(toastText()));
        assertEquals("念念号：miao_11", text(set, R.id.txtUpdateNumber));
        assertEquals("miao_11", person(me).get("username").getAsString());
        click(set, R.id.head_title_iv_back);
        // The screen's result intent is handed back with result code 0xee (238), and the number
        // row on modify must then show the new value.
        shadowOf(modify).receiveResult(intent, 0xee, shadowOf(set).getResultIntent());
        assertEquals("miao_11", kv(modify, R.id.nn_number_kvv));
    }

    /**
     * The account and security page shows the phone number and ID used at sign-in and 未认证. Its
     * password row starts GetVerifyCodeActivity.
     */
    @Test
    public void accountAndSecurityShowsAccountAndOpensPasswordChange() {
        ChatUserInfo me = signIn("13911030001", "账号甲");
        AccountAQActivity account = open(me(R.id.accounts_security_kvv), AccountAQActivity.class);
        // The phone row fills in only once the account data has loaded, so the test waits for it
        // before reading the other rows.
        waitUntil("account", () -> "13911030001".equals(kv(account, R.id.account_security_phone_kvv)));
        assertEquals(me.getUserId(), kv(account, R.id.account_security_id_kvv));
        assertEquals("未认证", kv(account, R.id.account_security_certification_kvv));
        click(account, R.id.account_security_re_pwd_kvv);
        assertEquals(GetVerifyCodeActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Permission switches are checked in two places: the server's user-permission record and the
     * IM state's allowType.
     */
    @Test
    public void friendPermissionsAreSavedOnServerAndIm() {
        ChatUserInfo me = signIn("13911040001", "权限甲");
        FriendPermissionActivity perm = open(me(R.id.friend_permission_kvv), FriendPermissionActivity.class);
        CompoundButton phone = perm.findViewById(R.id.switchPhone);
        // switchPhone being checked means the saved permissions have arrived. Pressing it then
        // turns phone search off.
        waitUntil("loaded", phone::isChecked);
        press(phone);
        waitUntil("saved", () -> "修改权限成功！".equals(toastText()));
        JsonObject mine = get("user/user-permission/getMy", me);
        // Only searchByPhone drops to 0; searchByAccount stays at 1.
        assertEquals(0, mine.get("searchByPhone").getAsInt());
        assertEquals(1, mine.get("searchByAccount").getAsInt());

        // Tapping llAddType shows the rlAddType block, which holds switchReject.
        click(perm, R.id.llAddType);
        assertEquals(View.VISIBLE, perm.findViewById(R.id.rlAddType).getVisibility());
        // Turning switchReject on hides the rlCheck row and sets allowType 2 in the IM state.
        press(perm.findViewById(R.id.switchReject));
        waitUntil("allow type", () -> "设置成功！".equals(toastText()));
        assertEquals(View.GONE, perm.findViewById(R.id.rlCheck).getVisibility());
        assertEquals(2, allowType(me));
        // Turning switchReject off again leaves switchNeedCheck on and sets allowType back to 1.
        press(perm.findViewById(R.id.switchReject));
        waitUntil("needs check", () -> ((CompoundButton) perm.findViewById(R.id.switchNeedCheck)).isChecked());
        assertEquals(1, allowType(me));
    }

    /**
     * Feedback accepts at most five pictures. The content and the picture list must reach the
     * server's feedback record.
     */
    @Test
    public void feedbackWithPictureIsSent() throws Exception {
        ChatUserInfo me = signIn("13911050001", "反馈甲");
        OpinionActivity opinion = open(me(R.id.feedback_kvv), OpinionActivity.class);
        // Submitting with no text gives the 请输入您的问题和意见 toast.
        click(opinion, R.id.submit_tv);
        assertEquals("请输入您的问题和意见", toastText());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ViewGroup shown = opinion.findViewById(R.id.evidence_ll);
        for (int i = 1; i <= 5; i++) {
            click(opinion, R.id.upload_iv);
            pick(opinion, file("shot" + i + ".png", "png-bytes"));
            // n is an effectively final copy of i, so the lambda can compare the child count with
            // this round's expected total.
            int n = i;
            waitUntil("picture " + n + " shown", () -> shown.getChildCount() == n);
        }
        // A sixth tap on upload_iv gives the five_most string as a toast and launches no picker.
        click(opinion, R.id.upload_iv);
        assertEquals(opinion.getString(R.string.five_most), toastText());
        type(opinion, R.id.input_et, "聊天记录加载慢");
        click(opinion, R.id.submit_tv);
        waitUntil("sent", opinion::isFinishing);
        // The last feedback the backend recorded must carry this text, and its photoFiles must
        // include the fifth picture.
        Map<String, Object> sent = last(server.getBackend().feedback());
        assertEquals("聊天记录加载慢", sent.get("content"));
        assertTrue(String.valueOf(sent.get("photoFiles")).contains("shot5.png"));
    }

    /**
     * Checks the version label, then the no-update toast. With the installed versionCode lowered
     * to 78, the same tap shows UpdateDialog, which downloads the APK and starts the installer.
     */
    @Test
    public void aboutChecksVersionAndDownloadsUpdateForInstaller() throws Exception {
        signIn("13911060001", "关于甲");
        AboutActivity about = open(me(R.id.about_kvv), AboutActivity.class);
        assertEquals("版本号 V1.1.8.2", text(about, R.id.txtCheckVerNum));
        run(300);
        click(about, R.id.update_version);
        assertEquals("已是最新版本！", toastText());
        click(about, R.id.to_score);
        assertEquals("敬请期待", toastText());

        // The shadow package manager's mutable PackageInfo lets the test change the installed
        // versionCode before the next check.
        PackageInfo installed = shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName());
        installed.versionCode = 78;
        click(about, R.id.update_version);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("版本: V1.1.8.2", text(dialog, R.id.update_dialog_version));
        dialog.findViewById(R.id.update_dialog_update).performClick();
        // The update button's label turning into 点击安装 marks the end of the download.
        waitUntil("downloaded", () -> "点击安装".equals(text(dialog, R.id.update_dialog_update)));
        // The installer is started on the application, not on the activity, so it is read from the
        // application's shadow.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(FileUtils.getDirPath("update"), "喵聊V1.1.8.2.apk");
        // The APK name has non-ASCII characters, so the installer's URI ends with the Uri.encode
        // form of the name under /update/.
        assertTrue(install.getData().toString().endsWith("/update/" + Uri.encode(apk.getName())));
        // The saved file must match, byte for byte, what the server serves at
        // files/app-release.apk.
        assertEquals(fetch(server.getBaseUrl() + "files/app-release.apk"), new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The title's text size is measured on CareModeActivity before care mode is turned on.
     * AboutActivity's title must then be over 1.4 times that size, and equal to it again once care
     * mode is turned off.
     */
    @Test
    public void careModeTurnsTheLargerFontOnAndOff() {
        signIn("13911070001", "关怀甲");
        CareModeActivity care = open(me(R.id.careMode_kvv), CareModeActivity.class);
        assertEquals("关怀模式", text(care, R.id.head_title_title_tv));
        float normal = ((TextView) care.findViewById(R.id.head_title_title_tv)).getTextSize();
        click(care, R.id.txtCareMode);
        AboutActivity about = open(me(R.id.about_kvv), AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.head_title_title_tv)).getTextSize() > normal * 1.4f);
        // A second tap on txtCareMode, on a freshly opened CareModeActivity, turns care mode off.
        click(open(me(R.id.careMode_kvv), CareModeActivity.class), R.id.txtCareMode);
        about = open(me(R.id.about_kvv), AboutActivity.class);
        assertEquals(normal, ((TextView) about.findViewById(R.id.head_title_title_tv)).getTextSize(), 0.01f);
    }

    /**
     * The service agreement and privacy policy links, from settings and from the login screen,
     * must point at page_id 697 and 699 on the test server. Those pages must carry the expected
     * text.
     */
    @Test
    public void agreementPagesOpenFromSettingsAndLoginOnThisMachine() throws Exception {
        signIn("13911080001", "协议甲");
        SettingActivity settings = open(me(R.id.setting_kvv), SettingActivity.class);
        click(settings, R.id.user_agreement_kvv);
        WebActivity agreement = open(shadowOf(settings).getNextStartedActivity(), WebActivity.class);
        assertEquals("服务协议", text(agreement, R.id.titlebar_title_view));
        String url = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + "?page_id=697", url);
        assertTrue(fetch(url).contains("用户协议"));
        click(settings, R.id.privacy_policy_kvv);
        // The privacy row's intent gets no WebActivity built for it. Only the url in its bundle is
        // fetched.
        assertTrue(fetch(bundle(shadowOf(settings).getNextStartedActivity()).getString("url")).contains("隐私政策"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView tip = login.findViewById(R.id.privacy_agreement_ckb_hint);
        Spanned spans = (Spanned) tip.getText();
        ClickableSpan[] links = spans.getSpans(0, spans.length(), ClickableSpan.class);
        // Every clickable span in the login hint is clicked, so there is one started activity per
        // link.
        for (ClickableSpan link : links) link.onClick(tip);
        Bundle first = bundle(shadowOf(login).getNextStartedActivity()), second = bundle(shadowOf(login).getNextStartedActivity());
        // The two intents are not assumed to come in any order. The one with type 6 is taken as
        // privacy; the other must be type 5, the service terms.
        Bundle privacy = first.getInt("type") == 6 ? first : second, terms = privacy == first ? second : first;
        assertEquals(server.getBaseUrl() + "?page_id=699", privacy.getString("url"));
        assertEquals(server.getBaseUrl() + "?page_id=697", terms.getString("url"));
        assertEquals(5, terms.getInt("type"));
    }

    /**
     * Covers the circle page's URL, its JavaScript bridge handing the token to the page, uploading
     * a video under and over the length limit, recording video, and closing.
     */
    @Test
    public void circleOfFriendsPageBridgeAndVideoUpload() throws Exception {
        ChatUserInfo me = signIn("13911090001", "朋友圈甲");
        Bundle extras = new Bundle();
        extras.putString("userId", me.getUserId()); // as the Me tab's circle row builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleOfFriendsActivity.class).putExtra(ECommon.BUNDLE.name(), extras);
        CircleOfFriendsActivity circle = Robolectric.buildActivity(CircleOfFriendsActivity.class, intent).setup().get();
        WebView web = circle.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // userId is followed by "&", so it must not be the last query parameter of the page URL.
        assertTrue(page, page.startsWith(server.getBaseUrl() + "?barHeight=") && page.contains("&userId=" + me.getUserId() + "&"));
        assertTrue(fetch(page).contains("朋友圈"));

        // The bridge registered as "java_obj" is called through js(), the way the page's script
        // would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("java_obj");
        js(bridge, "sendToken");
        run(100);
        // sendToken replies by loading a javascript: URL that calls getToken with the signed-in
        // token.
        assertEquals("javascript:getToken('" + me.getToken() + "')", shadowOf(web).getLastLoadedUrl());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // a short video goes up as it is, as a video
        File clip = file("short.mp4", "short-video-bytes");
        // The shadow retriever reports 10000 ms for the FileProvider URI of short.mp4. That length
        // is uploaded directly, with no trimming.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(circle, FileProvider.getUriForFile(circle, circle.getPackageName() + ".FileProvider", clip)), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        // getappfun with value 2 and type 1 starts a picker, which pick() must find.
        js(bridge, "getappfun", "{\"value\":\"2\",\"type\":\"1\"}");
        pick(circle, clip);
        waitUntil("short video posted", () -> shadowOf(web).getLastLoadedUrl().contains("short.mp4"));
        // The uploaded file's URL, taken from the page's getappdata call, must be served with
        // Content-Type video/mp4.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(postedData(web).getAsJsonObject("type").get("url").getAsString()).build()).execute()) {
            assertEquals("video/mp4", r.header("Content-Type"));
        }
        // a 20 s video goes to the trimmer first, and the trimmed file is uploaded
        File video = file("clip.mp4", "long-video-bytes");
        Uri shared = FileProvider.getUriForFile(circle, circle.getPackageName() + ".FileProvider", video);
        // A 20000 ms length sends the picked file to VideoTrimmerActivity, with its path in
        // videoPath.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(circle, shared), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        js(bridge, "getappfun", "{\"value\":\"2\",\"type\":\"1\"}");
        pick(circle, video);
        ShadowActivity.IntentForResult trim = shadowOf(circle).getNextStartedActivityForResult();
        assertEquals(VideoTrimmerActivity.class.getName(), trim.intent.getComponent().getClassName());
        assertEquals(video.getPath(), trim.intent.getStringExtra("videoPath"));
        // The trimmer's answer is simulated with a new file, clip_trim.mp4, and that file is what
        // must be uploaded.
        shadowOf(circle).receiveResult(trim.intent, Activity.RESULT_OK, new Intent().putExtra("videoPath", file("clip_trim.mp4", "video-bytes").getPath()));
        waitUntil("video posted", () -> shadowOf(web).getLastLoadedUrl().contains("clip_trim.mp4"));
        JsonObject data = postedData(web);
        assertEquals("2", data.get("value").getAsString());
        String url = data.getAsJsonObject("type").get("url").getAsString();
        assertTrue(url, url.startsWith(server.getBaseUrl() + "files/") && url.endsWith("clip_trim.mp4"));
        assertEquals("video-bytes", fetch(url));
        // Once the upload is done, no live thread may have a stack frame in
        // CircleOfFriendsActivity or any class whose name starts with it, such as its nested
        // classes.
        assertFalse("no thread of the page left running", Thread.getAllStackTraces().values().stream()
                .anyMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getClassName().startsWith(CircleOfFriendsActivity.class.getName()))));

        js(bridge, "takevideo");
        // takevideo asks the system camera for a video through ACTION_VIDEO_CAPTURE.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(circle).getNextStartedActivityForResult().intent.getAction());
        // getappfun with value 0 finishes the page.
        js(bridge, "getappfun", "{\"value\":\"0\"}");
        assertTrue(circle.isFinishing());
    }

    // offline, the pages say so and load nothing
    @Test
    public void webPagesOfflineToastAndLoadNothing() {
        // With no active network, WebActivity shows the network toast and neither web page loads a
        // URL.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Bundle extras = new Bundle();
        extras.putString("url", server.getBaseUrl() + "?page_id=699");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(ECommon.BUNDLE.name(), extras);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("当前网络不可用，请检查网络！", toastText());
        assertNull(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        CircleOfFriendsActivity circle = Robolectric.buildActivity(CircleOfFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleOfFriendsActivity.class).putExtra(ECommon.BUNDLE.name(), new Bundle())).setup().get();
        assertNull(shadowOf((WebView) circle.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * The back key on the forgot-password panel must return to the conVerify panel and must not
     * close the screen.
     */
    @Test
    public void backOnTheForgotPasswordPanelReturnsToThePasswordPanel() {
        signIn("13911020011", "号码乙");
        ModifyUserInfoActivity modify = open(me(R.id.top_total), ModifyUserInfoActivity.class);
        click(modify, R.id.nn_number_kvv);
        SetNNNumActivity set = open(shadowOf(modify).getNextStartedActivityForResult().intent, SetNNNumActivity.class);
        click(set, R.id.txtForgetPwd);
        assertEquals(View.VISIBLE, set.findViewById(R.id.conForgetPwd).getVisibility());
        // A full back press is a down and an up event, both dispatched through the activity.
        set.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        set.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, set.findViewById(R.id.conVerify).getVisibility());
        assertFalse(set.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens Main as LoginActivity leaves it, shows the "我的" tab and taps the given row. */
    private static MainActivity me(int rowId) {
        // The h5Url extra is set to null explicitly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("h5Url", (String) null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        run(200);
        android.widget.TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Index 3 is the 我的 tab. executePendingTransactions adds its fragment right away, so
        // findFragmentByTag can find it.
        tabs.setCurrentTab(3);
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
        TextView nick = page.getView().findViewById(R.id.user_nike_name_tv);
        // The profile counts as loaded once the nickname is neither empty nor the "---"
        // placeholder.
        waitUntil("profile", () -> !"---".contentEquals(nick.getText()) && nick.getText().length() > 0);
        assertTrue("a 我的 row a finger's size", fingerSized(page.getView().findViewById(rowId)));
        page.getView().findViewById(rowId).performClick();
        return main;
    }

    /** The screen that the activity started, built from the intent as started. */
    private static <T extends Activity> T open(MainActivity from, Class<T> cls) {
        // Takes the next activity started from MainActivity, which me() has just made by tapping
        // the row.
        return open(shadowOf(from).getNextStartedActivity(), cls);
    }

    private static <T extends Activity> T open(Intent started, Class<T> cls) {
        // Fails if the started intent names any class but the expected one. The activity is then
        // built from that same intent, so its extras reach the screen.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, started).setup().get();
        run(100);
        return activity;
    }

    /** What the page was last handed: javascript:getappdata('<json, its inner quotes escaped for the JS string>'). */
    private static JsonObject postedData(WebView web) {
        // Example: javascript:getappdata('{\"value\":\"2\"}') loses the 23-character prefix and
        // the trailing "')" (2 characters). The \" pairs are then turned back into ", which gives
        // {"value":"2"} for Gson.
        String posted = shadowOf(web).getLastLoadedUrl();
        return new com.google.gson.Gson().fromJson(posted.substring("javascript:getappdata('".length(), posted.length() - 2).replace("\\\"", "\""), JsonObject.class);
    }

    /** Answers the picker that the activity launched with the given file, as the system picker would. */
    private static void pick(Activity activity, File file) {
        // Takes the next request started for a result. A null request fails the test with "picker
        // launched".
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("picker launched", request);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File file(String name, String content) throws IOException {
        // Files go in the app's cache directory and are written as the UTF-8 bytes of content. A
        // second call with the same name overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    private static JsonObject person(ChatUserInfo user) {
        // The user record from user/user-info/info, the one the profile checks read.
        return get("user/user-info/info", user);
    }

    /** The reply data of a backend GET made as this user. */
    private static JsonObject get(String path, ChatUserInfo user) {
        // The token goes in the Authorization header as it is. Only the "data" object of the JSON
        // reply is returned.
        Request r = new Request.Builder().url(server.getBaseUrl() + path).header("Authorization", user.getToken()).build();
        return new com.google.gson.Gson().fromJson(fetch(r), JsonObject.class).getAsJsonObject("data");
    }

    private static int allowType(ChatUserInfo user) {
        // The query is {"me": id, "userIDList": [id]}. allowType is read from the first entry of
        // the array the IM state returns.
        JsonObject q = new JsonObject();
        q.addProperty("me", user.getUserId());
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        ids.add(user.getUserId());
        q.add("userIDList", ids);
        return server.getImState().call("getUsersInfo", q).getAsJsonArray().get(0).getAsJsonObject().get("allowType").getAsInt();
    }

    private static <T> T last(List<T> list) {
        // An empty list gives get(-1) and throws.
        return list.get(list.size() - 1);
    }

    private static String fetch(String url) {
        return fetch(new Request.Builder().url(url).build());
    }

    private static String fetch(Request request) {
        // The response is closed by try-with-resources. An IOException is rethrown unchecked, so
        // callers and lambdas need not declare it.
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void js(Object bridge, String method, String... args) throws Exception {
        // Finds the bridge method whose parameter types are all String, one per argument.
        // getDeclaredMethod only finds methods declared on the bridge's own class.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getDeclaredMethod(method, types);
        m.setAccessible(true);
        // The cast to Object[] spreads args as separate arguments instead of passing the array as
        // a single one.
        m.invoke(bridge, (Object[]) args);
    }

    private static Bundle bundle(Intent intent) {
        // Screens here carry their extras inside a Bundle stored under ECommon.BUNDLE's name.
        return intent.getBundleExtra(ECommon.BUNDLE.name());
    }

    private static void press(CompoundButton button) {
        // The button is held pressed for the click, as a finger tap leaves it, and released
        // afterwards.
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    private static void click(Activity activity, int id) {
        // performClick runs the view's click listener directly, with no touch events.
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String kv(Activity activity, int id) {
        // The value part of a KeyValueView row, not its key.
        return ((KeyValueView) activity.findViewById(id)).getValue();
    }

    /** The text of the app's own toast (PxToastUtils shows it as an XToast over the activity). */
    private static String toastText() {
        // Returns null before any toast has been shown. Otherwise it reads XToast's private
        // decorView by reflection and returns the text of its toast_text view.
        if (PxToastUtils.getToast() == null) return null;
        try {
            Field f = XToast.class.getDeclaredField("decorView");
            f.setAccessible(true);
            return ((TextView) ((View) f.get(PxToastUtils.getToast())).findViewById(R.id.toast_text)).getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // the title bar's back arrow closes the page
    @Test
    public void webPageBackArrowClosesIt() {
        // The page is opened with no sign-in, straight from an intent.
        Bundle extras = new Bundle();
        extras.putString("url", server.getBaseUrl() + "?page_id=697");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(ECommon.BUNDLE.name(), extras);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // titlebar_left_button is the back arrow. Tapping it must finish the activity.
        web.findViewById(R.id.titlebar_left_button).performClick();
        assertTrue(web.isFinishing());
    }
}
