/*
 * Radio button whose compound drawables come from custom attributes and are all drawn at one
 * configured width and height instead of their intrinsic size. The constructor reads four
 * drawables and the two sizes. It then passes the drawables through the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which gives each non-null one the bounds 0,0 to
 * width,height.
 */
package com.melrera.miaoliao.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.melrera.miaoliao.R;

@SuppressLint("AppCompatCustomView")
public class MyRadioButton extends RadioButton {

    Drawable drawableLeft = null;
    Drawable drawableTop = null;
    Drawable drawableRight = null;
    Drawable drawableBottom = null;

    /**
     * Zero until the matching attribute is read, so a drawable set without a size attribute gets
     * empty bounds.
     */
    private int drawableWidth;
    private int drawableHeight;


    public MyRadioButton(Context context) {
        this(context, null);
    }

    /**
     * 重新设置上、右、下方向的drawable，左侧置空
     */
    public void applyDrawables() {
        // Reapplies the stored drawables with their current bounds and leaves the left slot empty.
        setCompoundDrawables(null, drawableTop, drawableRight, drawableBottom);
    }

    /**
     * 设置drawable-重写
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {

        // Any drawable passed in, from this class or elsewhere, is sized to drawableWidth ×
        // drawableHeight. Null slots stay empty.
        if (left != null) left.setBounds(0, 0, drawableWidth, drawableHeight);
        if (right != null) right.setBounds(0, 0, drawableWidth, drawableHeight);
        if (top != null) top.setBounds(0, 0, drawableWidth, drawableHeight);
        if (bottom != null) bottom.setBounds(0, 0, drawableWidth, drawableHeight);

        setCompoundDrawables(left, top, right, bottom);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        // Forces the button clickable, overriding any clickable value from XML.
        setClickable(true);

        int N = typed.getIndexCount();
        for (int i = 0; i < N; i++) {
            int index = typed.getIndex(i);
            // The case numbers are positions within R.styleable.MyRadioButton. If that attribute
            // set changes, these numbers must follow.
            switch (index) {
                case 0:
                    drawableRight = typed.getDrawable(index);
                    break;
                case 1:
                    drawableHeight = typed.getDimensionPixelSize(1, 50);//默认50
                    break;
                case 2:
                    drawableLeft = typed.getDrawable(index);
                    break;
                case 3:
                    drawableBottom = typed.getDrawable(index);
                    break;
                case 4:
                    drawableTop = typed.getDrawable(index);
                    break;
                case 5:
                    drawableWidth = typed.getDimensionPixelSize(5, 50);
                    break;
                default:
                    break;
            }
        }
        // Recycled before the drawables are applied; the loop has already read out every value
        // needed.
        typed.recycle();//回收
        setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);

    }
}
