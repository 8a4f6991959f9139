/*
 * Exposes the txmodule unread-count badge under this package, passing both constructors straight
 * through without changing its behaviour.
 */
package com.melrera.miaoliao.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 未读数角标，与聊天组件的角标相同
 */
public class UnreadCountTextView extends com.melrera.miaoliao.txmodule.UnreadCountTextView {
    public UnreadCountTextView(Context context) {
        super(context);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
