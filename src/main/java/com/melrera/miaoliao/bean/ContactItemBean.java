/*
 * One row model shared by friends, group members and groups in contact lists. A blank instance is
 * filled by one convertTIM method, which returns this so creation and conversion can be chained;
 * fields the method doesn't map keep their previous values. Groups put their name in remark and
 * set isGroup, so getTarget picks the group name up as the display and sort name, the same way it
 * picks up a friend's remark. The index letter starts as "#" and is read back through
 * getSuspensionTag.
 */
package com.melrera.miaoliao.bean;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.io.Serializable;

/**
 * 联系人/群聊条目：好友、群成员和群都转换为它；baseIndexTag 为索引栏与悬停标题的字母。
 */
public class ContactItemBean implements Serializable {
    private String id;
    private String remark;
    private String nickName;
    private String avatarUrl;
    private String signature;
    private String userName;
    private String groupType;
    private String ownId;
    /**
     * "#" is the index bucket until setBaseIndexTag assigns a letter.
     */
    private String baseIndexTag = "#";
    private long createTime;
    private int mSex;
    private int allowType;
    private int role;
    private int muteStates;
    private boolean isGroup;
    private boolean isFriend;
    private boolean isBlackList;
    private boolean isSelected;
    /**
     * No setter exists, so this stays true for every instance.
     */
    private boolean isEnable = true;

    /**
     * 好友资料：备注、昵称、头像、性别、签名、加好友方式和角色
     */
    public ContactItemBean convertTIMFriend(V2TIMFriendInfo friendInfo) {
        // A null input leaves the bean unchanged and still returns it, so chained calls need no
        // null check.
        if (friendInfo == null) {
            return this;
        }
        id = friendInfo.getUserID();
        remark = friendInfo.getFriendRemark();
        V2TIMUserFullInfo profile = friendInfo.getUserProfile();
        // With no profile, only id and remark are set; nickname, avatar, gender and the other
        // profile fields keep their earlier values.
        if (profile != null) {
            nickName = profile.getNickName();
            avatarUrl = profile.getFaceUrl();
            signature = profile.getSelfSignature();
            mSex = profile.getGender();
            allowType = profile.getAllowType();
            role = profile.getRole();
        }
        return this;
    }

    public ContactItemBean convertTIMGroupBaseInfo(V2TIMGroupInfo group) {
        // Passes a null userName, which overwrites any userName set before.
        return convertTIMGroupBaseInfo(group, null);
    }

    /**
     * 群：名称放在 remark；userName 为本人在该群的自定义名称
     */
    public ContactItemBean convertTIMGroupBaseInfo(V2TIMGroupInfo group, String userName) {
        if (group == null) {
            return this;
        }
        id = group.getGroupID();
        remark = group.getGroupName();
        avatarUrl = group.getFaceUrl();
        groupType = group.getGroupType();
        ownId = group.getOwner();
        createTime = group.getCreateTime();
        this.userName = userName;
        // isGroup is only ever set to true here; the friend and member converters leave it as it
        // is.
        isGroup = true;
        return this;
    }

    /**
     * 群成员：群名片优先作备注
     */
    public ContactItemBean convertTIMGroupMemberFullInfo(V2TIMGroupMemberFullInfo member) {
        if (member == null) {
            return this;
        }
        id = member.getUserID();
        nickName = member.getNickName();
        // The name card wins. If the card is empty, the friend remark is used, for example remark
        // "R" gives "R". If both are empty, the result is "" rather than null, so getTarget then
        // falls through to the nickname.
        remark = !TextUtils.isEmpty(member.getNameCard()) ? member.getNameCard() : TextUtils.isEmpty(member.getFriendRemark()) ? "" : member.getFriendRemark();
        avatarUrl = member.getFaceUrl();
        role = member.getRole();
        return this;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public void setSignature(String signature) { this.signature = signature; }
    public String getUserName() { return userName; }
    public String getGroupType() { return groupType; }
    /**
     * A missing owner is returned as "", so comparing it with a user id needs no null check.
     */
    public String getOwnId() { return ownId == null ? "" : ownId; }
    public long getCreateTime() { return createTime; }
    public int getmSex() { return mSex; }
    public void setmSex(int mSex) { this.mSex = mSex; }
    public int getAllowType() { return allowType; }
    public void setAllowType(int allowType) { this.allowType = allowType; }
    public int getRole() { return role; }
    public int getMuteStates() { return muteStates; }
    public void setMuteStates(int muteStates) { this.muteStates = muteStates; }
    public boolean isGroup() { return isGroup; }
    public void setGroup(boolean group) { isGroup = group; }
    public void setFriend(boolean friend) { isFriend = friend; }
    public boolean isBlackList() { return isBlackList; }
    public void setBlackList(boolean blackList) { isBlackList = blackList; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }
    public boolean isEnable() { return isEnable; }

    /**
     * 索引用的名称：备注、昵称、id 依次取第一个非空的
     */
    public String getTarget() {
        // Example: remark "" and nickName "N" give "N". When all three are empty, id is returned
        // as is, which may be null.
        if (!TextUtils.isEmpty(remark)) return remark;
        return !TextUtils.isEmpty(nickName) ? nickName : id;
    }

    public void setBaseIndexTag(String baseIndexTag) { this.baseIndexTag = baseIndexTag; }
    public String getSuspensionTag() { return baseIndexTag; }
}
