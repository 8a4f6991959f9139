/*
 * Checks WelcomeActivity's two ways out after the splash delay. With no consent stored, it shows
 * the privacy dialog and starts nothing until that is answered, then opens Login. With consent and
 * a saved session, it skips the dialog and opens Main, passing a deep-link URI on as the h5Url
 * extra.
 */
package com.melrera.miaoliao;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.activity.LoginActivity;
import com.melrera.miaoliao.activity.MainActivity;
import com.melrera.miaoliao.activity.WelcomeActivity;
import com.melrera.miaoliao.dialog.ActivitySercurityDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /**
     * setup runs create, start and resume, so the dialog and the splash timer are already set up
     * when it returns.
     */
    private WelcomeActivity launch(Intent intent) {
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    @Test
    public void firstStartAsksForPrivacyConsentThenOpensLogin() {
        // The launcher intent comes from the package manager, so the first assertion checks the
        // manifest's launcher entry, not just the class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        WelcomeActivity welcome = launch(launcher);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActivitySercurityDialog && dialog.isShowing());
        // Running 200 ms past the splash delay would have started the next screen if consent were
        // not needed.
        run(WelcomeActivity.SPLASH_DELAY_MS + 200);
        assertNull("waits for consent", shadowOf(welcome).getNextStartedActivity());

        // In this dialog it is negative_button whose tap stores the consent flag and lets the
        // splash go on.
        dialog.findViewById(R.id.negative_button).performClick();
        assertTrue(SPUtil.getBoolean("has_agree_activity_sercurity", false));
        run(WelcomeActivity.SPLASH_DELAY_MS + 200);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void savedSessionOpensMainAndHandsOnTheDeepLink() {
        // Consent, a token and saved user JSON are set before launch, so Welcome finds a session.
        SPUtil.putBoolean("has_agree_activity_sercurity", true);
        SPUtil.setToken("t1");
        SPUtil.setBeaUserInfo("{\"userId\":\"10001\",\"nickName\":\"喵\"}");
        WelcomeActivity welcome = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("niannian://open?scene=10002")));
        // With consent stored, no dialog may be showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        run(WelcomeActivity.SPLASH_DELAY_MS + 200);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The deep-link URI is handed on unchanged as the h5Url string extra.
        assertEquals("niannian://open?scene=10002", next.getStringExtra("h5Url"));
    }
}
