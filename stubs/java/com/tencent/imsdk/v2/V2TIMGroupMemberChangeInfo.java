// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a member's mute change (muteTime in seconds, 0 = unmuted).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupMemberChangeInfo implements Serializable {
    String userID;
    long muteTime;

    public String getUserID() { return userID; }

    public long getMuteTime() { return muteTime; }
}
