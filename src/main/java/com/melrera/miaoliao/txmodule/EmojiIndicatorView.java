/*
 * A LinearLayout subclass with no behaviour of its own; it gives the face panel layout a named
 * type for its page indicator.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 表情面板分页指示条的容器（fragment_face 布局）
 */
public class EmojiIndicatorView extends LinearLayout {
    public EmojiIndicatorView(Context context) {
        super(context);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
