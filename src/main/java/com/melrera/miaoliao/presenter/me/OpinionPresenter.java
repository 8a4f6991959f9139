/*
 * Sends feedback and uploads feedback pictures for OpinionView, reporting each outcome to a
 * matching success or fail callback. sendFeedback posts the text and a single photoFiles string as
 * parameters. uploadPic posts one local file as a multipart part named "file" to the same
 * uploadFile endpoint that the avatar and apk uploads use. Because photoFiles is one String, any
 * list of several pictures has to be joined into it before the call.
 */
package com.melrera.miaoliao.presenter.me;

import android.annotation.SuppressLint;
import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.miaoliao.view.me.OpinionView;

import java.io.File;

public class OpinionPresenter extends BasePresenter<OpinionView> {

    public OpinionPresenter(OpinionView baseView) {
        super(baseView);
    }

    @SuppressLint("CheckResult")
    public void sendFeedback(Context context, String content, String photoFiles) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        // Both values are added unconditionally, so null or empty content is still sent.
        okHttpContent.addParams("content", content);
        okHttpContent.addParams("photoFiles", photoFiles);
        addDisposable(apiServer.feedback(okHttpContent.getRequestBody()), new BaseObserver(context, baseView, true) {

            @Override
            public void onSuccess(Object o) {
                BaseData baseData = (BaseData) o;
                if (baseView != null) {
                    baseView.feedbackSuccess(baseData);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.feedbackFail(msg);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void uploadPic(Context context, String headImage) {
        // Despite its name, headImage is simply the path of the picture to upload.
        File file = new File(headImage);
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParamsFile("file", file);
        addDisposable(apiServer.uploadFile(okHttpContent.getFileRequestBody()), new BaseObserver(context, baseView) {

            @Override
            public void onSuccess(Object o) {
                BaseData baseData = (BaseData) o;
                // The upload reply goes to the view whole, as a BaseData.
                baseView.uploadPicSuccess(baseData);
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.uploadPicFail(msg);
                }
            }
        });
    }
}
