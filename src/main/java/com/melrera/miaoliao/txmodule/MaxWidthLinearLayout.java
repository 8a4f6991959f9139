/*
 * LinearLayout with the same width cap as MaxWidthFrameLayout; it reuses that class's limit
 * method, so both containers follow one rule of 70% of the screen width.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 宽度不超过屏幕宽度的 70%（消息气泡）
 */
public class MaxWidthLinearLayout extends LinearLayout {
    public MaxWidthLinearLayout(Context context) {
        super(context);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MaxWidthFrameLayout.limit(this, widthMeasureSpec), heightMeasureSpec);
    }
}
