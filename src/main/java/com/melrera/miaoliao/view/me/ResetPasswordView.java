/*
 * The success delivers a BaseData-wrapped string response, and the failure delivers a message
 * string.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;

public interface ResetPasswordView extends BaseView {

    void resetPasswordSuccess( BaseData<String> bean);

    void resetPasswordFail( String msg );
}
