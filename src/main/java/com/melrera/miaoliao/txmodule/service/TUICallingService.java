/*
 * Calling service that keeps the context passed to init and registers itself under its name. A
 * call request then becomes a start of TUICallingActivity, with the user ids and the type as
 * extras.
 */
package com.melrera.miaoliao.txmodule.service;

import android.content.Context;
import android.content.Intent;

import com.melrera.miaoliao.txmodule.TUICallingActivity;
import com.melrera.miaoliao.txmodule.mcore.ServiceInitializer;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUIService;

import java.util.Map;

/**
 * 音视频通话服务，以 "TUICallingService" 注册到 TUICore：
 * call（userIDs 为被叫用户 ID 数组，type 为 "audio" 或 "video"）打开通话页
 */
public class TUICallingService extends ServiceInitializer implements ITUIService {
    private Context appContext;

    @Override
    public void init(Context context) {
        appContext = context;
        TUICore.registerService("TUICallingService", this);
    }

    @Override
    public Object onCall(String method, Map<String, Object> param) {
        // Any other method, a missing param, or userIDs that is not a String array returns null
        // without starting anything.
        if (!"call".equals(method) || param == null || !(param.get("userIDs") instanceof String[])) {
            return null;
        }
        Intent intent = new Intent(appContext, TUICallingActivity.class);
        intent.putExtra("userIDs", (String[]) param.get("userIDs"));
        // A missing type becomes the string "null" through String.valueOf.
        intent.putExtra("type", String.valueOf(param.get("type")));
        // The context comes from TUILogin's init, which passes the application context; that has
        // no task of its own, so a new task is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
        return null;
    }
}
