// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a first member given to createGroup.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMCreateGroupMemberInfo implements Serializable {
    String userID;
    int role = V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;

    public String getUserID() { return userID; }

    public void setUserID(String userID) { this.userID = userID; }

    public int getRole() { return role; }

    public void setRole(int role) { this.role = role; }
}
