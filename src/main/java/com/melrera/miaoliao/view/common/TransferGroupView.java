/*
 * Callbacks for transferring a group: group info and member list as GroupInfo, a friend list of
 * ContactItemBean, and the transfer itself. Each comes as a success and failure pair, and the
 * failures pass only a message.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.txmodule.GroupInfo;

import java.util.List;

public interface TransferGroupView extends BaseView {

    void onGroupsInfoSuccess(GroupInfo data);

    void onGroupsInfoFail(String msg);

    void onFriendListSuccess(List<ContactItemBean> data);

    void onFriendListFail(String msg);

    void onTransferSuccess();

    void onTransferFail(String msg);


    void onGroupMemberListSuccess(GroupInfo groupInfo);

    void onGroupMemberListFail(String msg);
}
