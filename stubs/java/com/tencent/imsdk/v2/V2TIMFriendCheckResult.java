// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one answer of checkFriend (resultType is a relation).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMFriendCheckResult implements Serializable {
    String userID, resultInfo;
    int resultCode, resultType;

    public String getUserID() { return userID; }

    public int getResultCode() { return resultCode; }

    public String getResultInfo() { return resultInfo; }

    public int getResultType() { return resultType; }
}
