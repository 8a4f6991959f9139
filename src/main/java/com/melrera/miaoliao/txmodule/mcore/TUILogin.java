/*
 * Start-up and login entry for the IM layer. init stores the application context, starts the IM
 * SDK and turns its connection and login callbacks into TUICore events. It then registers a
 * conversation service and runs each component service's init. login and the queries below
 * delegate straight to V2TIMManager. init must run before any of these services can be reached
 * through TUICore.
 */
package com.melrera.miaoliao.txmodule.mcore;

import android.content.Context;
import android.text.TextUtils;

import com.melrera.miaoliao.App;
import com.melrera.miaoliao.txmodule.ConversationProvider;
import com.melrera.miaoliao.txmodule.service.TUICallingService;
import com.melrera.miaoliao.txmodule.service.TUIChatService;
import com.melrera.miaoliao.txmodule.service.TUIContactService;
import com.melrera.miaoliao.txmodule.service.TUIGroupService;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import java.util.HashMap;
import java.util.Map;

/**
 * IM 初始化与登录入口
 */
public final class TUILogin {

    private static Context appContext;

    private TUILogin() {
    }

    /**
     * 应用启动时调用一次：初始化 IM SDK，转发登录状态事件，并初始化各组件服务
     */
    public static void init(Context context, int sdkAppId) {
        // Keeps the application context so no Activity is held, and falls back to the given
        // context when there is none.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The SDK config argument is passed as null.
        V2TIMManager.getInstance().initSDK(appContext, sdkAppId, null);
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                // Subscribers to eventLoginStateChanged tell a kick-out from an expired signature
                // by the subKey; both events carry a null param.
                TUICore.notifyEvent("eventLoginStateChanged", "eventSubKeyUserKickedOffline", null);
            }

            @Override
            public void onUserSigExpired() {
                TUICore.notifyEvent("eventLoginStateChanged", "eventSubKeyUserSigExpired", null);
            }

            @Override
            public void onConnectSuccess() {
                notifyNetWorkStatus(true);
            }

            @Override
            public void onConnectFailed(int code, String error) {
                notifyNetWorkStatus(false);
            }
        });
        // 会话服务：删除会话
        TUICore.registerService("TUIConversationService", (method, param) -> {
            if ("deleteConversation".equals(method) && param != null) {
                // The callback is null, so the outcome of the deletion is not reported.
                new ConversationProvider().deleteConversation((String) param.get("conversationId"), null);
            }
            return null;
        });
        // Initialisers run in this array order; chat and contact use their shared singletons,
        // while group and calling get fresh instances.
        for (ServiceInitializer initializer : new ServiceInitializer[]{
                new TUIGroupService(), TUIContactService.getInstance(), TUIChatService.getInstance(), new TUICallingService()}) {
            initializer.init(appContext);
        }
    }

    /**
     * 网络状态事件，订阅方从 "groupId" 读取是否可用
     */
    private static void notifyNetWorkStatus(boolean available) {
        Map<String, Object> param = new HashMap<>();
        // Example: onConnectFailed stores Boolean false here, so subscribers must cast the value
        // to Boolean.
        param.put("groupId", available);
        TUICore.notifyEvent("connectStatus", "netWorkStatus", param);
    }

    /**
     * init 之前取应用的 Context
     */
    public static Context getAppContext() {
        // Before init has run, App's context is returned instead.
        return appContext != null ? appContext : App.getAppContext();
    }

    public static void login(String userId, String userSig, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, callback);
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static boolean isUserLogined() {
        // Logged in means the SDK reports a non-empty user id; both null and an empty id count as
        // logged out.
        return !TextUtils.isEmpty(getLoginUser());
    }
}
