/*
 * Hint dialog built on TUIKitDialog with the dialog_show_hint layout; every button setup is
 * redirected onto the single txtAgreen view, so whichever is set last wins.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.view.View;

import com.melrera.miaoliao.R;

/**
 * 提示对话框：标题与一个“知道了”按钮（确定与取消都落在这个按钮上，后设置的生效）
 */
public class TUIShowHintDialog extends TUIKitDialog<TUIShowHintDialog> {
    public TUIShowHintDialog(Context context) {
        super(context, R.layout.dialog_show_hint);
    }

    @Override
    protected TUIShowHintDialog setButton(int id, String text, View.OnClickListener listener) {
        return super.setButton(R.id.txtAgreen, text, listener);
    }
}
