/*
 * Holds a person's profile: user and external ids, username, nickname, sex, address, avatar URL,
 * phone, area, city and province codes, role and limited. Most accessors pass values straight
 * through, and the primitive fields start at 0. Only setUsername rewrites its input before storing
 * it.
 */
package com.melrera.miaoliao.bean;

public class PersonBean<T,K> extends BaseBean {

    private int userId;
    private int externalUserId;
    private String username;
    private String nickname;
    private int sex;
    private String address;
    private String avatarUrl;
    private String phone;
    private String areaCode;
    private String cityCode;
    private String provinceCode;
    /**
     * role is set to 0 explicitly, the same as the int default, so a bean never given a role reads
     * 0.
     */
    private int role=0;
    private int limited;

    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getExternalUserId() {
        return externalUserId;
    }

    public int getLimited() {
        return limited;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceCode() {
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

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setExternalUserId(int externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceCode(String provinceCode) {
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

    /**
     * Both a real null and the text "null" become "未设置" before being stored, so once this has run
     * getUsername never returns either. The null check must come first, because calling equals on
     * a null username would throw. If setUsername is never called, getUsername still returns null.
     */
    public void setUsername(String username) {
        if(username==null){
            username="未设置";
        }
        if(username.equals("null")){
            username="未设置";
        }
        this.username = username;
    }
}
