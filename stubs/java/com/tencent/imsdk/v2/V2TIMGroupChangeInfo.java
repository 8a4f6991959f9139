// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one changed field of a group's profile.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupChangeInfo implements Serializable {
    public static final int V2TIM_GROUP_INFO_INVALID = 0, V2TIM_GROUP_INFO_CHANGE_TYPE_NAME = 1,
            V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION = 2, V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION = 3,
            V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL = 4, V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER = 5,
            V2TIM_GROUP_INFO_CHANGE_TYPE_CUSTOM = 6, V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL = 8,
            V2TIM_GROUP_INFO_CHANGE_TYPE_GROUP_ADD_OPT = 11;
    int type;
    String value, key;
    boolean boolValue;

    public int getType() { return type; }

    public String getValue() { return value; }

    public String getKey() { return key; }

    public boolean getBoolValue() { return boolValue; }
}
