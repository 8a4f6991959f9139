/*
 * Builds a four-column grid of action buttons from a list of InputMoreActionUnit. Each call to
 * init clears the grid, sorts a copy of the list by descending priority, and inflates one
 * icon-and-title item per unit whose tap forwards to that unit's listener. InputView creates this
 * layout lazily and calls init again whenever an action is added.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;

import com.melrera.miaoliao.databinding.ChatInputMoreActoinBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * “更多”面板：每行四个操作（图片、视频、文件及自定义操作），按优先级从大到小排列
 */
public class InputMoreLayout extends GridLayout {
    public InputMoreLayout(Context context) {
        this(context, null);
    }

    public InputMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
    }

    public void init(List<InputMoreActionUnit> actions) {
        // Clearing first lets init run repeatedly without duplicating items.
        removeAllViews();
        // Sorts a copy so the caller's list keeps its order; priorities 100, 90 and 80 appear in
        // that order from the first cell onward.
        List<InputMoreActionUnit> sorted = new ArrayList<>(actions);
        sorted.sort((a, b) -> b.getPriority() - a.getPriority());
        for (InputMoreActionUnit unit : sorted) {
            ChatInputMoreActoinBinding item = ChatInputMoreActoinBinding.inflate(LayoutInflater.from(getContext()), this, true);
            item.imageView.setImageResource(unit.getIconResId());
            item.textView.setText(unit.getTitleId());
            item.getRoot().setOnClickListener(v -> {
                if (unit.getOnClickListener() != null) {
                    unit.getOnClickListener().onClick();
                }
            });
        }
    }
}
