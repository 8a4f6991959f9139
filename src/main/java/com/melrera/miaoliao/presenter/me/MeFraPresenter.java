/*
 * Loads the user's person data from apiServer for MeFraView. Success goes to
 * requestUserInfoSuccess and every failure to requestUserInfoFail.
 */
package com.melrera.miaoliao.presenter.me;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.view.me.MeFraView;

public class MeFraPresenter extends BasePresenter<MeFraView> {
    public MeFraPresenter(MeFraView baseView) {
        super(baseView);
    }

    /**
     * Same request as AccountAQPresenter.loadPersonData, but failures go to requestUserInfoFail.
     */
    public void loadPersonData(Context context, boolean isLoading) {
        addDisposable(apiServer.queryPersonData(),
                new BaseObserver(context, baseView, isLoading) {
                    @Override
                    public void onError(int code, String msg) {
                        if (baseView != null) {
                            // When no network is available, the network-error string resource
                            // replaces the server message. Otherwise the server message passes
                            // through unchanged.
                            if (!NetWorkUtils.isNetworkAvailable()) {
                                baseView.requestUserInfoFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                            } else {
                                baseView.requestUserInfoFail(msg);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Both outcomes are dropped when baseView is null.
                        if (baseView != null) {
                            baseView.requestUserInfoSuccess((BaseData) o);
                        }
                    }
                });
    }
}
