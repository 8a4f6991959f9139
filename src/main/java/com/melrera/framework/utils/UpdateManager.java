/*
 * Checks a server for a newer app build, prompts the user, downloads the APK on a background
 * thread and hands the file to the installer. A static checkUpdate call builds an instance whose
 * presenter requests version info, and the reply arrives in onUpdateSuccess or onErrorCode.
 * onUpdateSuccess compares the server version with the installed one and opens either a
 * cancellable AlertDialog or, when the server marks the update forced, a one-button CustomDialog.
 * The download thread writes into a fixed folder on external storage and reports progress,
 * completion, missing storage or failure through the handler, which updates dialogs on the thread
 * that built the manager. The static checkingUpdate flag blocks overlapping checks, and the forced
 * flag is kept in SPUtil so later instances start with the last known value.
 */
package com.melrera.framework.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrera.framework.component.CustomDialog;
import com.melrera.framework.component.CustomProgressDialog;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.VsersionBean;
import com.melrera.miaoliao.config.Config;
import com.melrera.miaoliao.presenter.UpdateManagerPresenter;
import com.melrera.miaoliao.view.UpdateManagerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 功能:软件升级管理类
 *
 */
public class UpdateManager implements UpdateManagerView {

    /**
     * Message codes the download thread posts to the handler; handleMessage switches on them.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_DOWNLOAD_DONE = 2;
    private static final int MSG_NO_STORAGE = 3;
    private static final int MSG_DOWNLOAD_FAILED = 4;
    protected UpdateManagerPresenter presenter;
    private Activity activity;
    private Context context;
    /**
     * Assigned by both getApkFile and the download thread from the same external-storage path.
     */
    private String apkDir;
    /**
     * Written by the download thread before each MSG_PROGRESS and read by the handler when it
     * updates the progress bar.
     */
    private int downloadProgress;
    /**
     * Set when the user cancels or picks the later button; with a non-forced update it makes
     * installApk return early and keeps download failures silent.
     */
    private boolean cancelDownload = false;
    /**
     * Set only when the user cancels while not on Wi-Fi; the download loop checks it after each
     * write and stops. A cancel on Wi-Fi leaves the download running.
     */
    private boolean downloadStopped = false;
    private boolean showDialog;
    private ProgressBar progressBar;
    private Dialog downloadDialog;

    /**
     * Starts from the value saved in SPUtil and is replaced by the server reply; when true, no
     * cancel or later buttons are offered.
     */
    private boolean forcedUpdate;

    /**
     * Static, so it is shared by every instance: true from checkUpdate until a success or error
     * reply clears it.
     */
    public static boolean checkingUpdate = false;

    /**
     * Assigned only in onUpdateSuccess; getApkFile, the handler and the download thread all read
     * it, so they must run after a successful reply.
     */
    private VsersionBean versionBean;

