/*
 * Callbacks on a BaseView for three results: a String in BaseData, a bare upload-video completion,
 * and a SignatureUrlBean in BaseData. Failures arrive through one onError with a code and a
 * message.
 */
package com.melrera.miaoliao.view;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.SignatureUrlBean;

public interface CircleOfFriendsFriendView extends BaseView {
    void onGetUrlSuccess(BaseData<String> data);

    void onUploadVideoSuccess();

    void onSignatureUrlSuccess(BaseData<SignatureUrlBean> data);

    void onError(int errorCode, String errorMessage);
}
