/*
 * Draws the image normally or, after setCircle(true), through a circular clip.
 */
package com.melrera.miaoliao.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can draw its content clipped to a circle (group avatars made of member heads).
 */
@SuppressLint("AppCompatCustomView")
public class NiceImageView extends ImageView {
    /**
     * Reused across frames and rebuilt on each draw, so the circle follows size changes without
     * allocating.
     */
    private final Path clipPath = new Path();
    private boolean isCircle;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircle(boolean isCircle) {
        this.isCircle = isCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isCircle) {
            clipPath.reset();
            // The circle is centred in the view with a radius of half the shorter side: a 120 by
            // 80 view gets a radius 40 circle at (60, 40).
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            // Saving and restoring limits the clip to the image, so drawing done after onDraw is
            // not clipped.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
