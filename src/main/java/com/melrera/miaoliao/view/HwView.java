/*
 * Declares a single error callback, with code and message, beyond BaseView.
 */
package com.melrera.miaoliao.view;

import com.melrera.framework.net.Base.BaseView;

public interface HwView extends BaseView {
    void onError(int code,String message);
}
