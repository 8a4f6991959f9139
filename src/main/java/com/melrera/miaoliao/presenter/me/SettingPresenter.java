/*
 * Sends logout and file-upload requests for SettingView. logOff calls its endpoint with no
 * parameters and passes either the reply or the error code and message to the view.
 * uploadUpdateApk sends the given File as a multipart part named "file" through the shared
 * uploadFile endpoint, and reports success with an empty string as the second argument.
 */
package com.melrera.miaoliao.presenter.me;

import android.annotation.SuppressLint;
import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.miaoliao.view.me.SettingView;

import java.io.File;

/**
 * 描述: 设置管理
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(SettingView baseView) {
        super(baseView);
    }

    /**
     * 注销
     */
    @SuppressLint("CheckResult")
    public void logOff(Context context) {
        addDisposable(apiServer.logOff(), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object o) {
                BaseData baseData = (BaseData) o;
                if (null != baseView) {
                    baseView.onLogoutSuccess(baseData);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (null != baseView) {
                    // Logout failures pass the error code as well as the message, whereas upload
                    // failures pass only the message.
                    baseView.onLogoutFail(code, msg);
                }
            }
        });
    }

    /**
     * 上传apk
     */
    public void uploadUpdateApk(Context context, File apkFile) {
        // The alias changes nothing; apkFile is uploaded exactly as given.
        File file = apkFile;
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParamsFile("file", file);
        addDisposable(apiServer.uploadFile(okHttpContent.getFileRequestBody()), new BaseObserver(context, baseView) {

            @Override
            public void onSuccess(Object o) {
                BaseData baseData = (BaseData) o;
                // The second argument is always the empty string; only the BaseData carries the
                // result.
                baseView.onUploadSuccess(baseData, "");
            }

            @Override
            public void onError(int code, String msg) {
                if (null != baseView) {
                    baseView.onUploadFile(msg);
                }
            }
        });
    }
}
