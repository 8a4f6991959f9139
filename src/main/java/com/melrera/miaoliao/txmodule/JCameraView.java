/*
 * Camera screen host that only inflates its layout into itself; the preview, capture, focus and
 * lens-switch views all come from that layout, and this class adds no behaviour.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melrera.miaoliao.databinding.ChatInputCameraViewBinding;

/**
 * 聊天里拍照/录像的相机界面：预览、拍摄按钮（CaptureLayout）、对焦框（FoucsView）和切换镜头按钮
 */
public class JCameraView extends FrameLayout {
    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ChatInputCameraViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
