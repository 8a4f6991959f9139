/*
 * Handles filling in the user's profile: logging the user into the Tencent IM SDK with a signature
 * supplied by the caller, saving avatar, nickname and sex to the backend under an authorization
 * token, and uploading a file. Backend calls go through the inherited apiServer and addDisposable
 * with BaseObserver callbacks, while login uses V2TIMManager directly. Every outcome is reported
 * to the attached PerfectInformationView, and the methods share no other state.
 */
package com.melrera.miaoliao.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.net.OKHttpHeader;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.bean.ChatUserInfo;
import com.melrera.miaoliao.bean.UserInfo;

import com.melrera.miaoliao.view.me.PerfectInformationView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.File;

public class PerfectInformationPresenter extends BasePresenter<PerfectInformationView> {

    public PerfectInformationPresenter(PerfectInformationView baseView) {
        super(baseView);
    }


    /**
     * Logs in only when info carries a non-empty user signature; otherwise it shows a toast and no
     * view callback fires.
     */
    public void loginUser(final Context context, final ChatUserInfo info) {
        OKHttpContent builder = new OKHttpContent(context);
        builder.addParams("userId", info.getUserId());

        String userSig = info.getUserSig();
        if (!TextUtils.isEmpty(userSig)) {
            // The signature and ID are stored in the UserInfo singleton and App.cachedUserId
            // before login starts, so they stay set even if the SDK login then fails.
            UserInfo.getInstance().setUserSig(userSig);
            UserInfo.getInstance().setUserId(info.getUserId());
            LogUtils.d("username:::" + info.getUserId());

            App.cachedUserId = "" + info.getUserId();
            // Concatenating with an empty string gives the string form of the user ID that the SDK
            // login takes.
            V2TIMManager.getInstance().login("" + info.getUserId(), userSig, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    baseView.onUserSigFail(desc);
                }

                @Override
                public void onSuccess() {
                    baseView.onUserSigSuccess();
                }
            });
        } else {
            PxToastUtils.showShortToast(context, "获取签名失败");
        }
    }


    /**
     * Sends avatar URL, nickname and sex as body parameters, with the token in the Authorization
     * header, and passes the BaseData response to the view.
     */
    public void setUserInfo(final Context context, String avatarUrl, String nickname, int sex, String token) {
        OKHttpContent content = new OKHttpContent(context);
        content.addParams("avatarUrl", avatarUrl);
        content.addParams("nickname", nickname);
        content.addParams("sex", sex);
        OKHttpHeader header = new OKHttpHeader(context);
        header.addParams("Authorization", token);
        addDisposable(apiServer.querySetInfo(header.getRequestHeader(), content.getRequestBody()),
                new BaseObserver(context, baseView) {
                    @Override
                    public void onSuccess(Object o) {
                        PerfectInformationPresenter.this.baseView.onSetInfoSuccess((BaseData) o);
                    }

                    @Override
                    public void onError(int error, String msg) {
                        if (null == PerfectInformationPresenter.this.baseView) {
                            return;
                        }

                        PerfectInformationPresenter.this.baseView.onSetInfoFail(msg);
                    }
                });
    }

    /**
     * Uploads the file at filePath as a part named file; on success the same path is handed back
     * with the response.
     */
    public void uploadFile(final Context context, final String filePath) {
        File file = new File(filePath);
        OKHttpContent builder = new OKHttpContent(context);
        builder.addParamsFile("file", file);
        addDisposable(apiServer.uploadFile(builder.getFileRequestBody()), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object o) {
                PerfectInformationPresenter.this.baseView.onUploadSuccess((BaseData<String>) o, filePath);
            }

            @Override
            public void onError(int error, String msg) {
                if (null == PerfectInformationPresenter.this.baseView) {
                    return;
                }
                PerfectInformationPresenter.this.baseView.onUploadFile(msg);
            }
        });
    }

}
