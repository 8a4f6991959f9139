/*
 * Item decoration that reads suspension tags from a contact list whose equal tags are expected to
 * be adjacent. It reserves a title-height gap above each group's first row and paints the letter
 * there in onDraw. In onDrawOver it paints a pinned title for the top child's group. The list is
 * held by reference and indexed by layout position, so it must be in the same order as the
 * adapter's items.
 */
package com.melrera.miaoliao.txmodule.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrera.miaoliao.bean.ContactItemBean;

import java.util.List;

/**
 * 联系人列表的分组标题：每组第一项上方画出索引字母，列表顶部悬停当前组的标题，下一组到来时被顶出
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<ContactItemBean> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    /**
     * 30dp band height, used both for the reserved gap and for the painted titles.
     */
    private final int titleHeight;
    private final int titleLeft;
    private final int titleBgColor = Color.parseColor("#F5F5F5");
    private final int titleTextColor = Color.parseColor("#999999");

    public SuspensionDecoration(Context context, List<ContactItemBean> datas) {
        this.datas = datas;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        titleLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setDatas(List<ContactItemBean> datas) {
        this.datas = datas;
        return this;
    }

    /**
     * Out-of-range positions, such as position + 1 past the end, and a null list return null
     * instead of failing.
     */
    private String tagAt(int position) {
        if (datas == null || position < 0 || position >= datas.size()) {
            return null;
        }
        return datas.get(position).getSuspensionTag();
    }

    /**
     * 该位置是一组的第一项
     */
    private boolean isGroupStart(int position) {
        String tag = tagAt(position);
        // Position 0 starts a group when it is tagged; later positions start one only when their
        // tag differs from the previous row's. Untagged rows never get a title.
        return !TextUtils.isEmpty(tag) && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // The gap reserved here is where onDraw paints the group title.
        outRect.set(0, isGroupStart(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isGroupStart(position)) {
                // The title fills the gap directly above the child's top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first attached child is taken as the topmost visible row.
        View first = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) first.getLayoutParams()).getViewLayoutPosition();
        String tag = tagAt(position);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一组的标题到达顶部时把当前标题顶上去
        if (!tag.equals(tagAt(position + 1)) && first.getBottom() < top + titleHeight) {
            // Example: titleHeight 90px, top padding 0, and a first child ending at 60px with the
            // next row starting a new group: the title is drawn at -30, so it has slid 30px up out
            // of view.
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
    }

    /**
     * The paint colour is reset for each part because one Paint serves both the background and the
     * text.
     */
    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        paint.setColor(titleBgColor);
        c.drawRect(left, top, right, top + titleHeight, paint);
        paint.setColor(titleTextColor);
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        // The text is vertically centred by offsetting half the tag's bound height from the band's
        // middle, and it starts 16dp from the left edge.
        c.drawText(tag, left + titleLeft, top + titleHeight / 2f + bounds.height() / 2f, paint);
    }
}
