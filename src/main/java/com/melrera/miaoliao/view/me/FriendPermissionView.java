/*
 * The fetch success delivers a BaseData-wrapped PermisionBean and the update success a plain
 * string. A single shared error callback carries both a message and a code.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.PermisionBean;

public interface FriendPermissionView extends BaseView {
     void requestPermissionSuccess(BaseData<PermisionBean> data );
    void updatePermissionSuccess( String data);

    void onError(String msg,int error);

}
