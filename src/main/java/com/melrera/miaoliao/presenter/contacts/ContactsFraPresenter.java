/*
 * Fetches pending friend and group join applications from the Tencent IM SDK and hands them to the
 * contacts screen view. Each load starts an asynchronous SDK request. The callbacks read the
 * inherited baseView field and return without doing anything when it is null, so results that
 * arrive after the view is gone are dropped. Friend applications are wrapped in
 * FriendApplicationBean objects, while group applications reach the view as the SDK's own list.
 */
package com.melrera.miaoliao.presenter.contacts;

import android.text.TextUtils;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.view.contacts.ContactsFraView;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class ContactsFraPresenter extends BasePresenter<ContactsFraView> {

    public ContactsFraPresenter(ContactsFraView baseView) {
        super(baseView);
    }

    public void setUiCallback(IUIKitCallback<Integer> callback) {

    }

    /**
     * Builds the list in the order the SDK returns it, converting each V2TIMFriendApplication into
     * a FriendApplicationBean. A null result or a null list still ends in onFriendRecordSuccess,
     * with an empty list, so the view gets an empty success rather than a failure.
     */
    public void loadFriendApplications() {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                baseView.onFriendRecordFail(desc);
            }

            @Override
            public void onSuccess(V2TIMFriendApplicationResult result) {
                List<FriendApplicationBean> friendApplicationBeans = new ArrayList<>();
                if (baseView == null) {
                    return;
                }
                if (result == null) {
                    baseView.onFriendRecordSuccess(friendApplicationBeans);
                    return;
                }
                if (result.getFriendApplicationList() == null) {
                    baseView.onFriendRecordSuccess(friendApplicationBeans);
                    return;
                }
                for (V2TIMFriendApplication v2TimFriendApplication : result.getFriendApplicationList()) {
                    FriendApplicationBean friendApplicationBean = new FriendApplicationBean();
                    friendApplicationBean.convertFromTimFriendApplication(v2TimFriendApplication);
                    friendApplicationBeans.add(friendApplicationBean);
                }
                baseView.onFriendRecordSuccess(friendApplicationBeans);
            }
        });
    }

    //加载群申请列表
    public void loadGroupApplications() {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                // A null or empty description is sent as an empty string, so onGroupRecordFail
                // never receives null from this path.
                if (TextUtils.isEmpty(desc)) {
                    baseView.onGroupRecordFail("");
                    return;
                }
                baseView.onGroupRecordFail(desc);
            }

            @Override
            public void onSuccess(V2TIMGroupApplicationResult v2TIMGroupApplicationResult) {
                if (baseView == null) {
                    return;
                }
                // Unlike the friend load, a null result or a null list returns without calling the
                // view, so neither success nor failure is reported in that case.
                if (v2TIMGroupApplicationResult == null) {
                    return;
                }
                if (v2TIMGroupApplicationResult.getGroupApplicationList() == null) {
                    return;
                }
                baseView.onGroupRecordSuccess(v2TIMGroupApplicationResult.getGroupApplicationList());
            }
        });
    }
}
