/*
 * RecyclerView that falls back to a vertical XLinearLayoutManager, which tolerates layout errors,
 * when none was set from XML.
 */
package com.melrera.framework.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.manager.XLinearLayoutManager;

/**
 * 默认使用纵向 XLinearLayoutManager 的 RecyclerView（布局给了 layoutManager 时用布局的）
 */
public class HeaderRecyclerView extends RecyclerView {
    public HeaderRecyclerView(Context context) {
        this(context, null);
    }

    public HeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // super has already read any layoutManager attribute from attrs, so this only fills in the
        // default when the layout named none.
        if (getLayoutManager() == null) {
            setLayoutManager(new XLinearLayoutManager(context));
        }
    }

    public LinearLayoutManager getLinearLayoutManager() {
        // Callers may use this only while a LinearLayoutManager or a subclass of it is installed,
        // because any other manager makes the cast fail.
        return (LinearLayoutManager) getLayoutManager();
    }
}
