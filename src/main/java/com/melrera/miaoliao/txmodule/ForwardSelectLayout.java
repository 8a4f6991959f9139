/*
 * A RelativeLayout subclass with no behaviour of its own, giving the forward screen's layout a
 * named container type.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 转发目标会话列表的容器（forward_fragment 布局）
 */
public class ForwardSelectLayout extends RelativeLayout {
    public ForwardSelectLayout(Context context) {
        super(context);
    }

    public ForwardSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
