// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one answer of getGroupsInfo (10010 dismissed, 10015
// unknown group).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupInfoResult implements Serializable {
    int resultCode;
    String resultMessage;
    V2TIMGroupInfo groupInfo;

    public int getResultCode() { return resultCode; }

    public String getResultMessage() { return resultMessage; }

    public V2TIMGroupInfo getGroupInfo() { return groupInfo; }
}
