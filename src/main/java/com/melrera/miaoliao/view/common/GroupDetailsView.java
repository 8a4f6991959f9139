/*
 * Callbacks for a group's details, mostly in success and failure pairs: info, members, name card,
 * nickname and info edits, quitting, dismissing, transfer, invitations and the member limit.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.txmodule.GroupInfo;

public interface GroupDetailsView extends BaseView {


    void onGroupsInfoFail(String msg);

    void onGroupsInfoSuccess(GroupInfo data);

    /**
     * Unlike the other failures here, the member-list failure also passes an error code.
     */
    void onGroupMemberListFail(int err,String msg);

    void onGroupMemberListSuccess(GroupInfo groupInfo);

    void onGroupMemberCompositeSuccess();

    void onModifyGroupNicknameSuccess();

    void onModifyGroupNicknameFail(String msg);

    /**
     * Passes an untyped Object with an int type, so the implementer must interpret the payload
     * according to type.
     */
    void onModifyGroupInfoSuccess(Object o, int type);

    void onModifyGroupInfoFail(String msg);

    void onQuitGroupSuccess();

    void onQuitGroupFail(String msg);

    void onDismissGroupSuccess();

    void onDismissGroupFail(String msg);

    void onTransferSuccess();

    void onTransferFail(String msg);

    /**
     * Invite results arrive as a boolean, and invite status arrives as a boxed Integer.
     */
    void onInviteGroupJoinSuccess(boolean data);
    void onError(int code);

    void onGroupMaxMembers(int memberCount);

    void onGroupNameCardSuccess(String memberID, String nameCard);

    void onInviteGroupMembersSuccess(boolean isAgree);

    void onInviteGroupMembersFail(String msg);
    void onInviteStatusSuccess(Integer status);
}
