/*
 * Reports new hit counts for the friend and group-chat tabs of a contact search.
 */
package com.melrera.miaoliao.listener;

/**
 * 通讯录搜索时好友、群聊两个子页的命中数变化
 */
public interface ContactSearchNumChangeListener {
    void onContactSearchNumChange(int num);

    void onGroupChatSearchNumChange(int num);
}
