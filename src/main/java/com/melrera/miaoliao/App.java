/*
 * Application class that keeps process-wide state in static fields and runs startup work. The
 * constructor stores the instance as the static context, so getAppContext works as soon as the
 * object exists, even before onCreate. onCreate initializes the TaskDispatcher with this context,
 * queues the logger, analytics, Fresco and TUIKit init tasks, starts them and calls await before
 * installing the crash handler, so the handler is set up only after await returns. Static helpers
 * read the saved user profile, compare ids with the IM login user, create the DCIM folders and
 * open the login screen.
 */
package com.melrera.miaoliao;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.melrera.framework.app.CrashHandler;
import com.melrera.framework.app.SApp;
import com.melrera.framework.launchstarter.TaskDispatcher;
import com.melrera.framework.tasks.InitFrescoTask;
import com.melrera.framework.tasks.InitLoggerTask;
import com.melrera.framework.tasks.InitUmengTask;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.GsonUtil;
import com.melrera.miaoliao.activity.LoginActivity;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.tasks.InitTUIKitTask;
import com.melrera.miaoliao.txmodule.ChatPresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;

public class App extends SApp {
    /**
     * Null until the constructor runs; navigateToLogin depends on it being set.
     */
    private static Context appContext;

    public static int pendingCount;

    public static int maxCount;

    public App() {
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Resolved once when the class loads; the folder itself is only created by ensureStorageDirs.
     */
    public static final File niannianDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/NianNian");

    public static final File cameraDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera");
    public static String cachedUserId = "";
    public static boolean isFeatureEnabled = true;
    public static ChatPresenter chatPresenter = null;
    public static GroupInfo currentGroupInfo = null;
    public static boolean isInChat = false;
    /**
     * 被踢下线
     */
    public static boolean isKickedOut = false;
    public static String currentChatId = "";

    public static boolean isNotifyEnabled = true;

    /**
     * 获取当前登录的个人信息
     *
     * @return 个人信息，未保存时为 null
     */
    public static ChatUserInfo getCurrentUserInfo() {
        // The profile is kept as a JSON string and parsed again on each call; TextUtils.isEmpty
        // treats null and "" alike, so both give null.
        String account = SPUtil.getBeaUserInfo();
        if (!TextUtils.isEmpty(account)) {
            ChatUserInfo info = GsonUtil.fomart(account, ChatUserInfo.class);
            return info;
        } else {
            return null;
        }
    }

    public static ChatUserInfo getUserInfo() { return getCurrentUserInfo(); }

    public static boolean isCurrentUser(String id) {
        // TextUtils.equals also returns true when both ids are null.
        return TextUtils.equals(id, V2TIMManager.getInstance().getLoginUser());
    }

    /**
     * 创建消息保存路径
     */
    public static void ensureStorageDirs() {
        // mkdir creates only the last folder, so this depends on the DCIM directory already
        // existing.
        if (!niannianDir.exists()) {
            niannianDir.mkdir();
        }
        if (!cameraDir.exists()) {
            cameraDir.mkdir();
        }
    }

    /**
     * 去登陆页
     */
    public static void navigateToLogin() {
        Intent intent = new Intent(App.getAppContext(), LoginActivity.class);
        // Needed because the activity is started from the application context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getAppContext().startActivity(intent);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the secondary dex files are loadable before
        // onCreate and its startup tasks run.
        MultiDex.install(this);
    }

    /**
     * 获取进程名称
     */
    public String getCurrentProcessName() {
        // Scans the running processes for this pid and returns null if no entry matches.
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TaskDispatcher.init(this);
        TaskDispatcher dispatcher = TaskDispatcher.createInstance();
        dispatcher
                .addTask(new InitLoggerTask())
                .addTask(new InitUmengTask())
                .addTask(new InitFrescoTask())
                .addTask(new InitTUIKitTask())
                .start();
        dispatcher.await();

        CrashHandler.getInstance().init(this);
    }
}
