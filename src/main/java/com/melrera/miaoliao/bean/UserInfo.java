/*
 * The static instance is created eagerly, so every caller reads and writes the same user id and
 * signature. No locking is applied.
 */
package com.melrera.miaoliao.bean;

/**
 * 当前会话的 IM 登录信息（单例，只在内存中）
 */
public class UserInfo {
    private static final UserInfo instance = new UserInfo();
    private String userId;
    private String userSig;

    public static UserInfo getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
