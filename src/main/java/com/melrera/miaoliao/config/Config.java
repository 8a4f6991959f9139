/*
 * Resolves server addresses. getApiServerUrl prefers a saved testIP over serverIp and always
 * returns a value ending in a slash. getResServerUrl returns the same value, and getFullUrl
 * prefixes relative paths with it. fixedServerSelected and welcomeStarted are mutable static flags
 * with no logic in this class.
 */
package com.melrera.miaoliao.config;

import android.text.TextUtils;

import com.melrera.framework.util.SPUtil;

/**
 * 服务器配置。地址取系统属性 miaoliao.server（默认本机），测试页保存的 testIP 优先
 */
public class Config {
    public static String serverIp = System.getProperty("miaoliao.server", "http://127.0.0.1:8899/");
    public static boolean fixedServerSelected = false;
    public static boolean welcomeStarted = false;

    public static String getApiServerUrl() {
        String testIp = SPUtil.getString("testIP");
        // Only the saved value is trimmed; serverIp is used exactly as set.
        String url = TextUtils.isEmpty(testIp) ? serverIp : testIp.trim();
        // Example: "host:1" becomes "host:1/", and "host:1/" is returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getResServerUrl() {
        return getApiServerUrl();
    }

    /**
     * 相对路径拼上资源服务器地址，完整地址原样返回
     */
    public static String getFullUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        // Example: "/img/a.png" becomes base + "img/a.png", so no double slash appears. Null,
        // empty and http or https values are returned untouched.
        return getResServerUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * 代码里隐藏的字符串原样交出（不解码）
     */
    public static String decode(String value) {
        return value;
    }

    public static String decodeUrl(String value) {
        // Also returns its argument unchanged.
        return value;
    }
}
