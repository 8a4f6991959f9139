/*
 * Wraps the IM SDK message, conversation and group managers for chat screens: it loads history,
 * sends, revokes, deletes and finds messages, reports reads, saves drafts and reads join requests.
 * SDK messages become beans through ChatMessageParser, and SDK results become IUIKitCallback
 * calls. Each instance holds at most one advanced-message listener, installed for a presenter by
 * addMessageListener and removed by removeMessageListener; that listener passes on only new
 * messages for the presenter's current chat. Calls with no result value share voidCallback, which
 * also logs failures.
 */
package com.melrera.miaoliao.txmodule;

import android.text.TextUtils;

import com.melrera.miaoliao.bean.GroupApplyInfo;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天数据的存取：历史消息、发送、撤回、删除、已读上报、草稿，以及当前会话的新消息监听
 */
public class ChatProvider {
    private static final String TAG = "ChatProvider";
    /**
     * The current listener, or null; addMessageListener always replaces it, so a provider serves
     * one presenter at a time.
     */
    private V2TIMAdvancedMsgListener msgListener;

    /**
     * getType：0 向前加载更早的消息（最新的在前），1 向后加载更新的消息（按时间正序）
     */
    public void loadHistoryMessageList(String chatId, boolean isGroup, int loadCount, TUIMessageBean lastMessage, int getType,
                                       IUIKitCallback<List<TUIMessageBean>> callback) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setCount(loadCount);
        // Any getType other than 1 loads older messages from the cloud.
        option.setGetType(getType == 1 ? V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG : V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
        // A null lastMessage passes no anchor message.
        option.setLastMsg(lastMessage == null ? null : lastMessage.getV2TIMMessage());
        // The chat ID goes into either the group ID field or the user ID field, never both.
        if (isGroup) {
            option.setGroupID(chatId);
        } else {
            option.setUserID(chatId);
        }
        V2TIMManager.getMessageManager().getHistoryMessageList(option, messageListCallback(callback));
    }

