// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a group member with role, mute time (muteUntil, in
// seconds) and custom info. Fields left unset (null) are not changed by setGroupMemberInfo.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0, V2TIM_GROUP_MEMBER_FILTER_OWNER = 1,
            V2TIM_GROUP_MEMBER_FILTER_ADMIN = 2, V2TIM_GROUP_MEMBER_FILTER_COMMON = 4;
    int role;
    long muteUntil, joinTime;
    HashMap<String, byte[]> customInfo;

    public void setUserID(String userID) { this.userID = userID; }

    public void setNameCard(String nameCard) { this.nameCard = nameCard; }

    public int getRole() { return role; }

    public long getMuteUntil() { return muteUntil; }

    public long getJoinTime() { return joinTime; }

    public Map<String, byte[]> getCustomInfo() { return customInfo == null ? new HashMap<>() : customInfo; }

    public void setCustomInfo(Map<String, byte[]> customInfo) { this.customInfo = customInfo == null ? null : new HashMap<>(customInfo); }
}
