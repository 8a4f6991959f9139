/*
 * Callbacks for gestures on the message list; every method has an empty default body, so an
 * implementer overrides only the events it cares about, and each receives the view, the list
 * position and the message bean.
 */
package com.melrera.miaoliao.txmodule;

import android.view.View;

/**
 * 消息列表的点击回调，position 为列表中的位置（第 0 项为列表头）
 */
public interface OnItemClickListener {
    default void onMessageClick(View view, int position, TUIMessageBean messageBean) {
    }

    default void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
    }

    default void onUserIconClick(View view, int position, TUIMessageBean messageBean) {
    }

    default void onUserIconLongClick(View view, int position, TUIMessageBean messageBean) {
    }

    default void onTextLongClick(View view, int position, int start, int end, TUIMessageBean messageBean) {
    }

    default void onReEditRevokeMessage(View view, int position, TUIMessageBean messageBean) {
    }

    default void onRecallClick(View view, int position, TUIMessageBean messageBean) {
    }
}
