/*
 * Handles voice messages. When the base class passes in a message, it sets the summary text and
 * copies the sound element's local path and duration. If there is no sound element, the path stays
 * null and the duration stays 0.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

public class SoundMessageBean extends TUIMessageBean {
    private String dataPath;
    private int duration;

    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        setExtra("[语音]");
        V2TIMSoundElem elem = message.getSoundElem();
        if (elem != null) {
            dataPath = elem.getPath();
            duration = elem.getDuration();
        }
    }

    public String getDataPath() {
        return dataPath;
    }

    /**
     * 秒
     */
    public int getDuration() {
        return duration;
    }
}
