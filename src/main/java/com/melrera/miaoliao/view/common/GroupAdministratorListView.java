/*
 * Callbacks for group administration: group info and a member page as GroupInfo with nextSeq, plus
 * role changes and dismissal in success and failure pairs. A composite success has no failure
 * counterpart.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.txmodule.GroupInfo;

public interface GroupAdministratorListView extends BaseView {

    void onGroupsInfoSuccess(GroupInfo data);

    void onGroupsInfoFail(String msg);


    void onGroupMemberListSuccess(GroupInfo groupInfo, long nextSeq);

    void onGroupMemberListFail(String msg);

    void onGroupMemberRoleSuccess();

    void onGroupMemberRoleFail(String msg);

    void onGroupMemberCompositeSuccess();


    void onDismissGroupSuccess();

    void onDismissGroupFail(String msg);


}
