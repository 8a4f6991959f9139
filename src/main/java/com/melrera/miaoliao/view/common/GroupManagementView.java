/*
 * Callbacks for group settings: group info, an info change with a boolean isDss flag, an Integer
 * invite status, and dismissal. Failures pass only a message.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.txmodule.GroupInfo;

public interface GroupManagementView extends BaseView {

    void onGroupsInfoSuccess(GroupInfo data);

    void onGroupsInfoFail(String msg);

    void onModifyGroupInfoSuccess(boolean isDss);

    void onModifyGroupInfoFail(String msg);

    void onInviteStatusSuccess(Integer status);

    void onDismissGroupSuccess();

    void onDismissGroupFail(String msg);
}
