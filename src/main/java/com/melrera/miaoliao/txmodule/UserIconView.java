/*
 * Avatar view that only forwards its three constructors to SynthesizedImageView, so all drawing
 * and image handling come from that base class.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 消息列表中的用户头像
 */
public class UserIconView extends SynthesizedImageView {

    public UserIconView(Context context) {
        super(context);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
