/*
 * Callbacks for login flows in success and failure pairs. Plain login and verify-code login
 * deliver ChatUserInfo in BaseData, the code request delivers a String, and the user-sig step
 * delivers no data. Each failure passes only a message.
 */
package com.melrera.miaoliao.view;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ChatUserInfo;

public interface LoginView extends BaseView {

    void onLoginSuccess(BaseData<ChatUserInfo> data);

    void onUserSigSuccess();

    void onLoginFail(String msg);

    void onUserSigFail(String msg);


    void onVerifyCodeSuccess(BaseData<String> data);


    void onVerifyCodeFail(String msg);

    void onVerifyCodeLoginSuccess(BaseData<ChatUserInfo> data);

    void onVerifyCodeLoginFail(String msg);

}
