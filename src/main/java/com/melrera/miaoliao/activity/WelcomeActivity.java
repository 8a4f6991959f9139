/*
 * Splash screen that sends the user on to the main screen or the login screen. initView keeps the
 * intent's data string as h5Url, builds the privacy dialog and calls checkPrivacyAgreement. That
 * method shows the dialog if the stored agreement flag is false; otherwise it posts a MyRunnable
 * that runs navigateToNextScreen after SPLASH_DELAY_MS. Agreeing in the dialog posts the same
 * delayed task. onDestroy removes any pending task and dismisses the dialog, so navigation never
 * fires after the screen is gone.
 */
package com.melrera.miaoliao.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.AppUtils;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.config.Config;
import com.melrera.miaoliao.databinding.ActivityWelcomeBinding;
import com.melrera.miaoliao.dialog.ActivitySercurityDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WelcomeActivity extends SuperActivity<BasePresenter, ActivityWelcomeBinding> implements View.OnClickListener, ActivitySercurityDialog.OnPrivacyPolicyClickListener {

    public static final int SPLASH_DELAY_MS = 2000;  //延时两秒
    private static final int ONE_SECOND_MS = 1000;
    private Handler handler = new Handler();
    /**
     * Set once a navigation task is posted; both scheduling paths check it so that at most one
     * delayed navigation is queued.
     */
    private boolean navigationScheduled = false;
    /**
     * Kept in a field so onDestroy can remove this exact callback from the handler.
     */
    private MyRunnable navigationTask;
    private ActivitySercurityDialog securityDialog;
    /**
     * Replaced in initView by the intent's data string, which can be null; TextUtils.isEmpty
     * treats null and "" alike, so both lead to plain navigation.
     */
    private String h5Url = "";
    private int pendingCount = 5;

    /**
     * Goes to MainActivity only when a saved token is non-empty and App has a current user; if
     * either is missing it goes to LoginActivity. In both cases a non-empty h5Url is passed on as
     * the "h5Url" extra, and this screen is finished.
     */
    private synchronized void navigateToNextScreen() {
        String token = SPUtil.getToken();
        ChatUserInfo userInfo = App.getCurrentUserInfo();
        if (!TextUtils.isEmpty(token)
                && userInfo != null) {

            if (TextUtils.isEmpty(h5Url)) {
                startActivityAndFinish(MainActivity.class);
            } else {
                startActivity(MainActivity.class, "h5Url", h5Url);
                finish();
            }
        } else {

            if (TextUtils.isEmpty(h5Url)) {
                startActivityAndFinish(LoginActivity.class);
            } else {
                startActivity(LoginActivity.class, "h5Url", h5Url);
                finish();
            }
        }
    }


    private void saveMemoryCardFlag(boolean flag) {
        SPUtil.putBoolean("save_memory_card", flag);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView() {
        AppUtils.getInstance().setAction(2);
        // Must run before checkPrivacyAgreement, because navigation can be scheduled there and
        // reads h5Url when it fires.
        h5Url = getIntent().getDataString();
        setStatusBar();
        securityDialog = new ActivitySercurityDialog(this, this);
        checkPrivacyAgreement();
        Config.welcomeStarted = true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) clears every pending callback on this handler,
        // including any task posted more than once.
        if (handler!=null) {
            handler.removeCallbacks(navigationTask);
            handler.removeCallbacksAndMessages(null);
        }
        if (securityDialog!=null&&securityDialog.isShowing()) {
            securityDialog.dismiss();
        }

        super.onDestroy();
    }


    @Override
    public void onPrivacyPolicyAgreeClick() {
        // The dismiss comes first; the delayed navigation then starts the next screen about two
        // seconds later.
        securityDialog.dismiss();
        if (!navigationScheduled) {
            scheduleDelayedNavigation();
        }
        proceedIfPrivacyAgreed();
    }

    @Override
    public void onPrivacyPolicyExamineClick() {
        Bundle bundle = new Bundle();
        bundle.putString("url",Config.getApiServerUrl() + "?page_id=699");
        bundle.putInt("type",6);
        startActivity(WebActivity.class,bundle);
    }

    @Override
    public void onPrivacyPolicyExitClick() {
        securityDialog.dismiss();
        // Ends the whole process, not just this activity.
        System.exit(0);
    }

    @Override
    public void onPrivacyServiceAgreeClick() {
        Bundle bundle = new Bundle();
        bundle.putString("url",Config.getApiServerUrl() + "?page_id=697");
        bundle.putInt("type",5);
        startActivity(WebActivity.class,bundle);
    }

    public String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for the one whose pid matches this process; if none matches,
        // null is returned.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
                return processName;
            }
        }
        return processName;
    }

    /**
     * 判断是否同意隐私策略
     */
    public void proceedIfPrivacyAgreed() {
        boolean hasAgreed = SPUtil.getBoolean("has_agree_activity_sercurity", false);
        if (hasAgreed) {
            onPrivacyConfirmed();
        }
    }

    private void onPrivacyConfirmed() {

    }

    /**
     * Reads the same "has_agree_activity_sercurity" flag as proceedIfPrivacyAgreed; until it is
     * stored as true, every launch shows the dialog and waits for a button.
     */
    public void checkPrivacyAgreement() {
        boolean hasAgreed = SPUtil.getBoolean("has_agree_activity_sercurity", false);
        if (!hasAgreed) {
            securityDialog.show();
        } else {
            if (!navigationScheduled) {
                scheduleDelayedNavigation();
            }
        }
    }

    /**
     * The task is posted to a Handler created on this activity's thread, so navigateToNextScreen
     * runs on that thread once SPLASH_DELAY_MS has passed.
     */
    public void scheduleDelayedNavigation() {
        navigationTask = new MyRunnable();
        navigationScheduled = true;
        handler.postDelayed(navigationTask, SPLASH_DELAY_MS);
    }

    /**
     * Returns true at most once per calendar day. Today is formatted as a yyyyMMdd number, so a
     * later day always gives a larger number; when it is larger than the stored value it is saved
     * and true is returned, and later calls on the same day return false.
     */
    public boolean shouldShowSecurityDialog() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(new Date(System.currentTimeMillis()));

        long dd = Long.parseLong(date);

        long saveDate = SPUtil.getLong("activity_sercurity_date");

        if (dd > saveDate) {
            SPUtil.putLong("activity_sercurity_date", dd);
            return true;
        }

        return false;
    }

    class MyRunnable implements Runnable {

        @Override
        public void run() {
           navigateToNextScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected ActivityWelcomeBinding createViewBinding() {
        return ActivityWelcomeBinding.inflate(getLayoutInflater());
    }

}
