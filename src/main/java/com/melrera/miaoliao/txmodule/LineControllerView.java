/*
 * Settings row view that inflates its layout into itself. The one- and two-argument constructors
 * delegate to the three-argument one, so inflation happens exactly once whichever constructor the
 * framework calls.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.melrera.miaoliao.databinding.LineControllerViewBinding;

/**
 * 设置项：名称、内容、箭头或开关
 */
public class LineControllerView extends LinearLayout {

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LineControllerViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
