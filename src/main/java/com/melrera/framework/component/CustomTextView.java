/*
 * A TextView subclass that reads one boolean styleable attribute from XML and passes it to the
 * textView hook, which has an empty body here. Instances built in code pass false.
 */
package com.melrera.framework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melrera.miaoliao.R;

/**
 * 描述：定制TextView
 *
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        textView(false);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        if (attrs == null) {
            // Both XML constructors require attributes. Null throws a RuntimeException whose
            // message comes from the attr_not_null string.
            throw new RuntimeException(getResources().getString(R.string.attr_not_null));
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        // Index 0 is the first attribute in the CustomTextView styleable. It defaults to false
        // when absent.
        boolean textView = ta.getBoolean(0, false);
        textView(textView);

        // Returns the TypedArray to its pool, so it must come after the last read.
        ta.recycle();
    }

    public void textView(boolean textView) {

    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
