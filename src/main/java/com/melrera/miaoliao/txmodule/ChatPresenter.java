package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.Base.TxBaseObserver;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.utils.ImageUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.GroupApplyInfo;
import com.melrera.miaoliao.bean.HwImageResultBean;
import com.melrera.miaoliao.bean.HwTextResultBean;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.txmodule.service.TUIChatService;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.view.HwView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 这个类实现对消息的发送，加载历史消息、转发消息等功能
 */
public abstract class ChatPresenter extends BasePresenter<HwView> {
    private final static String TAG = "ChatPresenter";
    private final static int READ_REPORT_INTERVAL = 1000;//防止1s内多次上报消息已读
    protected final static int MSG_PAGE_COUNT = 20;
    protected IMessageAdapter messageListAdapter;
    private IBaseMessageSender baseMessageSender;
    protected boolean isHaveMoreNewMessage = false;//是否有更多的新消息待加载
    protected boolean isLoading = false;
    protected List<TUIMessageBean> loadedMessageInfoList = new ArrayList<>();
    protected ChatNotifyHandler chatNotifyHandler;
    protected AVChatNotifyHandler avChatNotifyHandler;
    protected final ChatProvider provider;
    private TUIMessageBean locateMessage;

    private static final int FORWARD_C2C_INTERVAL = 50;
    private static final int FORWARD_GROUP_INTERVAL = 90;
    private long mNextSeq = 0;

    public interface TypingListener {
        void onTyping();
    }

    public ChatPresenter(HwView view) {
        super(view);
        TUIChatLog.i(TAG, "ChatPresenter Init");
        provider = new ChatProvider();
    }

    public ChatInfo getChatInfo() {
        return null;
    }

    public void setMessageListAdapter(IMessageAdapter adapter) {
        this.messageListAdapter = adapter;
    }

    public IMessageAdapter getMessageListAdapter() {
        return null;
    }

    public void getConversationLastMessage(String chatId, IUIKitCallback<TUIMessageBean> callback) {
        provider.getConversationLastMessage(chatId, callback);
    }

    public boolean isChatFragmentShow() {
        return isChatFragmentShow;
    }

    public void setChatFragmentShow(boolean chatFragmentShow) {
        isChatFragmentShow = chatFragmentShow;
    }

    private boolean isChatFragmentShow = false;

    public void loadMessage(int type, TUIMessageBean msg) {
        loadMessage(type, msg, null);
    }

    public void loadMessage(int type, TUIMessageBean msg, IUIKitCallback<List<TUIMessageBean>> callback) {

    }

    protected void onMessageLoadCompleted(List<TUIMessageBean> list, int type) {

    }

    private long lastReadReportTime = 0;
    private boolean canReadReport = true;
    private final MessageReadReportHandler readReportHandler = new MessageReadReportHandler();

    static class MessageReadReportHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public void setChatNotifyHandler(ChatNotifyHandler chatNotifyHandler) {
        this.chatNotifyHandler = chatNotifyHandler;
    }

    public void setAvChatNotifyHandler(AVChatNotifyHandler avChatNotifyHandler) {
        this.avChatNotifyHandler = avChatNotifyHandler;
    }

    public interface ChatNotifyHandler {
        void onExitChat(String conversationID, String userId);

        default void onFriendNameChanged(String name) {
        }

        void onGrantAdministrator(String userId);

        void onMeeting(boolean enable, String meetingNum, String meetingPswd, String conversationId);


        void onMemberJoin(String g_Id, String userId, String name);

        void onMemberLeave(String userId);

        default void onApplied(int size) {
        }

        default void onGroupNameChanged(String groupName) {
        }

        default void onGroupForceExit(String groupId, String groupName) {
        }

        void onRevokeAdministrator(String userId);

        void onTransferGroupOwner(String userId);

    }

    public interface AVChatNotifyHandler {
        void onExitChat(String userId);

        void onGroupInfoChange();

        default void onFriendNameChanged(String name) {
        }

        void onMemberLeave(String userId);

        void onkickGroupMember(String g_Id, String userId);

        void onJoinGroup(String g_Id, String groupName);

        void dismissGroup(String g_Id, String groupName);

        void onMuteMember(int second, String userId);

        void onQuitGroup(String g_Id);

        void onMeeting(boolean enable, String meetingNum, String meetingPswd, String conversationId);

        default void onApplied(int size) {
        }
    }

    public void setDraft(String draft) {
        ChatInfo chatInfo = getChatInfo();
        if (chatInfo == null) {
            return;
        }
        String id = TUIChatUtils.getConversationIdByUserId(chatInfo.getId(), TUIChatUtils.isGroupChat(chatInfo.getType()));
        provider.setDraft(id, draft);
    }

