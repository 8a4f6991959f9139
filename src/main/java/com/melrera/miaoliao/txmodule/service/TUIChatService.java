/*
 * Singleton chat service that links TUICore calls to the chat screens currently open. Open
 * presenters are tracked through addChatPresenter and removeChatPresenter. That list decides which
 * chats an exitChat call closes and whether an incoming message raises a notification. sendMessage
 * is forwarded to whichever IBaseMessageSender was set last. init, run from TUILogin, registers
 * both the service and the SDK message listener.
 */
package com.melrera.miaoliao.txmodule.service;

import android.content.Context;
import android.text.TextUtils;

import com.melrera.miaoliao.App;
import com.melrera.miaoliao.fragment.ContactsFragment;
import com.melrera.miaoliao.txmodule.ChatMessageParser;
import com.melrera.miaoliao.txmodule.ChatPresenter;
import com.melrera.miaoliao.txmodule.IBaseMessageSender;
import com.melrera.miaoliao.txmodule.TUIMessageBean;
import com.melrera.miaoliao.txmodule.mcore.ServiceInitializer;
import com.melrera.miaoliao.txmodule.mcore.TUICore;
import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUIService;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天服务，以 "TUIChatService" 注册到 TUICore：
 * getDisplayString（参数 v2TIMMessage）返回消息的文字内容；exitChat（chatId、isGroupChat）关闭该会话的聊天页；
 * sendMessage（message、chatId、isGroupChat）向打开着的该会话发送消息。
 * 收到的新消息不属于打开着的聊天页时，由 ContactsFragment.notifyNewMessage 响铃并发通知（App.isNotifyEnabled 为开关）
 */
public class TUIChatService extends ServiceInitializer implements ITUIService {
    public static final String SERVICE_NAME = "TUIChatService";
    /**
     * Created lazily by getInstance; TUILogin initialises this same instance, so the registered
     * service and the presenter list belong together.
     */
    private static TUIChatService instance;
    private static Context appContext;
    private IBaseMessageSender messageSender;
    /**
     * Copy-on-write, so the SDK listener can iterate while presenters are added or removed on
     * another thread.
     */
    private final List<ChatPresenter> chatPresenters = new CopyOnWriteArrayList<>();
    private final V2TIMAdvancedMsgListener newMessageNotifier = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Group messages are keyed by group id and one-to-one messages by user id, so the key
            // can be compared with the presenters' chat ids.
            String chatId = TextUtils.isEmpty(msg.getGroupID()) ? msg.getUserID() : msg.getGroupID();
            // Notifies only when notifications are enabled, and not when the user is inside this
            // message's own chat; for example, a message for chat B while chat A is open still
            // notifies.
            if (App.isNotifyEnabled && !(App.isInChat && isChatOpen(chatId))) {
                ContactsFragment.notifyNewMessage();
            }
        }
    };

    /**
     * Synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized TUIChatService getInstance() {
        if (instance == null) {
            instance = new TUIChatService();
        }
        return instance;
    }

    /**
     * 服务初始化前取应用的 Context
     */
    public static Context getAppContext() {
        return appContext != null ? appContext : App.getAppContext();
    }

    @Override
    public void init(Context context) {
        appContext = context;
        TUICore.registerService(SERVICE_NAME, this);
        // From here on, every received message passes through newMessageNotifier.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(newMessageNotifier);
    }

    /**
     * Compares each presenter's chat id with TextUtils.equals, so a null id matches a null chatId.
     */
    private boolean isChatOpen(String chatId) {
        for (ChatPresenter presenter : chatPresenters) {
            if (presenter.getChatInfo() != null && TextUtils.equals(presenter.getChatInfo().getId(), chatId)) {
                return true;
            }
        }
        return false;
    }

    public void setMessageSender(IBaseMessageSender messageSender) {
        this.messageSender = messageSender;
    }

    public void addChatPresenter(ChatPresenter presenter) {
        // Duplicates are ignored, so a presenter added twice needs only one removal.
        if (!chatPresenters.contains(presenter)) {
            chatPresenters.add(presenter);
        }
    }

    public void removeChatPresenter(ChatPresenter presenter) {
        chatPresenters.remove(presenter);
    }

    @Override
    public Object onCall(String method, Map<String, Object> param) {
        if ("getDisplayString".equals(method)) {
            // Handled first because it needs no chatId; param must be non-null for every method,
            // since it is read without a check.
            return ChatMessageParser.getDisplayString((V2TIMMessage) param.get("v2TIMMessage"));
        }
        String chatId = (String) param.get("chatId");
        // Only Boolean true counts as a group chat; missing or non-Boolean values mean one-to-one.
        boolean isGroup = Boolean.TRUE.equals(param.get("isGroupChat"));
        if ("exitChat".equals(method)) {
            // Every open presenter for that chat id is told to exit and is passed its own chat
            // name.
            for (ChatPresenter presenter : chatPresenters) {
                if (presenter.getChatInfo() != null && TextUtils.equals(presenter.getChatInfo().getId(), chatId)) {
                    presenter.onExitChat(chatId, presenter.getChatInfo().getChatName());
                }
            }
        } else if ("sendMessage".equals(method) && messageSender != null) {
            // With no sender set, sendMessage is dropped; every method except getDisplayString
            // returns null.
            messageSender.sendMessage((TUIMessageBean) param.get("message"), chatId, isGroup);
        }
        return null;
    }
}
