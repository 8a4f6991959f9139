/*
 * Builds dialogs with the BottomDialog style that close on an outside touch and whose content view
 * has its width set either from the screen width minus a margin or to a fixed value. Neither
 * method shows the dialog, so the caller must call show(). getInstance lazily creates one shared
 * DialogUtils.
 */
package com.melrera.miaoliao.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melrera.miaoliao.R;

/**
 * @功能描述 ：Dialog管理
 */
public class DialogUtils {

    private static DialogUtils instance;

    private Dialog dialog;

    /**
     * The instance is created on the first call and returned unchanged after that.
     */
    public static DialogUtils getInstance() {
        if (instance == null) {
            synchronized (DialogUtils.class) {
                instance = new DialogUtils();
            }
        }
        return instance;
    }

    /**
     * setContentView runs before the layout params are read, and the cast throws
     * ClassCastException if those params are not MarginLayoutParams. The width is the screen width
     * in pixels minus ScreenUtil.dip2px(margin); for example, 1080 minus a result of 90 gives 990.
     * The height is left as it was.
     */
    public Dialog createMarginDialog(Context context,View view,int margin) {
        Dialog dialog=new Dialog(context, R.style.BottomDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width =  context.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dip2px(margin);
        view.setLayoutParams(layoutParams);
        return dialog;
    }

    /**
     * 创建固定宽度对话框
     */
    public Dialog createFixedWidthDialog(Context context,View view,int W) {
        Dialog dialog=new Dialog(context, R.style.BottomDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = W;
        // Unlike createMarginDialog, this also forces the height to WRAP_CONTENT, so the view
        // sizes to its content vertically.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        return dialog;
    }

}
