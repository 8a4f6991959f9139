/*
 * Adds no behaviour: its only constructor forwards the context and layout attributes straight to
 * MyRadioButton.
 */
package com.melrera.miaoliao.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sex choice on the profile page: MyRadioButton under the name its layout uses.
 */
public class CustomRadioButton extends MyRadioButton {

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
