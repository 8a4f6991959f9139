// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the answer of getGroupApplicationList.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupApplicationResult implements Serializable {
    int unreadCount;
    List<V2TIMGroupApplication> groupApplicationList;

    public int getUnreadCount() { return unreadCount; }

    public List<V2TIMGroupApplication> getGroupApplicationList() { return groupApplicationList == null ? new ArrayList<>() : groupApplicationList; }
}
