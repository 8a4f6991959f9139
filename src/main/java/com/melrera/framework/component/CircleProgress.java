/*
 * Draws a grey arc with round caps covering 270 degrees, whose start angle a ValueAnimator turns
 * through a full circle every second, redrawing on each frame. startAnim and stopAnim own the
 * single animator, and detaching from the window stops it.
 */
package com.melrera.framework.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中的旋转圆弧
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float angle;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.GRAY);
    }

    public void startAnim() {
        // Cancels any running animator first, so repeated starts never leave two animators
        // invalidating the view.
        stopAnim();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            // angle is the arc's start angle in degrees, from 0 to 360, and onDraw reads it.
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator so it does not keep invalidating a view that is no longer
        // attached.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side and the oval is inset by it; for example, a
        // 100x80 view gets stroke 8 and an oval from (8,8) to (92,72).
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The sweep is fixed at 270 degrees, so a quarter of the circle stays open while the start
        // angle moves; useCenter false draws an arc, not a wedge.
        canvas.drawArc(oval, angle, 270, false, paint);
    }
}
