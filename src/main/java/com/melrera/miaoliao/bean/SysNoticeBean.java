/*
 * Holds one notice record: two Integer codes (authType, msgType), a user id, group id and name,
 * nickname, title, reason, remark and four time values kept as unparsed strings. Every String
 * setter replaces null with an empty string, while the three Integer setters store null unchanged,
 * so those getters may return null. Three getters (getEndTime, getReason, getStartTime) are
 * declared to return Object although their fields are Strings.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

public class SysNoticeBean implements Serializable {
    private Integer authType;

    private String endTime;

    private String groupId;

    private String groupName;

    private Integer msgType;

    private String nickname;

    private String reason;

    private String remark;

    private String sendTime;

    private String startTime;

    private String submitTime;

    private String title;

    private Integer userId;

    public Integer getAuthType() {
        return authType;
    }

    /**
     * The declared return type is Object but the value is the String field, so callers must cast
     * it or call toString to use it as text.
     */
    public Object getEndTime() {
        return endTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Like getEndTime, this returns the String field typed as Object.
     */
    public Object getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendTime() {
        return sendTime;
    }

    public Object getStartTime() {
        return startTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Integer setters store null as given; unlike the String setters, they apply no substitution.
     */
    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public void setEndTime( String endTime) {
        // Replaces null with an empty string; the value is stored as text without checking its
        // format.
        if (endTime == null) {
            endTime = "";
        }
        this.endTime = endTime;
    }

    public void setGroupId( String groupId) {
        if (groupId == null) {
            groupId = "";
        }
        this.groupId = groupId;
    }

    public void setGroupName( String groupName) {
        if (groupName == null) {
            groupName = "";
        }
        this.groupName = groupName;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setNickname( String nickname) {
        if (nickname == null) {
            nickname = "";
        }
        this.nickname = nickname;
    }

    public void setReason( String reason) {
        if (reason == null) {
            reason = "";
        }
        this.reason = reason;
    }

    public void setRemark( String remark) {
        if (remark == null) {
            remark = "";
        }
        this.remark = remark;
    }

    public void setSendTime( String sendTime) {
        if (sendTime == null) {
            sendTime = "";
        }
        this.sendTime = sendTime;
    }

    public void setStartTime( String startTime) {
        if (startTime == null) {
            startTime = "";
        }
        this.startTime = startTime;
    }

    public void setSubmitTime( String submitTime) {
        if (submitTime == null) {
            submitTime = "";
        }
        this.submitTime = submitTime;
    }

    public void setTitle( String title) {
        if (title == null) {
            title = "";
        }
        this.title = title;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
