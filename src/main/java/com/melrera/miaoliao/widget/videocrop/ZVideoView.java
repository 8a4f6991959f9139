/*
 * A VideoView measured to the exact space its parent offers, ignoring the video's aspect ratio.
 */
package com.melrera.miaoliao.widget.videocrop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 裁剪页的视频预览：铺满给定的区域（不按视频比例缩小）
 */
public class ZVideoView extends VideoView {

    public ZVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the offered size for EXACTLY and AT_MOST specs, and 0 for
        // UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
