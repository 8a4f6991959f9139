/*
 * Inflates a bar with a main and an extra text view into itself, hidden at first; setNotice fills
 * both and shows the bar only while the main text is non-empty.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melrera.miaoliao.databinding.NoticeLayoutBinding;

/**
 * 聊天页顶部的提示条（群公告、入群申请），没有内容时隐藏
 */
public class NoticeLayout extends RelativeLayout {
    private final NoticeLayoutBinding binding;

    public NoticeLayout(Context context) {
        this(context, null);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = NoticeLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(GONE);
    }

    public void setNotice(String content, String extra) {
        binding.noticeContentTv.setText(content);
        binding.noticeContentExtraTv.setText(extra);
        // Only content decides visibility: null or "" hides the bar even when extra has text.
        setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }
}
