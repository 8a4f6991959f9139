/*
 * Linear layout manager that survives a failing layout pass by catching the index error and
 * logging it.
 */
package com.melrera.framework.manager;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据在布局过程中被替换时，RecyclerView 会抛出 IndexOutOfBoundsException；这里记录后忽略这次布局
 */
public class XLinearLayoutManager extends LinearLayoutManager {
    public XLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("XLinearLayoutManager", "onLayoutChildren: " + e.getMessage());
        }
    }
}
