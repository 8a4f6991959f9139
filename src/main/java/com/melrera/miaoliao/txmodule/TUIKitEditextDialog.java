/*
 * A confirm dialog using the layout with a text field. Its getters look the field up in the
 * inflated layout, so builder must have run first. The text is returned trimmed.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.widget.EditText;

import com.melrera.miaoliao.R;

/**
 * 带输入框的确认对话框（如填写邀请理由）
 */
public class TUIKitEditextDialog extends TUIKitDialog<TUIKitEditextDialog> {
    public TUIKitEditextDialog(Context context) {
        super(context, R.layout.view_edittext_dialog);
    }

    public EditText getEditText() {
        return layout.findViewById(R.id.editText);
    }

    public String getEditTextStr() {
        return getEditText().getText().toString().trim();
    }
}
