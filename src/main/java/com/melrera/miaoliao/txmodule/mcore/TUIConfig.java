/*
 * Static holder with no instances; it reads the nickname from App's current user info on every
 * call and caches nothing.
 */
package com.melrera.miaoliao.txmodule.mcore;

import com.melrera.miaoliao.App;
import com.melrera.miaoliao.bean.ChatUserInfo;

/**
 * TUIKit 全局配置
 */
public final class TUIConfig {

    private TUIConfig() {
    }

    /**
     * 当前登录用户的昵称，未登录时为 null
     */
    public static String getSelfNickName() {
        ChatUserInfo userInfo = App.getCurrentUserInfo();
        return userInfo == null ? null : userInfo.getNickname();
    }
}
