// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a friend (or black list entry) with remark and profile.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendInfo implements Serializable {
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1, V2TIM_FRIEND_TYPE_BOTH = 2;
    String userID, friendRemark;
    List<String> friendGroups;
    V2TIMUserFullInfo userProfile;

    public String getUserID() { return userID; }

    public void setUserID(String userID) { this.userID = userID; }

    public String getFriendRemark() { return friendRemark == null ? "" : friendRemark; }

    public void setFriendRemark(String friendRemark) { this.friendRemark = friendRemark; }

    public List<String> getFriendGroups() { return friendGroups == null ? new ArrayList<>() : friendGroups; }

    public V2TIMUserFullInfo getUserProfile() { return userProfile; }
}
