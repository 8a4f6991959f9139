/*
 * The user info success delivers a BaseData-wrapped PersonBean, and the failure delivers an error
 * string.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.PersonBean;

public interface MeFraView extends BaseView {

    void requestUserInfoSuccess(BaseData<PersonBean> bean);
    void requestUserInfoFail(String err);
}
