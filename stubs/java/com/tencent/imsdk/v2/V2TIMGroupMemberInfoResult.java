// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): one page of getGroupMemberList (nextSeq 0 = last page).
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupMemberInfoResult implements Serializable {
    long nextSeq;
    List<V2TIMGroupMemberFullInfo> memberInfoList;

    public long getNextSeq() { return nextSeq; }

    public List<V2TIMGroupMemberFullInfo> getMemberInfoList() { return memberInfoList == null ? new ArrayList<>() : memberInfoList; }
}
