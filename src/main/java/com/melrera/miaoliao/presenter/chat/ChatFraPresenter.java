/*
 * Keeps loadedList, the presenter's copy of the conversation list, and pushes a fresh copy to the
 * view after every change. loadConversation pages it in from the IM conversation manager PAGE_SIZE
 * at a time and starts over when nextSeq is 0. The listener registered by initListener merges new
 * and changed conversations by conversation id, and detachView unregisters it. Pinning, deleting a
 * conversation and clearing its history go through the IM SDK and change local state only on
 * success.
 */
package com.melrera.miaoliao.presenter.chat;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.interfaces.IConversationListAdapter;
import com.melrera.miaoliao.txmodule.ContactUtils;
import com.melrera.miaoliao.txmodule.ConversationProvider;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.view.chat.ChatFraView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页（ChatFragment）的会话列表：从 IM 分页读取，监听会话变化，置顶、删除会话和清空聊天记录。
 * 列表交给 ChatFraView.getConversationList（由它排序并刷新适配器）
 */
public class ChatFraPresenter extends BasePresenter<ChatFraView> {
    private static final String TAG = ChatFraPresenter.class.getSimpleName();
    private static final int PAGE_SIZE = 100;
    private final ConversationProvider provider = new ConversationProvider();
    private final List<ConversationInfo> loadedList = new ArrayList<>();
    private IConversationListAdapter adapter;
    private ConversationNotifyHandler notifyHandler;
    private V2TIMConversationListener conversationListener;
    /**
     * Paging cursor from the last successful page, passed back by loadMoreConversation.
     */
    private long nextSeq;
    /**
     * Starts true, so loadMoreConversation only clears the loading state until a loaded page
     * reports more data.
     */
    private boolean finished = true;
    /**
     * Set only by loadMoreConversation, and cleared when that page succeeds or fails.
     */
    private boolean loadingMore;

    public interface ConversationNotifyHandler {
        void updateAdapterListShow();

        void updateTotalUnreadMessageCount(long totalUnreadCount);
    }

    public ChatFraPresenter(ChatFraView baseView) {
        super(baseView);
    }

    public void setAdapter(IConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setConversationNotifyHandler(ConversationNotifyHandler notifyHandler) {
        this.notifyHandler = notifyHandler;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * 监听 IM 的新会话、会话变化和未读总数
     */
    public void initListener() {
        conversationListener = new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                // New conversations take the same merge path as changed ones, so a conversation
                // already loaded is replaced rather than added twice.
                onConversationChanged(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                for (V2TIMConversation conversation : conversationList) {
                    merge(ConversationProvider.convertConversation(conversation));
                }
                showList();
            }

            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                // 处理方会显示列表，列表为空时不通知，以免盖掉“暂无数据”
                if (notifyHandler != null && !loadedList.isEmpty()) {
                    notifyHandler.updateTotalUnreadMessageCount(totalUnreadCount);
                }
            }
        };
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    /**
     * nextSeq 为 0 时从头重新读取，否则接着上一页读
     */
    public void loadConversation(long nextSeq) {
        // The parameter shadows the nextSeq field; on success the field is written through
        // ChatFraPresenter.this.
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // The list is cleared only after a successful first page, so on failure the old
                // list stays shown.
                if (nextSeq == 0) {
                    loadedList.clear();
                }
                for (V2TIMConversation conversation : result.getConversationList()) {
                    merge(ConversationProvider.convertConversation(conversation));
                }
                ChatFraPresenter.this.nextSeq = result.getNextSeq();
                // isFinished decides whether the next loadMoreConversation call asks for another
                // page.
                finished = result.isFinished();
                loadingMore = false;
                showList();
            }

            @Override
            public void onError(int code, String desc) {
                loadingMore = false;
                if (adapter != null) {
                    adapter.onLoadingStateChanged(false);
                }
                if (baseView != null) {
                    baseView.onError(code);
                }
            }
        });
    }

    /**
     * When paging is done, it only stops the loading state and asks the handler to refresh.
     * Otherwise it marks loading and fetches from the stored cursor.
     */
    public void loadMoreConversation() {
        if (finished) {
            if (adapter != null) {
                adapter.onLoadingStateChanged(false);
            }
            if (notifyHandler != null) {
                notifyHandler.updateAdapterListShow();
            }
            return;
        }
        loadingMore = true;
        loadConversation(nextSeq);
    }

    /**
     * 置顶或取消置顶（按会话当前状态取反），成功回调会话 id
     */
    public void setConversationTop(ConversationInfo conversationInfo, IUIKitCallback<String> callback) {
        // The new state is the inverse of the local flag. The flag changes only after the SDK
        // confirms, so a failed call leaves it as it was.
        boolean top = !conversationInfo.isTop();
        V2TIMManager.getConversationManager().pinConversation(conversationInfo.getConversationId(), top, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                conversationInfo.setTop(top);
                ContactUtils.callbackOnSuccess(callback, conversationInfo.getConversationId());
            }

            @Override
            public void onError(int code, String desc) {
                ContactUtils.callbackOnError(callback, TAG, code, desc);
            }
        });
    }

    public void deleteConversation(ConversationInfo conversationInfo) {
        provider.deleteConversation(conversationInfo.getConversationId(), new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Walks backwards so that removing an entry does not shift the indexes still to be
                // checked. Every entry with the id is dropped.
                for (int i = loadedList.size() - 1; i >= 0; i--) {
                    if (loadedList.get(i).getConversationId().equals(conversationInfo.getConversationId())) {
                        loadedList.remove(i);
                    }
                }
                showList();
                if (notifyHandler != null) {
                    notifyHandler.updateAdapterListShow();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (baseView != null) {
                    baseView.onError(errCode);
                }
            }
        });
    }

    /**
     * 清空会话的聊天记录，然后重新读取列表
     */
    public void clearConversationMessage(ConversationInfo conversationInfo) {
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Reloads from the first page, because the cleared conversation's content has
                // changed.
                loadConversation(0);
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView != null) {
                    baseView.onError(code);
                }
            }
        };
        // The history calls take the peer or group id from getId, not the conversation id.
        if (conversationInfo.isGroup()) {
            V2TIMManager.getMessageManager().clearGroupHistoryMessage(conversationInfo.getId(), callback);
        } else {
            V2TIMManager.getMessageManager().clearC2CHistoryMessage(conversationInfo.getId(), callback);
        }
    }

    /**
     * Linear scan by conversation id: a match is replaced in place and keeps its position, and
     * anything else is appended. Sorting is left to the view.
     */
    private void merge(ConversationInfo info) {
        for (int i = 0; i < loadedList.size(); i++) {
            if (loadedList.get(i).getConversationId().equals(info.getConversationId())) {
                loadedList.set(i, info);
                return;
            }
        }
        loadedList.add(info);
    }

    private void showList() {
        // 列表为空时界面只显示“暂无数据”、不更新适配器，这里清空它，以免旧行又被计数显示
        if (adapter != null && loadedList.isEmpty()) {
            adapter.onDataSourceChanged(new ArrayList<>());
        }
        if (baseView != null) {
            // The view gets a copy, so nothing it does to the list can reorder or change
            // loadedList.
            baseView.getConversationList(new ArrayList<>(loadedList));
        }
    }

    @Override
    public void detachView() {
        // Unregistering before super.detachView keeps IM callbacks from reaching a detached view.
        // Clearing the field makes a second detach skip the removal.
        if (conversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
            conversationListener = null;
        }
        super.detachView();
    }
}
