/*
 * Static hub for three mechanisms: named services kept in a concurrent map and called through
 * ITUIService.onCall; listeners kept per key and subKey and called back through ITUINotification;
 * and activity launch by class name, looked up in the package's declared activities. Services and
 * listeners must be registered before callService or notifyEvent, or those calls do nothing. The
 * event lists are guarded by the eventMap lock, and notification runs on a copy outside that lock.
 */
package com.melrera.miaoliao.txmodule.mcore;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUINotification;
import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUIService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 组件间通信：服务注册与调用、事件订阅与通知、按名称启动页面
 */
public final class TUICore {
    private static final String TAG = "TUICore";

    /**
     * For a given name, the last registration wins; entries are never removed.
     */
    private static final Map<String, ITUIService> serviceMap = new ConcurrentHashMap<>();
    /**
     * Built from plain HashMaps, so every access below happens while holding the eventMap lock.
     */
    private static final Map<String, Map<String, List<ITUINotification>>> eventMap = new HashMap<>();

    private TUICore() {
    }

    public static void registerService(String serviceName, ITUIService service) {
        // Empty names and null services are ignored silently.
        if (TextUtils.isEmpty(serviceName) || service == null) {
            return;
        }
        serviceMap.put(serviceName, service);
    }

    public static ITUIService getService(String serviceName) {
        // A null name returns null directly because ConcurrentHashMap rejects null keys.
        return serviceName == null ? null : serviceMap.get(serviceName);
    }

    /**
     * 调用已注册服务的 onCall，服务未注册时返回 null
     */
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        ITUIService service = getService(serviceName);
        if (service == null) {
            Log.w(TAG, "callService: service " + serviceName + " is not registered");
            return null;
        }
        // The result is whatever the service's onCall returns, so callers must also handle null
        // from the service itself.
        return service.onCall(method, param);
    }

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(subKey) || notification == null) {
            return;
        }
        // The subKey map and the listener list are created the first time they are used.
        synchronized (eventMap) {
            Map<String, List<ITUINotification>> subMap = eventMap.get(key);
            if (subMap == null) {
                subMap = new HashMap<>();
                eventMap.put(key, subMap);
            }
            List<ITUINotification> list = subMap.get(subKey);
            if (list == null) {
                list = new ArrayList<>();
                subMap.put(subKey, list);
            }
            // Registering the same listener twice under one key pair keeps a single entry, so one
            // unRegisterEvent call removes it.
            if (!list.contains(notification)) {
                list.add(notification);
            }
        }
    }

    public static void unRegisterEvent(String key, String subKey, ITUINotification notification) {
        if (notification == null) {
            return;
        }
        // Unknown keys do nothing, and emptied lists and maps are left in place.
        synchronized (eventMap) {
            Map<String, List<ITUINotification>> subMap = eventMap.get(key);
            List<ITUINotification> list = subMap == null ? null : subMap.get(subKey);
            if (list != null) {
                list.remove(notification);
            }
        }
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> receivers;
        // A copy is taken under the lock so callbacks run without holding it and can register or
        // unregister listeners without disturbing this loop.
        synchronized (eventMap) {
            Map<String, List<ITUINotification>> subMap = eventMap.get(key);
            List<ITUINotification> list = subMap == null ? null : subMap.get(subKey);
            if (list == null || list.isEmpty()) {
                return;
            }
            receivers = new ArrayList<>(list);
        }
        // Callbacks run on the caller's thread in registration order; an exception from one of
        // them stops the rest.
        for (ITUINotification notification : receivers) {
            notification.onNotifyEvent(key, subKey, param);
        }
    }

    public static void startActivity(String activityName, Bundle param) {
        // The cast selects the Context overload, which then falls back to the application context
        // and starts the activity in a new task.
        startActivity((Context) null, activityName, param);
    }

    /**
     * 按页面类名（不含包名）启动本应用中声明的页面；starter 为空或不是 Activity 时以新任务启动
     */
    public static void startActivity(Context starter, String activityName, Bundle param) {
        // With no starter, the application context stored by TUILogin is used.
        Context context = starter != null ? starter : TUILogin.getAppContext();
        if (context == null || TextUtils.isEmpty(activityName)) {
            return;
        }
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.e(TAG, "startActivity: no activity named " + activityName);
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), className));
        if (param != null) {
            intent.putExtras(param);
        }
        // A non-Activity context has no task to join, so without FLAG_ACTIVITY_NEW_TASK
        // startActivity would throw.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String findActivity(Context context, String simpleName) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo info : activities) {
                    // Matches an exact name or a dot-prefixed suffix, so "ChatActivity" matches
                    // "pkg.ui.ChatActivity" but not "pkg.GroupChatActivity"; the first match in
                    // declared order wins.
                    if (info.name.equals(simpleName) || info.name.endsWith("." + simpleName)) {
                        return info.name;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is logged and treated as not found.
            Log.e(TAG, "findActivity: " + e.getMessage());
        }
        return null;
    }
}
