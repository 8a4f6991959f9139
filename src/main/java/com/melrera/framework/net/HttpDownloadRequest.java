/*
 * Downloads a URL into a file on an OkHttp worker thread and reports progress, success and failure
 * by posting to the main thread. The body is streamed through an 8 KB buffer, and a non-successful
 * status, a missing body or any I/O error all end in onDownloadFailure.
 */
package com.melrera.framework.net;

import android.os.Handler;
import android.os.Looper;

import com.melrera.framework.net.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：保存为 saveDir/fileName，进度和结果在主线程回调
 */
public final class HttpDownloadRequest {
    /**
     * This shared client has no token interceptor, so downloads carry no Authorization header.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void download(String url, String saveDir, String fileName, DownloadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onDownloadFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(saveDir, fileName);
                try (ResponseBody body = response.body()) {
                    // Throwing here sends HTTP errors to the same catch as I/O errors, so the
                    // callback receives text such as "HTTP 404".
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Its result is not checked; if the folder cannot be made, opening the file
                    // throws an IOException that goes to the failure callback.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length, and that value is
                    // passed to onProgress unchanged.
                    long total = body.contentLength();
                    long written = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            written += n;
                            // A final copy is needed because the lambda runs later on the main
                            // thread while written keeps changing; one post goes out per buffer
                            // read.
                            final long done = written;
                            main.post(() -> callback.onProgress(done, total));
                        }
                    }
                    // Posted only after both streams have closed, so the file is complete when
                    // success is reported.
                    main.post(() -> callback.onDownloadSuccess(file));
                } catch (IOException e) {
                    main.post(() -> callback.onDownloadFailure(e.getMessage()));
                }
            }
        });
    }
}
