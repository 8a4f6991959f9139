/*
 * Handles sign-in for a LoginView in two layers: app-server logins and verification codes over
 * HTTP, and the IM login that uses a user signature. The HTTP methods build form parameters with a
 * fixed country code of 86, post them through apiServer under addDisposable, and forward the
 * BaseData or error message to the matching view callback. loginWithUserSig is the separate IM
 * step. It needs a ChatUserInfo that already carries the signature, records the user's identity in
 * shared state, and then calls TUILogin.
 */
package com.melrera.miaoliao.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.SignUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.bean.UserInfo;
import com.melrera.miaoliao.txmodule.mcore.TUILogin;
import com.melrera.miaoliao.view.LoginView;
import com.tencent.imsdk.v2.V2TIMCallback;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    /**
     * An empty signature only shows a toast; no view callback runs, and no IM login is tried.
     */
    public void loginWithUserSig(Context context, ChatUserInfo userInfoEntity) {
        OKHttpContent content = new OKHttpContent(context);
        content.addParams("userId", userInfoEntity.getUserId());

        String userSig = userInfoEntity.getUserSig();

        if (!TextUtils.isEmpty(userSig)) {
            // The signature and user ID are stored in the UserInfo singleton, and the ID in
            // App.cachedUserId, before the login starts, so they stay set even if the login fails.
            UserInfo.getInstance().setUserSig(userSig);
            UserInfo.getInstance().setUserId(userInfoEntity.getUserId());
            LogUtils.d("username:::" + userInfoEntity.getUserId());
            // the IM login uses the server-issued signature
            String userSigE = userSig;
            App.cachedUserId = userInfoEntity.getUserId();
            TUILogin.login(userInfoEntity.getUserId() + "", userSigE, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    String errorInfo = desc;
                    // IM error 72000 is replaced with a fixed message about the trial edition's
                    // active-user limit; other codes pass the SDK description through.
                    if (code == 72000) {
                        errorInfo = "体验版用户活跃人数已经达到上线";
                    }
                    if (baseView != null) {
                        baseView.onUserSigFail(errorInfo);
                    }
                }

                @Override
                public void onSuccess() {
                    if (baseView != null) {
                        baseView.onUserSigSuccess();
                    }
                }
            });
        } else {
            PxToastUtils.showShortToast(context, "获取签名失败");
        }
    }

    /**
     * The plain password never leaves the device; it goes through SignUtil.encrypt first. The
     * sharer ID is added only when it is non-empty.
     */
    public void loginByPassword(Context context, String mobile, String password, String sharerId) {
        OKHttpContent content = new OKHttpContent(context);
        content.addParams("countryCode", "86");
        content.addParams("username", mobile);
        String md5Password = SignUtil.encrypt(password);
        content.addParams("password", md5Password);
        if (!TextUtils.isEmpty(sharerId)) {
            content.addParams("sharerId", sharerId);
        }
        addDisposable(apiServer.login(content.getRequestBody()), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object o) {
                if (baseView != null) {
                    baseView.onLoginSuccess((BaseData) o);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (baseView != null) {
                    baseView.onLoginFail(message);
                }
            }
        });
    }

    public void requestVerifyCode(Context context, String mobile) {
        OKHttpContent content = new OKHttpContent(context);
        content.addParams("countryCode", "86");
        content.addParams("phone", mobile);
        // The request type is fixed at 1 for every code requested here.
        content.addParams("type", 1);
        addDisposable(apiServer.verificationCode(content.getRequestBody()), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object o) {
                baseView.onVerifyCodeSuccess((BaseData) o);
            }

            @Override
            public void onError(int code, String message) {
                if (baseView != null) {
                    baseView.onVerifyCodeFail(message);
                }
            }
        });
    }

    /**
     * Same form as loginByPassword, except that the phone number and code replace the username and
     * password; the optional sharer ID is handled the same way.
     */
    public void loginByVerifyCode(Context context, String mobile, String verifyCode, String sharerId) {
        OKHttpContent content = new OKHttpContent(context);
        content.addParams("countryCode", "86");
        content.addParams("phone", mobile);
        content.addParams("vcode", verifyCode);
        if (!TextUtils.isEmpty(sharerId)) {
            content.addParams("sharerId", sharerId);
        }
        addDisposable(apiServer.verificationCodeLogin(content.getRequestBody()), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object o) {
                if (baseView != null) {
                    baseView.onVerifyCodeLoginSuccess((BaseData) o);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (baseView != null) {
                    baseView.onVerifyCodeLoginFail(message);
                }
            }
        });
    }
}
