/*
 * Holds a group's details: creation time, face URL, id, info sequence, introduction, member limit,
 * name, notification, owner account, type and a list of avatar entries. Every field has a getter.
 * Only maxMemberNum and name have setters, and setName stores "" when given null.
 */
package com.melrera.miaoliao.bean;

import java.util.List;

public class GroupInfoCustomModel extends BaseBean {

    private long createTime;
    private String faceUrl;
    private String groupId;
    private String infoSeq;
    private String introduction;
    private int maxMemberNum;
    private String name;
    private String notification;
    private String ownerAccount;
    private String type;
    /**
     * The list is typed as List<Object>, so callers must cast each element. The getter returns
     * this same list, so changes made through it also change this object.
     */
    private List<Object> userAvatarUrlList;

    public long getCreateTime() {
        return createTime;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getInfoSeq() {
        return infoSeq;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getMaxMemberNum() {
        return maxMemberNum;
    }

    public String getName() {
        return name;
    }

    public String getNotification() {
        return notification;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getType() {
        return type;
    }

    public List<Object> getUserAvatarUrlList() {
        return userAvatarUrlList;
    }

    /**
     * 设置最大成员数量
     */
    public void setMaxMemberNum(int maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }

    /**
     * 设置名称
     */
    public void setName(String name) {
        // A null name becomes "", so a name set through this method reads back as non-null.
        this.name = name == null ? "" : name;
    }
}
