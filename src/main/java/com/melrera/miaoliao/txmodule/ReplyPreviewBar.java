/*
 * Bar above the input that holds the message being replied to; setReplyMessage with a bean shows
 * its sender's display name and extra text, and with null hides it. The close button just clears
 * it, so getReplyMessage then returns null.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melrera.miaoliao.databinding.ReplyPreviewLayoutBinding;

/**
 * 输入框上方的“回复某条消息”预览，点关闭取消回复
 */
public class ReplyPreviewBar extends RelativeLayout {
    private final ReplyPreviewLayoutBinding binding;
    private TUIMessageBean replyMessage;

    public ReplyPreviewBar(Context context) {
        this(context, null);
    }

    public ReplyPreviewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ReplyPreviewLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.closeButton.setOnClickListener(v -> setReplyMessage(null));
        setVisibility(GONE);
    }

    public void setReplyMessage(TUIMessageBean message) {
        replyMessage = message;
        if (message != null) {
            // Text is rewritten only for a non-null message, so the old text stays behind a hidden
            // bar after clearing.
            binding.replyText.setText(ChatMessageParser.getDisplayName(message.getV2TIMMessage()) + "：" + message.getExtra());
        }
        setVisibility(message == null ? GONE : VISIBLE);
    }

    public TUIMessageBean getReplyMessage() {
        return replyMessage;
    }
}
