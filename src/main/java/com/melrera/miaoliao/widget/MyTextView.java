/*
 * Custom view that draws one string, read from its attributes or from setText, with its own Paint.
 * The constructor reads the text, the color and a pixel text size that defaults to 16sp. onMeasure
 * sizes a wrap_content view to the text bounds plus padding. onDraw draws at the left padding on a
 * baseline centred vertically. The text must be non-null before measuring or drawing.
 */
package com.melrera.miaoliao.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.melrera.miaoliao.R;

public class MyTextView extends View {

    private static final String TAG = "MyTextView";

    private String text;
    private int textSize = 16; //sp
    private int textColor = Color.BLACK;
    private Paint paint;

    public MyTextView(Context context) {
        this(context, null);
    }

    /**
     * sp转成px
     *
     * @param sp
     * @return
     */
    private int spToPx(int sp) {
        // Scales by the display's font scale and density. For example, 16sp at a scale of 3 gives
        // 48px, and the cast drops any fraction.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                getResources().getDisplayMetrics()
        );
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Splits on the full-width colon; a text with no colon yields one part.
        String[] split = text.split("：");
        if (split != null && split.length > 0) {
            //TODO 分段绘制
            paint.setColor(textColor);
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    paint.setColor(getResources().getColor(R.color.color_FACE15));
                } else {
                    paint.setColor(getResources().getColor(R.color.white));
                }
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float lineHeight = fontMetrics.descent - fontMetrics.ascent;

                // Centres the text vertically. With ascent -30, descent 8 and a 100px view,
                // lineHeight is 38 and y = 50 + (19 - 8) = 61. getHeight() / 2 is integer
                // division.
                float y = getHeight() / 2 + (lineHeight / 2 - fontMetrics.descent); //计算文字y坐标

                int x = getPaddingLeft();

                canvas.drawText(text, x, y, paint);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec) ; //预定义的视图宽度
        int height = MeasureSpec.getSize(heightMeasureSpec); //预定义的视图高度

        // Only AT_MOST (wrap_content) is measured from the text; EXACTLY and UNSPECIFIED keep the
        // size from the spec. For example, text bounds 120px wide with 8px padding on each side
        // give a width of 136.
        if (widthMode == MeasureSpec.AT_MOST) { //wrap_content

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            width = bounds.width() + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode == MeasureSpec.AT_MOST) {

            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            height = bounds.height() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    public void setText(String text) {
        // Only stores the string, which the next measure and draw use.
        this.text = text;
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        // Index 0 is the text, 1 the color and 2 the size. If the text attribute is absent, text
        // stays null.
        text = typed.getString(0);
        textColor = typed.getColor(1, textColor);
        // The default is 16sp converted to pixels, so from here on textSize holds pixels, not sp.
        textSize =typed.getDimensionPixelSize(2, spToPx(textSize)); //读取为px 单位
        typed.recycle();

        paint = new Paint();
        paint.setAntiAlias(true); //抗锯齿
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }


}
