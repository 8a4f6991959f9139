/*
 * Hosts VideoTrimmerView for the path in the videoPath extra and turns its callbacks into an
 * activity result: RESULT_OK with the trimmed file's path, or RESULT_CANCELED on cancel. Playback
 * is paused when the activity pauses, and the view's player is released when it is destroyed.
 */
package com.melrera.miaoliao.widget.videocrop;

import android.content.Intent;
import android.text.TextUtils;

import com.melrera.framework.app.SuperActivity;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.databinding.ActivityVideoTrimBinding;

/**
 * 视频裁剪页：extra "videoPath" 为原视频；完成时 RESULT_OK 并在 extra "videoPath" 返回裁剪后的文件
 */
public class VideoTrimmerActivity extends SuperActivity<BasePresenter, ActivityVideoTrimBinding> implements VideoTrimmerView.VideoTrimListener {

    @Override
    protected void initView() {
        setStatusBarDark(true);
        String path = getIntent().getStringExtra("videoPath");
        // Without a source path there is nothing to trim, so the screen closes at once without
        // setting a result.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        binding.trimmerView.setOnTrimVideoListener(this);
        binding.trimmerView.initVideoByPath(path);
    }

    @Override
    public void onStartTrim() {
        PxToastUtils.showShortToast(this, "视频裁剪中...");
    }

    @Override
    public void onFinishTrim(String path) {
        // A failed trim keeps the screen open so the user can try again.
        if (TextUtils.isEmpty(path)) {
            PxToastUtils.showShortToast(this, "视频裁剪失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("videoPath", path));
        finish();
    }

    @Override
    public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.trimmerView.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // binding is checked for null before the trimmer is released.
        if (binding != null) {
            binding.trimmerView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected ActivityVideoTrimBinding createViewBinding() {
        return ActivityVideoTrimBinding.inflate(getLayoutInflater());
    }
}
