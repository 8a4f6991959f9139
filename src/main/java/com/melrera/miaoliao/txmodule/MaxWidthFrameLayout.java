/*
 * FrameLayout that caps its width at 70% of the screen width by rewriting the width measure spec
 * before normal measuring. The static limit method holds this rule and is shared with
 * MaxWidthLinearLayout.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 宽度不超过屏幕宽度的 70%（消息内容区）
 */
public class MaxWidthFrameLayout extends FrameLayout {
    public MaxWidthFrameLayout(Context context) {
        super(context);
    }

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(this, widthMeasureSpec), heightMeasureSpec);
    }

    static int limit(View view, int widthMeasureSpec) {
        // For example, a display 1080 pixels wide gives max 756: an UNSPECIFIED spec or EXACTLY
        // 1000 becomes AT_MOST 756, while EXACTLY 600 is returned unchanged.
        int max = (int) (view.getResources().getDisplayMetrics().widthPixels * 0.7f);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(widthMeasureSpec) > max) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return widthMeasureSpec;
    }
}
