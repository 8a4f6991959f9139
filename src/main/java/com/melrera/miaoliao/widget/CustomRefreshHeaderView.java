/*
 * Pull-down header for SmartRefreshLayout that inflates a layout holding a Lottie animation and a
 * label, and drives both from the layout's callbacks. onStateChanged swaps the label text and the
 * animation speed as the pull moves between states. onFinish shows a success or failure message.
 * The drag, release and initialization callbacks are empty, so drag distance does not change the
 * view.
 */
package com.melrera.miaoliao.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.melrera.miaoliao.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 下拉布局
 */
@SuppressLint("RestrictedApi")
public class CustomRefreshHeaderView extends LinearLayout implements RefreshHeader {

    private LottieAnimationView animationView;
    private LinearLayout pullBox;
    private TextView pullText;
    

    public CustomRefreshHeaderView(Context context){
        this(context, null);
    }

    public CustomRefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Both constructors end here. The child views must exist before any state callback, which
        // uses pullText and animationView without null checks.
        init(context);
    }

    private void init(Context context) {

        inflate(context, R.layout.common_view_pulldown, this);
        pullBox = findViewById(R.id.pulldownview_pull_box);
        animationView = findViewById(R.id.animation_view);
        pullText = findViewById(R.id.pulldownview_pull_text);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the header fixed in front of the content instead of moving with it.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        //动画结束，返回延迟的毫秒数
        if(success){
            pullText.setText("刷新完成");
        }else{
            pullText.setText("刷新失败");
        }
        // The layout waits this many milliseconds before closing, so the result text stays visible
        // for half a second.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here leave the label and speed as they were.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                pullText.setText(R.string.tpulldownview_pull_down);
                // Resetting the speed to 1 undoes the 1.8 set while refreshing, so the next pull
                // plays at normal rate.
                animationView.setSpeed(1);
                break;
            case ReleaseToRefresh:
                // Release keeps whatever speed the pull state set.
                pullText.setText(R.string.tpulldownview_pull_up);
                break;
            case Refreshing:
                pullText.setText(R.string.tpulldownview_pull_load);
                animationView.setSpeed(1.8f);
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, and onHorizontalDrag below does nothing either way.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // The layout runs its own open animation.
        return false;
    }
}
