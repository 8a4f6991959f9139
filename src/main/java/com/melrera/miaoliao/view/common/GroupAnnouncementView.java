/*
 * Callbacks for group notices: group info and the member list as GroupInfo, and a modification
 * success that hands back the notice string. Each has a failure that passes only a message.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.txmodule.GroupInfo;

public interface GroupAnnouncementView extends BaseView {


    void onGroupsInfoSuccess(GroupInfo data);

    void onGroupsInfoFail(String msg);

    void onGroupMemberListSuccess(GroupInfo groupInfo);

    void onGroupMemberListFail(String msg);

    void onModifyGroupInfoSuccess(String notice);

    void onModifyGroupInfoFail(String msg);

}
