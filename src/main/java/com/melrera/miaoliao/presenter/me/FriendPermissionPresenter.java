/*
 * Manages how the current user can be found or added. Five server-side switches (by group, QR
 * code, account, phone and username) are read by loadPermission and written by updatePermission
 * through apiServer, with results going to FriendPermissionView. The IM SDK's friend-add allow
 * type is read from and written to the user's own profile through V2TIMManager, with results going
 * to an IUIKitCallback instead of the view. For server errors, the network-error string resource
 * replaces the server message whenever NetWorkUtils reports no network.
 */
package com.melrera.miaoliao.presenter.me;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.TUIChatUtils;
import com.melrera.miaoliao.view.me.FriendPermissionView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class FriendPermissionPresenter extends BasePresenter<FriendPermissionView> {
    public FriendPermissionPresenter(FriendPermissionView baseView) {
        super(baseView);
    }

    public void loadPermission(Context context, boolean isLoading) {
        addDisposable(apiServer.getMyPersion(),
                new BaseObserver(context, baseView, isLoading) {
                    @Override
                    public void onError(int code, String msg) {
                        if (baseView != null) {
                            // When offline, the view gets the network-error string with code 400.
                            // Otherwise it gets the server's own message and code.
                            if (!NetWorkUtils.isNetworkAvailable()) {
                                baseView.onError(App.getAppContext().getResources().getString(R.string.network_framework_network_error), 400);
                            } else {
                                baseView.onError(msg, code);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The success payload is cast to BaseData and passed on without a null
                        // check.
                        baseView.requestPermissionSuccess((BaseData) o);
                    }
                });
    }

    /**
     * Requests the SDK profile of the one user returned by App.getCurrentUserInfo and hands that
     * user's allow type to the callback.
     */
    public void loadAllowType(IUIKitCallback<Integer> callback) {
        List<String> userIDList = new ArrayList<>();
        userIDList.add(App.getCurrentUserInfo().getUserId());
        V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> list) {
                // A null list goes through TUIChatUtils.callbackOnError, while an empty list calls
                // callback.onError directly. Both paths use code -1 and the "failed to get data"
                // message.
                if (list == null) {
                    TUIChatUtils.callbackOnError(callback, "getUsersInfo", -1, "获取数据失败");
                } else {
                    if (list.size() > 0) {
                        // The first entry is used because only one user ID was requested.
                        V2TIMUserFullInfo userFullInfo = list.get(0);
                        // The callback receives the allow type itself.
                        callback.onSuccess(userFullInfo.getAllowType());
                    } else {
                        callback.onError("getUsersInfo", -1, "获取数据失败");
                    }

                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callback, "getUsersInfo", code, desc);
            }
        });
    }

    /**
     * Sends a profile object with only the allow type set, so setSelfInfo is asked to change just
     * that field. A toast reports the outcome.
     */
    public void setAllowType(Context context, int allowType, IUIKitCallback<Integer> callback) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setAllowType(allowType);
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                PxToastUtils.showShortToast(context, "设置成功！");
                // Success always delivers 1 to the callback.
                callback.onSuccess(1);
            }

            @Override
            public void onError(int code, String desc) {
                PxToastUtils.showShortToast(context, "设置失败！");
                // Failure always reports code -1 and "setting failed". The SDK code and
                // description are not passed on.
                callback.onError("getUsersInfo", -1, "设置失败");
            }
        });
    }

    /**
     * Each switch is sent as an int parameter under its own name, for example addByQrcode=1.
     */
    public void updatePermission(Context context, int addByGroup, int addByQrcode, int searchByAccount, int searchByPhone, int searchByUsername, boolean isLoading) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("addByGroup", addByGroup);
        okHttpContent.addParams("addByQrcode", addByQrcode);
        okHttpContent.addParams("searchByAccount", searchByAccount);
        okHttpContent.addParams("searchByPhone", searchByPhone);
        okHttpContent.addParams("searchByUsername", searchByUsername);

        addDisposable(apiServer.upsert(okHttpContent.getRequestBody()),
                new BaseObserver(context, baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        // Uses the same offline substitution as loadPermission: the network-error
                        // string with code 400 when there is no network.
                        if (!NetWorkUtils.isNetworkAvailable()) {
                            baseView.onError(App.getAppContext().getResources().getString(R.string.network_framework_network_error), 400);
                        } else {
                            baseView.onError(msg, code);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // A null payload is reported through onError with code -1. Any non-null
                        // payload counts as success, and its content is not inspected.
                        if (o == null) {
                            baseView.onError("修改权限失败！", -1);
                        } else {
                            baseView.updatePermissionSuccess("修改权限成功！");
                        }
                    }
                });
    }
}
