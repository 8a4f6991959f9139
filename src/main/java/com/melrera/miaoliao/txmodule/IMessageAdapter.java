/*
 * Presenter-to-list contract: refresh by type with an index or a message to locate, swap the whole
 * data source, or scroll to the end.
 */
package com.melrera.miaoliao.txmodule;

import java.util.List;

/**
 * presenter 通知消息列表刷新。type：0 全部刷新，1 首次加载，2 加载更早的消息，3 加载更新的消息，
 * 4 某条更新，5 某条删除，7/10 定位加载完成，8 新消息，9 定位已加载的消息
 */
public interface IMessageAdapter {
    void onViewNeedRefresh(int type, int value);

    void onViewNeedRefresh(int type, TUIMessageBean locateMessage);

    void onDataSourceChanged(List<TUIMessageBean> dataSource);

    void onScrollToEnd();
}
