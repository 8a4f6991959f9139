/*
 * Title bar view that inflates its binding into itself and exposes only three hooks: the title
 * text and the click listeners for the left and right groups.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.melrera.miaoliao.databinding.TitleBarLayoutBinding;

/**
 * 聊天页标题栏：左侧返回、中间标题、右侧详情入口
 */
public class TitleBarLayout extends RelativeLayout {
    private final TitleBarLayoutBinding binding;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this view as root with attach set to true makes the binding's views children of
        // this RelativeLayout.
        binding = TitleBarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // The unread badge and small subtitle in the layout are hidden here, and nothing in this
        // class shows them again.
        binding.newMessageTotalUnread.setVisibility(GONE);
        binding.pageTitleSmall.setVisibility(GONE);
    }

    public void setTitle(String title) {
        binding.pageTitle.setText(title);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        binding.pageTitleLeftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        binding.pageTitleRightGroup.setOnClickListener(listener);
    }
}
