/*
 * An empty frame layout that can be inflated from XML with attributes.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 相机界面底部的拍摄按钮区
 */
public class CaptureLayout extends FrameLayout {

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
