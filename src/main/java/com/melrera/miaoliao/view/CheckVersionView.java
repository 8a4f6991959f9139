/*
 * Callbacks for an update check: success delivers an ApkInfoModel wrapped in BaseData, and failure
 * delivers a message with an isLogin flag.
 */
package com.melrera.miaoliao.view;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ApkInfoModel;

public interface CheckVersionView extends BaseView {
    void onCheckUpdateSuccess(BaseData<ApkInfoModel> data);

    void onCheckUpdateFail(String msg, boolean isLogin);
}
