/*
 * Holds five Integer flags, for adding by QR code or group and for searching by account, username
 * or phone, plus a userId. Getters and setters pass values through unchanged, so a flag that was
 * never set reads as null.
 */
package com.melrera.miaoliao.bean;

import java.io.Serializable;

public class PermisionBean implements Serializable {

    /**
     * addByQrcode : 1
     * addByGroup : 1
     * userId : 7
     * searchByAccount : 1
     * searchByUsername : 1
     * searchByPhone : 1
     */

    private Integer addByQrcode;
    /**
     * The flags are Integer, not int, so compare them with equals rather than unboxing; an absent
     * flag is null, and unboxing it throws a NullPointerException.
     */
    private Integer addByGroup;

    private Integer searchByAccount;
    private Integer searchByUsername;
    private Integer searchByPhone;

    private Integer userId;

    public Integer getAddByGroup() {
        return addByGroup;
    }


    public Integer getAddByQrcode() {
        return addByQrcode;
    }

    public Integer getSearchByAccount() {
        return searchByAccount;
    }

    public Integer getSearchByPhone() {
        return searchByPhone;
    }

    public Integer getSearchByUsername() {
        return searchByUsername;
    }

    public Integer getUserId() {
        return userId;
    }


    public void setAddByGroup(Integer addByGroup) {
        this.addByGroup = addByGroup;
    }


    public void setAddByQrcode(Integer addByQrcode) {
        this.addByQrcode = addByQrcode;
    }

    public void setSearchByAccount(Integer searchByAccount) {
        this.searchByAccount = searchByAccount;
    }

    public void setSearchByPhone(Integer searchByPhone) {
        this.searchByPhone = searchByPhone;
    }

    public void setSearchByUsername(Integer searchByUsername) {
        this.searchByUsername = searchByUsername;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
