/*
 * Read-only bar that takes the input bar's place when sending is not allowed. It inflates its
 * layout, hides every control except the text field and starts hidden itself, so a caller must
 * make it visible and supply the reason through setHint.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melrera.miaoliao.databinding.ChatInputNormalLayoutBinding;

/**
 * 不能发言时代替输入栏显示的只读栏，显示不能发送的原因
 */
public class InputView_Normal extends LinearLayout {
    private final ChatInputNormalLayoutBinding binding;

    public InputView_Normal(Context context) {
        this(context, null);
    }

    public InputView_Normal(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ChatInputNormalLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        for (View view : new View[]{binding.chatVoiceInput, binding.faceBtn, (View) binding.imgAT.getParent(), binding.moreBtn,
                binding.moreGroups, binding.replyPreviewBar, binding.sendBtn, binding.voiceInputSwitch}) {
            view.setVisibility(GONE);
        }
        setVisibility(GONE);
    }

    public void setHint(String hint) {
        // Writes the reason as the field's text, not as its hint.
        binding.chatMessageInput.setText(hint);
    }
}
