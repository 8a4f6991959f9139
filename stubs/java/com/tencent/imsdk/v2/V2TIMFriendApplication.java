// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a friend application, seen from the logged-in user
// (type COME_IN: userID asked me; SEND_OUT: I asked userID).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMFriendApplication implements Serializable {
    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1, V2TIM_FRIEND_APPLICATION_SEND_OUT = 2, V2TIM_FRIEND_APPLICATION_BOTH = 3;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE = 0, V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD = 1;
    String userID, nickname, faceUrl, addSource, addWording;
    long addTime;
    int type;

    public String getUserID() { return userID; }

    public String getNickname() { return nickname; }

    public String getFaceUrl() { return faceUrl; }

    public long getAddTime() { return addTime; }

    public String getAddSource() { return addSource; }

    public String getAddWording() { return addWording; }

    public int getType() { return type; }
}
