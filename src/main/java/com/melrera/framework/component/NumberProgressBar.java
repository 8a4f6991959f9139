/*
 * Draws a horizontal line split into a blue reached part and a grey rest, with a percentage label
 * at the right end. setMax and setProgress clamp their input and invalidate, and onDraw derives
 * the percentage, split point and label position from max and progress each time.
 */
package com.melrera.framework.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比文字的横向进度条
 */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // max is at least 1, which keeps the divisions in onDraw from dividing by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        // progress is floored at 0 but not capped, so values above max are clamped only when
        // drawn.
        this.progress = Math.max(0, progress);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is one line of text plus vertical padding, and resolveSize honors an exact or
        // smaller limit from the parent.
        int height = (int) (paint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses long math with integer division: progress 37 of max 200 gives 3700/200 = 18%, and
        // progress above max shows 100%.
        String text = Math.min(100, progress * 100L / max) + "%";
        float textWidth = paint.measureText(text);
        // The line ends 8 px before the label, and the label is drawn starting 8 px after the
        // line's end.
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight() - textWidth - 8;
        // For example, left 0, right 300 and progress 50 of 200 put the split point at 75.
        float reached = left + (right - left) * Math.min(1f, (float) progress / max);
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#3498DB"));
        canvas.drawLine(left, cy, reached, cy, paint);
        paint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawLine(reached, cy, right, cy, paint);
        paint.setColor(Color.parseColor("#3498DB"));
        // Subtracting half of descent plus ascent centers the text vertically on cy.
        canvas.drawText(text, right + 8, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
