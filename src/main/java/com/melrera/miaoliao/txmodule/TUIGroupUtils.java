/*
 * Static helpers for group chat: they build conversation ids, find your own member entry and group
 * nickname, and test a user id or role value. Self checks compare against the user currently
 * logged in to the IM SDK.
 */
package com.melrera.miaoliao.txmodule;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;

public class TUIGroupUtils {
    public static String getConversationIdByUserId(String userId, boolean isGroup) {
        // The id is only prefixed by chat kind, for example userId "42" with isGroup false gives
        // "c2c_42".
        return isGroup ? "group_" + userId : "c2c_" + userId;
    }

    /**
     * 获取自己的群昵称，如果没有，返回空String
     *
     * @param groupInfo 群信息；
     * @return 自己的群昵称，如果没有，返回空String；
     */
    public static String getNickName(GroupInfo groupInfo) {
        GroupMemberInfo groupMemberInfo = getSelfGroupMemberInfo(groupInfo);
        // Both a missing member entry and a null name card give back "".
        String nickName = groupMemberInfo != null ? groupMemberInfo.getNameCard() : "";
        if (nickName != null) {
            return nickName;
        }
        return "";
    }

    /**
     * 获取自己在群中的成员信息；
     *
     * @param groupInfo 自己所在群的群信息；
     * @return 自己的群成员信息，如果没有，返回null；
     */
    public static GroupMemberInfo getSelfGroupMemberInfo(GroupInfo groupInfo) {
        GroupMemberInfo groupMemberInfo;

        // Linear scan that returns the first member whose account matches the login user.
        // TextUtils.equals counts two nulls as equal. getMemberDetails must not be null.
        for (int i = 0; i < groupInfo.getMemberDetails().size(); i++) {
            groupMemberInfo = groupInfo.getMemberDetails().get(i);
            if (TextUtils.equals(groupMemberInfo.getAccount(), V2TIMManager.getInstance().getLoginUser())) {
                return groupMemberInfo;
            }
        }
        return null;
    }

    /**
     * 是否是自己；
     *
     * @param userID 被判断人的userID；
     * @return true：自己；false：不是自己；
     */
    public static boolean isSelf(String userID) {
        // Null-safe, so a null userID counts as self only while the login user is also null.
        return TextUtils.equals(userID, V2TIMManager.getInstance().getLoginUser());
    }

    /**
     * 是否是管理员；
     *
     * @param role 被判断人的权限；
     * @return true：是管理员；false：不是管理员；
     */
    public static boolean isAdmin(int role) {
        // Matches the admin constant exactly, so the owner role gives false here. Use isOwner for
        // that role.
        return role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    }

    /**
     * 是否是群主；
     *
     * @param role 被判断人的权限；
     * @return true：是群主；false：不是群主；
     */
    public static boolean isOwner(int role) {
        return role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
    }
}
