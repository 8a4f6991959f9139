/*
 * Two BaseData-wrapped responses, UserCenterBean and PersonBean, with a string failure only for
 * the first one, plus a separate integer error callback.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.bean.UserCenterBean;

public interface AccountAQView extends BaseView {
    void requestUserInfoSuccess(BaseData<UserCenterBean> bean);

    void requestUserInfoFail(String err);

    void onError(int error);

    void requestPersonSuccess(BaseData<PersonBean> bean);

}
