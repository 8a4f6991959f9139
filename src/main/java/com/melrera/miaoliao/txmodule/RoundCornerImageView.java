/*
 * Clips an image view's drawing to a rounded rectangle of a pixel radius. setRadius stores the
 * radius and invalidates, so the next onDraw rebuilds the clip path before the image is drawn.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片，圆角半径（px）由 setRadius 设置，0 为直角
 */
public class RoundCornerImageView extends AppCompatImageView {
    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int radius;

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of zero or less skips clipping and gives square corners. The clip has to be
        // applied before super.onDraw, because that call draws the image into the clipped canvas.
        if (radius > 0) {
            clipPath.reset();
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
