/*
 * Lays out a RecyclerView as a wheel picker. onMeasure sizes the view to itemCount items from the
 * first item's size and pads both ends so the end items can reach the middle. The LinearSnapHelper
 * attached in onAttachedToWindow settles each scroll on the item nearest the center. After every
 * layout and scroll step, scaleChildren shrinks items by their distance from the center and
 * optionally fades them. When scrolling stops, the snapped item is reported to the listener.
 */
package com.melrera.miaoliao.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚轮选择器：显示 itemCount 个条目，停下时居中的条目为选中项；离中心越远缩得越小（scale 为最大缩小比例），
 * isAlpha 时同时变淡。
 */
public class PickerLayoutManager extends LinearLayoutManager {
    private final RecyclerView recyclerView;
    private final int itemCount;
    private final float scale;
    private final boolean isAlpha;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnSelectedViewListener listener;
    /**
     * Size of one item along the scroll axis, set by onMeasure. It stays 0 until then, and
     * scaleChildren skips its work while it is 0.
     */
    private int itemSize;

    public PickerLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout,
                               int itemCount, float scale, boolean isAlpha) {
        super(context, orientation, reverseLayout);
        this.recyclerView = recyclerView;
        this.itemCount = itemCount;
        this.scale = scale;
        this.isAlpha = isAlpha;
    }

    public void setOnSelectedViewListener(OnSelectedViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
    }

    /**
     * Returning false makes RecyclerView use this class's onMeasure.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /**
     * 以第一个条目的尺寸量出 itemCount 个条目的高（横向为宽），首尾留白让两端条目也能滚到中间
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getItemCount() == 0 || itemCount <= 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // Only position 0 is measured, so all items are assumed to be the same size. The view goes
        // straight back to the recycler afterwards.
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        int itemWidth = first.getMeasuredWidth(), itemHeight = first.getMeasuredHeight();
        recycler.recycleView(first);
        boolean vertical = getOrientation() == VERTICAL;
        itemSize = vertical ? itemHeight : itemWidth;
        // Integer division: with itemCount 5 and 40 px items, padding is 2 * 40 = 80 on each side
        // and the height is 200. The first item's center then sits at 80 + 20 = 100, the middle.
        int padding = (itemCount - 1) / 2 * itemSize;
        // Lets items draw inside the padding, so the neighbours of the centered item stay visible.
        recyclerView.setClipToPadding(false);
        if (vertical) {
            recyclerView.setPadding(0, padding, 0, padding);
            setMeasuredDimension(sizeOr(widthSpec, itemWidth), itemHeight * itemCount);
        } else {
            recyclerView.setPadding(padding, 0, padding, 0);
            setMeasuredDimension(itemWidth * itemCount, sizeOr(heightSpec, itemHeight));
        }
    }

    /**
     * An UNSPECIFIED spec has no usable size, so the item's own size is used instead. AT_MOST and
     * EXACTLY both take the spec's size.
     */
    private static int sizeOr(int spec, int fallback) {
        return View.MeasureSpec.getMode(spec) == View.MeasureSpec.UNSPECIFIED ? fallback : View.MeasureSpec.getSize(spec);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        if (itemSize <= 0) {
            return;
        }
        boolean vertical = getOrientation() == VERTICAL;
        float center = (vertical ? getHeight() : getWidth()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = vertical ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                    : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // Distance from the center as a share of half the picker, capped at 1. With itemCount
            // 5, itemSize 40 and scale 0.5, a child 40 px off center gets fraction 40 / 100 = 0.4,
            // factor 0.8 and, with isAlpha, alpha 0.72.
            float fraction = Math.min(1f, Math.abs(center - childCenter) / (itemSize * (itemCount / 2f)));
            float factor = 1f - scale * fraction;
            child.setScaleX(factor);
            child.setScaleY(factor);
            if (isAlpha) {
                child.setAlpha(1f - fraction * 0.7f);
            }
        }
    }

    /**
     * Reports only once scrolling has stopped, so drags and flings in progress never fire the
     * listener. findSnapView returns the child nearest the center.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View selected = snapHelper.findSnapView(this);
            if (selected != null) {
                listener.onSelectedView(selected, getPosition(selected));
            }
        }
    }

    public interface OnSelectedViewListener {
        void onSelectedView(View view, int position);
    }
}
