/*
 * Startup task whose run initializes TUILogin with the application context and the SDKAPPID from
 * GenerateTestUserSig.
 */
package com.melrera.miaoliao.tasks;

import com.melrera.framework.launchstarter.task.Task;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.config.GenerateTestUserSig;
import com.melrera.miaoliao.txmodule.mcore.TUILogin;

/**
 * 初始化 IM SDK 及 TUI 组件（服务、事件转发）
 */
public class InitTUIKitTask extends Task {
    @Override
    public void run() {
        TUILogin.init(App.getAppContext(), GenerateTestUserSig.SDKAPPID);
    }
}
