/*
 * Receives contact events: friend applications added or removed, friends added, removed or
 * changed, a friend's remark changed, and a group dismissal. Additions and changes carry full
 * beans, while removals carry only user ids.
 */
package com.melrera.miaoliao.interfaces;

import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.FriendApplicationBean;

import java.util.List;

/**
 * 好友关系与群解散事件，由 TUIContactService 分发
 */
public interface ContactEventListener {
    void onFriendApplicationListAdded(List<FriendApplicationBean> applicationList);

    void onFriendApplicationListDeleted(List<String> userIDList);

    void onFriendListAdded(List<ContactItemBean> users);

    void onFriendListDeleted(List<String> userList);

    void onFriendInfoChanged(List<ContactItemBean> infoList);

    void onFriendRemarkChanged(String id, String remark);

    void onGroupDismissedChanged();
}
