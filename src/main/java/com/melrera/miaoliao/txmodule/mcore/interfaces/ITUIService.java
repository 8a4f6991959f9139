/*
 * Single-method service contract; TUICore passes the method name and param map through unchanged
 * and returns the result as is.
 */
package com.melrera.miaoliao.txmodule.mcore.interfaces;

import java.util.Map;

/**
 * 服务接口：通过 TUICore.registerService(name, this) 注册，TUICore.callService(name, method, param) 时回调
 */
public interface ITUIService {
    Object onCall(String method, Map<String, Object> param);
}
