/*
 * Holds one process-wide configuration object, reached through getConfigs. Its general settings
 * read the current user's nickname and avatar each time they are asked, and return fixed false
 * flags.
 */
package com.melrera.miaoliao.txmodule;

import com.melrera.miaoliao.App;
import com.melrera.miaoliao.bean.ChatUserInfo;

/**
 * 聊天组件配置
 */
public final class TUIChatConfigs {
    private static final TUIChatConfigs CONFIGS = new TUIChatConfigs();
    private final GeneralConfig generalConfig = new GeneralConfig();

    private TUIChatConfigs() {
    }

    public static TUIChatConfigs getConfigs() {
        return CONFIGS;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    /**
     * 通用配置：离线推送里的自己的昵称与头像取当前登录用户的资料
     */
    public static class GeneralConfig {
        public String getUserNickname() {
            ChatUserInfo info = App.getCurrentUserInfo();
            // With no current user info, an empty string is returned instead of null.
            // getUserFaceUrl below does the same.
            return info == null ? "" : info.getNickname();
        }

        public String getUserFaceUrl() {
            ChatUserInfo info = App.getCurrentUserInfo();
            return info == null ? "" : info.getAvatarUrl();
        }

        /**
         * 发出的消息计入对方未读数，也作为会话的最后一条消息
         */
        public boolean isExcludedFromUnreadCount() {
            return false;
        }

        public boolean isExcludedFromLastMessage() {
            return false;
        }
    }
}
