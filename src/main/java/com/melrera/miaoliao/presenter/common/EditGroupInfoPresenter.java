/*
 * Loads a group's details from the app backend for an edit screen. An empty group ID shows a toast
 * and returns without sending any request. Otherwise the apiServer request is registered with
 * addDisposable, and the result or error is forwarded to the view only while the view is still
 * attached.
 */
package com.melrera.miaoliao.presenter.common;

import android.content.Context;
import android.text.TextUtils;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.view.common.EditGroupInfoView;

public class EditGroupInfoPresenter extends BasePresenter<EditGroupInfoView> {
    public EditGroupInfoPresenter(EditGroupInfoView view) {
        super(view);
    }

    public void loadGroupInfo(Context context, String mUid) {
        // TextUtils.isEmpty treats both null and "" as invalid, so neither reaches the backend.
        if (TextUtils.isEmpty(mUid)) {
            PxToastUtils.showShortToast(context, "群ID无效！");
            return;
        }
        addDisposable(apiServer.requestGroupInfo(mUid), new BaseObserver(context, baseView) {
            @Override
            public void onError(int code, String message) {
                if (baseView != null) {
                    baseView.onError(code, message);
                }
            }

            @Override
            public void onSuccess(Object data) {
                // A null payload is dropped silently, so the view gets no callback at all in that
                // case.
                if (baseView != null && data != null) {
                    baseView.onGroupInfoSuccess((BaseData) data);
                }
            }
        });
    }

}
