/*
 * Page wrapper that keeps only the current page's records; nothing initialises list, so it may be
 * null.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请记录分页（pageNow、pageSize、totalPage、totalSize 未读取）：list 为当前页
 */
public class InviteFriendsListBean implements Serializable {
    private List<InviteFriendsRecordBean> list;

    public List<InviteFriendsRecordBean> getList() { return list; }
}
