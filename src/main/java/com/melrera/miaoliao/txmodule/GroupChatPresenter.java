/*
 * Specialises ChatPresenter for groups. The chat info is the GroupInfo set by setGroupInfo, loaded
 * messages are marked as group messages, and loadMessage pages history by the group's id.
 * initListener registers with the provider and TUIChatService so new messages reach this
 * presenter. Each completed load reports the group as read before the list is processed.
 * setGroupInfo must come first, because loading and completion both read the group id.
 */
package com.melrera.miaoliao.txmodule;

import com.melrera.miaoliao.txmodule.service.TUIChatService;
import com.melrera.miaoliao.view.HwView;

import java.util.List;

/**
 * 群聊：按群 ID 加载、收发消息，加载后上报已读
 */
public class GroupChatPresenter extends ChatPresenter {
    private static final String TAG = GroupChatPresenter.class.getSimpleName();
    private GroupInfo groupInfo;

    public GroupChatPresenter(HwView view) {
        super(view);
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    @Override
    public ChatInfo getChatInfo() {
        return groupInfo;
    }

    /**
     * 开始接收本群的新消息与撤回；ChatView.exitChat 时取消
     */
    public void initListener() {
        provider.addMessageListener(this);
        initMessageSender();
        TUIChatService.getInstance().addChatPresenter(this);
    }

    @Override
    protected void assembleGroupMessage(TUIMessageBean message) {
        message.setGroup(true);
    }

    @Override
    public void loadMessage(int type, TUIMessageBean msg, IUIKitCallback<List<TUIMessageBean>> callback) {
        // With no group or a load already running, the call returns without invoking the callback
        // at all.
        if (groupInfo == null || isLoading) {
            return;
        }
        isLoading = true;
        loadHistoryMessageList(groupInfo.getId(), true, type, MSG_PAGE_COUNT, msg, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> data) {
                TUIChatUtils.callbackOnSuccess(callback, data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatLog.e(TAG, "loadMessage failed, code: " + errCode + "|desc: " + errMsg);
                // The flag is cleared on error so that the next load request is accepted.
                isLoading = false;
                TUIChatUtils.callbackOnError(callback, errCode, errMsg);
            }
        });
    }

    @Override
    protected void onMessageLoadCompleted(List<TUIMessageBean> list, int type) {
        // groupInfo is dereferenced without a null check, so a group must have been set before the
        // load started.
        groupReadReport(groupInfo.getId());
        processLoadedMessage(list, type);
    }
}
