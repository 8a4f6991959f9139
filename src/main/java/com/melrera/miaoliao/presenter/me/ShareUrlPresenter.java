/*
 * Requests the invite link for a user and passes the reply's data, cast to a String, to
 * ShareUrlView, or passes the error code and message on failure.
 */
package com.melrera.miaoliao.presenter.me;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.view.me.ShareUrlView;

public class ShareUrlPresenter extends BasePresenter<ShareUrlView> {
    public ShareUrlPresenter(ShareUrlView baseView) {
        super(baseView);
    }

    //获取邀请链接
    public void loadInviteUrl(Context context, String userId) {
        // userId goes straight into the getInviteUrl call, with no check for null or empty.
        addDisposable(apiServer.getInviteUrl(userId), new BaseObserver(context, baseView, true) {
            @Override
            public void onSuccess(Object o) {
                BaseData baseData = (BaseData) o;
                if (baseView != null) {
                    // The data is cast to String, so data of any other type throws
                    // ClassCastException before the view is called.
                    String data = (String) baseData.getData();
                    baseView.onSuccess(data);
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