    /**
     * 自定义对话框
     */
    private CustomDialog updateDialog;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_DONE:
                    // Saves the version as a string so the next onUpdateSuccess for the same
                    // version keeps the APK folder instead of clearing it.
                    SPUtil.putString("have_downloaded_verstion", "" + versionBean.getVersion());
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.msgTv.setText("等待安装！");
                    }
                    installApk();
                    break;
                case MSG_PROGRESS:
                    if (downloadDialog != null && downloadDialog.isShowing()) {
                        progressBar.setProgress(downloadProgress);
                    }
                    break;
                case MSG_NO_STORAGE:
                    PxToastUtils.showShortToast(context, "更新失败,无可用存储卡");
                    break;
                case MSG_DOWNLOAD_FAILED:
                    // A download the user cancelled on a non-forced update fails quietly.
                    if (cancelDownload && !forcedUpdate) {
                        break;
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    PxToastUtils.showShortToast(context, "下载失败,请重试");
                    // With a forced update the dialog is shown again so the user can retry; no
                    // other way out is offered.
                    if (forcedUpdate) {
                        showCustomUpdateDialog(versionBean.getContent());
                    }
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Progress dialog created by startUpdate and reused while it is still showing.
     */
    private CustomProgressDialog loadingDialog;

    /**
     * 初始化
     *
     * @param context
     */
    public UpdateManager(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
        this.forcedUpdate = SPUtil.getBoolean("forced_update");
        if (presenter == null) {
            // The presenter gets this instance as its view; replies come back through
            // onUpdateSuccess and onErrorCode.
            presenter = new UpdateManagerPresenter(this);
        }
    }

    /**
     * Also keeps the Activity so showCustomUpdateDialog can size its dialog from the window width.
     */
    public UpdateManager(Activity context, boolean showDialog) {
        this.activity = context;
        this.context = context;
        this.showDialog = showDialog;
        this.forcedUpdate = SPUtil.getBoolean("forced_update");
        if (presenter == null) {
            presenter = new UpdateManagerPresenter(this);
        }
    }

    /**
     * 获取当前客户端版本信息
     *
     * @param context
     * @return
     */
    private String getVersionName(Context context) {
        // Stays empty when the package lookup throws.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName().toString(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 安装APK文件
     */
    private void installApk() {
        // After a non-forced cancel or a later choice, a finished download only records its
        // version. For example, a later choice on Wi-Fi downloads silently, and the next check
        // finds the file and offers to install it.
        if (cancelDownload && !forcedUpdate) {
            return;
        }
        File apkFile = getApkFile();
        // A null file means the APK name resolved outside the download folder.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        DeviceUtils.installApk(context, apkFile);
        // Detaches the view once the installer has been started, so no further presenter replies
        // reach this instance.
        detachPresenter();
    }

    private void detachPresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 下载对话框
     */
    private void showDownloadDialog() {
        // Builds the progress dialog; it is not cancelable by back press.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView textView = new TextView(context);
        textView.setText("正在更新");
        textView.setPadding(10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER);
        builder.setCustomTitle(textView);
        builder.setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        progressBar = v.findViewById(R.id.update_progress);

        builder.setView(v);
        // Forced updates get no cancel button.
        if (!forcedUpdate) {
            builder.setNegativeButton("取消更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int v) {
                    dialog.dismiss();
                    cancelDownload = true;
                    // Only off Wi-Fi is the thread told to stop; on Wi-Fi the download keeps
                    // running but will not install.
                    if (!NetWorkUtils.isWifiConnected(context)) {
                        downloadStopped = true;
                    }
                    detachPresenter();
                }
            });
        }
        downloadDialog = builder.create();
        downloadDialog.show();
        // Started after the dialog exists, so progressBar is already assigned when the first
        // MSG_PROGRESS arrives.
        downloadApk();
    }

    /**
     * 升级对话框
     */
    private void showUpdateDialog() {
        /**
         * 更新提示
         */
        final boolean downloaded = isApkDownloaded();
        String tisic;
        String btnic;
        String disBtnic;
        // Whether the APK is already downloaded is decided once, when the dialog is built, and the
        // positive button installs or downloads from that value.
        if (downloaded) {
            tisic = "更新提示(APK已下载)";
            btnic = "立即安装";
            disBtnic = "稍后安装";
        } else {
            tisic = "更新提示";
            btnic = "立即更新";
            disBtnic = "稍后更新";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView textView = new TextView(context);
        textView.setText(tisic);
        textView.setPadding(10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER);
        builder.setCustomTitle(textView);
        builder.setMessage(versionBean.getContent());
        builder.setPositiveButton(btnic, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (downloaded) {
                    installApk();
                } else {
                    showDownloadDialog();
                }
            }
        });
        if (!forcedUpdate) {
            builder.setNegativeButton(disBtnic, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // On Wi-Fi, later starts a background download and marks it cancelled, so it
                    // finishes without installing and is found as downloaded on the next check.
                    if (!downloaded) {
                        if (NetWorkUtils.isWifiConnected(context)) {
                            downloadApk();
                            cancelDownload = true;
                        }
                    }
                    detachPresenter();
                }
            });
        }
        Dialog noticeDialog = builder.create();
        // BadTokenException is thrown when the context's window is no longer valid; the prompt is
        // then skipped.
        try {
            noticeDialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    /**
     * 获取APK文件
     */
    private File getApkFile() {
        // Recomputes apkDir on each call and builds the file from the server-supplied name.
        String sdCard = Environment.getExternalStorageDirectory() + "/";
        apkDir = sdCard + "niannian/apk/";
        File file = new File(apkDir, versionBean.getApkName());
        // Rejects names such as "../x.apk" whose canonical path leaves the folder.
        if (!isInsideDir(new File(apkDir), file)) {
            return null;
        }
        return file;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The trailing separator keeps a sibling folder from passing. Without it, base
            // ".../niannian/apk" would match path ".../niannian/apkx/a.apk".
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 检查更新
     *
     * @param activity
     * @param showDialog
     */
    public static void checkUpdate(Activity activity, boolean showDialog) {
        // Only one check runs at a time; a second call while one is pending shows a toast instead.
        if (!checkingUpdate) {
            checkingUpdate = true;
            UpdateManager updateManager = new UpdateManager(activity, showDialog);
            updateManager.startCheck();
        } else {
            PxToastUtils.showShortToast(activity, "正在检查");
        }
    }

    /**
     * 检查更新
     *
     * @param context
     * @param showDialog
     */
    public static void checkUpdate(Context context, boolean showDialog) {
        if (!checkingUpdate) {
            checkingUpdate = true;
            UpdateManager updateManager = new UpdateManager(context, showDialog);
            updateManager.startCheck();
        } else {
            PxToastUtils.showShortToast(context, "正在检查");
        }
    }

    public static void reset() {

    }

    /**
     * 下载apk
     */

    private void downloadApk() {
        // Each call starts a separate thread.
        downloadApkThread down = new downloadApkThread();
        down.start();
    }

    /**
     * 是否已下载文件
     *
     * @return
     */
    private boolean isApkDownloaded() {
        File apkFile = getApkFile();
        if (apkFile == null || !apkFile.exists()) {
            return false;
        }
        // Even an existing file counts as not downloaded when DeviceUtils reports free storage
        // below 50.
        if (DeviceUtils.getFreeStorageSize() < 50) {
            PxToastUtils.showShortToast(context, "手机存储不足");
            return false;
        }

        String filePath = apkFile.getAbsolutePath();
        // Parsing the archive confirms the file is a readable APK; an unreadable or partial file
        // returns null, which counts as not downloaded.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return true;
        }
        return false;
    }

    /**
     * 获取app的版本
     */
    private void requestVersionInfo() {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        // The request carries the package name under the key pageCode.
        okHttpContent.addParams("pageCode", UUIDUtil.getAppPackageName(context));
        presenter.checkAppUpdate(context, okHttpContent.getRequestBody());
    }

    /**
     * 获取当前客户端版本号
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Looks up a fixed package name rather than the context's own, and returns 0 when that
            // package is not installed.
            PackageInfo pi = pm.getPackageInfo("com.melrera.niannian", 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void showCustomUpdateDialog(String content) {
        /**
         * 更新提示
         */
        String tisic;
        String btnic;
        // Picks install wording when a readable APK for this version is already on disk.
        if (isApkDownloaded()) {
            tisic = "更新提示(APK已下载)";
            btnic = "立即安装";
        } else {
            tisic = "更新提示";
            btnic = "立即更新";
        }

        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(tisic);
        builder.setConstraint(true);
        builder.setIsTablet(true);
        if (activity != null) {
            int windowWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            // The dialog takes 30% of the window width, e.g. 1080 px gives 324 px.
            int dialogWidth = (int) (windowWidth * 0.3);
            builder.setDialogWidth(dialogWidth);
        }

        builder.setMessage2(content);

        builder.setOneButton(btnic, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startUpdate();
            }
        });

        // The dialog is built once per instance; later calls reuse it, so its title and button
        // keep the wording from the first call.
        if (updateDialog == null) {
            updateDialog = builder.create();
        }

        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    public void startUpdate() {
        // A new progress dialog is made only when none is showing.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new CustomProgressDialog(context);
        }
        String content;
        if (isApkDownloaded()) {
            content = "等待安装！";
            installApk();
        } else {
            content = "正在下载！";
            showDownloadDialog();
        }
        // The dialog is shown after installation or the download has been started, and its text is
        // set after show.
        loadingDialog.show();
        loadingDialog.msgTv.setText(content);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(boolean show) {
    }

    @Override
    public void onErrorCode(BaseData baseModel) {
        // Clears the guard so the user can check again after an error.
        checkingUpdate = false;
        // The generic success text is not shown as a toast.
        if (!TextUtils.isEmpty(baseModel.getMsg()) && !"操作成功".equals(baseModel.getMsg())) {
            PxToastUtils.showShortToast(context, baseModel.getMsg());
        }
        detachPresenter();
    }

    @Override
    public void onIMLoginKickOutError() {

    }

    @Override
    public void onLoginKickOutError(BaseData baseData) {

    }

    @Override
    public void onUpdateSuccess(BaseData<VsersionBean> versionBean) {
        // A null, unsuccessful or empty reply does nothing except clear checkingUpdate at the end.
        if (versionBean != null && versionBean.isSuccess() && versionBean.getData() != null) {
            this.versionBean = versionBean.getData();
            int currentCode = UUIDUtil.getVersionCode(context);
            // Prompts only when the server version is higher and has a path: with server 12,
            // installed 11 and a non-empty path the prompt appears, while server 11 shows the
            // already-latest toast.
            if (this.versionBean.getVersion() > currentCode && !TextUtils.isEmpty(this.versionBean.getPath())) {
                String versionStr = SPUtil.getString("have_downloaded_verstion");
                // Clears the APK folder only when no download of this exact version was recorded,
                // so a completed APK of the same version is kept.
                if (TextUtils.isEmpty(versionStr) || !versionStr.equals(this.versionBean.getVersion() + "")) {
                    String state = Environment.getExternalStorageState();
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        String sdCard = Environment.getExternalStorageDirectory() + "/";
                        String dir = sdCard + "niannian/apk/";
                        File file = new File(dir);
                        ClearCacheUtil.deleteFile(file);
                    } else {
                        handler.sendEmptyMessage(MSG_NO_STORAGE);
                    }
                }
                // The forced flag is saved first, then read back to choose between the cancellable
                // AlertDialog and the one-button CustomDialog.
                this.forcedUpdate = this.versionBean.getIsForceBlo();
                SPUtil.putBoolean("forced_update", this.forcedUpdate);
                if (!SPUtil.getBoolean("forced_update")) {
                    showUpdateDialog();
                } else {
                    showCustomUpdateDialog(this.versionBean.getContent());
                }
            } else {
                PxToastUtils.showShortToast(context, "当前已经是最新版本.");
            }
        }
        checkingUpdate = false;
    }

    @Override
    public void showError(String msg) {
        PxToastUtils.showShortToast(context, msg);
    }

    public void startCheck() {
        requestVersionInfo();
    }

    /**
     * Runs the download off the calling thread and reports back only through handler messages,
     * apart from the closing dismiss at the end of run.
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            URL url;
            HttpURLConnection connection;
            InputStream is = null;
            FileOutputStream os = null;
            int download_msg = 0;
            try {
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    String sdCard = Environment.getExternalStorageDirectory() + "/";
                    apkDir = sdCard + "niannian/apk/";


                    // Config turns the server's path into the full download URL.
                    String url_string = Config.getFullUrl(versionBean.getPath());


                    url = new URL(url_string);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    // 获取文件大小
                    int size = connection.getContentLength();
                    is = connection.getInputStream();

                    File file = new File(apkDir);
                    // 判断目录是否存在,不存在需要创建
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Returns null when the APK name escapes the folder; that null is turned into
                    // an IOException, so the handler gets MSG_DOWNLOAD_FAILED.
                    File apkFile = getApkFile();
                    if (apkFile == null) {
                        throw new IOException("Invalid apk name: " + versionBean.getApkName());
                    }
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    apkFile.createNewFile();
                    os = new FileOutputStream(apkFile);

                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // read returns -1 at the end of the stream, and that value is still added
                        // to the running total.
                        int len = is.read(buf);
                        download_msg += len;
                        // Progress is bytes so far over content length times 100, e.g. 512000 of
                        // 1024000 gives 50.
                        downloadProgress = (int) (((float) download_msg / size) * 100);
                        // 更新进度
                        handler.sendEmptyMessage(MSG_PROGRESS);
                        // A read of zero or less is taken as completion and triggers install
                        // handling.
                        if (len <= 0) {
                            // 下载完成
                            handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                            break;
                        }
                        os.write(buf, 0, len);
                        // 取消下载
                        if (downloadStopped) {

                            // Stopping here sends no MSG_DOWNLOAD_DONE and leaves a partial file,
                            // which isApkDownloaded rejects when the archive cannot be parsed.
                            break;
                        }
                    } while (true);
                } else {
                    handler.sendEmptyMessage(MSG_NO_STORAGE);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
            } finally {
                try {
                    // Both streams are closed separately so a failure closing one does not skip
                    // the other.
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The progress dialog is dismissed whatever the outcome: finished, stopped or failed.
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
        }
    }

}
