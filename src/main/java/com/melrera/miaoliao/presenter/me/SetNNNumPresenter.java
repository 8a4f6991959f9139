/*
 * Handles the screen that sets the account number stored as username. verifyPassword sends a
 * password, and on success it gives the view the reply's data string with flag 1. setUsername
 * sends a username plus a passwordToken, and when the reply code is 0 it gives the view that
 * username with flag 0. The shared setNNNumberSuccess callback tells the two steps apart only by
 * that flag. loadUpdateTime fetches a NNNumberUpdatTimeBean for the view, and every failure goes
 * to the view's generic onError with the code and the message.
 */
package com.melrera.miaoliao.presenter.me;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.miaoliao.bean.NNNumberUpdatTimeBean;
import com.melrera.miaoliao.view.me.SetNNNumView;

/**
 * 描述: 设置喵聊号
 */
public class SetNNNumPresenter extends BasePresenter<SetNNNumView> {
    public SetNNNumPresenter(SetNNNumView baseView) {
        super(baseView);
    }

    //校验密码是否正确
    public void verifyPassword(Context context, String password) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("password", password);
        addDisposable(apiServer.checkPassword(okHttpContent.getRequestBody()), new BaseObserver(context, baseView, false) {

            @Override
            public void onSuccess(Object o) {
                // A null reply ends the callback silently, so the view hears of neither success
                // nor error.
                if (o == null) {
                    return;
                }
                if (baseView != null) {
                    BaseData baseData = (BaseData) o;
                    // The data field is cast to String; data of any other type throws
                    // ClassCastException here.
                    String data = (String) baseData.getData();
                    // Flag 1 marks the password-check step, as opposed to the 0 sent after the
                    // username is set.
                    baseView.setNNNumberSuccess(data, 1);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.onError(code, msg);
                }
            }
        });
    }

    //获取更新喵聊号倒计时时间
    public void loadUpdateTime(Context context) {
        addDisposable(apiServer.getNNNumberTimeOut(), new BaseObserver(context, baseView, false) {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    return;
                }
                if (baseView != null) {
                    BaseData baseData = (BaseData) o;
                    // The data is cast directly to NNNumberUpdatTimeBean, so the reply's data must
                    // already have that type.
                    NNNumberUpdatTimeBean data = (NNNumberUpdatTimeBean) baseData.getData();
                    baseView.setNNNumberUpdatTimeSuccess(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.onError(code, msg);
                }
            }
        });
    }

    /**
     * 喵聊号
     */
    public void setUsername(Context context, String username, String passwordToken) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("username", username);
        okHttpContent.addParams("passwordToken", passwordToken);
        addDisposable(apiServer.setUsername(okHttpContent.getRequestBody()), new BaseObserver(context, baseView, false) {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    return;
                }
                BaseData baseData  = (BaseData) o;
                // Unlike the other callbacks, this one also requires getCode() == 0. A reply with
                // code 1, for example, reaches neither the success callback nor onError.
                if (baseView != null&&baseData.getCode()==0) {
                    // It passes back the username argument rather than anything from the reply.
                    baseView.setNNNumberSuccess(username, 0);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.onError(code, msg);
                }

            }
        });
    }
}
