/*
 * The success delivers a list of ContactItemBean entries, and the failure delivers a message
 * string.
 */
package com.melrera.miaoliao.view.me;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ContactItemBean;

import java.util.List;

public interface BlackListView extends BaseView {
    void onBlackListSuccess(List<ContactItemBean> data);

    void onBlackListFail(String msg);
}
