/*
 * Layout manager that pairs a LinearLayoutManager with a PagerSnapHelper so scrolling settles on
 * whole pages. Once scrolling goes idle, it reports the snapped child's adapter position to the
 * listener.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页翻动的 LinearLayoutManager：每次停在一页上，停下时报告选中的页
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;

    public interface OnViewPagerListener {
        void onPageSelected(int position);
    }

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // A RecyclerView takes only one fling listener, and PagerSnapHelper throws if another is
        // already set, so attaching is skipped in that case.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reports only when the scroll has fully stopped, so one swipe gives one callback rather
        // than one per frame; with no listener nothing is computed.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null) {
                listener.onPageSelected(getPosition(snapView));
            }
        }
    }
}