    public void loadC2CMessage(String userId, int count, TUIMessageBean lastMessage, IUIKitCallback<List<TUIMessageBean>> callback) {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, count,
                lastMessage == null ? null : lastMessage.getV2TIMMessage(), messageListCallback(callback));
    }

    private V2TIMValueCallback<List<V2TIMMessage>> messageListCallback(IUIKitCallback<List<TUIMessageBean>> callback) {
        return new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // Messages the parser drops, such as deleted ones, are left out, so the list can
                // be shorter than the count asked for.
                TUIChatUtils.callbackOnSuccess(callback, ChatMessageParser.parseMessageList(messages));
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.e(TAG, "load history failed, code: " + code + "|desc: " + desc);
                TUIChatUtils.callbackOnError(callback, TAG, code, desc);
            }
        };
    }

    public String sendMessage(TUIMessageBean message, ChatInfo chatInfo, IUIKitCallback<TUIMessageBean> callback) {
        OfflinePushInfo pushInfo = new OfflinePushInfo();
        // The push description is the message's extra text, and the OPPO channel ID is fixed.
        pushInfo.setDescription(message.getExtra());
        pushInfo.setAndroidOPPOChannelID("tuikit");
        // Group routing follows the chat type, so a chat info left at the default type sends to a
        // user.
        return sendMessage(message, chatInfo.getType() == V2TIMConversation.V2TIM_GROUP, chatInfo.getId(), pushInfo, callback);
    }

    public String sendMessage(TUIMessageBean message, boolean isGroup, String id, OfflinePushInfo pushInfo, IUIKitCallback<TUIMessageBean> callback) {
        V2TIMMessage v2TIMMessage = message.getV2TIMMessage();
        // Both exclusion flags come from the shared general config and are set on every message
        // sent through this method.
        v2TIMMessage.setExcludedFromUnreadCount(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromUnreadCount());
        v2TIMMessage.setExcludedFromLastMessage(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromLastMessage());
        // The ID goes in as receiver for one-to-one chats and as group ID for group chats,
        // online-only is false, and the message ID the SDK returns is passed back to the caller.
        return V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, isGroup ? null : id, isGroup ? id : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, pushInfo == null ? null : pushInfo.toV2TIMOfflinePushInfo(),
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage result) {
                        // The bean takes the message object the SDK returns, so the caller's bean
                        // shows the sent state.
                        message.setV2TIMMessage(result);
                        TUIChatUtils.callbackOnSuccess(callback, message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIChatUtils.callbackOnError(callback, TAG, code, desc);
                    }
                });
    }

    public void sendImageMessage(String userId, String imagePath, boolean isGroup, String groupId, IUIKitCallback<V2TIMMessage> callback) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(imagePath);
        // Sent without offline push info, and the callback receives the raw SDK message rather
        // than a bean.
        V2TIMManager.getMessageManager().sendMessage(message, isGroup ? null : userId, isGroup ? groupId : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage result) {
                        TUIChatUtils.callbackOnSuccess(callback, result);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIChatUtils.callbackOnError(callback, TAG, code, desc);
                    }
                });
    }

    /**
     * 向群 groupId 发一条自定义消息（data 为内容，priority 为消息优先级），成功后回调 message
     */
    public void sendGroupCustomMessage(TUIMessageBean message, byte[] data, String groupId, int priority, IUIKitCallback<TUIMessageBean> callback) {
        // The custom message is built from data alone, apart from the bean passed in.
        V2TIMMessage custom = V2TIMManager.getMessageManager().createCustomMessage(data);
        V2TIMManager.getMessageManager().sendMessage(custom, null, groupId, priority, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage result) {
                // The callback receives the bean passed in, not the custom message that was sent.
                TUIChatUtils.callbackOnSuccess(callback, message);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callback, TAG, code, desc);
            }
        });
    }

    public void revokeMessage(TUIMessageBean message, IUIKitCallback<Void> callback) {
        V2TIMManager.getMessageManager().revokeMessage(message.getV2TIMMessage(), voidCallback(callback));
    }

    public void deleteMessages(List<TUIMessageBean> messages, IUIKitCallback<Void> callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        for (TUIMessageBean bean : messages) {
            list.add(bean.getV2TIMMessage());
        }
        // The beans are mapped, in order, to their SDK messages and deleted in a single call.
        V2TIMManager.getMessageManager().deleteMessages(list, voidCallback(callback));
    }

    public void findMessage(List<String> ids, IUIKitCallback<List<TUIMessageBean>> callback) {
        // A null or empty ID list succeeds at once with an empty list, without an SDK call.
        if (ids == null || ids.isEmpty()) {
            TUIChatUtils.callbackOnSuccess(callback, new ArrayList<>());
            return;
        }
        V2TIMManager.getMessageManager().findMessages(ids, messageListCallback(callback));
    }

    public boolean checkFailedMessageInfo(TUIMessageBean message) {
        // Null counts as not failed.
        return message != null && message.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL;
    }

    public void c2cReadReport(String userId) {
        // Passes no callback, so a failed read report is seen only in voidCallback's warning log;
        // groupReadReport and setDraft behave the same way.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, voidCallback(null));
    }

    public void groupReadReport(String groupId) {
        V2TIMManager.getMessageManager().markGroupMessageAsRead(groupId, voidCallback(null));
    }

    public void setDraft(String conversationId, String draft) {
        V2TIMManager.getConversationManager().setConversationDraft(conversationId, draft, voidCallback(null));
    }

    public void getConversationLastMessage(String conversationId, IUIKitCallback<TUIMessageBean> callback) {
        V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                // A deleted or missing last message reaches the callback as null.
                TUIChatUtils.callbackOnSuccess(callback, ChatMessageParser.parseMessage(conversation.getLastMessage()));
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callback, TAG, code, desc);
            }
        });
    }

    /**
     * 自己可处理的入群申请
     */
    public void loadApplyInfo(IUIKitCallback<List<GroupApplyInfo>> callback) {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onSuccess(V2TIMGroupApplicationResult result) {
                List<GroupApplyInfo> list = new ArrayList<>();
                // Each SDK application is wrapped in a GroupApplyInfo, in the order the SDK
                // returns them.
                for (V2TIMGroupApplication application : result.getGroupApplicationList()) {
                    list.add(new GroupApplyInfo(application));
                }
                TUIChatUtils.callbackOnSuccess(callback, list);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callback, TAG, code, desc);
            }
        });
    }

    /**
     * 监听 presenter 当前会话的新消息、撤回与单聊已读回执（同一 provider 只保留一个监听）
     */
    void addMessageListener(ChatPresenter presenter) {
        // Removes any earlier listener first, so the SDK no longer delivers to the one being
        // replaced.
        removeMessageListener();
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                ChatInfo chatInfo = presenter.getChatInfo();
                boolean isGroup = !TextUtils.isEmpty(msg.getGroupID());
                // Drops messages for any other chat: a message is a group message when it has a
                // group ID, that must match the chat type, and the group or user ID must equal the
                // chat ID; e.g. a chat on group "g1" ignores messages for "g2" and all one-to-one
                // messages.
                if (chatInfo == null || isGroup != TUIChatUtils.isGroupChat(chatInfo.getType())
                        || !TextUtils.equals(isGroup ? msg.getGroupID() : msg.getUserID(), chatInfo.getId())) {
                    return;
                }
                TUIMessageBean message = ChatMessageParser.parseMessage(msg);
                if (message != null) {
                    presenter.onRecvNewMessage(message);
                }
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                // Revokes are not filtered by chat: every revoked ID goes to
                // presenter.handleRevoke.
                presenter.handleRevoke(msgID);
            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
                ChatInfo chatInfo = presenter.getChatInfo();
                // Receipts reach only one-to-one chats and are not checked against the peer's user
                // ID.
                if (chatInfo == null || TUIChatUtils.isGroupChat(chatInfo.getType())) {
                    return;
                }
                List<MessageReceiptInfo> list = new ArrayList<>();
                for (V2TIMMessageReceipt receipt : receiptList) {
                    list.add(new MessageReceiptInfo(receipt));
                }
                presenter.onReadReport(list);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    void removeMessageListener() {
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            msgListener = null;
        }
    }

    private static V2TIMCallback voidCallback(IUIKitCallback<Void> callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Success passes null as the result value.
                TUIChatUtils.callbackOnSuccess(callback, null);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.w(TAG, "im call failed, code: " + code + "|desc: " + desc);
                TUIChatUtils.callbackOnError(callback, TAG, code, desc);
            }
        };
    }
}
