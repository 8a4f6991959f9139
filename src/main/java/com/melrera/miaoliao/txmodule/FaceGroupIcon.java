/*
 * A RelativeLayout that inflates the face group icon layout into itself; the shorter constructors
 * chain to the three-argument one, so every construction path inflates it.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melrera.miaoliao.databinding.FaceGroupIconBinding;

/**
 * 表情面板底部的表情组图标
 */
public class FaceGroupIcon extends RelativeLayout {

    public FaceGroupIcon(Context context) {
        this(context, null);
    }

    public FaceGroupIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceGroupIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FaceGroupIconBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
