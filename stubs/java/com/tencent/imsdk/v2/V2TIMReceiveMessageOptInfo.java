// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a user's one-to-one receive option.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMReceiveMessageOptInfo implements Serializable {
    String userID;
    int c2CReceiveMessageOpt;

    public String getUserID() { return userID; }

    public int getC2CReceiveMessageOpt() { return c2CReceiveMessageOpt; }
}
