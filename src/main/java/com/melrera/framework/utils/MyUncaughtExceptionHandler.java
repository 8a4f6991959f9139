/*
 * Handles crashes for the app. On an uncaught exception it logs the throwable through L. If the
 * crash is in the process named after the package, it shows a toast, waits, and schedules
 * MainActivity to start again through AlarmManager. It then kills its own process, so any restart
 * depends on the alarm firing afterward.
 */
package com.melrera.framework.utils;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.melrera.miaoliao.activity.MainActivity;

public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "ExceptionHandler";
    private Application application;
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    public MyUncaughtExceptionHandler(Application application) {
        this.application = application;
        //获取默认的异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    //获取当前进程的名称
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for this pid; if none matches it returns an empty string,
        // which then fails the package-name check.
        for (ActivityManager.RunningAppProcessInfo process : manager
                .getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                return processName;
            }
        }
        return processName;
    }

    //重启当前应用
    private void restartApp() {
        //延迟3秒，可根据需要调整延迟时间
        try {
            // The three-second sleep gives the toast thread time to display before killProcess
            // runs.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            Log.e(TAG, "error : " + e);
        }

        Intent intent = new Intent(application.getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent restartIntent = PendingIntent.getActivity(
                application.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) application
                .getSystemService(Context.ALARM_SERVICE);
        // The alarm uses RTC wall-clock time and fires one second after scheduling, about four
        // seconds after the crash.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                restartIntent); // 1秒钟后重启应用
    }

    //显示提示信息
    private void showRestartToast() {
        new Thread() {
            @Override
            public void run() {
                // A toast needs a Looper on its thread, so this new thread prepares one and loops.
                Looper.prepare();
                Toast.makeText(application.getApplicationContext(), "程序崩溃，正在重启应用", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        L.logError(thread.getName(), ex.toString());
        // Only the main process, whose name equals the package name, schedules a restart; the
        // app's other processes just die.
        if (application.getPackageName().equals(getProcessName(application))) {
            showRestartToast();
            //重启应用
            restartApp();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
