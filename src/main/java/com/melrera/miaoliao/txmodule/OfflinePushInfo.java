/*
 * Collects push extension bytes, description and OPPO channel ID through setters; the
 * package-private toV2TIMOfflinePushInfo later copies them into a new SDK push info object.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;

/**
 * 发送消息时的离线推送内容
 */
public class OfflinePushInfo {
    private byte[] extension;
    private String description;
    private String androidOPPOChannelID;

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAndroidOPPOChannelID(String androidOPPOChannelID) {
        this.androidOPPOChannelID = androidOPPOChannelID;
    }

    V2TIMOfflinePushInfo toV2TIMOfflinePushInfo() {
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        // Unset extension and description are skipped, keeping the SDK object's defaults, while
        // the channel ID is always passed, even when null.
        if (extension != null) {
            info.setExt(extension);
        }
        if (description != null) {
            info.setDesc(description);
        }
        info.setAndroidOPPOChannelID(androidOPPOChannelID);
        return info;
    }
}
