// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): offline push settings of a sent message (there is no
// push service here; the values are sent along and kept with the message).
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMOfflinePushInfo implements Serializable {
    String title, desc, androidOPPOChannelID;
    byte[] ext;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDesc() { return desc; }

    public void setDesc(String desc) { this.desc = desc; }

    public byte[] getExt() { return ext; }

    public void setExt(byte[] ext) { this.ext = ext; }

    public void setAndroidOPPOChannelID(String channelID) { androidOPPOChannelID = channelID; }
}
