package com.melrera.miaoliao.tasks;

import com.melrera.framework.launchstarter.task.Task;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.config.GenerateTestUserSig;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

/**
 * 初始化 IM SDK
 */
public class InitTUIKitTask extends Task {
    @Override
    public void run() {
        V2TIMManager.getInstance().initSDK(App.getAppContext(), GenerateTestUserSig.SDKAPPID, new V2TIMSDKConfig());
    }
}
