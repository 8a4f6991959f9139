/*
 * Reports a download's written and total bytes, then either the saved file or an error message.
 */
package com.melrera.framework.net.callback;

import java.io.File;

/**
 * 文件下载回调（在主线程调用）
 */
public interface DownloadCallback {
    void onProgress(long bytesWritten, long contentLength);

    void onDownloadSuccess(File file);

    void onDownloadFailure(String err);
}
