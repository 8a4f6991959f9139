// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a group's profile, with the logged-in user's role,
// receive option and join time. Fields left unset (null) are not changed by setGroupInfo.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupInfo implements Serializable {
    public static final int V2TIM_GROUP_ADD_FORBID = 0, V2TIM_GROUP_ADD_AUTH = 1, V2TIM_GROUP_ADD_ANY = 2;
    String groupID, groupType, groupName, notification, introduction, faceUrl, owner;
    Integer groupAddOpt;
    Boolean allMuted;
    long createTime, lastInfoTime, lastMessageTime, joinTime;
    int memberCount, onlineCount, memberMaxCount, role, recvOpt;

    public String getGroupID() { return groupID; }

    public void setGroupID(String groupID) { this.groupID = groupID; }

    public String getGroupType() { return groupType; }

    public void setGroupType(String groupType) { this.groupType = groupType; }

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getNotification() { return notification; }

    public void setNotification(String notification) { this.notification = notification; }

    public String getIntroduction() { return introduction; }

    public void setIntroduction(String introduction) { this.introduction = introduction; }

    public String getFaceUrl() { return faceUrl; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }

    public String getOwner() { return owner; }

    public int getGroupAddOpt() { return groupAddOpt == null ? V2TIM_GROUP_ADD_ANY : groupAddOpt; }

    public void setGroupAddOpt(int groupAddOpt) { this.groupAddOpt = groupAddOpt; }

    public boolean isAllMuted() { return allMuted != null && allMuted; }

    public void setAllMuted(boolean allMuted) { this.allMuted = allMuted; }

    public long getCreateTime() { return createTime; }

    public long getLastInfoTime() { return lastInfoTime; }

    public long getLastMessageTime() { return lastMessageTime; }

    public long getJoinTime() { return joinTime; }

    public int getMemberCount() { return memberCount; }

    public int getOnlineCount() { return onlineCount; }

    public int getMemberMaxCount() { return memberMaxCount; }

    public int getRole() { return role; }

    public int getRecvOpt() { return recvOpt; }
}
