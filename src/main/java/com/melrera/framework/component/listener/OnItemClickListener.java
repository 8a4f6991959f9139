/*
 * Click callback for a list item, carrying the view, its position and a caller-defined type.
 */
package com.melrera.framework.component.listener;

import android.view.View;

/**
 * 列表条目点击回调
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position, int type);
}
