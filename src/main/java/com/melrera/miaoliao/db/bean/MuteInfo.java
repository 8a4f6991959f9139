/*
 * Plain data holder for one mute record: an id, an account, a group id and an int status. It has
 * only getters, setters and two constructors, with no checks or derived values.
 */
package com.melrera.miaoliao.db.bean;

/**
 * 实体类
 */
public class MuteInfo {

    /**
     * A boxed Long, so it can be null, unlike muteStatus. Being public, it can also be written
     * without the setter.
     */
    public Long muteId;

    private String userAccount;


    private int muteStatus;

    private String groupId;

    public String getUserAccount() {
        return userAccount;
    }

    public Long getMuteId() {
        return muteId;
    }

    public int getMuteStatus() {
        return muteStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setMuteId(Long muteId) {
        this.muteId = muteId;
    }

    public void setMuteStatus(int muteStatus) {
        this.muteStatus = muteStatus;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Arguments come in the order id, account, group, status, which differs from the field order.
     * Account and group are both Strings, so swapping them still compiles.
     */
    public MuteInfo(Long muteId, String userAccount, String groupId,
            int muteStatus) {
        this.muteId = muteId;
        this.userAccount = userAccount;
        this.groupId = groupId;
        this.muteStatus = muteStatus;
    }

    public MuteInfo() {
    }

}
