/*
 * Base class whose init does nothing by default; subclasses override it to register with TUICore.
 */
package com.melrera.miaoliao.txmodule.mcore;

import android.content.Context;

/**
 * 组件服务初始化基类，应用启动时由 TUILogin.init 逐个调用子类的 init(Context)
 */
public abstract class ServiceInitializer {

    public void init(Context context) {
    }
}
