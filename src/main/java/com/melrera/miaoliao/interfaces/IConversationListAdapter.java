/*
 * Callbacks a conversation list view implements to take a new data list, show or hide loading, and
 * drop one row.
 */
package com.melrera.miaoliao.interfaces;

import com.melrera.miaoliao.bean.ConversationInfo;

import java.util.List;

/**
 * 会话列表适配器：数据源变化、加载状态和单条删除
 */
public interface IConversationListAdapter {
    void onDataSourceChanged(List<ConversationInfo> dataSource);

    void onLoadingStateChanged(boolean isLoading);

    void onItemRemoved(int position);
}
