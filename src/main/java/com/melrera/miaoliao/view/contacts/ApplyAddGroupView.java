/*
 * Two callbacks: a success that carries no data and a failure with an error string.
 */
package com.melrera.miaoliao.view.contacts;

import com.melrera.framework.net.Base.BaseView;

public interface ApplyAddGroupView extends BaseView {
    void onApplyAddGroupSuccess();
    void onApplyAddGroupFail(String error);
}
