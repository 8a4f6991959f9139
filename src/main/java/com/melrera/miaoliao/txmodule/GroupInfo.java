/*
 * Holds a group's profile as the ChatInfo for group chats; the constructor fixes the type to
 * group. convertTIMGroupDetailInfo copies the SDK's group info into both the inherited ChatInfo
 * fields (id, chat name, face, group type) and this class's own fields. The member list, next
 * sequence and avatar list are filled separately through setters. Derived getters turn the group
 * type into a Chinese label and compare the owner with the logged-in user.
 */
package com.melrera.miaoliao.txmodule;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 群资料，作为群聊的 ChatInfo（type 为 V2TIM_GROUP）
 */
public class GroupInfo extends ChatInfo {
    private String groupName;
    private String notice;
    private String owner;
    private int joinType;
    private int memberCount;
    private long maxMemberCount;
    private long nextSeq;
    private boolean allMute;
    private boolean messageReceiveOption;
    private List<GroupMemberInfo> memberDetails = new ArrayList<>();
    private List<Object> userAvatarUrlList;

    public GroupInfo() {
        setType(V2TIMConversation.V2TIM_GROUP);
    }

    /**
     * 用 IM 的群资料填充
     */
    public void convertTIMGroupDetailInfo(V2TIMGroupInfoResult result) {
        // A non-zero result code leaves every field as it was, so a failed lookup does not wipe
        // data already loaded.
        if (result.getResultCode() != 0) {
            return;
        }
        V2TIMGroupInfo info = result.getGroupInfo();
        setId(info.getGroupID());
        setChatName(info.getGroupName());
        setFaceUrl(info.getFaceUrl());
        setGroupType(info.getGroupType());
        // groupName is kept apart from the inherited chat name, so a later setGroupName changes
        // only this copy.
        groupName = info.getGroupName();
        notice = info.getNotification();
        owner = info.getOwner();
        joinType = info.getGroupAddOpt();
        memberCount = info.getMemberCount();
        maxMemberCount = info.getMemberMaxCount();
        allMute = info.isAllMuted();
        // Any option other than normal receive counts as true, so an option that blocks messages
        // entirely is grouped with receive-without-notify.
        messageReceiveOption = info.getRecvOpt() != V2TIMMessage.V2TIM_RECEIVE_MESSAGE;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * 群类型的中文名称
     */
    public String getGroupTypeStr() {
        // The four known types map to fixed labels; an unknown type is returned unchanged, and
        // null becomes "".
        String type = getGroupType();
        if (V2TIMManager.GROUP_TYPE_WORK.equals(type)) {
            return "讨论组";
        } else if (V2TIMManager.GROUP_TYPE_PUBLIC.equals(type)) {
            return "公开群";
        } else if (V2TIMManager.GROUP_TYPE_MEETING.equals(type)) {
            return "聊天室";
        } else if (V2TIMManager.GROUP_TYPE_AVCHATROOM.equals(type)) {
            return "直播群";
        }
        return type == null ? "" : type;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String ownerId() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * An empty owner never matches, so a group whose owner was not loaded reports false even for
     * the current user.
     */
    public boolean isOwner() {
        return !TextUtils.isEmpty(owner) && TextUtils.equals(owner, V2TIMManager.getInstance().getLoginUser());
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public long getMaxMemberCount() {
        return maxMemberCount;
    }

    public long getNextSeq() {
        return nextSeq;
    }

    public void setNextSeq(long nextSeq) {
        this.nextSeq = nextSeq;
    }

    public boolean isAllMute() {
        return allMute;
    }

    public void setAllMute(boolean allMute) {
        this.allMute = allMute;
    }

    /**
     * true：收消息但不提醒
     */
    public boolean getMessageReceiveOption() {
        return messageReceiveOption;
    }

    public void setMessageReceiveOption(boolean messageReceiveOption) {
        this.messageReceiveOption = messageReceiveOption;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        // null is replaced by an empty list so getMemberDetails never returns null; a non-null
        // list is stored as given, not copied.
        this.memberDetails = memberDetails == null ? new ArrayList<>() : memberDetails;
    }

    public List<Object> getUserAvatarUrlList() {
        return userAvatarUrlList;
    }

    public void setUserAvatarUrlList(List<Object> userAvatarUrlList) {
        this.userAvatarUrlList = userAvatarUrlList;
    }
}
