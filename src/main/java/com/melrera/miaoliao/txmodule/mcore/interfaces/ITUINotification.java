/*
 * Event callback that receives the key, subKey and param given to notifyEvent; param may be null.
 */
package com.melrera.miaoliao.txmodule.mcore.interfaces;

import java.util.Map;

/**
 * 事件回调：通过 TUICore.registerEvent(key, subKey, this) 注册，TUICore.notifyEvent 时回调
 */
public interface ITUINotification {
    void onNotifyEvent(String key, String subKey, Map<String, Object> param);
}
