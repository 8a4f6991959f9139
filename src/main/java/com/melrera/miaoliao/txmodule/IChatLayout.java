/*
 * Lets code drive any chat screen through one type: its sub-views, its chat info, and the load,
 * send and exit operations.
 */
package com.melrera.miaoliao.txmodule;

import android.widget.TextView;

/**
 * 聊天界面（ChatView、会议页）的公共接口
 */
public interface IChatLayout {
    TitleBarLayout getTitleBar();

    InputView getInputLayout();

    NoticeLayout getNoticeLayout();

    TextView getAtInfoLayout();

    MessageRecyclerView getMessageLayout();

    ChatInfo getChatInfo();

    void setChatInfo(ChatInfo chatInfo);

    void setParentLayout(Object parent);

    void exitChat();

    void initDefault();

    void loadMessages(int type);

    void sendMessage(TUIMessageBean msg, boolean retry);
}
