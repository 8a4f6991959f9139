/*
 * Text view that paints its own badge background before the text. It draws a circle for zero or
 * one character and a pill-shaped rounded rectangle for longer text, with white centred text on
 * top.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 未读数角标：红色圆形（多位数时为圆角矩形）背景上的白色数字
 */
public class UnreadCountTextView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnreadCountTextView(Context context) {
        this(context, null);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F74C31"));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side: for a 40x20 view the radius is 10, which makes the rounded
        // rectangle's ends fully round.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (getText().length() <= 1) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        } else {
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        }
        // Called after the background is painted so the text lands on top of it.
        super.onDraw(canvas);
    }
}
