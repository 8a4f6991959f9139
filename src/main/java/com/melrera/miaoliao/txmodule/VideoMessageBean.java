/*
 * Message bean that copies a video element's file path, snapshot path and duration, and always
 * summarises itself with a fixed video label.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;

public class VideoMessageBean extends TUIMessageBean {
    private String videoPath;
    private String snapshotPath;
    private int duration;

    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        // Set before the null check so the summary exists even when the element is missing; in
        // that case the paths stay null and the duration stays zero.
        setExtra("[视频]");
        V2TIMVideoElem elem = message.getVideoElem();
        if (elem != null) {
            videoPath = elem.getVideoPath();
            snapshotPath = elem.getSnapshotPath();
            duration = elem.getDuration();
        }
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    /**
     * 秒
     */
    public int getDuration() {
        return duration;
    }
}
