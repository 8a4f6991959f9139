package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.txmodule.GroupInfo;

/**
 * Group detail callbacks covering info, members, nickname, quitting, dismissal, transfer and
 * invitations.
 */
public interface GroupDetailsView extends BaseView {


    void onGroupsInfoFile(String msg);

    void onGroupsInfoSuccess(GroupInfo data);

    /**
     * Member list counterpart carries an error code as well as a message.
     */
    void onGroupMemberListFile(int err,String msg);

    void onGroupMemberListSuccess(GroupInfo groupInfo);

    void onGroupMemberCompositeSuccess();

    void onModifyGroupNicknameSuccess();

    void onModifyGroupNicknameFile(String msg);

    void onModifyGroupInfoSuccess(Object o, int type);

    void onModifyGroupInfoFile(String msg);

    void onQuitGroupSuccess();

    void onQuitGroupFile(String msg);

    void onDismissGroupSuccess();

    void onDismissGroupFile(String msg);

    void onTransferSuccess();

    void onTransferFile(String msg);

    void onInviteGroupJoinSuccess(boolean data);
    void onError(int code);

    void onGroupMaxMembers(int memberCount);

    void onGroupNameCardSuccess(String memberID, String nameCard);

    void onInviteGroupMembersSuccess(boolean isAgree);

    void onInviteGroupMembersFile(String msg);
    /**
     * status is a boxed Integer, so it can be null.
     */
    void onInviteStatusSuccess(Integer status);
}
