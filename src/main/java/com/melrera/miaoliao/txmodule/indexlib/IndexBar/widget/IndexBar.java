/*
 * Vertical letter index drawn beside a contact list. setSourceDatas tags each contact with a
 * letter derived from its target name, sorts the caller's list in place by letter and then by
 * name, and rebuilds the letters shown. Touching the bar shows the letter under the finger in the
 * optional preview TextView and scrolls the given LinearLayoutManager to the first contact with
 * that tag. The list is sorted in place, so any other holder of the same list object sees the new
 * order.
 */
package com.melrera.miaoliao.txmodule.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrera.miaoliao.bean.ContactItemBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 列表右侧的字母索引条：按住或滑动时在 pressedShowTextView 中显示字母，并把列表滚到该字母的第一项
 */
public class IndexBar extends View {
    /**
     * Full letter order; it is both the default bar content and the sort key, with "#" last at
     * index 26.
     */
    private static final List<String> ALL_INDEX = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    /**
     * 各拼音首字母在汉字排序中的第一个字，与 PINYIN_LETTERS 一一对应（没有 I、U、V 开头的拼音）
     */
    private static final String PINYIN_BOUNDARY = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String PINYIN_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /**
     * Chinese-locale collator; the boundary comparisons below depend on its ordering of Han
     * characters.
     */
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    /**
     * The letters drawn and hit-tested; initIndexDatas replaces this list rather than changing it.
     */
    private List<String> indexDatas = new ArrayList<>(ALL_INDEX);
    /**
     * Held by reference to the caller's list, which setSourceDatas sorts in place.
     */
    private List<ContactItemBean> sourceDatas;
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12sp converted to pixels; it also sets the row height and bar width in onMeasure.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 名字的索引字母：英文取首字母，汉字取拼音首字母，其他为 "#"
     */
    private static String getIndexLetter(String name) {
        // Null, empty and whitespace-only names all map to "#".
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            return "#";
        }
        char c = name.trim().charAt(0);
        // ASCII letters map to their uppercase form, so "bob" gives "B"; digits and symbols give
        // "#".
        if (c < 128) {
            char upper = Character.toUpperCase(c);
            return upper >= 'A' && upper <= 'Z' ? String.valueOf(upper) : "#";
        }
        // Any non-ASCII character that is not Han gives "#".
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return "#";
        }
        String s = String.valueOf(c);
        // Han characters that collate after this character also give "#".
        if (COLLATOR.compare(s, "座") > 0) {
            return "#";
        }
        // Scans the boundaries from last to first and takes the first one the character is not
        // below, which is the greatest boundary at or before it; a character before every boundary
        // falls through to "#".
        for (int i = PINYIN_BOUNDARY.length() - 1; i >= 0; i--) {
            if (COLLATOR.compare(s, String.valueOf(PINYIN_BOUNDARY.charAt(i))) >= 0) {
                return String.valueOf(PINYIN_LETTERS.charAt(i));
            }
        }
        return "#";
    }

    /**
     * An empty tag is treated as "#" in sorting, in the letter list and in touch lookups alike.
     */
    private static String tagOf(ContactItemBean bean) {
        String tag = bean.getSuspensionTag();
        return TextUtils.isEmpty(tag) ? "#" : tag;
    }

    public IndexBar setPressedShowTextView(TextView pressedShowTextView) {
        this.pressedShowTextView = pressedShowTextView;
        return this;
    }

    /**
     * true 时只显示数据中存在的字母
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * 按名称给每项设置索引字母，并就地排序：先按字母（"#" 在最后），同一字母内按名称；
     * 群聊 @ 列表第一项“所有人”（ContactPresenter）留在第一行
     */
    public IndexBar setSourceDatas(List<ContactItemBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (ContactItemBean bean : sourceDatas) {
                // Each contact's letter comes from its target name through getIndexLetter.
                bean.setBaseIndexTag(getIndexLetter(bean.getTarget()));
            }
            // If the first entry has the pinned id, sorting starts at index 1 so that entry keeps
            // row 0; an empty list starts at 0.
            int from = !sourceDatas.isEmpty() && "所有人".equals(sourceDatas.get(0).getId()) ? 1 : 0;
            // Sorting the subList view reorders the caller's list itself. Example: tags B, #, A
            // sort to A, B, # because "#" has index 26. Equal tags compare target names with the
            // collator, and String.valueOf turns a null target into the text "null" rather than
            // failing.
            Collections.sort(sourceDatas.subList(from, sourceDatas.size()), (o1, o2) -> {
                int result = Integer.compare(ALL_INDEX.indexOf(tagOf(o1)), ALL_INDEX.indexOf(tagOf(o2)));
                return result != 0 ? result : COLLATOR.compare(String.valueOf(o1.getTarget()), String.valueOf(o2.getTarget()));
            });
        }
        // The letters are refreshed before the layout request because the measured height depends
        // on how many there are.
        initIndexDatas();
        requestLayout();
        invalidate();
        return this;
    }

    private void initIndexDatas() {
        // Without real-index mode or without data, the full A to Z plus "#" list is shown.
        if (!needRealIndex || sourceDatas == null) {
            indexDatas = new ArrayList<>(ALL_INDEX);
            return;
        }
        // Letters appear once each, in first-seen order of the sorted list; for example, tags A,
        // A, B, # give A, B, #.
        indexDatas = new ArrayList<>();
        for (ContactItemBean bean : sourceDatas) {
            if (!indexDatas.contains(tagOf(bean))) {
                indexDatas.add(tagOf(bean));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is 1.6 text sizes and each letter gets 1.5 text sizes of height, plus padding. At
        // 24px text this gives a width of 38px and, for 27 letters, a height of 972px; resolveSize
        // lets the parent's spec override both.
        int width = (int) (textSize * 1.6f) + getPaddingLeft() + getPaddingRight();
        int height = (int) (indexDatas.size() * textSize * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexDatas.isEmpty()) {
            return;
        }
        // Rows share the padded height equally, whatever size the view actually got.
        float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexDatas.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            // Centres each glyph in its row: subtracting the average of the top and bottom font
            // metrics moves the baseline so the text's middle sits at the row's middle.
            float baseline = getPaddingTop() + gap * i + gap / 2 - (fm.bottom + fm.top) / 2;
            canvas.drawText(indexDatas.get(i), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexDatas.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A translucent dark background stays on while the finger is down.
                setBackgroundColor(Color.parseColor("#39000000"));
                float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexDatas.size();
                // Finds the row under the finger; for example, with 27 rows in 540px the gap is
                // 20, so y = 105 gives row 5, which is "F".
                int index = (int) ((event.getY() - getPaddingTop()) / gap);
                // Clamps touches above or below the bar to the first or last letter, so dragging
                // past either end keeps selecting it.
                index = Math.max(0, Math.min(indexDatas.size() - 1, index));
                onIndexPressed(indexDatas.get(index));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Up, cancel and any other action clear the highlight and hide the preview; every
            // event is consumed so the gesture stays with this view.
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    /**
     * The preview is always updated, but scrolling happens only when both a layout manager and
     * data are set.
     */
    private void onIndexPressed(String text) {
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(VISIBLE);
            pressedShowTextView.setText(text);
        }
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        // Scrolls the first contact with this tag to the top; a letter with no matching contact
        // does nothing, which can happen while the full alphabet is shown.
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (text.equals(tagOf(sourceDatas.get(i)))) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
