/*
 * Callbacks for search results: a friend as one V2TIMFriendOperationResult, a group as a
 * ContactItemBean, and errors with a code and a boolean flag.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;

public interface SearchConversationView extends BaseView {

    void onSearchFriendList(V2TIMFriendOperationResult v2TIMFriendOperationResults);

    void onSearchGroupList(ContactItemBean groupItemBean);

    void onError(int code,boolean b);
}
