/*
 * One-to-one chat presenter: the chat info names the peer user, loadMessage pulls history pages
 * for that user, and when a load completes the peer's messages are marked read before the list is
 * processed. initListener must run before messages can arrive, because it hooks the provider's
 * message listener, prepares the sender and registers the presenter with the chat service.
 */
package com.melrera.miaoliao.txmodule;

import com.melrera.miaoliao.txmodule.service.TUIChatService;
import com.melrera.miaoliao.view.HwView;

import java.util.List;

/**
 * 单聊：按对方 userID 加载、收发消息，加载后上报已读
 */
public class C2CChatPresenter extends ChatPresenter {
    private static final String TAG = C2CChatPresenter.class.getSimpleName();
    private ChatInfo chatInfo;

    public C2CChatPresenter(HwView view) {
        super(view);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /**
     * 开始接收本会话的新消息、撤回与已读回执；ChatView.exitChat 时取消
     */
    public void initListener() {
        provider.addMessageListener(this);
        initMessageSender();
        TUIChatService.getInstance().addChatPresenter(this);
    }

    @Override
    public void loadMessage(int type, TUIMessageBean msg, IUIKitCallback<List<TUIMessageBean>> callback) {
        // A null chat info or a load already in progress returns without calling the callback, so
        // a second scroll during loading is simply ignored.
        if (chatInfo == null || isLoading) {
            return;
        }
        isLoading = true;
        loadHistoryMessageList(chatInfo.getId(), false, type, MSG_PAGE_COUNT, msg, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> data) {
                TUIChatUtils.callbackOnSuccess(callback, data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatLog.e(TAG, "loadMessage failed, code: " + errCode + "|desc: " + errMsg);
                // Cleared on failure so that the next loadMessage call can retry.
                isLoading = false;
                TUIChatUtils.callbackOnError(callback, errCode, errMsg);
            }
        });
    }

    @Override
    protected void onMessageLoadCompleted(List<TUIMessageBean> list, int type) {
        // The read report goes out before the list is handed on, and it needs the chat info to be
        // set.
        c2cReadReport(chatInfo.getId());
        processLoadedMessage(list, type);
    }
}
