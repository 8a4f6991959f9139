/*
 * Builds, in code, a vertical clickable column of an ImageView above a centred TextView, both
 * filled from two attributes of the layout.
 */
package com.melrera.miaoliao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Icon above a label, as one clickable item (share options). Icon and label come from the
 * layout's android:src and android:text.
 */
public class SImageText extends LinearLayout {

    public SImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setClickable(true);
        // Indices 0 and 1 follow this array's order; an attribute left out of the layout yields a
        // null drawable or text, leaving that child empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(a.getDrawable(0));
        TextView label = new TextView(context);
        label.setText(a.getText(1));
        label.setGravity(Gravity.CENTER);
        // Recycled as soon as both values are read; the TypedArray must not be used after this.
        a.recycle();
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
