// Stand-in for XTabLayout (com.androidkun.xtablayout): a scrollable row of text tabs that follows a ViewPager (one tab
// per page, titled by the adapter) and reports selection to its listeners; tapping a tab turns the pager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPager();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet goes only to HorizontalScrollView here, so xTab attributes such as
     * indicator and selected-text colours are ignored, while the library reads them.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setupWithViewPager(ViewPager pager) {
        if (adapter != null) adapter.unregisterDataSetObserver(adapterObserver);
        viewPager = pager;
        adapter = pager == null ? null : pager.getAdapter();
        if (adapter != null) adapter.registerDataSetObserver(adapterObserver);
        if (pager != null) pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager) select(getTabAt(position));
            }
        });
        populateFromPager();
    }

    private void populateFromPager() {
        tabs.clear();
        strip.removeAllViews();
        selected = null;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(this, i);
            tab.setText(adapter.getPageTitle(i));
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (count > 0) select(getTabAt(viewPager.getCurrentItem()));
    }

    private void select(Tab tab) {
        if (tab == null) return;
        if (tab == selected) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        Tab old = selected;
        selected = tab;
        for (Tab t : tabs) t.showSelected(t == tab);
        if (old != null) for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(old);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
        smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
    }

    public static final class Tab {
        private final TextView view;

        Tab(XTabLayout parent, int position) {
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> {
                if (parent.viewPager != null && parent.viewPager.getCurrentItem() != position) {
                    parent.viewPager.setCurrentItem(position);
                } else {
                    parent.select(this);
                }
            });
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        /**
         * A selected tab shows only as bold, fully opaque text; this stub draws no sliding
         * indicator under it, unlike the library.
         */
        void showSelected(boolean on) {
            view.setSelected(on);
            view.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            view.setAlpha(on ? 1f : 0.6f);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
