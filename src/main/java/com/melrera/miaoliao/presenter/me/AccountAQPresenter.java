/*
 * Loads account data for AccountAQView from apiServer. queryUserInfo feeds requestUserInfoSuccess,
 * and queryPersonData feeds requestPersonSuccess. Failures from either request go to the same
 * requestUserInfoFail callback.
 */
package com.melrera.miaoliao.presenter.me;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.view.me.AccountAQView;

public class AccountAQPresenter extends BasePresenter<AccountAQView> {
    public AccountAQPresenter(AccountAQView baseView) {
        super(baseView);
    }

    /**
     * Always passes true as the third BaseObserver argument, whereas loadPersonData takes that
     * flag from its caller.
     */
    public void loadUserInfo(Context context) {
        addDisposable(apiServer.queryUserInfo(),
                new BaseObserver(context, baseView, true) {
                    @Override
                    public void onError(int code, String msg) {
                        if (baseView != null) {
                            baseView.requestUserInfoFail(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // A null payload counts as a failure and reports the "failed to get
                        // real-name information" message instead of casting.
                        if (o == null) {
                            baseView.requestUserInfoFail("获取实名制失败");
                            return;
                        }
                        baseView.requestUserInfoSuccess((BaseData) o);
                    }
                });

    }

    /**
     * isLoading is forwarded to BaseObserver. Success reaches requestPersonSuccess only while
     * baseView is non-null.
     */
    public void loadPersonData(Context context, boolean isLoading) {
        addDisposable(apiServer.queryPersonData(),
                new BaseObserver(context, baseView, isLoading) {
                    @Override
                    public void onError(int code, String msg) {
                        if (baseView != null) {
                            baseView.requestUserInfoFail(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (baseView != null) {
                            baseView.requestPersonSuccess((BaseData) o);
                        }
                    }
                });
    }
}
