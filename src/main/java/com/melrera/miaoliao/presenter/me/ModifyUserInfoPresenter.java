/*
 * Sends the profile screen's server requests and passes each reply to a matching success or
 * failure callback on the PersonDataView given to the constructor. Each public method builds its
 * own OKHttpContent: a multipart file body for the avatar upload and a parameter body for the
 * rest. It then hands the apiServer call to addDisposable with an anonymous BaseObserver, whose
 * onSuccess or onError calls the view. The only state the methods share is the view held by
 * BasePresenter, and no method needs another to run first.
 */
package com.melrera.miaoliao.presenter.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.miaoliao.view.me.PersonDataView;

import java.io.File;

/**
 * 描述: 修改用户信息
 */
public class ModifyUserInfoPresenter extends BasePresenter<PersonDataView> {

    /**
     * The view is stored by BasePresenter, and every callback below reads it back as baseView.
     */
    public ModifyUserInfoPresenter(PersonDataView baseView) {
        super(baseView);
    }

    /**
     * 上传头像
     */
    @SuppressLint("CheckResult")
    public void uploadHeadImage(Context context, String headImage) {
        // headImage is used as a local file path; the File is only wrapped here, and no existence
        // check is made before it is added to the body.
        File file = new File(headImage);
        OKHttpContent okHttpContent = new OKHttpContent(context);
        // The part is named "file", and getFileRequestBody on the next line builds the body from
        // the file parameters added so far, so addParamsFile has to be called first.
        okHttpContent.addParamsFile("file", file);
        addDisposable(apiServer.uploadFile(okHttpContent.getFileRequestBody()), new BaseObserver(context, baseView) {

            @Override
            public void onSuccess(Object o) {
                // The reply is cast to BaseData and is not inspected here; the view receives it
                // whole.
                BaseData baseData = (BaseData) o;
                // When the view is null the result is dropped, so a cleared view is never called.
                if (baseView != null) {
                    baseView.uploadHeadImageSuccess(baseData);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.uploadHeadImageFail(msg);
                }
            }
        });
    }

    /**
     * 用户信息相关
     */
    @SuppressLint("CheckResult")
    public void updatePersonInfo(Context context, String avatarUrl, String nickname, int sex) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        // Only non-empty fields go into the body, so one call can update any subset: avatarUrl ""
        // with nickname "Tom" and sex 0 sends only nickname. TextUtils.isEmpty treats null the
        // same as "".
        if (!TextUtils.isEmpty(avatarUrl)) {
            okHttpContent.addParams("avatarUrl", avatarUrl);
        }
        if (!TextUtils.isEmpty(nickname)) {
            okHttpContent.addParams("nickname", nickname);
        }
        // A sex of 0 means "leave unchanged": it is left out of the body, so this method can never
        // send the value 0.
        if (sex != 0) {
            okHttpContent.addParams("sex", sex);
        }
        // bindInvitationCode uses the same querySetInfo_1 endpoint; the two calls differ only in
        // the body parameters and in which view callbacks fire.
        addDisposable(apiServer.querySetInfo_1(okHttpContent.getRequestBody()), new BaseObserver(context, baseView) {

            @Override
            public void onSuccess(Object o) {
                BaseData baseData = (BaseData) o;
                baseView.setInfoSuccess(baseData);
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.setInfoFail(msg);
                }
            }
        });
    }

    /**
     * 获取个人信息
     *
     * @param context
     */
    @SuppressLint("CheckResult")
    public void requestPersonData(Context context) {
        addDisposable(apiServer.queryPersonData(), new BaseObserver(context, baseView, true) {

            @Override
            public void onSuccess(Object o) {
                // The whole BaseData goes to the view, which must read the profile fields from it.
                BaseData baseData = (BaseData) o;
                baseView.requestPersonDataSuccess(baseData);
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.requestPersonDataFail(msg);
                }

            }
        });
    }

    /**
     * 绑定邀请码
     *
     * @param context
     * @param invitationCode 邀请码
     */
    public void bindInvitationCode(Context context, String invitationCode) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        // invitationCode is added without any check, so a null or empty code is still sent.
        okHttpContent.addParams("invitationCode", invitationCode);
        addDisposable(apiServer.querySetInfo_1(okHttpContent.getRequestBody()), new BaseObserver(context, baseView) {

            @Override
            public void onSuccess(Object o) {
                 // The reply is not passed on; success carries no data to the view.
                 baseView.setBindingInvitationCodeSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.setBindingInvitationCodeFail(msg);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void loadRegionTree(Context context) {
        addDisposable(apiServer.queryRegionTree(), new BaseObserver(context, baseView, true) {
            @Override
            public void onError(int code, String msg) {
                if (null != baseView) {
                    baseView.queryRegionTreeFail(msg);
                }
            }

            @Override
            public void onSuccess(Object o) {
                BaseData baseData = (BaseData) o;
                // The region tree reply is passed on as an unparsed BaseData.
                baseView.queryRegionTreeSuccess(baseData);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void updateArea(Context context, int areaCode, int cityCode, int provinceCode) {
        // All three codes are always sent, including zeros; unlike updatePersonInfo, there is no
        // filtering here.
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("areaCode", areaCode);
        okHttpContent.addParams("cityCode", cityCode);
        okHttpContent.addParams("provinceCode", provinceCode);
        addDisposable(apiServer.setArea(okHttpContent.getRequestBody()), new BaseObserver(context, baseView) {

            @Override
            public void onSuccess(Object o) {
                BaseData baseData = (BaseData) o;
                if (baseView != null) {
                    baseView.setAreaSuccess(baseData);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (baseView != null) {
                    baseView.setAreaFail(msg);
                }
            }
        });
    }
}
