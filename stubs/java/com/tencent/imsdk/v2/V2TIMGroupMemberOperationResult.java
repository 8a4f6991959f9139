// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the result of inviting or kicking one member.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupMemberOperationResult implements Serializable {
    public static final int OPERATION_RESULT_FAIL = 0, OPERATION_RESULT_SUCC = 1, OPERATION_RESULT_INVALID = 2,
            OPERATION_RESULT_PENDING = 3, OPERATION_RESULT_OVERLIMIT = 4;
    String memberID;
    int result;

    public String getMemberID() { return memberID; }

    public int getResult() { return result; }
}
