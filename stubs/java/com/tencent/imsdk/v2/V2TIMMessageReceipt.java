// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a one-to-one read receipt (the peer read up to timestamp).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMMessageReceipt implements Serializable {
    String userID;
    long timestamp;

    public String getUserID() { return userID; }

    public long getTimestamp() { return timestamp; }
}
