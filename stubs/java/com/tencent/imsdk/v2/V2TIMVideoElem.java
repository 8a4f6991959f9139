// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a video message (video and snapshot uploaded on send).
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
    String videoPath, videoType, videoUUID, videoUrl, snapshotPath, snapshotUUID, snapshotUrl;
    long videoSize, snapshotSize;
    int duration, snapshotWidth, snapshotHeight;

    public String getVideoPath() { return videoPath; }

    public String getVideoType() { return videoType; }

    public String getVideoUUID() { return videoUUID; }

    public long getVideoSize() { return videoSize; }

    public int getDuration() { return duration; }

    public String getSnapshotPath() { return snapshotPath; }

    public String getSnapshotUUID() { return snapshotUUID; }

    public long getSnapshotSize() { return snapshotSize; }

    public int getSnapshotWidth() { return snapshotWidth; }

    public int getSnapshotHeight() { return snapshotHeight; }

    public void getVideoUrl(V2TIMValueCallback<String> callback) { ImClient.value(callback, videoUrl); }

    public void getSnapshotUrl(V2TIMValueCallback<String> callback) { ImClient.value(callback, snapshotUrl); }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) { ImClient.download(videoUrl, path, callback); }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) { ImClient.download(snapshotUrl, path, callback); }
}
