/*
 * AppCompatButton whose constructors that take an AttributeSet require non-null attributes. They
 * read the boolean at index 0 of the CustomButton styleable, defaulting to false, and pass it to
 * buttonTypeface. The single-argument constructor skips this step.
 */
package com.melrera.framework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.melrera.miaoliao.R;

public class CustomButton extends AppCompatButton {
    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        // A null attrs throws with a message from a string resource instead of falling back to
        // defaults.
        if (attrs == null) {
            throw new RuntimeException(getResources().getString(R.string.attr_not_null));
        } else {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomButton);
            buttonTypeface(a.getBoolean(0, false));
            a.recycle();
        }
    }

    public void buttonTypeface(boolean isBold) {
    }
}
