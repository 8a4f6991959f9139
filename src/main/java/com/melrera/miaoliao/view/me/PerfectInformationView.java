/*
 * Upload, info-setting and user-sig steps each have a success/failure pair. The upload success
 * also returns the image path alongside the response.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;

public interface PerfectInformationView extends BaseView {
    void onUploadSuccess(BaseData<String> data, String imagePath);
    /**
     * Despite its name, onUploadFile is the upload failure callback and takes the error string.
     */
    void onUploadFile(String err);

    void onSetInfoSuccess(BaseData<String> data);
    void onSetInfoFail(String err);

    void onUserSigSuccess();
    void onUserSigFail(String err);
}
