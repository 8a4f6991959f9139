/*
 * Feedback and picture upload each report success with a BaseData-wrapped string and failure with
 * a message string.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;

public interface OpinionView extends BaseView {
    void feedbackSuccess( BaseData<String> s );

    void feedbackFail( String msg );

    void uploadPicSuccess( BaseData<String> s );

    void uploadPicFail( String msg );

}
