// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): a file message (file uploaded to the server on send).
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    String path, fileName, uuid, url;
    long fileSize;

    public String getPath() { return path; }

    public String getFileName() { return fileName; }

    public String getUUID() { return uuid; }

    public long getFileSize() { return fileSize; }

    public void getUrl(V2TIMValueCallback<String> callback) { ImClient.value(callback, url); }

    public void downloadFile(String path, V2TIMDownloadCallback callback) { ImClient.download(url, path, callback); }
}
