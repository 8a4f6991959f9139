/*
 * A RelativeLayout subclass with no added behaviour. The one- and two-argument constructors chain
 * to the three-argument one with null attributes and style 0.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 语音通话成员布局容器
 */
public class TRTCAudioLayoutManager extends RelativeLayout {

    public TRTCAudioLayoutManager(Context context) {
        this(context, null);
    }

    public TRTCAudioLayoutManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TRTCAudioLayoutManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
