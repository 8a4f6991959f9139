// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the answer of getFriendApplicationList.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendApplicationResult implements Serializable {
    int unreadCount;
    List<V2TIMFriendApplication> friendApplicationList;

    public int getUnreadCount() { return unreadCount; }

    public List<V2TIMFriendApplication> getFriendApplicationList() { return friendApplicationList == null ? new ArrayList<>() : friendApplicationList; }
}
