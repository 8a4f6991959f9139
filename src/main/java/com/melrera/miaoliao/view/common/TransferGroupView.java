package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.txmodule.GroupInfo;

import java.util.List;

/**
 * Callbacks for group info, friend and member lists, and the transfer result.
 */
public interface TransferGroupView extends BaseView {

    void onGroupsInfoSuccess(GroupInfo data);

    void onGroupsInfoFile(String msg);

    void onFriendListSuccess(List<ContactItemBean> data);

    void onFriendListFile(String msg);

    void onTransferSuccess();

    void onTransferFile(String msg);


    void onGroupMemberListSuccess(GroupInfo groupInfo);

    void onGroupMemberListFile(String msg);
}
