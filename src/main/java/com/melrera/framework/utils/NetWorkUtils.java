/*
 * Answers whether a network is connected, optionally of one type, from the ConnectivityManager's
 * active network info. The no-argument methods use the application context from App, and
 * isNetworkConnected and isConnected are aliases of isNetworkAvailable.
 */
package com.melrera.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melrera.miaoliao.App;

/**
 * 网络状态
 */
public final class NetWorkUtils {
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static boolean isConnected(Context context, int type) {
        NetworkInfo info = activeNetwork(context);
        // A negative type means any type; otherwise the active network itself must have that type.
        // So while Wi-Fi is active, isMobileConnected returns false.
        return info != null && info.isConnected() && (type < 0 || info.getType() == type);
    }

    public static boolean isNetworkAvailable() {
        return isConnected(App.getAppContext(), -1);
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isWifiConnected() {
        return isWifiConnected(App.getAppContext());
    }

    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected() {
        return isConnected(App.getAppContext(), ConnectivityManager.TYPE_MOBILE);
    }
}
