// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a group member as named in events and tips.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupMemberInfo implements Serializable {
    public static final int V2TIM_GROUP_MEMBER_UNDEFINED = 0, V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200,
            V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300, V2TIM_GROUP_MEMBER_ROLE_OWNER = 400;
    String userID, nickName, friendRemark, nameCard, faceUrl;

    public String getUserID() { return userID; }

    public String getNickName() { return nickName; }

    public String getFriendRemark() { return friendRemark == null ? "" : friendRemark; }

    public String getNameCard() { return nameCard; }

    public String getFaceUrl() { return faceUrl; }
}
