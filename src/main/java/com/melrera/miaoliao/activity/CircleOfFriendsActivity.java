/*
 * Hosts a WebView that loads the app's server page and bridges it to native media picking and
 * uploading. initView appends the status-bar height, user id and a timestamp to the server URL,
 * then loads it. It also registers JavascriptSupport as "java_obj", through which the page asks to
 * close, get the token, open the gallery or get the bar height. Replies go back through the page's
 * getappdata function. Selected media flows through handleSelectedMedia, with videos over 15 s
 * trimmed first. Then uploadMedia queues the path and requests a signature URL, and
 * onSignatureUrlSuccess uploads the file. onUploadVideoSuccess asks for the file URL, and
 * onGetUrlSuccess hands the result to the page as JSON.
 */
package com.melrera.miaoliao.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.TimeUtil;
import com.melrera.framework.utils.UUIDUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.CircleImgVideoBean;
import com.melrera.miaoliao.bean.SignatureUrlBean;
import com.melrera.miaoliao.config.Config;
import com.melrera.miaoliao.databinding.ActivityCircleOfFriendsBinding;
import com.melrera.miaoliao.presenter.CircleOfFriendPresenter;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.PermissionUtils;
import com.melrera.miaoliao.view.CircleOfFriendsFriendView;
import com.melrera.miaoliao.widget.videocrop.VideoTrimmerActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 自定义构建网页容器
 */
