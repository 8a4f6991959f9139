/*
 * Holds the signed-in user's profile for a user-centre view: user id, nickname, avatar, phone,
 * realStatus, sex and external user id. It extends BaseBean. Every setter stores its argument
 * unchanged, null included, and the int fields read 0 until set.
 */
package com.melrera.miaoliao.bean;

public class UserCenterBean extends BaseBean {

    /**
     * The user id is stored as a String here, so callers compare it as text.
     */
    private String userId;
    private String nickname;

    private String avatarUrl;

    private String phone;
    private int realStatus;
    private int sex;

    private int externalUserId;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getExternalUserId() {
        return externalUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public int getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setExternalUserId(int externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
