/*
 * Screen-side callbacks that the observers and presenters call for loading state, error codes and
 * login kick-outs.
 */
package com.melrera.framework.net.Base;

public interface BaseView {
    void showLoading(boolean isShowLoadType);

    void showError(String error);


    void onErrorCode(BaseData data);


    void hideLoading();

    /**
     * 登录异常
     */
    void onLoginKickOutError(BaseData data);

    /**
     * IM登录异常
     */
    void onIMLoginKickOutError();

}