public class CircleOfFriendsActivity extends SuperActivity<CircleOfFriendPresenter, ActivityCircleOfFriendsBinding>
        implements CircleOfFriendsFriendView, View.OnClickListener {

    /**
     * Starts as the configured server URL; initView reassigns it with the query appended, and
     * isAppPage compares only scheme, host and port against it, so the query does not matter
     * there.
     */
    private String baseUrl = Config.getApiServerUrl();

    /**
     * Cleared in onPageStarted, set in onReceivedError, and read in onPageFinished to decide
     * whether errorBox is shown for that load.
     */
    private boolean loadError;

    /**
     * Set to true once any navigated URL contains "posting.html"; nothing in this class sets it
     * back to false.
     */
    private boolean posting = false;
    /**
     * Each callback is fed the chooser result once in onActivityResult and then nulled, so a later
     * result cannot be delivered to it twice.
     */
    private ValueCallback<Uri> filePathCallback;// 5.0以前回调
    private ValueCallback<Uri[]> filePathCallbacks;// 5.0以后回调
    /**
     * Created in initData and handed to openGalleryForResult; its results reach
     * handleSelectedMedia.
     */
    private ActivityResultLauncher activityResultLauncher;
    /**
     * Path of the most recently handled media, or of the trimmed video; onSignatureUrlSuccess
     * falls back to it when pendingPaths is empty.
     */
    private String sandboxPath = "";
    /**
     * Sized to the whole selection but filled only with non-mp4 paths, packed from index 0.
     */
    private String[] sandboxPaths = null;
    /**
     * poll takes the oldest path, so each signature response is paired with the earliest
     * outstanding request; this relies on responses arriving in request order.
     */
    private final ConcurrentLinkedQueue<String> pendingPaths = new ConcurrentLinkedQueue<>();// 等待签名上传的文件
    /**
     * 1 after an mp4 is handled, 2 after any other file; the value current when a signature
     * response arrives is what uploadVideo receives.
     */
    private int mediaType = 2;
    /**
     * Taken from the latest signature response and later passed to requestFileUrl in
     * onUploadVideoSuccess.
     */
    private String fileName = "";
    /**
     * getVideoDuration fills width, height and rotation; onGetUrlSuccess adds the URL and sends
     * the whole bean to the page.
     */
    private CircleImgVideoBean videoInfo = new CircleImgVideoBean();// 接口返回视频信息
    private String userId = "";

    /**
     * Registers the picker contract: on RESULT_OK the chosen items are read with
     * obtainSelectorList and handed to handleSelectedMedia; a cancel is only logged.
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                switch (resultCode) {
                    case RESULT_OK:
                        ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                        handleSelectedMedia(selectList);
                        break;
                    case RESULT_CANCELED:
                        Log.i(TAG, "onActivityResult PictureSelector Cancel");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Walks the selection in order, filling in missing sizes, then uploads each item or sends a
     * long video to the trimmer. Launching the trimmer returns at once, so later items are
     * dropped: for [a.jpg, b.mp4 of 20 s, c.jpg], a is uploaded, the trimmer opens for b, and c is
     * never handled.
     */
    private void handleSelectedMedia(ArrayList<LocalMedia> list) {
        sandboxPaths = new String[list.size()];
        int i = 0;
        for (LocalMedia media : list) {
            // A zero width or height means the picker gave no size, so it is read from the file
            // itself, by image or video MIME type.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(CircleOfFriendsActivity.this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(CircleOfFriendsActivity.this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            sandboxPath = media.getSandboxPath();
            // mp4视频先读取时长
            if (media.getSandboxPath().contains(".mp4")) {
                App.ensureStorageDirs();
                long videoDuration = getVideoDuration(sandboxPath);
                // The duration is whole seconds after truncation, so a 15.9 s clip reads as 15 and
                // is uploaded directly, while a 16 s clip goes to the trimmer.
                if (videoDuration > 15) {
                    // 大于15s截取视频
                    mediaType = 1;
                    // The trimmed path comes back in onActivityResult under request code 1001 with
                    // the "videoPath" extra.
                    startActivityForResult(VideoTrimmerActivity.class, "videoPath", sandboxPath, 1001);
                    return;
                } else {
                    mediaType = 1;
                    uploadMedia(media.getSandboxPath());
                }
            } else {
                // i counts only non-mp4 items, so the guard keeps writes inside the array even
                // though it was sized for the whole selection.
                if (i < sandboxPaths.length)
                    sandboxPaths[i] = media.getSandboxPath();
                i++;
                mediaType = 2;
                uploadMedia(media.getSandboxPath());
            }
        }
    }

    /**
     * Returns the video length in seconds, or 0 when the source cannot be read or has no duration.
     * As a side effect it writes the dimensions and rotation into videoInfo.
     */
    private long getVideoDuration(String videouri) {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        //use one of overloaded setDataSource() functions to set your data source
        try {
            if (videouri != null) {
                HashMap<String, String> headers = null;
                headers = new HashMap<String, String>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                // From API 24 the file is opened through a FileProvider content Uri with authority
                // package name + ".FileProvider"; earlier versions pass the raw path.
                if (Build.VERSION.SDK_INT >= 24) {
                    retriever.setDataSource(CircleOfFriendsActivity.this, FileProvider.getUriForFile(CircleOfFriendsActivity.this, App.getAppContext().getPackageName() + ".FileProvider", new File(videouri)));
                } else {
                    retriever.setDataSource(videouri, new HashMap<String, String>());
                }
            }
            // If the duration metadata is missing, Long.valueOf throws, the catch leaves duration
            // at 0, and the size and rotation lines are skipped.
            duration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            videoInfo.setWidth(width);
            videoInfo.setHeight(height);
            if (Build.VERSION.SDK_INT >= 17) {
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                videoInfo.setDegree(rotation);
                if (!TextUtils.isEmpty(rotation)) {
                    // Only a rotation of exactly 90 swaps the sides, so the page sees the
                    // displayed orientation: a 1920x1080 stream tagged 90 is reported as width
                    // 1080 and height 1920.
                    if (Integer.parseInt(rotation) == 90) {
                        videoInfo.setWidth(height);
                        videoInfo.setHeight(width);
                    } else {
                        videoInfo.setWidth(width);
                        videoInfo.setHeight(height);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Release runs on every path; its checked IOException is rethrown through
                // sneakyThrow so this method need not declare it.
                retriever.release();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
        return duration;
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }

    @Override
    protected CircleOfFriendPresenter createPresenter() {
        return new CircleOfFriendPresenter(this);
    }

    /**
     * requestWindowFeature has to run before any content is added to the window, which is why it
     * sits in binding creation.
     */
    @Override
    protected ActivityCircleOfFriendsBinding createViewBinding() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return ActivityCircleOfFriendsBinding.inflate(getLayoutInflater());
    }

    /**
     * Steps back through the WebView history first and only finishes with RESULT_OK when there is
     * no page left to return to.
     */
    @Override
    public void goBack(View view) {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void initView() {
        setStatusBar(true);
        initWebSettings();

        // Without a network this returns before the clients, the JS bridge and the first load are
        // set up, so the WebView stays empty.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        } else {
            binding.webView.setWebViewClient(webViewClient);
            binding.webView.setWebChromeClient(new MyChromeClient());
        }

        //与js交互
        binding.webView.addJavascriptInterface(new JavascriptSupport(), "java_obj");
        // initData 在 initView 之后才读取 userId，拼地址前先取出
        Bundle bundle = getIntent().getBundleExtra(ECommon.BUNDLE.name());
        if (bundle != null) userId = bundle.getString("userId");
        // With density 3 and user id 42 this yields baseUrl +
        // "?barHeight=75.0&userId=42&timeSim=<millis>"; the double prints with ".0", and a missing
        // user id appears as "null".
        baseUrl = baseUrl + "?barHeight=" + computeBarHeight() + "&userId=" + userId + "&timeSim=" + TimeUtil.currentMillis();
        binding.webView.loadUrl(baseUrl);
        // 设置触摸监听
        binding.webView.setOnTouchListener(new MyOnTouchListener());

    }

    /**
     * 状态栏高度
     *
     * @return
     */
    private double computeBarHeight() {
        //密度
        float d = getResources().getDisplayMetrics().density;
        // Treats 25 dp as the bar height and converts it to pixels rounded up: density 2.75 gives
        // 68.75, returned as 69.0.
        return Math.ceil(25 * d);
    }

    /**
     * 当前页面是否来自 baseUrl 所在站点
     */
    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return TextUtils.equals(page.getScheme(), base.getScheme())
                && TextUtils.equals(page.getHost(), base.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * 设置WebView
     */
    @SuppressLint("JavascriptInterface")
    private void initWebSettings() {
        // Turns on JavaScript, zoom, DOM storage, geolocation and multiple windows, and extends
        // the user agent, before any URL is loaded.
        WebSettings settings = binding.webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //支持javascript--所有网页必须支持js不然不能跳转
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        //默认支持javascript弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许http https混合请求，现在WebView默认不支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        } else {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("android.webkit.WebView");
                @SuppressLint("SoonBlockedPrivateApi") Method m = clazz.getMethod("setWebContentsDebuggingEnabled", Boolean.TYPE);
                if (m != null) {
                    m.setAccessible(true);
                    m.invoke((Object) null, new Object[]{true});
                }
            } catch (Exception ex) {
            }
        }
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //启用web storage
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        settings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        String versionName = UUIDUtil.getVersionName(App.getAppContext());
        //设置WebView的User-Agent
        settings.setUserAgentString(settings.getUserAgentString() + "niannian" + "/" + versionName);
    }

    /**
     * Tracks load errors per page and handles tel: links; every other URL is left for the WebView
     * to load itself.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 判断错误
            if (binding != null) {
                if (loadError) {
                    binding.errorBox.setVisibility(View.VISIBLE);
                } else {
                    binding.errorBox.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing here means an error from an earlier page does not keep the error box
            // visible for the next one.
            loadError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadError = true;
        }

        @Override
        @SuppressLint("NewApi")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing "posting.html" sets posting. A tel: link opens the dialer and
            // returns true so the WebView does not try to load it.
            Uri uri = Uri.parse(url);
            //判断当前打开的网页是不是发布界面
            String string = String.valueOf(uri);
            int postingIndex = string.indexOf("posting.html");
            if (postingIndex != -1) {
                // 为发布页面时设置标识
                posting = true;
            }
            // 判断链接
            if (uri == null) {
                return false;
            } else {
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    String scheme = uri.getScheme();
                    if ("tel".equalsIgnoreCase(scheme)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);

                        return true;
                    }
                }
            }
            return false;
        }

    };

    /**
     * Returns false for every event so the WebView still receives all touches; it only records
     * where the press started and reads positions while moving.
     */
    class MyOnTouchListener implements View.OnTouchListener {

        float startX = 0;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // 获取按下时的x坐标
                    startX = event.getRawX();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float endX = event.getRawX();
                    float temp = Math.abs(endX - startX);
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE: {
                    if (posting) {
                    }
                    break;
                }
            }
            return false;
        }
    }

    /**
     * The openFileChooser overloads are not overrides; older WebViews look them up by signature,
     * and onShowFileChooser is the platform entry point. Each stores its callback and opens the
     * same system chooser, and the result is delivered in onActivityResult under 10011.
     */
    public class MyChromeClient extends WebChromeClient {
        // Android < 3.0
        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            Log.i("test", "openFileChooser 2");
            CircleOfFriendsActivity.this.filePathCallback = filePathCallback;
            launchFileChooser();
        }

        // Android >= 3.0
        public void openFileChooser(ValueCallback<Uri> filePathCallback,
                                    String acceptType) {
            Log.i("test", "openFileChooser 1");
            CircleOfFriendsActivity.this.filePathCallback = filePathCallback;
            launchFileChooser();
        }

        //Android >= 4.1
        public void openFileChooser(ValueCallback<Uri> filePathCallback,
                                    String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            CircleOfFriendsActivity.this.filePathCallback = filePathCallback;
            launchFileChooser();
        }

        //Android >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            filePathCallbacks = filePathCallback;
            launchFileChooser();

            // Returning true tells the WebView the callback will be answered; it must get exactly
            // one onReceiveValue, or the page cannot open the chooser again.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title) && !title.contains("pageName")) {
                if (title.contains("detailed/index")) {
                }
            }
        }

    }


    @Override
    protected void initData() {
        // The launcher is created here, so gallery requests from the page only work after initData
        // has run.
        activityResultLauncher = createActivityResultLauncher();
        initPictureSelectorStyle();
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra(ECommon.BUNDLE.name());
        if (null != bundleExtra) {
            // userId is read again here even though initView already took it from the same bundle.
            bundleExtra.getInt("type", 0);
            setTheme(R.style.AppThemeAnim);
            userId = bundleExtra.getString("userId");
        }
    }

    /**
     * Handles the trimmer (1001) and the file chooser (10011). A canceled result of any request
     * code clears both pending chooser callbacks with null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (data != null) {
                        String videoPath = data.getStringExtra("videoPath");
                        // 上传截取后的视频（onSignatureUrlSuccess 上传队列中的路径）
                        sandboxPath = videoPath;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 截取视频
                                if (presenter != null) {
                                    // The path is queued before the request, so the matching
                                    // response in onSignatureUrlSuccess finds it.
                                    pendingPaths.add(videoPath);
                                    ((CircleOfFriendPresenter) presenter).requestSignatureUrl(CircleOfFriendsActivity.this, videoPath);
                                }
                            }
                        });
                    }
                    break;
                case 10011:// 调用手机相册打开文件
                    if (null != filePathCallback) {
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        filePathCallback.onReceiveValue(result);
                        filePathCallback = null;
                    }
                    if (null != filePathCallbacks) {
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        // The chosen content is passed as a one-element array; without data that
                        // element is null.
                        filePathCallbacks.onReceiveValue(new Uri[]{result});
                        filePathCallbacks = null;
                    }
                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (filePathCallbacks != null) {
                filePathCallbacks.onReceiveValue(null);
                filePathCallbacks = null;
            }
        }
    }

    /**
     * Queues the path and asks for a signature URL on the main thread; onSignatureUrlSuccess later
     * uploads the file.
     */
    private void uploadMedia(String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    pendingPaths.add(path);
                    ((CircleOfFriendPresenter) presenter).requestSignatureUrl(CircleOfFriendsActivity.this, path);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Repeated clicks within the debounce window are ignored, so reload is not triggered twice
        // in a row.
        if (ButtonUtils.isFastClickById(view.getId())) {
            return;
        }
        if (binding.webViewReloadBtn == view) {
            binding.webView.reload();
        }
    }

    @Override
    protected void onDestroy() {

        // Loading is stopped, child views and the client detached, and cookie syncing halted
        // before destroy, so no callback reaches the activity during teardown.
        if (binding.webView != null) {
            binding.webView.stopLoading();
            binding.webView.removeAllViewsInLayout();
            binding.webView.removeAllViews();
            binding.webView.setWebViewClient(null);
            CookieSyncManager.getInstance().stopSync();
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onGetUrlSuccess(BaseData<String> result) {
        // Runs the last step of the upload chain: the returned URL is stored in videoInfo and the
        // bean is delivered to the page through getappdata with value "2".
        if (result.getData() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoInfo.setUrl(result.getData().toString());
                    Gson gson = new Gson();
                    String json1 = gson.toJson(videoInfo);
                    JsBean js = new JsBean();
                    js.setValue("2");
                    js.setType(json1);
                    // Gson writes the bean as an escaped string, like
                    // {"value":"2","type":"{\"k\":\"v\"}"}. The replacements drop the outer
                    // quotes, giving {"value":"2","type":{\"k\":\"v\"}}. Inside the single-quoted
                    // JavaScript literal \" becomes ", so the page receives type as a nested
                    // object.
                    String finalResponse = gson.toJson(js).replace("\"{", "{").replace("}\"", "}");
                    binding.webView.loadUrl("javascript:getappdata('" + finalResponse + "')");
                }
            });
        }
    }

    @Override
    public void onSignatureUrlSuccess(BaseData<SignatureUrlBean> data) {
        SignatureUrlBean signatureUrlBean;
        String signatureUrl;
        if (data != null) {
            signatureUrlBean = data.getData();
            signatureUrl = signatureUrlBean.getSignatureUrl();
            fileName = signatureUrlBean.getFileName();
            // Pairs this response with the oldest queued path; if the queue is empty, the last
            // sandboxPath is used.
            String path = pendingPaths.poll();
            if (path == null) path = sandboxPath;
            if (presenter != null) {
                ((CircleOfFriendPresenter) presenter).uploadVideo(mediaType, signatureUrl, path, new IUIKitCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.d(TAG, "onSuccess: " + errMsg);
                    }
                });
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 隐藏底部虚拟导航栏
        View decorView = this.getWindow().getDecorView();
        // Applied in onStart so the navigation bar is hidden again each time the activity returns
        // to the foreground.
        int uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onUploadVideoSuccess() {
        // Called on the upload thread; the request and its loading dialog belong on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    ((CircleOfFriendPresenter) presenter).requestFileUrl(CircleOfFriendsActivity.this, fileName);
                }
            }
        });
    }


    /**
     * Message shape for both directions of the bridge: value carries the command code and type
     * carries its payload.
     */
    class JsBean {
        private String value = "";
        private String type = "";

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(String type) {
            // A null payload is stored as "", so serialization always yields a string field.
            if (type == null) {
                type = "";
            }
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * js与Android交互
     */
    class JavascriptSupport {

        // 获取js传递的事件标记
        @JavascriptInterface
        public void getappfun(String str) {
            // Runs on the WebView's JavaScript thread, which is why every WebView call below goes
            // through runOnUiThread. Codes 0, 1 and 2 return from their own case, while 3 and
            // unknown codes fall through to the shared reply at the end. A non-numeric value makes
            // parseInt throw.
            Gson gson = new Gson();
            JsBean js = gson.fromJson(str, JsBean.class);
            // 0 关闭页面 1获取token 2打开相册 3获取状态栏高度

            final String jsons;
            switch (Integer.parseInt(js.value)) {
                case 0:
                    finish();
                    return;
                case 1:

                    JsBean js1 = new JsBean();
                    js1.setValue(js.value);
                    js1.setType(SPUtil.getToken());

                    final String tokenJson = gson.toJson(js1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The token is injected only while the WebView shows a page from the
                            // same origin as baseUrl.
                            if (isAppPage(binding.webView.getUrl())) {
                                binding.webView.loadUrl("javascript:getappdata('" + tokenJson + "')");
                            }
                        }
                    });
                    return;
                case 2:
                    // An empty payload leaves the gallery closed; otherwise the payload is parsed
                    // as an int and passed to openGalleryForResult.
                    if (TextUtils.isEmpty(js.type.toString())) {
                        return;
                    }
                    final int type = Integer.parseInt(js.type.toString());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        // Below Android 11 write access is required, and below Android 13 read
                        // access. When one is missing, a system request is made if the stored flag
                        // allows it, otherwise the settings dialog is shown. Either way the
                        // gallery is not opened on this call.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !PermissionUtils.checkPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            if (SPUtil.canRequestWritePermission()) {
                                requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            } else {
                                PermissionUtils.showPermissionDialog(mActivity, "存储");
                            }
                            return;
                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtils.checkPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (SPUtil.canRequestReadPermission()) {
                                requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
                            } else {
                                PermissionUtils.showPermissionDialog(mActivity, "读取内存");
                            }
                            return;
                        }
                        App.ensureStorageDirs();
                        openGalleryForResult(type, false, activityResultLauncher);
                    } else {
                        App.ensureStorageDirs();
                        openGalleryForResult(type, false, activityResultLauncher);
                    }
                    return;
                case 3:

                    JsBean js2 = new JsBean();
                    js2.setValue(js.value);
                    // Returns the same value that went into the URL, for example "69.0" at density
                    // 2.75.
                    js2.setType(computeBarHeight() + "");

                    jsons = gson.toJson(js2);
                    break;
                default:
                    // An unknown code still calls getappdata, but with an empty string.
                    jsons = "";
                    break;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.webView.loadUrl("javascript:getappdata('" + jsons + "')");
                }
            });
        }

        /**
         * Same origin check as case 1, but the token is passed to the page's getToken function
         * instead of getappdata.
         */
        @JavascriptInterface
        public void sendToken() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAppPage(binding.webView.getUrl())) {
                        binding.webView.loadUrl("javascript:getToken('" + SPUtil.getToken() + "')");
                    }
                }
            });
        }

        @JavascriptInterface
        public void takevideo() {
            App.ensureStorageDirs();
            // Always writes to the same "test.mp4" in the camera directory, so each capture
            // replaces the previous one.
            Uri fileUri = Uri.fromFile(new File(App.cameraDir, "test.mp4"));
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            videoIntent.putExtra("output", fileUri);

            startActivityForResult(videoIntent, 0x64);
            // The toast appears as soon as the camera is launched, not after recording ends.
            PxToastUtils.showShortToast(CircleOfFriendsActivity.this, "调用成功！");
        }

    }

    /**
     * Any MIME type is offered; the pick arrives in onActivityResult as 10011 and is handed to
     * whichever chooser callback is stored.
     */
    private void launchFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        //一种比较纯净的用于取回文件的intent，不一定要包含什么特定的分类，会弹出让用户选择的列表
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //允许的文件类型
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "选择文件"), 10011);
    }

    /**
     * requestEach emits one Permission per requested name, each handled by onPermissionResult.
     */
    @SuppressLint("CheckResult")
    private void requestPermissions(String... permissions) {
        //权限请求
        new RxPermissions(this)
                .requestEach(permissions)
                .subscribe(this::onPermissionResult);
    }

    /**
     * 权限请求
     *
     * @param permission 返回
     */
    private void onPermissionResult(Permission permission) throws Exception {
        // Any outcome clears both stored flags, so the next missing permission shows the settings
        // dialog instead of asking again. A grant of read or write access opens the gallery with
        // type 9.
        if (permission.granted) {
            if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openGalleryForResult(9, true, activityResultLauncher);
            }
            SPUtil.setCanRequestWritePermission(false);
            SPUtil.setCanRequestReadPermission(false);
        } else if (permission.shouldShowRequestPermissionRationale) {
            SPUtil.setCanRequestWritePermission(false);
            SPUtil.setCanRequestReadPermission(false);
        } else {
            SPUtil.setCanRequestWritePermission(false);
            SPUtil.setCanRequestReadPermission(false);
        }
    }

    /**
     * Same flow for a storage flag of its own: every outcome clears it, and only a plain denial
     * shows a toast.
     */
    @SuppressLint("CheckResult")

    private void requestStoragePermissions(String... permissions) {
        //权限请求
        new RxPermissions(this)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.granted) {
                            SPUtil.setCanRequestStoragePermission(false);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            SPUtil.setCanRequestStoragePermission(false);
                        } else {
                            PxToastUtils.showShortToast(CircleOfFriendsActivity.this, "使用该功能请打开对应权限");
                            SPUtil.setCanRequestStoragePermission(false);
                        }
                    }
                });
    }

}
