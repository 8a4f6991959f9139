/*
 * Serializable group member record filled from the SDK's member info by convertTIMGroupMemberInfo,
 * which returns this so the call can be chained after construction. The remaining setters and the
 * select flag are plain state set by callers.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.io.Serializable;

/**
 * 群成员；memberType 为 V2TIMGroupMemberInfo 的角色值（界面上的添加、删除格子用 -100、-101）
 */
public class GroupMemberInfo implements Serializable {
    private String account;
    private String nameCard;
    private String nickName;
    private String remark;
    private String iconUrl;
    private int memberType;
    private long joinTime;
    /**
     * Selection state; the conversion never sets it, only setSelect does.
     */
    private boolean select;

    /**
     * Fields are overwritten in place, so reusing one object for several members keeps only the
     * last member's data.
     */
    public GroupMemberInfo convertTIMGroupMemberInfo(V2TIMGroupMemberInfo info) {
        account = info.getUserID();
        nameCard = info.getNameCard();
        nickName = info.getNickName();
        remark = info.getFriendRemark();
        iconUrl = info.getFaceUrl();
        // Role and join time exist only on the full info type; for the basic type, memberType and
        // joinTime keep their previous values, which are 0 on a fresh object.
        if (info instanceof V2TIMGroupMemberFullInfo) {
            memberType = ((V2TIMGroupMemberFullInfo) info).getRole();
            joinTime = ((V2TIMGroupMemberFullInfo) info).getJoinTime();
        }
        return this;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
