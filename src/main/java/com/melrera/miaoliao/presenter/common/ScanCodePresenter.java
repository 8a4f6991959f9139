/*
 * Presenter behind the scan-code screen. After a scan it looks up a user by id or a group by id,
 * and it can also load the signed-in user's own profile. Each lookup is one server request through
 * addDisposable with a BaseObserver, and results go to a ScanCodeView. The two scan lookups pass
 * false as the observer's third argument, while loadPersonData lets the caller choose it through
 * showLoad.
 */
package com.melrera.miaoliao.presenter.common;

import android.content.Context;
import android.text.TextUtils;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.view.common.ScanCodeView;

public class ScanCodePresenter extends BasePresenter<ScanCodeView> {

    public ScanCodePresenter(ScanCodeView baseView) {
        super(baseView);
    }

    public void queryUserInfo(Context context, String userId){
        // Queries the user by the scanned id, with a fixed second argument of 0.
        addDisposable(apiServer.queryUserInfoById(userId, 0), new BaseObserver(context, baseView, false) {
            @Override
            public void onSuccess(Object bean) {
                // A null response is ignored, so neither the success nor the failure callback
                // fires for it.
                if (bean != null) {
                    if(baseView != null){
                        baseView.onUserInfoByIdSuccess((BaseData) bean);
                    }
                }
            }

            @Override
            public void onError(int errorId, String msg) {
                if(baseView != null){
                    baseView.onUserInfoByIdFail(errorId, msg);
                }

            }
        });
    }

    public void queryGroupInfo(Context context, String groupId){
        // TextUtils.isEmpty treats both null and "" as invalid. Either case shows an "invalid
        // group ID" toast and returns without a request or any view callback.
        if(TextUtils.isEmpty(groupId)){
            PxToastUtils.showShortToast(context, "群ID无效！");
            return;
        }

        addDisposable(apiServer.requestGroupInfo(groupId), new BaseObserver(context, baseView, false) {
            @Override
            public void onSuccess(Object value) {
                if(baseView != null){
                    baseView.onGroupInfoSuccess((BaseData)value);
                }
            }

            @Override
            public void onError(int errorId, String msg) {
               if(baseView != null){
                   baseView.onGroupsInfoFail(errorId, msg);
               }
            }
        });
    }

    public void loadPersonData(Context context, boolean showLoad) {
        addDisposable(apiServer.queryPersonData(), new BaseObserver(context, baseView, showLoad) {
            @Override
            public void onSuccess(Object value) {
                if(baseView != null){
                    baseView.requestUserInfoSuccess((BaseData)value);
                }
            }

            @Override
            public void onError(int errorId, String msg) {
                if (baseView != null) {
                    // When the device is offline, the server message is replaced by the app's
                    // localized network-error string; otherwise the observer's message is passed
                    // through.
                    if(!NetWorkUtils.isNetworkConnected()){
                        baseView.requestUserInfoFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                    } else {
                        baseView.requestUserInfoFail(msg);
                    }
                }
            }
        });
    }
}
