/*
 * The success delivers a BaseData-wrapped Boolean result of the nickname check, and the failure
 * delivers an error string.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;

public interface EditUserInfoView extends BaseView {

    void checkNickRepeatSuccess(BaseData<Boolean> data);

    void checkNickRepeatFail(String err);

}
