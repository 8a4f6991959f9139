/*
 * VideoView subclass that adds no behaviour; it has only the XML-inflation constructor.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 看视频页的播放器（ImageVideoScanPresenter 控制播放、暂停和进度）
 */
public class UIKitVideoView extends VideoView {

    public UIKitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
