/*
 * Holds the profile returned for a phone-number lookup: phone as a long, username, nickname,
 * avatar, sex, external and internal user ids, role, province, city and area codes, and address.
 * It extends BaseBean. Of the setters, only setUsername replaces null, with an empty string; every
 * other reference setter stores its argument as given. The fields below the accessors are ordinary
 * instance fields despite their position.
 */
package com.melrera.miaoliao.bean;

public class SearchByPhone extends BaseBean {
    private long phone;
    private String username;

    private String nickname;
    private String avatarUrl;

    private int sex;

    private int externalUserId;

    public String getAddress() {
        return address;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getCityCode() {
        return cityCode;
    }

    public int getExternalUserId() {
        return externalUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public long getPhone() {
        return phone;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public int getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setExternalUserId(int externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        // The only setter here that maps null to an empty string, so getUsername returns null only
        // before this setter has run.
        this.username = username == null ? "" : username;
    }

    private int userId;

    /**
     * The explicit zero equals the default for an int, so role reads 0 until setRole is called.
     */
    private int role = 0;
    private int provinceCode;

    private int cityCode;

    private int areaCode;
    private String address;

    /**
     * This overload takes a boxed Long and unboxes it into the primitive field, so a null argument
     * throws NullPointerException. A plain long argument selects the primitive overload above
     * instead.
     */
    public void setPhone(Long phone) {
        this.phone = phone;
    }
}
