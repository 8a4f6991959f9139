/*
 * Builds the two password requests for ResetPasswordView. Both methods send the same four
 * parameters: the fixed country code "86", the phone, the SignUtil.encrypt output of the new
 * password, and a vcodeToken. They differ only in endpoint: recoverPassword calls forgetPassword
 * and changePassword calls resetPassword. Both report through the same resetPasswordSuccess and
 * resetPasswordFail callbacks, so the callback alone does not show which request finished.
 */
package com.melrera.miaoliao.presenter.me;

import android.annotation.SuppressLint;
import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.utils.SignUtil;
import com.melrera.miaoliao.view.me.ResetPasswordView;

/**
 * 描述: 修改登录密码
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {

    public ResetPasswordPresenter(ResetPasswordView baseView) {
        super(baseView);
    }

    /**
     * 重置密码
     *
     * @param phone       手机号
     * @param newPassword 设置密码值
     */
    @SuppressLint("CheckResult")
    public void recoverPassword(Context context, String phone, String newPassword, String vcodeToken) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        // The country code is a fixed string, so every request claims code 86 whatever phone is
        // given.
        okHttpContent.addParams("countryCode", "86");
        okHttpContent.addParams("phone", phone);
        // Only the output of SignUtil.encrypt is put in the body. The newPassword value
        // itself is never added.
        okHttpContent.addParams("password", SignUtil.encrypt(newPassword));
        // vcodeToken is passed through exactly as given; this class neither obtains nor checks it.
        okHttpContent.addParams("vcodeToken", vcodeToken);
        // The endpoint names cross over with the method names: recoverPassword calls
        // forgetPassword, while changePassword calls resetPassword.
        addDisposable(apiServer.forgetPassword(okHttpContent.getRequestBody()), new BaseObserver(context, baseView, true) {
            @Override
            public void onSuccess(Object o) {
                BaseData baseData = (BaseData) o;
                baseView.resetPasswordSuccess(baseData);
            }

            @Override
            public void onError(int code, String msg) {
                if (null != baseView) {
                    baseView.resetPasswordFail(msg);
                }
            }
        });
    }

    /**
     * @param context
     * @param newPassword 密码
     */
    @SuppressLint("CheckResult")
    public void changePassword(Context context, String phone, String newPassword, String vcodeToken) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("countryCode", "86");
        okHttpContent.addParams("phone", phone);
        // This uses the same encryption as recoverPassword, so both endpoints receive the password
        // in the same form.
        okHttpContent.addParams("password", SignUtil.encrypt(newPassword));
        okHttpContent.addParams("vcodeToken", vcodeToken);
        addDisposable(apiServer.resetPassword(okHttpContent.getRequestBody()), new BaseObserver(context, baseView, true) {
            @Override
            public void onSuccess(Object o) {
                BaseData baseData = (BaseData) o;
                // This is the same success callback as recoverPassword, so the view handles both
                // requests identically.
                baseView.resetPasswordSuccess(baseData);
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.resetPasswordFail(msg);
                }
            }
        });
    }
}
