/*
 * A vertical LinearLayout that holds the contact list; every constructor routes to the
 * three-argument one, which fixes the orientation.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 联系人列表容器
 */
public class ContactListView extends LinearLayout {

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
