/*
 * Backs the new friend record screen. It loads pending friend applications, accepts or refuses one
 * of them, marks friend applications read, and fetches the user's own profile from the app server.
 * The friend actions go through the Tencent IM SDK friendship manager and report to the inherited
 * baseView. The profile request uses the inherited apiServer and is handed to addDisposable
 * together with a BaseObserver. Accept and refuse take a FriendApplicationBean and return at once
 * when it holds no SDK application.
 */
package com.melrera.miaoliao.presenter.contacts;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.view.contacts.NewFriendRecordView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class NewFriendRecordPresenter extends BasePresenter<NewFriendRecordView> {

    public NewFriendRecordPresenter(NewFriendRecordView baseView) {
        super(baseView);
    }

    /**
     * Converts every SDK application into a FriendApplicationBean, keeping the SDK's order. The
     * list is delivered only while the view is attached, but the conversion runs even when it is
     * not.
     */
    public void loadFriendApplications() {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onError(int code, String desc) {
                if (baseView != null) {
                    baseView.onFriendRecordFail(desc);
                }
            }

            @Override
            public void onSuccess(V2TIMFriendApplicationResult result) {
                List<FriendApplicationBean> friendApplicationBeans = new ArrayList<>();
                for (V2TIMFriendApplication v2TimFriendApplication : result.getFriendApplicationList()) {
                    FriendApplicationBean friendApplicationBean = new FriendApplicationBean();
                    friendApplicationBean.convertFromTimFriendApplication(v2TimFriendApplication);
                    friendApplicationBeans.add(friendApplicationBean);
                }
                if (baseView != null) {
                    baseView.onFriendRecordSuccess(friendApplicationBeans);
                }
            }
        });
    }

    public void acceptFriendApply(FriendApplicationBean bean) {
        // No SDK call and no view callback happen for a bean without an SDK application, so the
        // caller hears nothing back.
        if (bean.getFriendApplication() == null) {
            return;
        }
        V2TIMManager.getFriendshipManager().acceptFriendApplication(bean.getFriendApplication(), 1, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                if (baseView != null) {
                    // A call can succeed while the result code reports a friend limit. The two
                    // limit codes show a message, and onAcceptFriendSuccess does not follow for
                    // the same bean.
                    switch (v2TIMFriendOperationResult.getResultCode()) {
                        case 30010:
                            baseView.onAcceptFriendFail("自己的好友数已达系统上限。");
                            return;
                        case 30014:
                            baseView.onAcceptFriendFail("对方的好友数已达系统上限。");
                            return;
                    }
                    // Reached for every result code except the two limit codes above.
                    baseView.onAcceptFriendSuccess(bean);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // When the two limit codes checked in onSuccess arrive as errors instead, they are
                // turned into the same fixed messages, and every other code keeps the SDK
                // description. The rewrite runs before the view check, so it also happens when no
                // view is attached.
                switch (code) {
                    case 30010:
                        desc = "自己的好友数已达系统上限。";
                        break;
                    case 30014:
                        desc = "对方的好友数已达系统上限。";
                        break;
                }
                if (baseView != null) {
                    baseView.onAcceptFriendFail(desc);
                }
            }
        });
    }

    public void refuseFriendApply(FriendApplicationBean bean) {
        if (bean.getFriendApplication() == null) {
            return;
        }
        V2TIMManager.getFriendshipManager().refuseFriendApplication(bean.getFriendApplication(), new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                if (baseView != null) {
                    // Unlike accept, refuse success does not pass the bean back to the view.
                    baseView.onRefuseFriendSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView != null) {
                    // Refuse failures use onAcceptFriendFail, the same callback as accept
                    // failures.
                    baseView.onAcceptFriendFail(desc);
                }
            }
        });
    }

    //加载用户信息
    public void loadUserInfo(Context context, boolean cancel) {
        super.addDisposable(super.apiServer.queryPersonData(), new BaseObserver(context, baseView, cancel) {
            @Override
            public void onSuccess(Object data) {
                // The raw BaseData is handed to the view without being unpacked.
                baseView.requestUserInfoSuccess((BaseData) data);
            }

            @Override
            public void onError(int code, String message) {
                if (baseView != null) {
                    // Connectivity is checked at the moment of failure. With no network, the app's
                    // generic network error string replaces the server message; otherwise the
                    // server message is shown as it is.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        baseView.requestUserInfoFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                    } else {
                        baseView.requestUserInfoFail(message);
                    }
                }
            }
        });
    }

    /**
     * Tells the SDK to mark friend applications read. Both callbacks are empty, so the caller gets
     * no signal of the outcome.
     */
    public void markFriendApplicationsRead() {
        V2TIMManager.getFriendshipManager().setFriendApplicationRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }
}
