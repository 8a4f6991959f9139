// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a group tips message (joins, quits, kicks, admins,
// profile and mute changes), written by the stand-in server into the group's messages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupTipsElem extends V2TIMElem {
    public static final int V2TIM_GROUP_TIPS_TYPE_JOIN = 1, V2TIM_GROUP_TIPS_TYPE_INVITE = 2, V2TIM_GROUP_TIPS_TYPE_QUIT = 3,
            V2TIM_GROUP_TIPS_TYPE_KICKED = 4, V2TIM_GROUP_TIPS_TYPE_SET_ADMIN = 5, V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN = 6,
            V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE = 7, V2TIM_GROUP_TIPS_TYPE_MEMBER_INFO_CHANGE = 8;
    String groupID;
    int type, memberCount;
    V2TIMGroupMemberInfo opMember;
    ArrayList<V2TIMGroupMemberInfo> memberList;
    ArrayList<V2TIMGroupChangeInfo> groupChangeInfoList;
    ArrayList<V2TIMGroupMemberChangeInfo> memberChangeInfoList;

    public String getGroupID() { return groupID; }

    public int getType() { return type; }

    public V2TIMGroupMemberInfo getOpMember() { return opMember; }

    public List<V2TIMGroupMemberInfo> getMemberList() { return memberList == null ? new ArrayList<>() : memberList; }

    public List<V2TIMGroupChangeInfo> getGroupChangeInfoList() { return groupChangeInfoList == null ? new ArrayList<>() : groupChangeInfoList; }

    public List<V2TIMGroupMemberChangeInfo> getMemberChangeInfoList() { return memberChangeInfoList == null ? new ArrayList<>() : memberChangeInfoList; }

    public int getMemberCount() { return memberCount; }
}
