/*
 * Callbacks for friend details in success and failure pairs: user info, remark change, friend
 * list, delete, adding to and removing from the blacklist, listing the blacklist, permission, and
 * lookup by id. Most failures pass only a message, but the permission failure adds an error code.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PermisionBean;
import com.melrera.miaoliao.bean.SearchByPhone;

import java.util.List;

public interface FriendDetailsView extends BaseView {

    void onUserInfoSuccess(ContactItemBean v2TIMFriendInfoResult);

    void onUserInfoFail(String msg);


    /**
     * Hands the new remark string back on success.
     */
    void modifyRemarkSuccess(String remark);

    void modifyRemarkFail(String msg);

    void onFriendListSuccess(List<ContactItemBean> v2TIMFriendInfoResult);

    void onFriendListFail(String msg);

    /**
     * Receives deleted entries as plain strings rather than operation results.
     */
    void deleteFriendSuccess(List<String> v2TIMFriendOperationResults);

    void deleteFriendFail(String msg);

    void addToBlackSuccess();

    void addToBlackFail(String msg);

    void onBlackListSuccess(List<ContactItemBean> v2TIMFriendOperationResults);

    void onBlackListFail(String msg);


    void deleteBlackSuccess();

    void deleteBlackFail(String msg);
    void onFriendPermissionSuccess(PermisionBean data);

    void onFriendPermissionFail(String message,int err);


    void onUserInfoByIdFail(String message);


    void onUserInfoByIdSuccess(BaseData<SearchByPhone> data);
}
