/*
 * Full-screen viewer that pages horizontally through image and video messages. onCreate builds the
 * RecyclerView with a ViewPagerLayoutManager and an ImageVideoScanAdapter and hands both to an
 * ImageVideoScanPresenter. loadIntentData then passes the opened message, and in forward mode the
 * list of forwarded messages, to presenter.init. The download button asks the presenter to save
 * the current item, and the callback posts what 1 (saved) or 2 (failed) to MyHandler, which shows
 * the matching toast. Tapping an item closes the viewer, and every pause calls the presenter's
 * releaseUI.
 */
package com.melrera.miaoliao.activity.conversation;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.framework.app.SActivity;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.adapter.ImageVideoScanAdapter;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.ImageVideoScanPresenter;
import com.melrera.miaoliao.txmodule.TUIMessageBean;
import com.melrera.miaoliao.txmodule.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ImageVideoScanActivity extends SActivity {

    private static final String TAG = "ImageVideoScanActivity";

    private ViewPagerLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ImageVideoScanAdapter adapter;
    private ImageVideoScanPresenter presenter;
    private ImageView downloadButton;
    /**
     * The message the viewer was opened on; if the intent carries none it stays null and
     * presenter.init is never called.
     */
    private TUIMessageBean message = null;

    /**
     * Starts as an empty list so that presenter.init gets a non-null list outside forward mode; in
     * forward mode the intent's list replaces it.
     */
    private List<TUIMessageBean> messages = new ArrayList<>();
    private boolean forwardMode = false;

    private void initView() {
        recyclerView = findViewById(R.id.recycler);
        downloadButton = findViewById(R.id.download_button);
        downloadButton.setOnClickListener(v -> {
            String[] needPermissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Only the write permission is checked, but read and write are both requested with
            // request code 1; the save request below is issued in the same click, whatever the
            // dialog's outcome.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, needPermissions, 1);
            }
            presenter.saveLocal(this, new IUIKitCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // handler is set to null in onDestroy, so a save that completes after the
                    // activity is destroyed shows no toast.
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                }

                @Override
                public void onError(String module, int code, String desc) {
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }
                }
            });
        });

        // The presenter is created and given the same adapter, RecyclerView and layout manager
        // here, before onCreate calls loadIntentData, which is where presenter.init runs.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        adapter = new ImageVideoScanAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        presenter = new ImageVideoScanPresenter();
        presenter.setAdapter(adapter);
        presenter.setRecyclerView(recyclerView);
        presenter.setViewPagerLayoutManager(layoutManager);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClickItem() {
                finish();
            }
        });
    }

    public void loadIntentData() {
        if (getIntent() == null) {
            return;
        }
        // In forward mode a missing or empty list returns before the single message is even read,
        // leaving the viewer empty.
        forwardMode = getIntent().getBooleanExtra("forward_mode", false);
        if (forwardMode) {
            messages = (List<TUIMessageBean>) getIntent()
                    .getSerializableExtra("open_messages_scan_forward");
            if (messages == null || messages.isEmpty()) {
                return;
            }
        }
        message = (TUIMessageBean) getIntent()
                .getSerializableExtra("open_message_scan");
        if (message == null) {
            return;
        }
        presenter.init(message, messages, forwardMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features are requested before setContentView, which Android requires; the
        // fullscreen flag hides the status bar while viewing.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setStatusBar(true);
        setContentView(R.layout.image_video_scan_layout);
        initView();
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.releaseUI();
        }
    }

    /**
     * Implemented inline in initView, where the adapter's item tap finishes the viewer.
     */
    public interface OnItemClickListener {
        void onClickItem();
    }

    MyHandler handler = new MyHandler();

    class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // what 1 comes from the save callback's onSuccess and what 2 from its onError; other
            // values are ignored.
            switch (msg.what) {
                case 1:
                    PxToastUtils.showShortToast(ImageVideoScanActivity.this, getString(R.string.save_tips));
                    break;
                case 2:
                    PxToastUtils.showShortToast(ImageVideoScanActivity.this, getString(R.string.save_tips_fail));
                    break;
            }
        }
    }
}
