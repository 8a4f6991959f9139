// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the result of one friend operation for one user.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMFriendOperationResult implements Serializable {
    String userID, resultInfo;
    int resultCode;

    public String getUserID() { return userID; }

    public int getResultCode() { return resultCode; }

    public String getResultInfo() { return resultInfo; }
}
