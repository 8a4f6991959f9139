/*
 * A row that reveals trailing buttons by scrolling its own content horizontally. Children are laid
 * out in a strip wider than the row, and scrollX from 0 to the summed menu width decides how much
 * of the menu shows. open, close and the drag methods only change scrollX, animated through a
 * Scroller that computeScroll drives frame by frame. The nested touch listener, attached to a
 * RecyclerView, turns horizontal drags into dragBy and settle calls and remembers the one open
 * row.
 */
package com.melrera.miaoliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row that slides left to show a menu. The first child is the row's content and fills the
 * width; the other children are the menu, laid out side by side to the right of it.
 */
public class SwipeItemLayout extends ViewGroup {
    private final Scroller scroller;
    /**
     * Sum of the menu children's widths from the last measure; it bounds scrolling and is the
     * fully open position.
     */
    private int menuWidth;

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row height comes from the content child; the menu children are then forced to that
        // height at their natural width. With width 1080, content 150 high and menus 200 and 180
        // wide, the row is 1080 by 150 and menuWidth is 380.
        int width = MeasureSpec.getSize(widthMeasureSpec), height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places children left to right: in that example, content at 0..1080 and menus at
        // 1080..1280 and 1280..1460, off screen until scrolled.
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = i == 0 ? getWidth() : child.getMeasuredWidth();
            child.layout(x, 0, x + w, getHeight());
            x += w;
        }
    }

    public boolean isOpen() {
        // True even when only partly open.
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(menuWidth);
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Restarts from the current position, so a reversal mid-animation continues smoothly over
        // 200 ms; invalidate makes the framework call computeScroll.
        scroller.abortAnimation();
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current x and schedules another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    void dragBy(float dx) {
        // A finger moving left gives a negative dx and opens further; the result is clamped to
        // 0..menuWidth, so from scrollX 100 a dx of -50 gives 150.
        scrollTo((int) Math.max(0, Math.min(menuWidth, getScrollX() - dx)), 0);
    }

    /**
     * Opens when dragged past half the menu, otherwise closes; returns whether it opens.
     */
    boolean settle() {
        // With menuWidth 380 the row opens once scrollX passes 190.
        boolean open = getScrollX() > menuWidth / 2;
        if (open) open(); else close();
        return open;
    }

    /**
     * Drags rows of a RecyclerView sideways. At most one row stays open: touching another row, or
     * tapping the open row's content, closes it.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Per-gesture state: target is the row under the down event, opened the row left open by
         * an earlier gesture.
         */
        private final int touchSlop;
        private SwipeItemLayout target, opened;
        private float downX, downY, lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Every gesture starts undecided; only a row that is a SwipeItemLayout can be
                    // dragged.
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    target = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (opened != null && (opened.scroller.getFinalX() == 0 || !opened.isOpen())) opened = null; // closed by its menu's tap or a rebind
                    // Touching anywhere but the open row closes it and consumes the whole gesture,
                    // so the touched item does not get it; target is cleared so onTouchEvent
                    // ignores the rest.
                    if (opened != null && opened != target) {
                        opened.close();
                        opened = null;
                        target = null;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // A drag starts only after moving farther than the touch slop and more
                    // sideways than vertically, so vertical list scrolling still works. lastX
                    // restarts here so the row does not jump by the slop distance, and the parent
                    // is told not to intercept the sideways drag.
                    if (target != null && !dragging && Math.abs(e.getX() - downX) > touchSlop
                            && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        lastX = e.getX();
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Returning true takes over the gesture: later events go to onTouchEvent.
                    return dragging;
                case MotionEvent.ACTION_UP:
                    // An x below width minus scrollX falls on the visible content, not the menu:
                    // with width 1080 and scrollX 380, a tap at x 500 closes the row, while a tap
                    // at x 800 reaches the menu button.
                    if (target != null && target == opened && e.getX() < target.getWidth() - target.getScrollX()) {
                        target.close();
                        opened = null;
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Only a drag begun in onInterceptTouchEvent moves a row.
            if (!dragging || target == null) {
                return;
            }
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                target.dragBy(e.getX() - lastX);
                lastX = e.getX();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Cancel settles the same way as release, so the row never stays half open.
                opened = target.settle() ? target : null;
                dragging = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
