// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a user's profile. Fields left unset (null) are not
// changed by setSelfInfo.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.HashMap;

public class V2TIMUserFullInfo implements Serializable {
    public static final int V2TIM_GENDER_UNKNOWN = 0, V2TIM_GENDER_MALE = 1, V2TIM_GENDER_FEMALE = 2;
    public static final int V2TIM_FRIEND_ALLOW_ANY = 0, V2TIM_FRIEND_NEED_CONFIRM = 1, V2TIM_FRIEND_DENY_ANY = 2;
    String userID, nickName, faceUrl, selfSignature;
    Integer gender, allowType, role, level;
    Long birthday;
    HashMap<String, byte[]> customInfo;

    public String getUserID() { return userID; }

    public String getNickName() { return nickName; }

    public void setNickname(String nickName) { this.nickName = nickName; }

    public String getFaceUrl() { return faceUrl; }

    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }

    public String getSelfSignature() { return selfSignature; }

    public void setSelfSignature(String selfSignature) { this.selfSignature = selfSignature; }

    public int getGender() { return gender == null ? 0 : gender; }

    public void setGender(int gender) { this.gender = gender; }

    public int getAllowType() { return allowType == null ? 0 : allowType; }

    public void setAllowType(int allowType) { this.allowType = allowType; }

    public int getRole() { return role == null ? 0 : role; }

    public void setRole(int role) { this.role = role; }

    public int getLevel() { return level == null ? 0 : level; }

    public void setLevel(int level) { this.level = level; }

    public long getBirthday() { return birthday == null ? 0 : birthday; }

    public void setBirthday(long birthday) { this.birthday = birthday; }

    public HashMap<String, byte[]> getCustomInfo() { return customInfo == null ? new HashMap<>() : customInfo; }

    public void setCustomInfo(HashMap<String, byte[]> customInfo) { this.customInfo = customInfo; }
}
