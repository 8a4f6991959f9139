package com.melrera.miaoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请记录分页：list 为当前页
 */
public class InviteFriendsListBean implements Serializable {
    private List<InviteFriendsRecordBean> list;
    private int pageNow;
    private int pageSize;
    private int totalPage;
    private int totalSize;

    public List<InviteFriendsRecordBean> getList() { return list; }
    public int getPageNow() { return pageNow; }
    public int getPageSize() { return pageSize; }
    public int getTotalPage() { return totalPage; }
    public int getTotalSize() { return totalSize; }
}
