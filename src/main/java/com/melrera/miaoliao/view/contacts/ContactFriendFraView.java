/*
 * Declares two success/failure callback pairs. In both pairs the success receives a list of
 * ContactItemBean and the failure receives a message string.
 */
package com.melrera.miaoliao.view.contacts;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ContactItemBean;

import java.util.List;

public interface ContactFriendFraView extends BaseView {

    void onFriendListSuccess(List<ContactItemBean> data);

    void onFriendListFail(String msg);

    void onGroupChatSuccess(List<ContactItemBean> data);

    void onGroupChatFail(String msg);

}
