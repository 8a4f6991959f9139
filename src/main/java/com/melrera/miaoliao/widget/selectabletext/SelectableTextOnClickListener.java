/*
 * Receives the tapped action view of the selection popup and the message that popup was last shown
 * for.
 */
package com.melrera.miaoliao.widget.selectabletext;

import android.view.View;

import com.melrera.miaoliao.txmodule.TUIMessageBean;

/**
 * A tap on one of the selection popup's actions (copy, forward, multi-select, revoke, delete).
 */
public interface SelectableTextOnClickListener {
    void onTextOnClick(View view, TUIMessageBean messageInfo);
}
