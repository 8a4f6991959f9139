/*
 * Shows web content in a WebView, loaded either from a URL or from text turned into HTML, both
 * passed in the launch bundle. The WebView sits inside a pull-to-refresh layout, pdView. The
 * WebViewClient records load failures so that onPageFinished can switch between the page and an
 * error box with a reload button. The chrome client keeps the page's file-upload callback and
 * opens a system chooser, and onActivityResult hands the picked Uri back. Horizontal drags and
 * posting pages turn pull-to-refresh off. Back steps through web history before the activity
 * closes.
 */
package com.melrera.miaoliao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.enums.ECommon;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.util.SPUtil;
import com.melrera.framework.utils.ButtonUtils;
import com.melrera.framework.utils.ClearCacheUtil;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.STextUtils;
import com.melrera.framework.utils.UUIDUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.databinding.ActivityWebviewBinding;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class WebActivity
        extends SuperActivity<BasePresenter, ActivityWebviewBinding>
        implements View.OnClickListener {
    /**
     * Cleared in onPageStarted, set in onReceivedError and read in onPageFinished. It relies on
     * WebView calling them in that order for each load.
     */
    private boolean loadError;
    /**
     * Becomes true once a posting.html URL is loaded and is never cleared here. While it is true,
     * lifting a finger no longer re-enables pdView; only goBack does.
     */
    private boolean posting = false;
    private boolean finishOnBack;
    /**
     * Single-Uri callback for the older chooser entry points. filePathCallbacks holds the array
     * form from onShowFileChooser. Each is nulled after one delivery.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(binding != null) {
                if(loadError) {
                    binding.pdView.setVisibility(View.GONE);
                    binding.errorBox.setVisibility(View.VISIBLE);
                } else {
                    binding.pdView.setVisibility(View.VISIBLE);
                    binding.errorBox.setVisibility(View.GONE);
                }
            }
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadError = false;
        }

        @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadError = true;
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // Any URL whose text contains posting.html disables pull-to-refresh and marks the page
            // as posting.
            if (String.valueOf(uri).indexOf("posting.html") != -1) {
                binding.pdView.setEnabled(false);
                posting = true;
            }
            if (uri == null) {
                return false;
            }
            boolean intercept = false;
            boolean isEmptyScheme = TextUtils.isEmpty(uri.getScheme());
            // Returning false lets the WebView load every URL itself.
            return intercept;
        }
    };

    @Override public void onClick(View v) {
        if (ButtonUtils.isFastClickById(v.getId())) {
            return;
        }
        if(binding.webviewReloadBtn == v) {
            binding.webview.reload();
        }
    }

    /**
     * Enables JavaScript, DOM storage, zoom, file access and geolocation. LOAD_NO_CACHE makes each
     * load go to the network.
     */
    private void configureWebSettings() {
        WebSettings ws = binding.webview.getSettings();
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // support multiple windows
        ws.setSupportMultipleWindows(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls (true);//显示放大缩小
        ws.setSupportZoom(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);//设置是否支持Javascript使用window.open打开窗口，默认为false。
        ws.setAppCacheEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setBlockNetworkImage(false);//是否阻止加载网络图片
        ws.setBlockNetworkLoads(false);//是否阻止加载网络资源
        ws.setGeolocationEnabled(true);//启用地理定位
        ws.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        String versionName = UUIDUtil.getVersionName(App.getAppContext());
        // The suffix is joined with no separator, giving "<default agent>niannian/<versionName>".
        ws.setUserAgentString(ws.getUserAgentString()+"niannian"+"/"+versionName);
    }

    private void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        // Request code 10011 is the one onActivityResult matches before delivering the picked
        // file.
        this.startActivityForResult(Intent.createChooser(i, "选择文件"), 10011);
    }

    @SuppressLint("CheckResult") private void requestLocationPermissions(String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    // Every branch stores false as the permission flag. The toast appears only for
                    // a denial where RxPermissions reports no rationale should be shown.
                    @Override public void accept(@NonNull Permission permission) throws Exception {
                        if (permission.granted) {//同意权限后，处理后面的业务
                            SPUtil.putPermissionFlag(false);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            SPUtil.putPermissionFlag(false);
                        } else {
                            PxToastUtils.showShortToast(WebActivity.this, "给点权限行不行？请检查定位开关及权限。");
                            SPUtil.putPermissionFlag(false);
                        }
                    }
                });
    }

    @Override protected ActivityWebviewBinding createViewBinding() {
        return ActivityWebviewBinding.inflate(getLayoutInflater());
    }

    // Reads the src attribute of the first ".video" element; the value is not used
    public void parseHtml(String html) {
        Element document = Jsoup.parse(html);
        if (document != null) {
            Log.d(TAG, "onHtml: 解析document成功");
            ArrayList videos = document.select(".video");
            if (videos != null && !videos.isEmpty()) {
                ((Element) videos.get(0)).attr("src");
            }
        }
    }

    @Override public void goBack(View view) {
        // Refresh is re-enabled first, which is the only shown path that undoes a posting lock.
        binding.pdView.setEnabled(true);
        if (finishOnBack) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Steps back in web history if possible; otherwise finishes with RESULT_OK.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override protected void initView() {
        setStatusBarDark(true);
        configureWebSettings();
        binding.webviewReloadBtn.setOnClickListener(this);
        // Without a network the method returns here, before clients, the JS bridge, content, touch
        // handling or the refresh header are set up.
        if (!NetWorkUtils.isNetworkAvailable()) {
            PxToastUtils.showShortToast(this, "当前网络不可用，请检查网络！");
            return;
        }
        binding.webview.setWebViewClient(webViewClient);
        binding.webview.setWebChromeClient(new MyChromeClient());
        // Page scripts can call java_obj.onHtml(text) to show text as a toast.
        binding.webview.addJavascriptInterface(new JavaObjectJsInterface(), "java_obj");
        Bundle bundle = getIntent().getBundleExtra(ECommon.BUNDLE.name());
        if (bundle != null) {
            String text = bundle.getString("text");
            bundle.getString("conParameter");
            int type = bundle.getInt("type", 0);
            // Types 4–7 select a fixed title; any other type leaves the title empty until the page
            // supplies one.
            switch (type) {
                case 4:
                    binding.webview.requestFocusFromTouch();
                    binding.titlebarTitleView.setText("注册协议");
                    break;
                case 5:
                    binding.webview.requestFocusFromTouch();
                    binding.titlebarTitleView.setText("服务协议");
                    break;
                case 6:
                    binding.webview.requestFocusFromTouch();
                    binding.titlebarTitleView.setText("隐私政策");
                    break;
                case 7:
                    binding.webview.requestFocusFromTouch();
                    binding.titlebarTitleView.setText("会议管理条例");
                    break;
                default:
                    binding.titlebarTitleView.setText("");
                    break;
            }
            // Inline text wins over url. With neither present, the method returns and the refresh
            // setup below is skipped too.
            if (TextUtils.isEmpty(text)) {
                String url = bundle.getString("url");
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                binding.webview.loadUrl(url);
            } else {
                String html = STextUtils.toHtml(text);
                binding.webview.loadData(html, "text/html; charset=UTF-8", null);
            }
        }
        binding.webview.setOnTouchListener(new MyOnTouchListener());
        binding.pdView.setEnableLoadMore(false);
        binding.pdView.setRefreshHeader(new ClassicsHeader(this));
        binding.pdView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onRefresh(@androidx.annotation.NonNull RefreshLayout layout) {
                // A refresh clears the app cache and reloads the current URL.
                ClearCacheUtil.clearAllCache(App.getAppContext());
                binding.webview.loadUrl(binding.webview.getUrl());
            }

            @Override public void onLoadMore(@androidx.annotation.NonNull RefreshLayout layout) {
            }
        });
    }

    @Override protected void initTheme() {
        Bundle bundle = getIntent().getBundleExtra(ECommon.BUNDLE.name());
        if (bundle != null) {
            bundle.getInt("type", 0);
            setTheme(com.melrera.miaoliao.R.style.AppThemeAnim);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The picked Uri goes to whichever callback is waiting; the newer one gets it wrapped
            // in a one-element array.
            if (requestCode == 10011) {
                if (filePathCallback != null) {
                    Uri uri = data != null && resultCode == RESULT_OK ? data.getData() : null;
                    filePathCallback.onReceiveValue(uri);
                    filePathCallback = null;
                }
                if (filePathCallbacks != null) {
                    Uri uri = data != null && resultCode == RESULT_OK ? data.getData() : null;
                    filePathCallbacks.onReceiveValue(new Uri[]{uri});
                    filePathCallbacks = null;
                }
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

    @Override public void onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override protected void onDestroy() {
        // Loading is stopped and the client detached before destroy, so no callbacks reach this
        // activity while it is torn down.
        if (binding.webview != null) {
            binding.webview.stopLoading();
            binding.webview.removeAllViewsInLayout();
            binding.webview.removeAllViews();
            binding.webview.setWebViewClient(null);
            CookieSyncManager.getInstance().stopSync();
            binding.webview.destroy();
        }
        super.onDestroy();
    }

    @Override protected BasePresenter createPresenter() {
        return null;
    }

    public class JavaObjectJsInterface {
        @JavascriptInterface
        public void onHtml(String result) {
            PxToastUtils.showShortToast(WebActivity.this, result);
        }
    }

    /**
     * Tracks horizontal drag distance from the ACTION_DOWN point. Returning false leaves every
     * touch to the WebView as well.
     */
    class MyOnTouchListener implements View.OnTouchListener{
        float startX;
        @Override public boolean onTouch(View v, MotionEvent event) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN: //按下
                    startX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE: //手指在屏幕上滑动的过程中
                    float x = event.getRawX() - startX;
                    // For example, a press at x = 100 moved to x = 107 gives 7 > 5, so
                    // pull-to-refresh is disabled for the rest of the gesture.
                    if(Math.abs(x) > 5) binding.pdView.setEnabled(false);
                    break;
                case MotionEvent.ACTION_CANCEL: //触点取消
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    if(!posting) binding.pdView.setEnabled(true);
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    public class MyChromeClient extends WebChromeClient {

        // 启动文件选择
        @Override public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            filePathCallbacks = filePathCallback;
            WebActivity.this.openFileChooser();
            return true;
        }

        /**
         * This and the next two methods each store the single-Uri callback and open the same
         * chooser.
         */
        public void openChooserWithAccept(ValueCallback<Uri> uploadFile, String acceptType) {
            Log.i("test", "openFileChooser 1");
            filePathCallback = uploadFile;
            WebActivity.this.openFileChooser();
        }

        public void openChooserNoType(ValueCallback<Uri> uploadFile) {
            Log.i("test", "openFileChooser 2");
            filePathCallback = uploadFile;
            WebActivity.this.openFileChooser();
        }

        public void openChooserWithCapture(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            filePathCallback = uploadFile;
            WebActivity.this.openFileChooser();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only full progress ends the refresh animation.
            if(newProgress == 100 && binding != null) {
                binding.pdView.finishRefresh();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles leave the current title as it is, including the one set from the bundle
            // type.
            if(!TextUtils.isEmpty(title)) {
                // titles containing these markers are shown as empty
                if(title.contains("pageName")) {
                    title = "";
                } else if(title.contains("detailed/index")) {
                    title = "";
                }
                binding.titlebarTitleView.setText(title);
            }
        }
    }
}
