/*
 * LinearLayoutManager with only the context constructor, so it keeps the default vertical,
 * non-reversed layout.
 */
package com.melrera.miaoliao.txmodule.mcore;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 纵向列表的 LinearLayoutManager
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
