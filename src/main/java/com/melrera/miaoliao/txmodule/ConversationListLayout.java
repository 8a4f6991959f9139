/*
 * A RecyclerView for the conversation list that installs a vertical LinearLayoutManager in every
 * constructor, so callers only need to supply an adapter.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 会话列表
 */
public class ConversationListLayout extends RecyclerView {

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
