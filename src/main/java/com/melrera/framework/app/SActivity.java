/*
 * Base activity that stays registered in ActivityCollector from onCreate to onDestroy and offers
 * helpers for status bar styling, class-based navigation and logout. Logout and return-home both
 * finish every registered activity before starting the target page, so the new page is left as the
 * only live one.
 */
package com.melrera.framework.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melrera.framework.enums.ECommon;
import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.activity.LoginActivity;
import com.melrera.miaoliao.activity.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.Serializable;

/**
 * Activity 基类：登记到 ActivityCollector，提供状态栏设置和按类启动页面的方法。
 * startActivity(Class, Bundle) 把 bundle 放在 extra ECommon.BUNDLE.name() 下，
 * startActivity(Class, key, value) 放一个普通 extra。
 */
public class SActivity extends AppCompatActivity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Registered after super.onCreate and removed in onDestroy before super runs, so the
        // collector never holds an activity past its destroy.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 关闭所有页面
     */
    public static void finishAllActivity() {
        ActivityCollector.finishAll();
    }

    /**
     * 退出登录：退出 IM、清除登录信息，关闭所有页面并打开登录页
     */
    public void finishAllToLoginCheck() {
        // Logout order: the IM logout is requested with no callback, local user data is cleared,
        // every page is finished, and then the login page is started from this finishing activity.
        V2TIMManager.getInstance().logout(null);
        SPUtil.clearUserInfo();
        finishAllActivity();
        startActivity(LoginActivity.class);
    }

    /**
     * 关闭所有页面并打开主页
     */
    public void finishAllToMinActivity() {
        finishAllActivity();
        startActivity(MainActivity.class);
    }

    public void setStatusBar() {
        setStatusBar(true);
    }

    /**
     * 透明沉浸式状态栏，dark 为 true 时状态栏文字为深色
     */
    public void setStatusBar(boolean dark) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw under the transparent
        // bar, and LIGHT_STATUS_BAR turns its icons dark. The call replaces earlier flags instead
        // of adding to them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | (dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
    }

    /**
     * 白色状态栏，dark 为 true 时状态栏文字为深色
     */
    public void setStatusBarDark(boolean dark) {
        getWindow().setStatusBarColor(Color.WHITE);
        // Only the light flag is set here, which clears any fullscreen layout flags left by
        // setStatusBar, so content sits below the white bar again.
        getWindow().getDecorView().setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtra(ECommon.BUNDLE.name(), bundle));
    }

    /**
     * The value is stored as a Serializable extra, so the receiver reads it with
     * getSerializableExtra(key).
     */
    public void startActivity(Class<?> cls, String key, Serializable value) {
        startActivity(new Intent(this, cls).putExtra(key, value));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtra(ECommon.BUNDLE.name(), bundle), requestCode);
    }

    public void startActivityForResult(Class<?> cls, String key, Serializable value, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtra(key, value), requestCode);
    }

    /**
     * The new page is started before this one finishes.
     */
    public void startActivityAndFinish(Class<?> cls) {
        startActivity(cls);
        finish();
    }
}
