/*
 * Callbacks delivering an InviteGroupBean, a boolean agreement result, and errors with code and
 * message.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.InviteGroupBean;

public interface InviteGroupView extends BaseView {


    void onInviteSuccess(InviteGroupBean data);

    void onAgreenInvite(boolean b);

    void onError(int code, String msg);

}
