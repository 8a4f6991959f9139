// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a request to join a group, seen from a manager of it
// (handleStatus 0 unhandled, 1 handled by another, 2 handled by me; handleResult 0 refused, 1 agreed).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupApplication implements Serializable {
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED = 0, V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_OTHER = 1,
            V2TIM_GROUP_APPLICATION_HANDLE_STATUS_HANDLED_BY_SELF = 2;
    public static final int V2TIM_GROUP_APPLICATION_HANDLE_RESULT_REFUSE = 0, V2TIM_GROUP_APPLICATION_HANDLE_RESULT_AGREE = 1;
    public static final int V2TIM_GROUP_APPLICATION_GET_TYPE_JOIN = 0, V2TIM_GROUP_APPLICATION_GET_TYPE_INVITE = 1;
    String key, groupID, fromUser, fromUserNickName, fromUserFaceUrl, toUser, requestMsg, handledMsg;
    long addTime;
    int type, handleStatus, handleResult;

    public String getGroupID() { return groupID; }

    public String getFromUser() { return fromUser; }

    public String getFromUserNickName() { return fromUserNickName; }

    public String getFromUserFaceUrl() { return fromUserFaceUrl; }

    public String getToUser() { return toUser; }

    public long getAddTime() { return addTime; }

    public String getRequestMsg() { return requestMsg; }

    public String getHandledMsg() { return handledMsg; }

    public int getType() { return type; }

    public int getHandleStatus() { return handleStatus; }

    public int getHandleResult() { return handleResult; }
}
