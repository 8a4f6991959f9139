/*
 * Holds one meeting record: ids for the meeting, group, creator and user; type, status and
 * visibility codes; a member cap; a name and reason; and start, end, create and update times. The
 * setters for the string fields (endTime, name, reason, updateUserId) replace null with "", while
 * numeric and Boolean fields keep null. Getters return fields as stored, so a field that was never
 * set reads as null.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

public class MeetingBean implements Serializable {
    /**
     * createTime, startTime and updateTime are Long while endTime is a String, so comparing a
     * start with an end needs a conversion, and this class performs none.
     */
    private Long createTime;

    private Integer createUserId;
    /**
     * deleted is a Boolean, so null, false and true are three distinct states;
     * Boolean.TRUE.equals(getDeleted()) treats null as false.
     */
    private Boolean deleted;
    private String endTime;
    private Integer groupId;
    private Integer id;
    /**
     * maxMemberNum and the three code fields are Integer, and unboxing one that was never set
     * throws a NullPointerException.
     */
    private Integer maxMemberNum;
    private Integer meetingStatus;
    private Integer meetingType;
    private Integer meetingVisibility;
    private String name;
    private String reason;
    private Long startTime;

    private Long updateTime;

    private String updateUserId;
    private Integer userId;

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getCreateUserId() {
        return createUserId;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    /**
     * The declared return type is Object while the field is a String, and getName and
     * getUpdateUserId are the same, so callers need a cast or toString() to use the value as text.
     */
    public Object getEndTime() {
        return endTime;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMaxMemberNum() {
        return maxMemberNum;
    }

    public Integer getMeetingStatus() {
        return meetingStatus;
    }

    public Integer getMeetingType() {
        return meetingType;
    }

    public Integer getMeetingVisibility() {
        return meetingVisibility;
    }

    public Object getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Object getUpdateUserId() {
        return updateUserId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(Integer createUserId) {
        this.createUserId = createUserId;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setEndTime(String endTime) {
        this.endTime =endTime==null?"": endTime;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMaxMemberNum(Integer maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }

    public void setMeetingStatus(Integer meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public void setMeetingType(Integer meetingType) {
        this.meetingType = meetingType;
    }

    public void setMeetingVisibility(Integer meetingVisibility) {
        this.meetingVisibility = meetingVisibility;
    }

    public void setName(String name) {
        this.name = name==null?"":name;
    }

    public void setReason(String reason) {
        this.reason = reason==null?"":reason;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId==null?"":updateUserId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
