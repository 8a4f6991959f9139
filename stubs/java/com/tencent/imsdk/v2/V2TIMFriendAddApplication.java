// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the request of addFriend.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMFriendAddApplication implements Serializable {
    String userID, addWording, addSource, friendRemark, friendGroup;
    int addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH;

    public V2TIMFriendAddApplication(String userID) { this.userID = userID; }

    public void setAddWording(String addWording) { this.addWording = addWording; }

    public void setAddSource(String addSource) { this.addSource = addSource; }

    public void setFriendRemark(String friendRemark) { this.friendRemark = friendRemark; }

    public void setFriendGroup(String friendGroup) { this.friendGroup = friendGroup; }

    public void setAddType(int addType) { this.addType = addType; }
}
