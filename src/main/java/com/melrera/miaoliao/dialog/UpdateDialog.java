/*
 * Presents an app update prompt built from an ApkInfoModel, downloads the APK into an "update"
 * directory with progress shown in the dialog, then starts installation. The content is bound
 * after onCreate inflates the layout: either there, or when showUpdate is called on a dialog that
 * already exists. apkInfo must therefore be set before the first show for the texts and button
 * listeners to appear. The update button notifies the listener and starts the download, whose
 * callbacks change the button's label. The label "点击安装" is later read back to choose between
 * installing and downloading again. The other button exits the process in forced mode, or
 * otherwise records the day of refusal in SPUtil.
 */
package com.melrera.miaoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.melrera.framework.net.HttpDownloadRequest;
import com.melrera.framework.net.callback.DownloadCallback;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.DensityUtil;
import com.melrera.framework.utils.DeviceUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ApkInfoModel;
import com.melrera.miaoliao.databinding.UpdateDialogLayoutBinding;
import com.melrera.miaoliao.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private String cancelText;//左边按钮
    private String confirmText;//右边按钮
    private String title;//内容标题
    private String content;//内容
    private ApkInfoModel apkInfo;
    private String apkFileName = "";
    private String downloadDir = FileUtils.getDirPath("update");
    private OnUpdateNewDialogConfirmListener confirmListener;
    private Context context;

    private UpdateDialogLayoutBinding binding;

    public void setConfirmListener(OnUpdateNewDialogConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    public UpdateDialog(@NonNull Context context) {
        super(context);
        // setupWindow runs in the constructor because requestWindowFeature has to be called before
        // onCreate calls setContentView.
        setupWindow();
        setCanceledOnTouchOutside(false);
        this.context = context;
    }

    public UpdateDialog(@NonNull Context context, OnUpdateNewDialogConfirmListener listener) {
        super(context);
        setupWindow();
        setCanceledOnTouchOutside(false);
        this.confirmListener = listener;
        this.context = context;
    }

    public UpdateDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public UpdateDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public void showUpdate(ApkInfoModel apkInfo) {
        // On the first call show() triggers onCreate, which binds apkInfo itself; for a dialog
        // already created, bindApkInfo below refreshes the texts.
        this.apkInfo = apkInfo;
        if (!isShowing()) {
            show();
        }
        bindApkInfo();
    }

    public void showUpdateForced(ApkInfoModel apkInfo, boolean force) {
        this.forced = force;
        this.apkInfo = apkInfo;
        if (!isShowing()) {
            show();
        }
        // bindApkInfo resets forced from the model's flag, so forced is assigned from the argument
        // again afterwards; here the argument, not the model, decides the button text and whether
        // an outside touch cancels.
        bindApkInfo();
        this.forced = force;
        if (force) {
            setCanceledOnTouchOutside(false);
            binding.noUpdateButton.setText("退出应用");
        } else {
            setCanceledOnTouchOutside(true);
            binding.noUpdateButton.setText("取消");
        }
    }

    private void bindApkInfo() {
        // Returns early when onCreate runs before any model is set, which also leaves both buttons
        // without click listeners.
        if (apkInfo == null) {
            return;
        }
        binding.titleText.setText(TextUtils.isEmpty(apkInfo.getAppName()) ? context.getResources().getString(R.string.app_name) : apkInfo.getAppName());
        binding.timeText.setText("发布时间: " + apkInfo.getUploadTime());
        binding.versionText.setText("版本: " + apkInfo.getVersionName());
        binding.descText.setText(apkInfo.getDescr());

        binding.updateButton.setOnClickListener(this);
        binding.noUpdateButton.setOnClickListener(this);

        // The name is the app name plus versionName plus ".apk", and startDownload looks for this
        // same name before installing.
        apkFileName = context.getResources().getText(R.string.app_name).toString() + apkInfo.getVersionName() + ".apk";

        // Only a forced value of exactly 1 makes the update mandatory.
        forced = apkInfo.getForced() == 1;
        if (forced) {
            binding.noUpdateButton.setText("退出应用");
        } else {
            binding.noUpdateButton.setText("取消");
        }
    }

    private void clearState() {

    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private long lastClickTime;

    private void updateNetworkTip() {
        // WiFi is checked before mobile, so a device reporting both shows the WiFi text; if the
        // device is connected but through neither, the tip is hidden.
        if (NetWorkUtils.isWifiConnected()) {
            binding.networkStateText.setText("当前为WiFi网络环境,可放心下载.");
            binding.networkStateText.setTextColor(Color.parseColor("#629755"));
        } else if (NetWorkUtils.isMobileConnected()) {
            binding.networkStateText.setText("当前为移动网络环境,下载将会消耗流量!");
            binding.networkStateText.setTextColor(Color.parseColor("#BAA029"));
        } else if (!NetWorkUtils.isConnected()) {
            binding.networkStateText.setText("当前无网络连接,请打开网络后重试!");
            binding.networkStateText.setTextColor(Color.RED);
        } else {
            binding.networkStateText.setVisibility(View.GONE);
        }
    }

    public void startDownload() {
        // Debounce: a call at 5600 ms after one stamped at 5000 ms gives 600 < 1000 and is
        // ignored. lastClickTime is stamped only once the save directory is known to be non-empty.
        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
            return;
        }
        String savePath = downloadDir;
        if (TextUtils.isEmpty(savePath)) {
            return;
        }

        lastClickTime = System.currentTimeMillis();
        updateNetworkTip();

        if (!NetWorkUtils.isConnected()) {
            Toast.makeText(context, "当前无网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // After a successful download the button reads "点击安装". If the file has since vanished, the
        // label is changed and lastClickTime cleared so the recursive call passes the debounce; no
        // longer matching this label, it falls through to a fresh download.
        if ("点击安装".equals(binding.updateButton.getText().toString().trim())) {
            File apk = new File(savePath, apkFileName);
            if (apk.exists()) {
                DeviceUtils.installApk(context, apk);
            } else {
                binding.updateButton.setText("重新下载");
                lastClickTime = 0;
                startDownload();
            }
            return;
        }

        binding.forceUpdateProgress.setVisibility(View.VISIBLE);

        // The callbacks drive the button: disabled with a progress label while running, then
        // re-enabled as a retry on failure or as install on success.
        HttpDownloadRequest.download(apkInfo.getApkUrl(), savePath, apkFileName, new DownloadCallback() {
            @Override
            public void onDownloadFailure(String err) {
                binding.updateButton.setEnabled(true);
                binding.updateButton.setText("重新下载");
            }

            @Override
            public void onDownloadSuccess(File file) {
                binding.updateButton.setEnabled(true);
                binding.updateButton.setText("点击安装");
                DeviceUtils.installApk(context, file);
            }

            @Override
            public void onProgress(long bytesWritten, long contentLength) {
                binding.updateButton.setEnabled(false);
                binding.updateButton.setText("正在下载");
                // The bar's max is taken from contentLength on every progress event, so no total
                // is needed before the download starts.
                binding.forceUpdateProgress.setProgress((int) bytesWritten);
                binding.forceUpdateProgress.setMax((int) contentLength);
            }
        });
    }


    @Override
    public void dismiss() {
        // Resets the progress bar and button label so a later show starts from the initial state
        // rather than the install label.
        binding.forceUpdateProgress.setProgress(0);
        binding.forceUpdateProgress.setVisibility(View.GONE);
        binding.updateButton.setText("同意");
        super.dismiss();
    }

    /**
     * The empty body means the back key never closes the dialog; only the buttons can.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        if (v == binding.updateButton) {
            if (confirmListener != null) {
                // The listener is told before the download starts, using the same apkInfo the
                // download uses.
                confirmListener.onUpdateNewConfirm(apkInfo);
            }
            startDownload();
        } else if (v == binding.noUpdateButton) {
            if (forced) {
                // In forced mode, declining ends the whole process instead of only closing the
                // dialog.
                System.exit(0);
            } else {
                if (confirmListener != null) {
                    confirmListener.onUpdateNewCancel();
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                String dateString = dateFormat.format(new Date(System.currentTimeMillis()));
                // The current day is stored as an eight-digit yyyyMMdd number under the key
                // "com_update".
                SPUtil.putLong("com_update", Long.parseLong(dateString));
            }
            dismiss();
        }
    }

    public boolean forced = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UpdateDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        bindApkInfo();
    }

    @Override
    public void show() {
        // Gravity, padding and size are applied before super.show so the dialog first appears with
        // them. The width fills the screen less 50 px padding on each side, and the height is
        // fixed at 440 dp converted to pixels.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(50, 0, 50, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();   //获取当前窗口布局属性
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;  //宽度设置为屏幕
        layoutParams.height = DensityUtil.dpToPx(440.0F);  //高度
        window.setAttributes(layoutParams);  //设置dialog配置

        window.setGravity(Gravity.CENTER);   //设置显示位置
        window.setWindowAnimations(R.style.bottomShowStyle);  // 进入退出动画

        super.show();
    }

    public interface OnUpdateNewDialogConfirmListener {
        void onUpdateNewConfirm(ApkInfoModel model);

        void onUpdateNewCancel();
    }

    public static boolean sUpdating;
}
