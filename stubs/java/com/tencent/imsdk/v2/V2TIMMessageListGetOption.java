// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the query of getHistoryMessageList (older messages come
// newest first, newer ones oldest first; cloud and local read the same server store here).
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {
    public static final int V2TIM_GET_CLOUD_OLDER_MSG = 1, V2TIM_GET_CLOUD_NEWER_MSG = 2,
            V2TIM_GET_LOCAL_OLDER_MSG = 3, V2TIM_GET_LOCAL_NEWER_MSG = 4;
    int getType = V2TIM_GET_CLOUD_OLDER_MSG, count = 20;
    String userID, groupID;
    V2TIMMessage lastMsg;
    long lastMsgSeq;

    public int getGetType() { return getType; }

    public void setGetType(int getType) { this.getType = getType; }

    public String getUserID() { return userID; }

    public void setUserID(String userID) { this.userID = userID; }

    public String getGroupID() { return groupID; }

    public void setGroupID(String groupID) { this.groupID = groupID; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public V2TIMMessage getLastMsg() { return lastMsg; }

    public void setLastMsg(V2TIMMessage lastMsg) { this.lastMsg = lastMsg; }

    public long getLastMsgSeq() { return lastMsgSeq; }

    public void setLastMsgSeq(long lastMsgSeq) { this.lastMsgSeq = lastMsgSeq; }
}
