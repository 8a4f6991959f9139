/*
 * Carries a token, its expire value and a moderation URL prefix through plain getters and setters
 * with no defaults, so unset strings are null and expire is 0.
 */
package com.melrera.miaoliao.bean;

public class ModerationBean extends BaseBean {
    private long expire;
    private String moderationUrlPrefix;
    private String token;

    public long getExpire() {
        return expire;
    }

    public String getModerationUrlPrefix() {
        return moderationUrlPrefix;
    }

    public String getToken() {
        return token;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setModerationUrlPrefix(String moderationUrlPrefix) {
        this.moderationUrlPrefix = moderationUrlPrefix;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
