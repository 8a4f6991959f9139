/*
 * Sends a request body built by the caller to the backend update check, and reports the BaseData
 * result to UpdateManagerView, or the error message through showError while the view is still
 * attached.
 */
package com.melrera.miaoliao.presenter;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.view.UpdateManagerView;

import okhttp3.RequestBody;

public class UpdateManagerPresenter  extends BasePresenter<UpdateManagerView> {


    public UpdateManagerPresenter(UpdateManagerView baseView) {
        super(baseView);
    }

    public void checkAppUpdate(final Context context, final RequestBody body) {
        // The body is forwarded unchanged, and BaseObserver receives true here where
        // MainPresenter's update check passes false.
        addDisposable(apiServer.checkAppUp(body), new BaseObserver(context, baseView, true) {
            @Override
            public void onSuccess(Object o) {
                UpdateManagerPresenter.this.baseView.onUpdateSuccess((BaseData) o);
            }

            @Override
            public void onError(int error, String msg) {
                if (null != UpdateManagerPresenter.this.baseView) {
                    UpdateManagerPresenter.this.baseView.showError(msg);
                }
            }
        });
    }

}
