// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the query of searchGroupMembers (no group list = all
// joined groups).
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.List;

public class V2TIMGroupMemberSearchParam implements Serializable {
    List<String> groupIDList, keywordList;
    boolean searchMemberUserID = true, searchMemberNickName = true, searchMemberRemark = true, searchMemberNameCard = true;

    public void setGroupIDList(List<String> groupIDList) { this.groupIDList = groupIDList; }

    public void setKeywordList(List<String> keywordList) { this.keywordList = keywordList; }

    public void setSearchMemberUserID(boolean b) { searchMemberUserID = b; }

    public void setSearchMemberNickName(boolean b) { searchMemberNickName = b; }

    public void setSearchMemberRemark(boolean b) { searchMemberRemark = b; }

    public void setSearchMemberNameCard(boolean b) { searchMemberNameCard = b; }
}
