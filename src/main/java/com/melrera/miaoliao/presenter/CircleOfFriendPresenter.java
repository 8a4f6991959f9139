/*
 * Supplies the friend-circle screen with server-issued URLs and uploads local media.
 * requestFileUrl and requestSignatureUrl send a file name through apiServer and pass the returned
 * BaseData to the view. uploadVideo separately PUTs a local file to a given URL on a new thread,
 * going through uploadMedia and uploadFile, and reports success or failure to the same
 * CircleOfFriendsFriendView.
 */
package com.melrera.miaoliao.presenter;

import android.content.Context;
import android.util.Log;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.view.CircleOfFriendsFriendView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CircleOfFriendPresenter extends BasePresenter<CircleOfFriendsFriendView> {

    private static final String TAG = "CircleOfFriendPresenter";

    public CircleOfFriendPresenter(CircleOfFriendsFriendView baseView) {
        super(baseView);
    }

    /**
     * Sends the whole file as the raw body of an HTTP PUT and blocks until the response arrives,
     * so it must not run on the main thread. It returns the response body, a colon and the status
     * code, for example "ok:200".
     */
    private String uploadFile(MediaType mediaType, String url, String path) throws IOException {
        RequestBody requestBody = RequestBody.create(mediaType, new File(path));
        Request request = new Request.Builder()
                .url(HttpUrl.get(url))
                .put(requestBody)
                .build();
        // A new client is built on every upload. Writes may run up to 600 seconds for large
        // videos, and reads up to 200 seconds.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder().connectTimeout(600, TimeUnit.SECONDS)
                .readTimeout(200, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS)
                .build();
        Response r = mOkHttpClient.newCall(request).execute();
        return r.body().string() + ":" + r.code();
    }

    public void requestFileUrl(Context context, String fileName) {

        addDisposable(apiServer.getFileUrl(fileName), new BaseObserver(context, baseView, true) {
            @Override
            public void onSuccess(Object data) {
                // Unlike requestSignatureUrl, a null result is dropped here without telling the
                // view.
                if (baseView != null && null != data) {
                    baseView.onGetUrlSuccess((BaseData) data);
                }

            }

            @Override
            public void onError(int errCode, String errMessage) {
                if (baseView != null) {
                    baseView.onError(errCode, errMessage);
                }
            }
        });
    }

    public void requestSignatureUrl(Context context, String fileName) {
        addDisposable(apiServer.getSignatureUrl(fileName), new BaseObserver(context, baseView, true) {
            @Override
            public void onSuccess(Object data) {
                if (baseView != null) {
                    baseView.onSignatureUrlSuccess((BaseData) data);
                }

            }

            @Override
            public void onError(int errCode, String errMessage) {
                if (baseView != null) {
                    baseView.onError(errCode, errMessage);
                }
            }
        });
    }

    /**
     * Runs the upload off the calling thread, so the view methods below are called on that worker
     * thread, not the main thread.
     */
    public void uploadVideo(int fileType, String url, String localPath, IUIKitCallback<String> callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String res = uploadMedia(url, localPath, fileType);
                // Success is judged by looking for "200" anywhere in the body-plus-code text. An
                // IOException leaves res empty, which goes to the error branch with code -100.
                if (res.contains("200")) {
                    if (baseView != null) {
                        baseView.onUploadVideoSuccess();
                    }
                } else {
                    if (baseView != null) {
                        baseView.onError(-100, "上传视频失败！");
                    }
                }
                Log.d(TAG, "onSuccess: " + res);
            }
        }).start();
    }

    /**
     * A fileType of 1 uploads as video/mp4 and any other value as image/jpeg. An IOException is
     * printed and an empty string is returned instead of being thrown.
     */
    public String uploadMedia(String url, String localPath, int fileType) {
        String res = "";
        try {
            MediaType mediaType = MediaType.parse("image/jpeg");
            if (fileType == 1) {
                mediaType = MediaType.parse("video/mp4");
            }
            res = uploadFile(mediaType, url, localPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

}
