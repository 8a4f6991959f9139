/*
 * Callbacks reporting friend operations: friend info as a ContactItemBean, Tencent IM
 * V2TIMFriendOperationResult values for blacklist, add and delete, a boolean friendship check, a
 * PermisionBean, and user lookups by id.
 */
package com.melrera.miaoliao.view;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PermisionBean;
import com.melrera.miaoliao.bean.SearchByPhone;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;

import java.util.List;

public interface FriendView extends BaseView {


    void onGetFriendInfoSuccess(ContactItemBean v2TIMFriendInfoResult);

    /**
     * Carries only a numeric code, with no message, unlike the permission and user-id failures.
     */
    void onError(int code);

    void onAddFriendToBlackSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults);

    /**
     * Adding reports a single operation result, while blacklist and delete each receive a list.
     */
    void onAddFriendSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult);

    void onDelFriendSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResultList);

    void onIsFriend(boolean data);

    void onFriendPermissionSuccess(PermisionBean data);

    void onFriendPermissionFail(String message,int err);

    void onUserInfoByIdFail(String message);


    void onUserInfoByIdSuccess(BaseData<SearchByPhone> data);
}
