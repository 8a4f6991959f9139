// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a voice message (file uploaded to the server on send).
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    String path, uuid, url;
    long dataSize;
    int duration;

    public String getPath() { return path; }

    public String getUUID() { return uuid; }

    public long getDataSize() { return dataSize; }

    public int getDuration() { return duration; }

    public void getUrl(V2TIMValueCallback<String> callback) { ImClient.value(callback, url); }

    public void downloadSound(String path, V2TIMDownloadCallback callback) { ImClient.download(url, path, callback); }
}