    private void limitReadReport(String id, boolean isGroup) {
        long currentReportTime = System.currentTimeMillis();
        long rest = currentReportTime - lastReadReportTime;
        if (rest >= READ_REPORT_INTERVAL) {
            readReport(id, isGroup);
            lastReadReportTime = currentReportTime;
        } else {
            if (!canReadReport) {
                TUIChatLog.d(TAG, "limitReadReport : Reporting , please wait.");
                return;
            }
            String chatId = id;
            boolean isChatGroup = isGroup;
            long delay = READ_REPORT_INTERVAL - rest;
            TUIChatLog.d(TAG, "limitReadReport : Please retry after " + delay + " ms.");
            canReadReport = false;
            readReportHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    readReport(chatId, isChatGroup);
                    lastReadReportTime = System.currentTimeMillis();
                    canReadReport = true;
                }
            }, delay);
        }
    }

    public void markMessageAsRead(ChatInfo chatInfo) {
        if (chatInfo == null) {
            TUIChatLog.i(TAG, "markMessageAsRead() chatInfo is null");
            return;
        }
        boolean isGroup = chatInfo.getType() != V2TIMConversation.V2TIM_C2C;
        String id = chatInfo.getId();
        if (isGroup) {
            groupReadReport(id);
        } else {
            c2cReadReport(id);
        }
    }

    private void readReport(String id, boolean isGroup) {
        if (!isGroup) {
            TUIChatLog.i(TAG, "C2C message ReadReport userId is " + id);
            c2cReadReport(id);
        } else {
            TUIChatLog.i(TAG, "Group message ReadReport groupId is " + id);
            groupReadReport(id);
        }
    }

    protected void c2cReadReport(String id) {
        provider.c2cReadReport(id);
    }

    protected void groupReadReport(String id) {
        provider.groupReadReport(id);
    }

    protected void onRecvNewMessage(TUIMessageBean message) {
        if (message.isGroup()) {
            String groupExtra = message.getExtra();
            if (groupExtra != null) {
                if ((groupExtra.contains(TUIChatService.getAppContext().getString(R.string.test_custom_action)) ||
                        groupExtra.contains(TUIChatService.getAppContext().getString(R.string.end_custom_action)) ||
                        groupExtra.contains(TUIChatService.getAppContext().getString(R.string.meeting_mute)) ||
                        groupExtra.contains(TUIChatService.getAppContext().getString(R.string.txt_kick_member)) ||
                        groupExtra.contains(TUIChatService.getAppContext().getString(R.string.txt_all_not_mute)) ||
                        groupExtra.contains(TUIChatService.getAppContext().getString(R.string.txt_notice_all_mute)))
                                && message.getMsgType() == 2) {//自定义消息
                    CustomLinkMessageBean customLinkMessageBean = (CustomLinkMessageBean) message;
                    String data = customLinkMessageBean.getLink();
                    String[] str = data.split(";");
                    if (data.contains("1010101") && (str != null && str.length >= 3)) {
                        if (chatNotifyHandler != null) {
                            // 会议开始
                            chatNotifyHandler.onMeeting(true, str[1], str[2], customLinkMessageBean.getCreatorId());
                        }
                    } else if (data.contains("2020202")) {
                        if (chatNotifyHandler != null) {
                            // 会议结束
                            chatNotifyHandler.onMeeting(false, str[1], str[2], customLinkMessageBean.getCreatorId());
                        }
                    } else if (data.contains("4040404")) {
                        if (chatNotifyHandler != null) {
                            chatNotifyHandler.onMeeting(true, str[1], str[2], customLinkMessageBean.getCreatorId());
                        }
                        if (avChatNotifyHandler != null) {
                            if (str[3] != null)
                                avChatNotifyHandler.onkickGroupMember(message.getGroupId(), str[3]);
                        }
                    } else {
                        if (!isHaveMoreNewMessage)
                            addMessage(message);
                    }
                } else {
                    if (!isHaveMoreNewMessage)
                        addMessage(message);
                }
            }
        } else {
            if (!isHaveMoreNewMessage)
                addMessage(message);
        }
    }

    protected void addMessage(TUIMessageBean messageInfo) {
        if (!safetyCall()) {
            TUIChatLog.w(TAG, "addMessage unSafetyCall");
            return;
        }
        preProcessReplyMessage(messageInfo, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean result) {
                addMessageAfterPreProcess(result);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                addMessageAfterPreProcess(messageInfo);
            }
        });
    }

    private void addMessageAfterPreProcess(TUIMessageBean result) {
        if (result == null) return;
        String groupId = null;
        String userId = null;
        boolean isGroup = true;
        if (!TextUtils.isEmpty(result.getGroupId())) {
            groupId = result.getGroupId();
        } else if (!TextUtils.isEmpty(result.getUserId())) {
            userId = result.getUserId();
            isGroup = false;
        } else {
            return;
        }
        if (isChatFragmentShow()) {
            result.setRead(true);//设置当前chatting界面，收到的消息直接已读
        }
        addMessageInfo(result);
        if (isChatFragmentShow()) {
            if (isGroup) {
                limitReadReport(groupId, isGroup);
            } else {
                limitReadReport(userId, isGroup);
            }
        }
    }

    protected void processLoadedMessage(List<TUIMessageBean> data, int type) {
        List<TUIMessageBean> messageList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TUIMessageBean messageBean = data.get(i);
            if (checkExist(messageBean)) {
                continue;
            }
            if (messageBean != null) {
                V2TIMMessage v2TIMMessage = messageBean.getV2TIMMessage();
                // 跳过管理员发送的消息
                if (v2TIMMessage != null && v2TIMMessage.getSender().equals("administrator")) {
                    continue;
                }
            }
            messageList.add(messageBean);
        }
        preProcessReplyMessage(messageList, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> result) {
                onLoadedMessageProcessed(result, type);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                onLoadedMessageProcessed(data, type);
            }
        });
    }

    private void onLoadedMessageProcessed(List<TUIMessageBean> data, int type) {
        boolean isForward = type == 0;
        boolean isTwoWay = type == 2;
        boolean isLocate = type == 3;
        if (isForward || isTwoWay || isLocate) {
            Collections.reverse(data);
        }
        if (!isForward && !isTwoWay && !isLocate) {
            loadedMessageInfoList.addAll(data);
            updateAdapter(3, data.size());
        } else {
            loadedMessageInfoList.addAll(0, data);
            if (isForward) {
                if (loadedMessageInfoList.size() == data.size()) {
                    updateAdapter(1, data.size());
                } else {
                    updateAdapter(2, data.size());
                }
            } else if (isTwoWay) {
                updateAdapter(7, locateMessage);
            } else {
                updateAdapter(10, locateMessage);
            }
        }
        // 重发仍处于发送中状态的消息
        for (TUIMessageBean messageBean : data) {
            if (messageBean.getStatus() == TUIMessageBean.MSG_STATUS_SENDING) {
                sendMessage(messageBean, true, null);
            }
        }
        isLoading = false;
    }

    private void preProcessReplyMessage(TUIMessageBean message, IUIKitCallback<TUIMessageBean> callback) {
        List<TUIMessageBean> messageList = new ArrayList<>();
        messageList.add(message);
        preProcessReplyMessage(messageList, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> data) {
                if (data != null && data.size() == 1) {
                    TUIChatUtils.callbackOnSuccess(callback, data.get(0));
                } else {
                    TUIChatUtils.callbackOnError(callback, -1, "preProcessReplyMessage failed");
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatUtils.callbackOnError(callback, errCode, "preProcessReplyMessage failed");
            }
        });
    }

    /**
     * 为回复消息查找并设置其原消息
     */
    protected void preProcessReplyMessage(List<TUIMessageBean> data, IUIKitCallback<List<TUIMessageBean>> callback) {
        List<String> originMsgIdList = new ArrayList<>();
        for (TUIMessageBean messageBean : data) {
            if (messageBean instanceof ReplyMessageBean) {
                originMsgIdList.add(((ReplyMessageBean) messageBean).getOriginMsgId());
            }
        }
        CountDownLatch latch = new CountDownLatch(1);
        Runnable findRunnable = new Runnable() {
            @Override
            public void run() {
                findMessage(originMsgIdList, new IUIKitCallback<List<TUIMessageBean>>() {
                    @Override
                    public void onSuccess(List<TUIMessageBean> originList) {
                        for (int i = 0; i < originList.size(); i++) {
                            TUIMessageBean originMessage = originList.get(i);
                            if (originMessage == null) {
                                continue;
                            }
                            for (TUIMessageBean messageBean : data) {
                                if (messageBean instanceof ReplyMessageBean) {
                                    ReplyMessageBean replyMessageBean = (ReplyMessageBean) messageBean;
                                    if (TextUtils.equals(replyMessageBean.getOriginMsgId(), originMessage.getId())) {
                                        replyMessageBean.setOriginMessageBean(originMessage);
                                    }
                                }
                            }
                        }
                        latch.countDown();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        latch.countDown();
                    }
                });
            }
        };
        BackgroundTasks threadHelper = BackgroundTasks.getInstance();
        threadHelper.execute(findRunnable);
        threadHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    TUIChatUtils.callbackOnError(callback, -1, "mergeRunnable error");
                    e.printStackTrace();
                }
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TUIChatUtils.callbackOnSuccess(callback, data);
                    }
                });
            }
        });
    }

    protected void addMessageInfo(TUIMessageBean messageInfo) {
        if (messageInfo == null) {
            return;
        }
        if (checkExist(messageInfo)) {
            return;
        }
        loadedMessageInfoList.add(messageInfo);
        updateAdapter(8, 1);
    }

    protected boolean checkExist(TUIMessageBean messageInfo) {
        if (messageInfo != null) {
            String id = messageInfo.getId();
            for (int i = loadedMessageInfoList.size() - 1; i >= 0; i--) {
                if (loadedMessageInfoList.get(i).getId().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void updateAdapter(int dataSourceChangeType, int position) {
        if (messageListAdapter != null) {
            messageListAdapter.onDataSourceChanged(loadedMessageInfoList);
            messageListAdapter.onViewNeedRefresh(dataSourceChangeType, position);
        }
    }

    protected void updateAdapter(int dataSourceChangeType, TUIMessageBean messageBean) {
        if (messageListAdapter != null) {
            messageListAdapter.onDataSourceChanged(loadedMessageInfoList);
            messageListAdapter.onViewNeedRefresh(dataSourceChangeType, messageBean);
        }
    }

    protected void initMessageSender() {
        baseMessageSender = new IBaseMessageSender() {
            @Override
            public void sendMessage(TUIMessageBean messageBean, String id, boolean isGroup) {
                ChatPresenter.this.sendMessage(messageBean, id, isGroup);
            }
        };
        TUIChatService.getInstance().setMessageSender(baseMessageSender);
    }

    public void onReadReport(List<MessageReceiptInfo> receiptList) {
        TUIChatLog.i(TAG, "onReadReport:" + receiptList.size());
        if (!safetyCall()) {
            TUIChatLog.w(TAG, "onReadReport unSafetyCall");
            return;
        }
        if (receiptList.size() == 0) {
            return;
        }

        MessageReceiptInfo lastMessageReceiptInfo = receiptList.get(0);
        for (MessageReceiptInfo messageReceiptInfo : receiptList) {
            if (TextUtils.equals(messageReceiptInfo.getUserID(), getChatInfo().getId())) {
                if (lastMessageReceiptInfo.getTimestamp() < messageReceiptInfo.getTimestamp()) {
                    lastMessageReceiptInfo = messageReceiptInfo;
                }
            }
        }

        for (int i = 0; i < loadedMessageInfoList.size(); i++) {
            TUIMessageBean msg = loadedMessageInfoList.get(i);
            if (TextUtils.equals(msg.getUserId(), lastMessageReceiptInfo.getUserID())) {
                if (msg.getMessageTime() > lastMessageReceiptInfo.getTimestamp()) {
                    msg.setPeerRead(false);
                } else {
                    if (!msg.isPeerRead()) {
                        msg.setPeerRead(true);
                        updateAdapter(4, i);
                    }
                }
            }
        }
    }

    public void handleRevoke(String msgID) {
        if (!safetyCall()) {
            TUIChatLog.w(TAG, "handleInvoke unSafetyCall");
            return;
        }
        TUIChatLog.i(TAG, "handleInvoke msgID = " + msgID);
        for (int i = 0; i < loadedMessageInfoList.size(); i++) {
            TUIMessageBean info = loadedMessageInfoList.get(i);
            if (info.getId().equals(msgID)) {
                info.setStatus(TUIMessageBean.MSG_STATUS_REVOKE);
                updateAdapter(4, i);
            }
        }
    }

    private void updateMessageInfo(TUIMessageBean messageInfo) {
        for (int i = 0; i < loadedMessageInfoList.size(); i++) {
            if (loadedMessageInfoList.get(i).getId().equals(messageInfo.getId())) {
                loadedMessageInfoList.set(i, messageInfo);
                updateAdapter(4, i);
                return;
            }
        }
    }

    public void locateMessage(String msgID, IUIKitCallback<Void> callback) {
        for (TUIMessageBean msg : loadedMessageInfoList) {
            if (TextUtils.equals(msgID, msg.getId())) {
                if (msg.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE) {
                    TUIChatUtils.callbackOnError(callback, -1, "origin msg is revoked");
                    return;
                }
                updateAdapter(9, msg);
                return;
            }
        }
        findMessage(msgID, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                if (data.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE) {
                    TUIChatUtils.callbackOnError(callback, -1, "origin msg is revoked");
                    return;
                }
                loadedMessageInfoList.clear();
                loadMessage(3, data, new IUIKitCallback<List<TUIMessageBean>>() {
                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        TUIChatUtils.callbackOnError(callback, errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(List<TUIMessageBean> data) {
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatUtils.callbackOnError(callback, errCode, errMsg);
            }
        });
    }

    public void clearMessage() {
        loadedMessageInfoList.clear();
        messageListAdapter.onViewNeedRefresh(0, 0);
    }

    public void clearMessageAndReLoad() {
        if (!isHaveMoreNewMessage) {
            messageListAdapter.onScrollToEnd();
        } else {
            loadedMessageInfoList.clear();
            messageListAdapter.onViewNeedRefresh(0, 0);
            loadMessage(0, null);
        }
    }

    private void notifyTyping() {
        if (!safetyCall()) {
            TUIChatLog.w(TAG, "notifyTyping unSafetyCall");
        }
    }

    public void findMessage(String id, IUIKitCallback<TUIMessageBean> callback) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        provider.findMessage(ids, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> data) {
                if (data == null || data.isEmpty()) {
                    TUIChatUtils.callbackOnError(callback, 0, "");
                    return;
                }
                TUIChatUtils.callbackOnSuccess(callback, data.get(0));
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatUtils.callbackOnError(callback, errCode, errMsg);
            }
        });
    }

    public void findMessage(List<String> ids, IUIKitCallback<List<TUIMessageBean>> callback) {
        provider.findMessage(ids, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> data) {
                if (data == null || data.isEmpty()) {
                    TUIChatUtils.callbackOnError(callback, 0, "");
                    return;
                }
                TUIChatUtils.callbackOnSuccess(callback, data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatUtils.callbackOnError(callback, errCode, errMsg);
            }
        });
    }

    public void revokeMessage(TUIMessageBean message) {
        if (!safetyCall()) {
            TUIChatLog.w(TAG, "revokeMessage unSafetyCall");
            return;
        }
        provider.revokeMessage(message, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (!safetyCall()) {
                    TUIChatLog.w(TAG, "revokeMessage unSafetyCall");
                    return;
                }
                updateMessageRevoked(message.getId());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                //发送时间超过2分钟的消息，不能被撤回
                if (errCode == 6223 || errCode == 20016 || errCode == 10031) {
                    PxToastUtils.showShortToast(TUIChatService.getAppContext(), (TUIChatService.getAppContext().getString(R.string.send_two_mins)));
                    return;
                }
                PxToastUtils.showShortToast(TUIChatService.getAppContext(), (TUIChatService.getAppContext().getString(R.string.revoke_fail)) + errCode + "=" + errMsg);
            }
        });
    }

    public boolean updateMessageRevoked(String msgID) {
        for (int i = 0; i < loadedMessageInfoList.size(); i++) {
            TUIMessageBean info = loadedMessageInfoList.get(i);
            if (info.getId().equals(msgID)) {
                info.setStatus(TUIMessageBean.MSG_STATUS_REVOKE);
                updateAdapter(4, i);
            }
        }
        return false;
    }

    public void sendMessage(TUIMessageBean message, String id, boolean isGroup) {
        // 只发送属于当前会话的消息
        if (!TextUtils.isEmpty(id) && (!TextUtils.equals(getChatInfo().getId(), id)
                || isGroup != TUIChatUtils.isGroupChat(getChatInfo().getType()))) {
            return;
        }
        sendMessage(message, false, null);
    }

    public void sendMessage(TUIMessageBean message, boolean resend, final IUIKitCallback callBack) {
        if (!safetyCall()) {
            TUIChatLog.w(TAG, "sendMessage unSafetyCall");
            return;
        }
        if (message == null || message.getStatus() == TUIMessageBean.MSG_STATUS_SENDING) {
            return;
        }
        message.setRead(true);
        assembleGroupMessage(message);
        String msgId = provider.sendMessage(message, getChatInfo(), new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                TUIChatLog.v(TAG, "sendMessage onSuccess:" + data.getId());
                if (!safetyCall()) {
                    TUIChatLog.w(TAG, "sendMessage unSafetyCall");
                    return;
                }
                message.setStatus(TUIMessageBean.MSG_STATUS_SEND_SUCCESS);
                if (message instanceof FileMessageBean) {
                    message.setDownloadStatus(6);
                }
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
                updateMessageInfo(message);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatLog.v(TAG, "sendMessage fail:" + errCode + "=" + errMsg);
                if (!safetyCall()) {
                    TUIChatLog.w(TAG, "sendMessage unSafetyCall");
                    return;
                }
                if (callBack != null) {
                    callBack.onError(TAG, errCode, errMsg);
                }
                message.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                updateMessageInfo(message);
            }
        });
        message.setId(msgId);
        message.setStatus(TUIMessageBean.MSG_STATUS_SENDING);
        if (resend) {
            resendMessageInfo(message);
        } else {
            addMessageInfo(message);
        }
    }

    public void sendGroupCustomMessage(TUIMessageBean message, boolean resend, String cmd, int busiId, final IUIKitCallback callBack) {
        if (message == null || message.getStatus() == TUIMessageBean.MSG_STATUS_SENDING) {
            return;
        }
        message.setRead(true);
        assembleGroupMessage(message);
        Gson gson = new Gson();
        String gsonString = gson.toJson("android_meeting");
        byte[] data = gsonString.getBytes();
        provider.sendGroupCustomMessage(message, data, cmd, busiId, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                if (data == null) {
                    return;
                }
                message.setStatus(TUIMessageBean.MSG_STATUS_SEND_SUCCESS);
                if (message instanceof FileMessageBean) {
                    message.setDownloadStatus(6);
                }
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
                updateMessageInfo(message);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (!safetyCall()) {
                    TUIChatLog.w(TAG, "sendMessage unSafetyCall");
                    return;
                }
                if (callBack != null) {
                    callBack.onError(TAG, errCode, errMsg);
                }
                message.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                updateMessageInfo(message);
            }
        });
    }
    protected void assembleGroupMessage(TUIMessageBean message) {

    }

    public void forwardMessage(List<TUIMessageBean> messageBeans, boolean isGroup, String id, String userName, int type, boolean isSelf, IUIKitCallback callBack) {
        if (!safetyCall()) {
            TUIChatLog.w(TAG, "sendMessage unSafetyCall");
            return;
        }
        if (type == 0) {
            forwardMessageOneByOne(messageBeans, isGroup, id, userName, isSelf, callBack);
        } else if (type == 1) {
            forwardMessageMerge(messageBeans, isGroup, id, userName, isSelf, callBack);
        } else {
            TUIChatLog.d(TAG, "invalid forwardMode");
        }
    }

    /**
     * 逐条转发
     */
    public void forwardMessageOneByOne(final List<TUIMessageBean> msgInfos,
                                       final boolean isGroup,
                                       final String id,
                                       final String userName,
                                       final boolean isSelf,
                                       IUIKitCallback callBack) {
        if (msgInfos == null || msgInfos.isEmpty()) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                int sleepTime;
                if (isGroup) {
                    sleepTime = FORWARD_GROUP_INTERVAL;
                } else {
                    sleepTime = FORWARD_C2C_INTERVAL;
                }
                for (int i = 0; i < msgInfos.size(); i++) {
                    TUIMessageBean msgInfo = msgInfos.get(i);
                    TUIMessageBean forwardInfo = ChatMessageBuilder.buildForwardMessage(msgInfo.getV2TIMMessage());
                    if (isSelf) {
                        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendMessage(forwardInfo, false, callBack);
                            }
                        });
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    if ((forwardInfo == null) || (forwardInfo.getStatus() == TUIMessageBean.MSG_STATUS_SENDING)) {
                        continue;
                    }
                    forwardInfo.setRead(true);
                    assembleGroupMessage(forwardInfo);
                    OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
                    OfflineMessageBean entity = new OfflineMessageBean();
                    entity.content = forwardInfo.getExtra().toString();
                    entity.sender = forwardInfo.getSender();
                    entity.nickname = TUIChatConfigs.getConfigs().getGeneralConfig().getUserNickname();
                    entity.faceUrl = TUIChatConfigs.getConfigs().getGeneralConfig().getUserFaceUrl();
                    containerBean.entity = entity;
                    if (isGroup) {
                        entity.chatType = 2;
                        entity.sender = id;
                    }
                    OfflinePushInfo info = new OfflinePushInfo();
                    Gson gson = new Gson();
                    info.setExtension(gson.toJson(containerBean).getBytes());
                    info.setDescription(userName);
                    info.setAndroidOPPOChannelID("tuikit");
                    forwardMessageInternal(forwardInfo, isGroup, id, info, callBack);
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        Thread t = new Thread(r);
        t.setName("ForwardMessageThread");
        BackgroundTasks.getInstance().execute(t);
    }

    public void forwardMessage_xw(final List<TUIMessageBean> msgInfos,
                                  final boolean isGroup,
                                  final String id,
                                  final String userName,
                                  int type,
                                  boolean isSelf,
                                  IUIKitCallback callBack) {
        if (type == 0) {
            forwardMessageOneByOne(msgInfos, isGroup, id, userName, isSelf, callBack);
        } else if (type == 1) {
            forwardMessageMerge(msgInfos, isGroup, id, userName, isSelf, callBack);
        } else {
            TUIChatLog.d(TAG, "invalid forwardMode");
        }
    }

    /**
     * 合并转发
     *
     * @param messageBeans
     * @param isGroup
     * @param id
     * @param userName
     * @param isSelf
     * @param callBack
     */
    public void forwardMessageMerge(final List<TUIMessageBean> messageBeans,
                                    final boolean isGroup,
                                    final String id,
                                    final String userName,
                                    final boolean isSelf,
                                    IUIKitCallback callBack) {
        if (messageBeans == null || messageBeans.isEmpty()) {
            return;
        }
        Context context = TUIChatService.getAppContext();
        if (context == null) {
            TUIChatLog.d(TAG, "context == null");
            return;
        }

        //只取前三条消息作为快速浏览消息
        List<String> abstractList = new ArrayList<>();
        for (int i = 0; i < messageBeans.size() && i < 3; i++) {
            TUIMessageBean msgInfo = messageBeans.get(i);
            String unDisplayString = ChatMessageParser.getDisplayName(msgInfo.getV2TIMMessage());
            if (msgInfo instanceof TipsMessageBean) {
                // continue
            } else if (msgInfo instanceof TextMessageBean) {
                abstractList.add(unDisplayString + ":" + msgInfo.getExtra());
            } else if (msgInfo instanceof FaceMessageBean) {
                abstractList.add(unDisplayString + ":" + context.getString(R.string.custom_emoji));
            } else if (msgInfo instanceof SoundMessageBean) {
                abstractList.add(unDisplayString + ":" + context.getString(R.string.audio_extra));
            } else if (msgInfo instanceof ImageMessageBean) {
                abstractList.add(unDisplayString + ":" + context.getString(R.string.picture_extra));
            } else if (msgInfo instanceof VideoMessageBean) {
                abstractList.add(unDisplayString + ":" + context.getString(R.string.video_extra));
            } else if (msgInfo instanceof FileMessageBean) {
                abstractList.add(unDisplayString + ":" + context.getString(R.string.file_extra));
            } else if (msgInfo instanceof MergeMessageBean) {
                abstractList.add(unDisplayString + ":" + context.getString(R.string.forward_extra));
            } else {
                abstractList.add(unDisplayString + ":" + msgInfo.getExtra());
            }
        }
        TUIMessageBean info = ChatMessageBuilder.buildMergeMessage(messageBeans, userName, abstractList, TUIChatService.getAppContext().getString(R.string.forward_compatible_text));
        if (isSelf) {
            sendMessage(info, false, callBack);
            return;
        }
        info.setRead(true);
        assembleGroupMessage(info);
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        entity.content = info.getExtra().toString();
        entity.sender = info.getSender();
        entity.nickname = TUIChatConfigs.getConfigs().getGeneralConfig().getUserNickname();
        entity.faceUrl = TUIChatConfigs.getConfigs().getGeneralConfig().getUserFaceUrl();
        containerBean.entity = entity;
        if (isGroup) {
            entity.chatType = 2;
            entity.sender = id;
        }
        OfflinePushInfo offlinePushInfo = new OfflinePushInfo();
        Gson gson = new Gson();
        offlinePushInfo.setExtension(gson.toJson(containerBean).getBytes());
        offlinePushInfo.setDescription(userName);
        offlinePushInfo.setAndroidOPPOChannelID("tuikit");
        forwardMessageInternal(info, isGroup, id, offlinePushInfo, callBack);
    }

    /**
     * 转发单条消息
     */
    public void forwardMessageInternal(TUIMessageBean message,
                                       boolean isGroup,
                                       String id,
                                       OfflinePushInfo info,
                                       IUIKitCallback callBack) {
        if (message == null) {
            TUIChatLog.e(TAG, "forwardMessageInternal null message!");
            return;
        }
        String msgId = provider.sendMessage(message, isGroup, id, info, new IUIKitCallback<TUIMessageBean>() {

            @Override
            public void onSuccess(TUIMessageBean data) {
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
                message.setStatus(TUIMessageBean.MSG_STATUS_SEND_SUCCESS);
                updateMessageInfo(message);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatLog.v(TAG, "sendMessage fail:" + errCode + "=" + errMsg);
                if (!safetyCall()) {
                    TUIChatLog.w(TAG, "sendMessage unSafetyCall");
                    return;
                }
                if (callBack != null) {
                    callBack.onError(TAG, errCode, errMsg);
                }
                message.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                updateMessageInfo(message);
            }
        });
        TUIChatLog.i(TAG, "sendMessage msgID:" + msgId);
        message.setId(msgId);
        message.setStatus(TUIMessageBean.MSG_STATUS_SENDING);
    }

    public void deleteMessage(TUIMessageBean messageInfo) {
        if (!safetyCall()) {
            TUIChatLog.w(TAG, "deleteMessage unSafetyCall");
            return;
        }
        List<TUIMessageBean> messageInfos = new ArrayList<>();
        messageInfos.add(messageInfo);
        provider.deleteMessages(messageInfos, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                int index = loadedMessageInfoList.indexOf(messageInfo);
                loadedMessageInfoList.remove(messageInfo);
                updateAdapter(5, index);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    public void deleteMessageInfos(final List<TUIMessageBean> messageInfos) {
        if (!safetyCall() || messageInfos == null || messageInfos.isEmpty()) {
            TUIChatLog.w(TAG, "deleteMessages unSafetyCall");
            return;
        }
        provider.deleteMessages(messageInfos, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                for (int i = loadedMessageInfoList.size() - 1; i >= 0; i--) {
                    for (int j = messageInfos.size() - 1; j >= 0; j--) {
                        if (loadedMessageInfoList.get(i).getId().equals(messageInfos.get(j).getId())) {
                            loadedMessageInfoList.remove(i);
                            updateAdapter(5, i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    public void deleteMessages(final List<Integer> positions) {
        if (!safetyCall() || positions == null || positions.isEmpty()) {
            TUIChatLog.w(TAG, "deleteMessages unSafetyCall");
            return;
        }
        final List<TUIMessageBean> messageInfos = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            messageInfos.add(loadedMessageInfoList.get(positions.get(i)));
        }
        provider.deleteMessages(messageInfos, new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                for (int i = positions.size() - 1; i >= 0; i--) {
                    int position = positions.get(i);
                    loadedMessageInfoList.remove(position);
                    updateAdapter(5, position);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    public List<TUIMessageBean> getSelectPositionMessage(List<Integer> selectPosition) {
        if (!safetyCall() || selectPosition == null || selectPosition.isEmpty()) {
            TUIChatLog.w(TAG, "getSelectPositionMessage unSafetyCall");
            return null;
        }

        final List<TUIMessageBean> messageInfos = new ArrayList<>();
        for (int i = 0; i < selectPosition.size(); i++) {
            if (selectPosition.get(i) < loadedMessageInfoList.size()) {
                messageInfos.add(loadedMessageInfoList.get(selectPosition.get(i)));
            } else {
                TUIChatLog.d(TAG, "mCurrentProvider not include SelectPosition ");
            }
        }
        return messageInfos;
    }

    public List<TUIMessageBean> getSelectPositionMessageById(List<String> ids) {
        if (!safetyCall() || ids == null || ids.isEmpty()) {
            TUIChatLog.w(TAG, "getSelectPositionMessageById unSafetyCall");
            return null;
        }
        List<TUIMessageBean> messageInfos = null;
        List<TUIMessageBean> infos = loadedMessageInfoList;
        if (infos != null && infos.size() > 0) {
            messageInfos = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                for (int j = 0; j < infos.size(); j++) {
                    if (ids.get(i).equals(infos.get(j).getId())) {
                        messageInfos.add(infos.get(j));
                        break;
                    }
                }
            }
        }
        return messageInfos;
    }

    //检查是否有发送失败的消息，没有则返回 false
    public boolean checkFailedMessages(List<Integer> selectPosition) {
        if (!safetyCall() || selectPosition == null || selectPosition.isEmpty()) {
            TUIChatLog.w(TAG, "checkFailedMessages unSafetyCall");
            return false;
        }
        boolean msgExist = false;
        for (int i = 0; i < selectPosition.size(); i++) {
            TUIMessageBean msgInfo = loadedMessageInfoList.get(selectPosition.get(i));
            if (provider.checkFailedMessageInfo(msgInfo)) {
                msgExist = true;
                break;
            }
        }
        return msgExist;
    }

    //检查是否有发送失败的消息，没有则返回 false
    public boolean checkFailedMessageInfos(List<TUIMessageBean> messageInfos) {
        if (!safetyCall() || messageInfos == null || messageInfos.isEmpty()) {
            TUIChatLog.w(TAG, "checkFailedMessagesById unSafetyCall");
            return false;
        }
        boolean msgExist = false;
        for (int i = 0; i < messageInfos.size(); i++) {
            if (provider.checkFailedMessageInfo(messageInfos.get(i))) {
                msgExist = true;
                break;
            }
        }
        return msgExist;
    }

    private void resendMessageInfo(TUIMessageBean messageInfo) {
        boolean msgExist = false;
        for (int i = 0; i < loadedMessageInfoList.size(); i++) {
            if (loadedMessageInfoList.get(i).getId().equals(messageInfo.getId())) {
                loadedMessageInfoList.remove(i);
                msgExist = true;
                break;
            }
        }
        if (!msgExist) {
            return;
        }
        addMessageInfo(messageInfo);
    }

    protected boolean safetyCall() {
        return getChatInfo() != null;
    }

    public void onExitChat(String groupId, String groupName) {
        ChatNotifyHandler chatNotifyHandler = this.chatNotifyHandler;
        if (chatNotifyHandler != null) {
            chatNotifyHandler.onExitChat(groupId, groupName);
        }
    }

    public void getGroupOnlineMemberCount(String groupId, IUIKitCallback<String> callBack) {
        V2TIMManager.getGroupManager().getGroupOnlineMemberCount(groupId, new V2TIMValueCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (result == null) {
                    result = 0;
                }
                TUIChatUtils.callbackOnSuccess(callBack, result - 1 + "");//返回在线数
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callBack, code, desc);
            }
        });
    }

    public void getGroupMembersInfo(String groupId, IUIKitCallback<Integer> callBack) {
        List<String> groupIdList = new ArrayList<>();
        groupIdList.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults == null || v2TIMGroupInfoResults.size() <= 0) {
                    TUIChatUtils.callbackOnError(callBack, 0, "没有群成员消息");
                    return;
                }
                int role = v2TIMGroupInfoResults.get(0).getGroupInfo().getRole();
                TUIChatUtils.callbackOnSuccess(callBack, role);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callBack, code, "getGroupsInfo 错误码");
            }
        });
    }

    public void getAnchorInfo(String userId, IUIKitCallback<List<V2TIMUserFullInfo>> callBack) {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> userFullInfoList) {
                List<V2TIMUserFullInfo> result = userFullInfoList == null ? new ArrayList<>() : userFullInfoList;
                TUIChatUtils.callbackOnSuccess(callBack, result);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callBack, code, desc);
            }
        });
    }

    public void loadGroupMembers(String groupID, String ownerId, IUIKitCallback<List<ContactItemBean>> callback) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, mNextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                ContactUtils.callbackOnError(callback, TAG, code, desc);
                TUIChatLog.e(TAG, "loadGroupMembers failed, code: " + code + "|desc: " + desc);
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfoList = new ArrayList<>();
                List<String> clistFriendsId = new ArrayList<>();


                //群员信息去重，并排除 ownerId
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    if (v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID().equals(ownerId) ||
                            clistFriendsId.contains(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID()) ||
                            v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID().equals(ownerId)) {
                        continue;
                    }
                    v2TIMGroupMemberFullInfoList.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i));
                    clistFriendsId.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID());
                }
                mNextSeq = v2TIMGroupMemberInfoResult.getNextSeq();

                List<ContactItemBean> itemBeanList = new ArrayList<>();
                for (V2TIMGroupMemberFullInfo groupMember : v2TIMGroupMemberFullInfoList) {
                    ContactItemBean contact = new ContactItemBean();
                    if (itemBeanList.contains(contact.convertTIMGroupMemberFullInfo(groupMember)))
                        continue;
                    itemBeanList.add(contact.convertTIMGroupMemberFullInfo(groupMember));
                }
                ContactUtils.callbackOnSuccess(callback, itemBeanList);
            }
        });
    }

    public void loadGroupMembers(String groupId, long nextSeq, IUIKitCallback<String> callBack) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
            }

            @Override
            public void onError(int code, String desc) {
                String errorString = code + desc;

                if (code == 10010) {
                    errorString = "该群已解散！";
                }
                if (code == 10007) {
                    errorString = "您已不是群成员！";
                }

                if (callBack != null) {
                    callBack.onError("", code, errorString);
                }
            }
        });
    }

    public void setMuteAllMember(String groupID, boolean isMute, IUIKitCallback<String> callBack) {
        V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
        v2TIMGroupInfo.setGroupID(groupID);
        v2TIMGroupInfo.setAllMuted(isMute);

        V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIChatUtils.callbackOnSuccess(callBack, "设置成功！");
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callBack, code, desc);
            }
        });
    }

    public void setMuteMember(String groupId, String userId, int seconds, IUIKitCallback callback) {
        V2TIMManager.getGroupManager().muteGroupMember(groupId, userId, seconds, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIChatUtils.callbackOnSuccess(callback, userId + "被禁言成功！");
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callback, -1, "禁言失败！");
            }
        });
    }

    public void getGroupAttributes(String key, IUIKitCallback<Boolean> callBack) {
        V2TIMManager.getGroupManager().getGroupAttributes(key, null, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                if (stringStringMap == null) {
                    TUIChatUtils.callbackOnError(callBack, 10010, "该群不存在");
                    return;
                }
                TUIChatUtils.callbackOnSuccess(callBack, true);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callBack, code, desc);
            }
        });
    }

    public void getGroupsInfo(String groupId, IUIKitCallback<GroupInfo> callBack) {
        List<String> groupIdList = new ArrayList<>();
        groupIdList.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults == null) {
                    TUIChatUtils.callbackOnError(callBack, -1, "群资料为空");
                    return;
                }
                List<GroupInfo> groupInfoList = new ArrayList<>();
                for (V2TIMGroupInfoResult v2TIMGroupInfoResult : v2TIMGroupInfoResults) {
                    if (v2TIMGroupInfoResult.getResultCode() != 0) {
                        return;
                    }
                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.setId(v2TIMGroupInfoResult.getGroupInfo().getGroupID());
                    groupInfo.setFaceUrl(v2TIMGroupInfoResult.getGroupInfo().getFaceUrl());
                    groupInfo.setGroupName(v2TIMGroupInfoResult.getGroupInfo().getGroupName());
                    groupInfo.setMemberCount(v2TIMGroupInfoResult.getGroupInfo().getMemberCount());
                    groupInfo.setGroupType(v2TIMGroupInfoResult.getGroupInfo().getGroupType());
                    groupInfo.setAllMute(v2TIMGroupInfoResult.getGroupInfo().isAllMuted());
                    groupInfo.setOwner(v2TIMGroupInfoResult.getGroupInfo().getOwner());
                    groupInfoList.add(groupInfo);
                    TUIChatUtils.callbackOnSuccess(callBack, groupInfo);
                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatUtils.callbackOnError(callBack, code, desc);
            }
        });
    }

    public void getGroupRemark(String groupId, IUIKitCallback<String> callback) {
        List<String> memberList = new ArrayList<>();
        String curUserID = V2TIMManager.getInstance().getLoginUser();
        memberList.add(curUserID);
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, memberList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfoList) {
                if (v2TIMGroupMemberFullInfoList != null && v2TIMGroupMemberFullInfoList.size() > 0) {
                    if (callback != null) {
                        Map<String, byte[]> map = v2TIMGroupMemberFullInfoList.get(0).getCustomInfo();
                        String remark = "";
                        if (map != null && !map.isEmpty()) {
                            Map.Entry<String, byte[]> stringEntry = map.entrySet().iterator().next();
                            byte[] remarkbyte = stringEntry.getValue();
                            remark = byteToString(remarkbyte);
                        }
                        callback.onSuccess(remark);
                    }

                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.d("TAG", "onError: " + code + ";  s: " + desc);

            }
        });
    }

    private String byteToString(byte[] remarkbyte) {
        int length = remarkbyte.length;
        for (int i = 0; i < remarkbyte.length; i++) {
            if (remarkbyte[i] == '\u0000') {
                length = i;
                break;
            }
        }
        byte[] newbyte = new byte[length];
        Arrays.fill(newbyte, (byte) 0);
        System.arraycopy(remarkbyte, 0, newbyte, 0, length);
        try {
            return new String(newbyte, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void loadApplyList(IUIKitCallback<List<GroupApplyInfo>> callBack) {
        provider.loadApplyInfo(new IUIKitCallback<List<GroupApplyInfo>>() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatUtils.callbackOnError(callBack, module, errCode, errMsg);
            }

            @Override
            public void onSuccess(List<GroupApplyInfo> data) {
                if (!(getChatInfo() instanceof GroupInfo)) {
                    return;
                }
                String groupId = getChatInfo().getId();
                List<GroupApplyInfo> list = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    GroupApplyInfo untreated = data.get(i);
                    if (!groupId.equals(untreated.getGroupApplication().getGroupID()) || untreated.isStatusHandled()) {
                        continue;
                    }
                    list.add(untreated);
                }
                TUIChatUtils.callbackOnSuccess(callBack, list);
            }
        });
    }

    /**
     * 查询是否允许参加会议
     */
    public void allowAttendMeeting(Context mContext, String conversationId, IUIKitCallback<Integer> callback) {
        OKHttpContent okHttpContent = new OKHttpContent(mContext);
        addDisposable(apiServer.allowAttendMeeting(conversationId), new BaseObserver(mContext, baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    ContactUtils.callbackOnError(callback, 0, "查询数据失败");
                } else {
                    BaseData baseData = (BaseData) o;

                    if (baseData.getCode() == 0) {
                        callback.onSuccess(200);
                    } else {
                        ContactUtils.callbackOnError(callback, 0, "查询数据失败");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!NetWorkUtils.isNetworkConnected()) {
                    ContactUtils.callbackOnError(callback, code, App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                } else {
                    ContactUtils.callbackOnError(callback, code, msg);
                }
            }
        });
    }

    public void countInviteRecord(Context mContext, String conversationId, IUIKitCallback<Integer> callback) {
        addDisposable(apiServer.countInviteRecord(conversationId), new BaseObserver(mContext, baseView, false) {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    ContactUtils.callbackOnError(callback, 0, "查询数据失败");
                } else {
                    BaseData baseData = (BaseData) o;
                    callback.onSuccess((Integer) baseData.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ContactUtils.callbackOnError(callback, code, App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                    } else {
                        ContactUtils.callbackOnError(callback, code, msg);
                    }
                }
            }
        });
    }

    /**
     * 加入会议
     */
    public void joinMeeting(Context mContext, String userID, IUIKitCallback<String> callback) {
        OKHttpContent okHttpContent = new OKHttpContent(mContext);
        addDisposable(apiServer.joinMeeting(userID), new BaseObserver(mContext, baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    ContactUtils.callbackOnError(callback, 0, "查询数据失败");
                } else {
                    BaseData baseData = (BaseData) o;
                    String meetingId = (String) baseData.getData();
                    callback.onSuccess(meetingId);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!NetWorkUtils.isNetworkConnected()) {
                    ContactUtils.callbackOnError(callback, code, App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                } else {
                    ContactUtils.callbackOnError(callback, code, msg);
                }
            }
        });
    }


    /**
     * 退出会议
     */
    public void exitRoom(String s , IUIKitCallback callback) {
        V2TIMManager.getInstance().quitGroup(s, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (code == 10010) {
                    TUIChatUtils.callbackOnError(callback, code, "会议已结束");
                } else {
                    TUIChatUtils.callbackOnError(callback, code, "退出会议失败！");
                }
            }

            @Override
            public void onSuccess() {
                TUIChatUtils.callbackOnSuccess(callback, "退出会议成功！");
            }
        });
    }

    /**
     * 结束会议
     */

    public void dismissMeeting(Context mContext, String conversationId, IUIKitCallback<String> callback) {
        OKHttpContent okHttpContent = new OKHttpContent(mContext);
        addDisposable(apiServer.dismissMeeting(conversationId), new BaseObserver(mContext, baseView) {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    ContactUtils.callbackOnError(callback, 0, "查询数据失败");
                } else {
                    BaseData baseData = (BaseData) o;
                    String suucess = (String) baseData.getData();
                    callback.onSuccess(suucess);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!NetWorkUtils.isNetworkConnected()) {
                    ContactUtils.callbackOnError(callback, code, App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                } else {
                    ContactUtils.callbackOnError(callback, code, msg);
                }
            }
        });
    }


    /**
     * 转发文本消息
     */
    public void sendForwardTextMsg(Context context, String text, boolean isGroup, String id, IUIKitCallback<TUIMessageBean> callback) {
        String eText = text;
        TUIMessageBean messageBean = ChatMessageBuilder.buildTextMessage(eText);
        messageBean.setGroup(isGroup);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(isGroup ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(id);
        provider.sendMessage(messageBean, chatInfo, new IUIKitCallback<TUIMessageBean>() {

            @Override
            public void onSuccess(TUIMessageBean data) {
                PxToastUtils.showShortToast(context, "转发成功！");
                if (callback != null && data != null)
                    callback.onSuccess(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatLog.v(TAG, "sendMessage fail:" + errCode + "=" + errMsg);
            }
        });
    }

    /**
     * 进入会议
     */
    public void enterAvChatRoom(String groupID, IUIKitCallback callBack) {
        V2TIMManager.getInstance().joinGroup(groupID, "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (code == 10010) {
                    TUIChatUtils.callbackOnError(callBack, code, "会议已解散！");
                } else if (code == 10013) {
                    TUIChatUtils.callbackOnError(callBack, code, "进入会议成功！");
                } else {
                    TUIChatUtils.callbackOnError(callBack, code, "进入会议失败！");
                }
            }

            @Override
            public void onSuccess() {
                TUIChatUtils.callbackOnSuccess(callBack, "进入会议成功！");
            }
        });
    }

    public void loadHistoryMessageList(String chatId, boolean isGroup, int getType, int loadCount, final TUIMessageBean message, final IUIKitCallback<List<TUIMessageBean>> callback) {
        if (getType == 2 || getType == 3) {
            loadToWayMessageAsync(chatId, isGroup, getType, loadCount, message, callback);
            return;
        }
        provider.loadHistoryMessageList(chatId, isGroup, loadCount, message, getType, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> data) {
                if (getType == 1) {
                    isHaveMoreNewMessage = data.size() >= loadCount;
                }
                onMessageLoadCompleted(data, getType);
                TUIChatUtils.callbackOnSuccess(callback, data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                TUIChatUtils.callbackOnError(callback, errCode, errMsg);
            }
        });
    }

    /**
     * 以定位消息为中心，同时向两个方向各加载 loadCount / 2 条消息
     */
    private void loadToWayMessageAsync(String chatId, boolean isGroup, int getType, int loadCount,
                                       TUIMessageBean locateMessageInfo, IUIKitCallback<List<TUIMessageBean>> callback) {
        List<TUIMessageBean> firstLoadedData = new ArrayList<>();
        List<TUIMessageBean> secondLoadedData = new ArrayList<>();
        firstLoadedData.add(locateMessageInfo);
        locateMessage = locateMessageInfo;
        CountDownLatch latch = new CountDownLatch(2);
        final boolean[] isFailed = {false};
        Runnable firstRunnable = new Runnable() {
            @Override
            public void run() {
                provider.loadHistoryMessageList(chatId, isGroup, loadCount / 2, locateMessageInfo, 1, new IUIKitCallback<List<TUIMessageBean>>() {
                    @Override
                    public void onSuccess(List<TUIMessageBean> data) {
                        firstLoadedData.addAll(data);
                        latch.countDown();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        TUIChatUtils.callbackOnError(callback, errCode, errMsg);
                        isFailed[0] = true;
                        latch.countDown();
                    }
                });
            }
        };
        Runnable secondRunnable = new Runnable() {
            @Override
            public void run() {
                provider.loadHistoryMessageList(chatId, isGroup, loadCount / 2, locateMessageInfo, 0, new IUIKitCallback<List<TUIMessageBean>>() {
                    @Override
                    public void onSuccess(List<TUIMessageBean> data) {
                        secondLoadedData.addAll(data);
                        latch.countDown();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        isFailed[0] = true;
                        latch.countDown();
                    }
                });
            }
        };
        Runnable mergeRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (isFailed[0]) {
                    TUIChatUtils.callbackOnError(callback, -1, "load failed");
                    return;
                }
                Collections.reverse(firstLoadedData);
                secondLoadedData.addAll(0, firstLoadedData);
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onMessageLoadCompleted(secondLoadedData, getType);
                    }
                });
                TUIChatUtils.callbackOnSuccess(callback, secondLoadedData);
            }
        };
        BackgroundTasks threadHelper = BackgroundTasks.getInstance();
        threadHelper.execute(firstRunnable);
        threadHelper.execute(secondRunnable);
        threadHelper.execute(mergeRunnable);
    }

    public void requestUserInfo(Context context, boolean showLoad, IUIKitCallback<PersonBean> callback) {
        addDisposable(apiServer.queryPersonData(), new BaseObserver(context, baseView, showLoad) {
            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ContactUtils.callbackOnError(callback, code, App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                    } else {
                        ContactUtils.callbackOnError(callback, code, msg);
                    }
                }
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null) {
                    ContactUtils.callbackOnError(callback, 0, "查询数据失败");
                } else {
                    BaseData<PersonBean> baseData = (BaseData<PersonBean>) result;
                    callback.onSuccess(baseData.getData());
                }
            }
        });
    }

    /*{

        "categories": ["porn", "politics", "terrorism"],

        "url": "https://XXX/XXX"

    }*/
    public void runImageBatchModeration(Context context, String content, IUIKitCallback<String> callback) {
        OKHttpContent okHttpContent = new OKHttpContent(context);

        okHttpContent.addParams("categories", new String[]{"porn", "politics", "terrorism"});

        if (content.indexOf("http://") == -1 && content.indexOf("https://") == -1) {//为本地图片，发送图片流进行审核
            okHttpContent.addParams("image", ImageUtils.encodeImageToBase64(content));
        } else {
            okHttpContent.addParams("url", content);
        }

        addDisposable(hwServer.runImageBatchModeration(okHttpContent.getRequestBody("")), new TxBaseObserver(context, baseView) {

            @Override
            public void onError(int code, String msg) {
                ContactUtils.callbackOnError(callback, code, msg);
            }

            @Override
            public void onSuccess(Object result) {
                Log.d(TAG, "onSuccess: " + result);


                Gson gson = new Gson();
                HwImageResultBean hwImageResultBean = gson.fromJson(result.toString(), HwImageResultBean.class);
                if (hwImageResultBean != null) {
                    if (hwImageResultBean.getResult().getSuggestion().equals("block")) {
                        ContactUtils.callbackOnError(callback, -100, "包含敏感信息，不允许发送");
                    } else {
                        ContactUtils.callbackOnSuccess(callback, "Success");
                    }
                }

            }
        });

    }

    public void runTextModeration(Context context, String content, IUIKitCallback<String> callback) {
        OKHttpContent okHttpContent = new OKHttpContent(context);

        okHttpContent.addParams("categories", new String[]{"porn", "politics", "ad", "customize"});

        JSONObject item = new JSONObject();
        item.put("text", content);
        item.put("type", "content");

        JSONArray items = new JSONArray();
        items.add(item);

        okHttpContent.addParams("items", items);

        addDisposable(hwServer.runTextModeration(okHttpContent.getRequestBody("")), new TxBaseObserver(context, baseView) {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "onError: " + code + ";  msg:" + msg);

                if (baseView != null) {
                    baseView.onError(code, msg + ": 错误日志");
                }

                ContactUtils.callbackOnError(callback, TAG, code, msg);
            }

            @Override
            public void onSuccess(Object result) {
                Log.d(TAG, "onSuccess: " + result);
                Gson gson = new Gson();
                HwTextResultBean hwTextResultBean = gson.fromJson(result.toString(), HwTextResultBean.class);

                if (hwTextResultBean != null) {
                    if (hwTextResultBean.getResult().getSuggestion().equals("block")) {
                        ContactUtils.callbackOnError(callback, TAG, -100, "涉及敏感词汇，不允许发送");
                    } else {
                        ContactUtils.callbackOnSuccess(callback, "Success");
                    }
                }
            }
        });
    }
}
