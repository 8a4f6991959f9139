/*
 * Displays an announcement's title and content in a centred dialog of fixed height that the back
 * key cannot close. Callers pass an AnnouncementBean to showAnnouncement or
 * showAnnouncementForced, which show the dialog if needed and then bind the bean. The first show
 * runs onCreate, which inflates the view binding and binds any bean already set. Only the close
 * image dismisses it, unless a non-forced show also lets outside touches cancel it.
 */
package com.melrera.miaoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.DensityUtil;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.AnnouncementBean;
import com.melrera.miaoliao.databinding.AnnouncementDialogLayoutBinding;
import com.melrera.miaoliao.utils.FileUtils;

public class AnnouncementDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private OnUpdateNewDialogConfirmListener listener;
    public boolean forced;

    private AnnouncementDialogLayoutBinding binding;
    private String title;
    private String subtitle = "";
    private String cancelText;
    private String confirmText;
    private String downloadUrl = "";
    private long timestamp;
    private String versionText;
    private AnnouncementBean announcement;
    public static boolean sAnnouncementShown = false;

    private String savePath = FileUtils.getPath("update");

    /**
     * Runs both from onCreate and after each show call, so the bean is displayed whether it was
     * set before or after inflation. A null bean leaves the views and the close button unbound.
     */
    private void bindAnnouncement() {
        if (announcement != null) {
            binding.updateDialogTitle.setText(announcement.getTitle());
            binding.updateDialogDesc.setText(announcement.getContent());
            binding.imgCloseDialog.setOnClickListener(this);
        }
    }

    @Override
    public void onBackPressed() {
    }

    public AnnouncementDialog(@NonNull Context context) {
        super(context);
        initWindow();
        setCanceledOnTouchOutside(false);
        this.context = context;
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public AnnouncementDialog(@NonNull Context context, OnUpdateNewDialogConfirmListener listener) {
        super(context);
        initWindow();
        setCanceledOnTouchOutside(false);
        this.listener = listener;
        this.context = context;
    }

    public void setConfirmListener(OnUpdateNewDialogConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only stores the value and returns this for chaining; it does not call Dialog.setTitle.
     */
    public AnnouncementDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AnnouncementDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * show() comes first so that onCreate has created binding before bindAnnouncement reads it.
     * When the dialog is already showing, only the text is replaced.
     */
    public void showAnnouncement(AnnouncementBean announcement) {
        this.announcement = announcement;
        if (!isShowing()) {
            show();
        }
        bindAnnouncement();
    }

    public void showAnnouncementForced(AnnouncementBean announcement, boolean isForced) {
        forced = isForced;
        this.announcement = announcement;
        if (!isShowing()) {
            show();
        }

        bindAnnouncement();
        // true keeps outside touches from cancelling and false lets them cancel; the back key
        // stays ignored either way.
        if (isForced) {
            setCanceledOnTouchOutside(false);
        } else {
            setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Returns early when ButtonUtils.isFastClickById reports a repeat click on this view id.
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        if (v == binding.imgCloseDialog) {
            dismiss();
        }
    }

    public interface OnUpdateNewDialogConfirmListener {

        void onUpdateNewCancel();

        void onUpdateNewConfirm(AnnouncementBean announcementBean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AnnouncementDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        bindAnnouncement();
    }

    @Override
    public void show() {
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        // A side padding of 80 pixels narrows the full-width window. The height is fixed at 540
        // passed through DensityUtil.dpToPx, whatever the content length.
        win.getDecorView().setPadding(80, 0, 80, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtil.dpToPx(540.0F);
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        win.setWindowAnimations(R.style.bottomShowStyle);
        super.show();
    }
}
