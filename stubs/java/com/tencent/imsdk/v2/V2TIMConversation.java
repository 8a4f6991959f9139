// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a conversation of the logged-in user
// ("c2c_<userID>" or "group_<groupID>").
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation implements Serializable {
    public static final int V2TIM_C2C = 1, V2TIM_GROUP = 2;
    String conversationID, userID, groupID, groupType, showName, faceUrl, draftText;
    int type, recvOpt, unreadCount;
    long draftTimestamp, orderKey;
    boolean pinned;
    V2TIMMessage lastMessage;
    ArrayList<V2TIMGroupAtInfo> groupAtInfoList;

    public String getConversationID() { return conversationID; }

    public int getType() { return type; }

    public String getUserID() { return userID; }

    public String getGroupID() { return groupID; }

    public String getGroupType() { return groupType; }

    public String getShowName() { return showName; }

    public String getFaceUrl() { return faceUrl; }

    public int getRecvOpt() { return recvOpt; }

    public int getUnreadCount() { return unreadCount; }

    public V2TIMMessage getLastMessage() { return lastMessage; }

    public String getDraftText() { return draftText; }

    public long getDraftTimestamp() { return draftTimestamp; }

    public boolean isPinned() { return pinned; }

    public long getOrderKey() { return orderKey; }

    public List<V2TIMGroupAtInfo> getGroupAtInfoList() { return groupAtInfoList == null ? new ArrayList<>() : groupAtInfoList; }
}
