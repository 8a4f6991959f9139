/*
 * Plain data holder for one contact record: an id, display name, phone number, email, remark and
 * int contact type. It only stores values through getters, setters and two constructors, with no
 * validation.
 */
package com.melrera.miaoliao.db.bean;

/**
 * 实体类
 */
public class PhoneContactInfo {

    /**
     * A public, boxed Long, so it can be null and can be written directly without the setter.
     */
    public Long contactId;

    private String phoneNumber;

    private String displayName;
    private String email;
    private String remark;
    /**
     * After the no-argument constructor, this stays 0 and the String fields stay null until their
     * setters are called.
     */
    private int contactType;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Long getContactId() {
        return contactId;
    }

    public String getEmail() {
        return email;
    }

    public String getRemark() {
        return remark;
    }

    public int getContactType() {
        return contactType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Arguments come in the order id, name, phone, email, remark, type, so the name comes before
     * the phone, unlike the field order. Four of these are Strings, so passing them in the wrong
     * order compiles silently.
     */
    public PhoneContactInfo(Long contactId, String displayName, String phoneNumber, String email,
            String remark, int contactType) {
        this.contactId = contactId;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.remark = remark;
        this.contactType = contactType;
    }

    public PhoneContactInfo() {
    }


}
