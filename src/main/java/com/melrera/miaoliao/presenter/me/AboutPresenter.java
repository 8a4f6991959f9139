/*
 * Asks the app server for version information through apiServer.checkApp and reports the result to
 * CheckVersionView.
 */
package com.melrera.miaoliao.presenter.me;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.view.CheckVersionView;

public class AboutPresenter extends BasePresenter<CheckVersionView> {
    public AboutPresenter(CheckVersionView baseView) {
        super(baseView);
    }

    /**
     * isLoading goes to BaseObserver and is also passed back in onCheckUpdateFail, so the failure
     * handler gets the same flag the check started with.
     */
    public void checkUpdate(Context context, boolean isLoading) {
        addDisposable(apiServer.checkApp(),
                new BaseObserver(context, baseView, isLoading) {
                    @Override
                    public void onError(int code, String msg) {
                        if (baseView != null) {
                            baseView.onCheckUpdateFail(msg, isLoading);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The success payload is cast to BaseData. Unlike onError, this path does
                        // not test baseView for null.
                        baseView.onCheckUpdateSuccess((BaseData) o);
                    }
                });
    }
}
