/*
 * Draws a rectangular outline with a 4px anti-aliased stroke covering the whole view.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 相机对焦框：一个方框
 */
public class FoucsView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xEE16AE16);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 2px inset is half the stroke width, so the stroke, which is centred on the edge,
        // stays fully inside the view.
        canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, paint);
    }
}
