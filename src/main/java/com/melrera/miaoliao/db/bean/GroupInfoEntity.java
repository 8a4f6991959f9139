/*
 * Entity stored through GroupInfoEntityDao. The Long id is the row key; it stays null until the
 * first insert assigns it. The other four fields map to columns. The four-argument constructor
 * creates new rows. The full constructor and the no-argument one with setters let the DAO rebuild
 * entities from a cursor or refill existing ones.
 */
package com.melrera.miaoliao.db.bean;

/**
 * 实体类：本人发起的进行中的会议（群ID、会议ID、状态、发起人）
 */
public class GroupInfoEntity {

    /**
     * Null means not yet stored; after insert the DAO copies the row id in here.
     */
    public Long id;

    private String groupId;

    private String meetingId;

    /**
     * A primitive stored as NOT NULL, so it reads back as 0 when never set.
     */
    private int status;

    private String creator;

    public GroupInfoEntity(Long id, String groupId, String meetingId, int status, String creator) {
        this.id = id;
        this.groupId = groupId;
        this.meetingId = meetingId;
        this.status = status;
        this.creator = creator;
    }

    public GroupInfoEntity(String groupId, String meetingId, int status, String creator) {
        this(null, groupId, meetingId, status, creator);
    }

    public GroupInfoEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
