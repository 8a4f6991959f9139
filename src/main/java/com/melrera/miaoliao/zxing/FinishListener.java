/*
 * Closes the given activity whether the user presses any dialog button or dismisses the dialog, so
 * one instance serves as both click and cancel listener.
 */
package com.melrera.miaoliao.zxing;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 相机出错提示框的按钮和取消：关闭扫码页
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity activityToFinish;

    public FinishListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activityToFinish.finish();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activityToFinish.finish();
    }
}
