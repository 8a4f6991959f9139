/*
 * Builds a confirm dialog from an inflated layout through a fluent chain. builder must run first:
 * it inflates the layout, hides both buttons and the divider, and creates the Dialog that every
 * setter, show and dismiss rely on. The self-typed parameter T lets subclasses keep their own type
 * through the chain. Each button that is set wraps its listener so the dialog dismisses after the
 * listener runs. The divider appears only once both buttons are visible.
 */
package com.melrera.miaoliao.txmodule;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.melrera.miaoliao.R;

/**
 * 确认对话框：标题与确定/取消按钮，点按钮后关闭。用法：new TUIKitDialog(ctx).builder().setTitle(..)...show()
 */
public class TUIKitDialog<T extends TUIKitDialog<T>> {
    protected final Context context;
    private final int layoutId;
    protected Dialog dialog;
    protected View layout;
    /**
     * Fraction of the screen width, applied in show. Defaults to 0.75.
     */
    private float dialogWidth = 0.75f;

    public TUIKitDialog(Context context) {
        this(context, R.layout.view_dialog);
    }

    protected TUIKitDialog(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T builder() {
        layout = LayoutInflater.from(context).inflate(layoutId, null);
        // These views are optional: a layout without one of these ids is skipped here and in
        // setButton.
        for (int id : new int[]{R.id.btn_pos, R.id.btn_neg, R.id.img_line}) {
            View view = layout.findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return self();
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return self();
    }

    public T setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return self();
    }

    public T setTitle(String title) {
        ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
        return self();
    }

    /**
     * 对话框宽度占屏幕宽度的比例
     */
    public T setDialogWidth(float dialogWidth) {
        this.dialogWidth = dialogWidth;
        return self();
    }

    public T setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(R.id.btn_pos, text, listener);
    }

    public T setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(R.id.btn_neg, text, listener);
    }

    protected T setButton(int id, String text, View.OnClickListener listener) {
        TextView button = layout.findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        View line = layout.findViewById(R.id.img_line);
        View other = layout.findViewById(id == R.id.btn_pos ? R.id.btn_neg : R.id.btn_pos);
        // Each call checks the other button, so the divider appears whichever order the two
        // buttons are set in.
        if (line != null && other != null && other.getVisibility() == View.VISIBLE) {
            line.setVisibility(View.VISIBLE);
        }
        return self();
    }

    public void show() {
        dialog.show();
        // Applied after show, once the dialog window exists. For example, a 1080px-wide screen at
        // 0.75 gives an 810px-wide dialog.
        dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * dialogWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
