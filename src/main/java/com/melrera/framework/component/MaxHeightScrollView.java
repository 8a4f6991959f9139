/*
 * Scroll view whose height never goes past maxHeight pixels, read from its first styleable
 * attribute with 720 px as the default.
 */
package com.melrera.framework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.melrera.miaoliao.R;

public class MaxHeightScrollView extends ScrollView {
    private final int defaultHeight = 720;
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        maxHeight = typedArray.getDimensionPixelSize(0, defaultHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced rather than combined, so the view may take up to
        // maxHeight whatever the parent allows. Content 1000 px tall with maxHeight 720 measures
        // 720 and scrolls; content 300 px tall measures 300.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
