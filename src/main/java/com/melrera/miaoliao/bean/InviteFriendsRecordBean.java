/*
 * Holds one invite record: the sharer's id, the invitee's id, nickname, phone and avatar URL, a
 * contribution value and a creation time. The fields are plain get/set pairs, and the numeric ones
 * start at 0. The only exception is the nickname getter, which supplies a placeholder.
 */
package com.melrera.miaoliao.bean;

/**
 * 获取邀请好友记录的实体类
 */
public class InviteFriendsRecordBean extends BaseBean {

    /**
     * 贡献值
     */
    private int contribution;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 头像路径
     */
    private String inviteeAvatarUrl;
    /**
     * 被邀请人id
     */
    private int inviteeId;
    /**
     * 被邀请人昵称
     */
    private String inviteeNickname;

    /**
     * 被邀请人手机号
     */
    private String inviteePhone;

    /**
     * 邀请人id
     */
    private int sharerId;

    private int trace;

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    /**
     * createTime is stored as a long with no unit conversion here, and it reads as 0 if it was
     * never set.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getInviteeAvatarUrl() {
        return inviteeAvatarUrl;
    }

    public void setInviteeAvatarUrl(String inviteeAvatarUrl) {
        this.inviteeAvatarUrl = inviteeAvatarUrl;
    }

    public int getInviteeId() {
        return inviteeId;
    }

    public void setInviteeId(int inviteeId) {
        this.inviteeId = inviteeId;
    }

    /**
     * A missing nickname becomes "--" and is stored, so display code always gets text. A later
     * setInviteeNickname(null) clears it, and the next call restores "--".
     */
    public String getInviteeNickname() {
        if(inviteeNickname==null){
            inviteeNickname="--";
        }
        return inviteeNickname;
    }

    public void setInviteeNickname(String inviteeNickname) {
        this.inviteeNickname = inviteeNickname;
    }

    public String getInviteePhone() {
        return inviteePhone;
    }

    public void setInviteePhone(String inviteePhone) {
        this.inviteePhone = inviteePhone;
    }

    public int getSharerId() {
        return sharerId;
    }

    public void setSharerId(int sharerId) {
        this.sharerId = sharerId;
    }

    public int getTrace() {
        return trace;
    }

    public void setTrace(int trace) {
        this.trace = trace;
    }
}
