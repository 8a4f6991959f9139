/*
 * A confirm dialog using the title-and-body layout. setContent fills the body and, like the
 * inherited setters, needs builder to have run first.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.widget.TextView;

import com.melrera.miaoliao.R;

/**
 * 带标题与正文的确认对话框
 */
public class TUIKitTitleDialog extends TUIKitDialog<TUIKitTitleDialog> {
    public TUIKitTitleDialog(Context context) {
        super(context, R.layout.view_title_dialog);
    }

    public TUIKitTitleDialog setContent(String content) {
        ((TextView) layout.findViewById(R.id.tv_content)).setText(content);
        return this;
    }
}
