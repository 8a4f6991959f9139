/*
 * A dropdown PopupWindow built from a generated binding, holding the add-friend, join-group,
 * create-group and scan entries. All four entries are routed to one click listener supplied by the
 * caller, which tells them apart by view id. Construct it once, then call showPopupWindow from the
 * anchor's click; successive calls open and close it alternately.
 */
package com.melrera.miaoliao.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.databinding.FragmentChatPopupwindowBinding;

/**
 * "+" 菜单弹窗：添加好友、加入群聊、创建群聊、扫一扫；点击交给调用方按 id 处理。
 * 通讯录页（onlyAdd）只保留添加好友和加入群聊。
 */
public class PopWinShare extends PopupWindow {

    /**
     * Shows all four entries.
     */
    public PopWinShare(Activity context, View.OnClickListener listener) {
        this(context, false, listener);
    }

    public PopWinShare(Activity context, boolean onlyAdd, View.OnClickListener listener) {
        super(context);
        FragmentChatPopupwindowBinding binding = FragmentChatPopupwindowBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable plus outside-touchable lets a tap outside the window dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimTools);
        binding.txtAddFriend.setOnClickListener(listener);
        binding.txtAddGroup.setOnClickListener(listener);
        binding.txtCreateGroup.setOnClickListener(listener);
        binding.txtQR.setOnClickListener(listener);
        // Hides the create-group and scan entries together with lin2 and lin3; their listeners
        // stay attached but cannot be tapped while gone.
        if (onlyAdd) {
            binding.txtCreateGroup.setVisibility(View.GONE);
            binding.txtQR.setVisibility(View.GONE);
            binding.lin2.setVisibility(View.GONE);
            binding.lin3.setVisibility(View.GONE);
        }
    }

    /**
     * 显示在锚点下方、右缘对齐锚点；已显示时关闭
     */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
            return;
        }
        // The content is measured before showing so its width is known. With a 48 px anchor and a
        // 300 px menu the x offset is 48 - 300 = -252, lining up the right edges, and the menu
        // sits 10 px below the anchor.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - getContentView().getMeasuredWidth(), 10);
    }
}
