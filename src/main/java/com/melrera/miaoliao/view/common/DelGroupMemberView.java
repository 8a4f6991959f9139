/*
 * Callbacks for listing and removing group members. The list arrives as a GroupInfo with a long
 * nextSeq, and removals arrive as member id strings. Failures pass only a message.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.txmodule.GroupInfo;

import java.util.List;

public interface DelGroupMemberView extends BaseView {

    void onGroupMemberListSuccess(GroupInfo groupInfo, long nextSeq);

    void onGroupMemberListFail(String msg);


    void onDelMemberSuccess(List<String> v2TIMGroupInviteMemberResults);

    void onDelMemberFail(String msg);


}
