/*
 * Handles the SMS verification steps against apiServer. requestSmsCode asks the server to send a
 * code to a phone number. requestSmsToken exchanges the phone number and the received code for a
 * token. Both send country code 86 and turn the caller's from flag into a type parameter, so the
 * same from value gives both requests the same type. Results go to GetVerifyCodeView.
 */
package com.melrera.miaoliao.presenter.me;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.miaoliao.view.me.GetVerifyCodeView;

public class GetVerifyCodePresenter extends BasePresenter<GetVerifyCodeView> {
    public GetVerifyCodePresenter(GetVerifyCodeView baseView) {
        super(baseView);
    }

    /**
     * 用短信验证码获取token
     */

    public void requestSmsToken(Context context, String phone, String captcha, int from) {
        // The observer is built with true as its third argument, whereas requestSmsCode leaves
        // that argument out.
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("countryCode", "86");
        okHttpContent.addParams("phone", phone);
        okHttpContent.addParams("vcode", captcha);
        // from 0 sends type 3. Any other value, for example 1 or -1, sends type 2.
        if (from == 0) {
            okHttpContent.addParams("type", 3);
        } else
            okHttpContent.addParams("type", 2);

        addDisposable(apiServer.getSmsToken(okHttpContent.getRequestBody()),
                new BaseObserver(context, baseView, true) {
                    @Override
                    public void onError(int code, String msg) {
                        if (baseView != null) {
                            baseView.getSmsTokenFail(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        baseView.getSmsTokenSuccess((BaseData) o);
                    }
                });
    }

    /**
     * 短信验证码
     */
    public void requestSmsCode(Context context, String phone, int from) {
        // Sends the same country code, phone and type rules as requestSmsToken, but without a
        // vcode.
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("countryCode", "86");
        okHttpContent.addParams("phone", phone);
        if (from == 0) {
            okHttpContent.addParams("type", 3);
        } else
            okHttpContent.addParams("type", 2);
        addDisposable(apiServer.verificationCode(okHttpContent.getRequestBody()),
                new BaseObserver(context, baseView) {

                    @Override
                    public void onError(int code, String msg) {

                        if (baseView != null) {
                            baseView.requestSmsCodeFail(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {

                        // The success payload is cast to BaseData without a baseView null check.
                        baseView.requestSmsCodeSuccess((BaseData) o);
                    }
                });
    }
}
