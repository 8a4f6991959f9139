// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a message. Made by V2TIMMessageManager.createXxx,
// filled by the stand-in server when sent (seq, timestamp in seconds, sender profile); isSelf/isRead/isPeerRead
// and friendRemark are as the logged-in user sees it. Local custom data stays on this device.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_ELEM_TYPE_NONE = 0, V2TIM_ELEM_TYPE_TEXT = 1, V2TIM_ELEM_TYPE_CUSTOM = 2,
            V2TIM_ELEM_TYPE_IMAGE = 3, V2TIM_ELEM_TYPE_SOUND = 4, V2TIM_ELEM_TYPE_VIDEO = 5, V2TIM_ELEM_TYPE_FILE = 6,
            V2TIM_ELEM_TYPE_LOCATION = 7, V2TIM_ELEM_TYPE_FACE = 8, V2TIM_ELEM_TYPE_GROUP_TIPS = 9, V2TIM_ELEM_TYPE_MERGER = 10;
    public static final int V2TIM_MSG_STATUS_SENDING = 1, V2TIM_MSG_STATUS_SEND_SUCC = 2, V2TIM_MSG_STATUS_SEND_FAIL = 3,
            V2TIM_MSG_STATUS_HAS_DELETED = 4, V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5, V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;
    public static final int V2TIM_PRIORITY_DEFAULT = 0, V2TIM_PRIORITY_HIGH = 1, V2TIM_PRIORITY_NORMAL = 2, V2TIM_PRIORITY_LOW = 3;
    public static final int V2TIM_RECEIVE_MESSAGE = 0, V2TIM_NOT_RECEIVE_MESSAGE = 1, V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    String msgID, sender, nickName, friendRemark, nameCard, faceUrl, groupID, userID, cloudCustomData;
    long timestamp, seq;
    int status, elemType, priority;
    boolean isSelf, isRead, isPeerRead, excludedFromUnreadCount, excludedFromLastMessage;
    ArrayList<String> groupAtUserList;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    V2TIMVideoElem videoElem;
    V2TIMFileElem fileElem;
    V2TIMFaceElem faceElem;
    V2TIMGroupTipsElem groupTipsElem;
    V2TIMMergerElem mergerElem;
    transient String localCustomData;
    transient int localCustomInt;

    public String getMsgID() { return msgID; }

    public long getTimestamp() { return timestamp; }

    public String getSender() { return sender; }

    public String getNickName() { return nickName; }

    public String getFriendRemark() { return friendRemark; }

    public String getNameCard() { return nameCard; }

    public String getFaceUrl() { return faceUrl; }

    public String getGroupID() { return groupID; }

    public String getUserID() { return userID; }

    public long getSeq() { return seq; }

    public int getStatus() { return status; }

    public boolean isSelf() { return isSelf; }

    public boolean isRead() { return isRead; }

    public boolean isPeerRead() { return isPeerRead; }

    public int getElemType() { return elemType; }

    public int getPriority() { return priority; }

    public List<String> getGroupAtUserList() { return groupAtUserList == null ? new ArrayList<>() : groupAtUserList; }

    public V2TIMTextElem getTextElem() { return textElem; }

    public V2TIMCustomElem getCustomElem() { return customElem; }

    public V2TIMImageElem getImageElem() { return imageElem; }

    public V2TIMSoundElem getSoundElem() { return soundElem; }

    public V2TIMVideoElem getVideoElem() { return videoElem; }

    public V2TIMFileElem getFileElem() { return fileElem; }

    public V2TIMFaceElem getFaceElem() { return faceElem; }

    public V2TIMGroupTipsElem getGroupTipsElem() { return groupTipsElem; }

    public V2TIMMergerElem getMergerElem() { return mergerElem; }

    public String getCloudCustomData() { return cloudCustomData; }

    public void setCloudCustomData(String data) { cloudCustomData = data; }

    public boolean isExcludedFromUnreadCount() { return excludedFromUnreadCount; }

    public void setExcludedFromUnreadCount(boolean b) { excludedFromUnreadCount = b; }

    public boolean isExcludedFromLastMessage() { return excludedFromLastMessage; }

    public void setExcludedFromLastMessage(boolean b) { excludedFromLastMessage = b; }

    public String getLocalCustomData() { return localCustomData; }

    /**
     * Kept only in memory by V2TIMMessageManager, keyed by msgID, and not kept at all while msgID
     * is null; it is lost when the process ends, unlike the SDK, which stores it in its local
     * database.
     */
    public void setLocalCustomData(String data) {
        localCustomData = data;
        V2TIMMessageManager.keepLocal(this);
    }

    public int getLocalCustomInt() { return localCustomInt; }

    public void setLocalCustomInt(int value) {
        localCustomInt = value;
        V2TIMMessageManager.keepLocal(this);
    }
}
