/*
 * One method: send a message bean to the chat with this id, group or not.
 */
package com.melrera.miaoliao.txmodule;

/**
 * 向当前打开的会话发送消息（由 TUIChatService 转交给聊天页的 presenter）
 */
public interface IBaseMessageSender {
    void sendMessage(TUIMessageBean messageBean, String id, boolean isGroup);
}
