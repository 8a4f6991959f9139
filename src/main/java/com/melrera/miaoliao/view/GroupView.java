/*
 * Callbacks for group creation: a friend list of ContactItemBean, the new group's name, member ids
 * and group id, and a member list. Errors carry a code and a message.
 */
package com.melrera.miaoliao.view;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ContactItemBean;

import java.util.List;

public interface GroupView extends BaseView {
    void onError(int code,String message);
    void onGetFriendList(List<ContactItemBean> mContactItemBeanList);//获取好友列表成功
    void onCreateGroupSuccess(String name, List<String> ids,String groupId);
    void onGetGroupMembers(List<ContactItemBean> data);
}
