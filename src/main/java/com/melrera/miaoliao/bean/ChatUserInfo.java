/*
 * A read-only record of a chat user: avatar URL, token, signature, internal and external ids,
 * phone with its country code, nickname, sex and a status int. Code reads the fields only through
 * getters. getNickname and getUserId replace a null with an empty string and store that, so those
 * two never return null, but the other String getters can.
 */
package com.melrera.miaoliao.bean;

public class ChatUserInfo extends BaseBean {

    private String avatarUrl;

    private String token;

    private String userSig;

    private String userId;

    private String externalUserId;

    private String countryCode;

    private String phone;

    private String nickname;

    private int sex;

    private int realStatus;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public String getNickname() {
        // The empty string is written back into the field, so later reads and toString also see ""
        // instead of null.
        if (nickname == null) nickname = "";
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

    public String getToken() {
        return token;
    }

    public String getUserId() {
        if (userId == null) userId = "";
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    @Override
    public String toString() {
        // toString reads the fields directly, so nickname and userId print as null until their
        // getters have been called once.
        return "ChatUserInfo{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", token='" + token + '\'' +
                ", userSig='" + userSig + '\'' +
                ", userId='" + userId + '\'' +
                ", externalUserId='" + externalUserId + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", realStatus=" + realStatus +
                '}';
    }
}
