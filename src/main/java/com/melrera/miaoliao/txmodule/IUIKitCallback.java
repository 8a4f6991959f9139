/*
 * A call reports either onSuccess with its data or onError with a module name, code and message.
 */
package com.melrera.miaoliao.txmodule;

/**
 * 组件内异步操作的结果回调
 */
public interface IUIKitCallback<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
