/*
 * Asks the app server whether a nickname is already in use and reports the answer to
 * EditUserInfoView.
 */
package com.melrera.miaoliao.presenter.me;

import android.content.Context;
import android.text.TextUtils;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.view.me.EditUserInfoView;

public class EditUserInfoPresenter extends BasePresenter<EditUserInfoView> {
    public EditUserInfoPresenter(EditUserInfoView baseView) {
        super(baseView);
    }

    /**
     * A null or empty nickname returns at once, with no request and no view callback.
     */
    public void checkNickname(Context context, String nickName) {
        if (TextUtils.isEmpty(nickName)){
            return;
        }
        OKHttpContent okHttpContent = new OKHttpContent(context);

        //编辑用户信息
        if (!TextUtils.isEmpty(SPUtil.getUserId())) {
            // When SPUtil holds no user ID, the request carries only the nickname.
            okHttpContent.addParams("userId", SPUtil.getUserId());
        }
        okHttpContent.addParams("nickName", nickName);
        // The body comes from getMD5MapBodyHasCommon, whereas the other requests in these
        // presenters use getRequestBody.
        addDisposable(apiServer.checkNickRepeat(okHttpContent.getMD5MapBodyHasCommon()),
                new BaseObserver(context, baseView, true) {

                    @Override
                    public void onError(int code, String msg) {

                        if (baseView != null) {
                            baseView.checkNickRepeatFail(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The success payload is cast to BaseData without a baseView null check.
                        baseView.checkNickRepeatSuccess((BaseData) o);
                    }
                });
    }
}
