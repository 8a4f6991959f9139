/*
 * Two success/failure pairs, one for an SMS code and one for an SMS token. Each success receives a
 * BaseData-wrapped string and each failure a message.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;

public interface GetVerifyCodeView extends BaseView {
    void requestSmsCodeSuccess( BaseData<String> s );
    void requestSmsCodeFail(String err);
    void getSmsTokenSuccess( BaseData<String> s );
    void getSmsTokenFail( String msg );

}
