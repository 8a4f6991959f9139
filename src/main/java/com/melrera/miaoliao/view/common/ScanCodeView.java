/*
 * Callbacks for three lookups: a PersonBean, a GroupInfoCustomModel and a SearchByPhone, each
 * wrapped in BaseData.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.GroupInfoCustomModel;
import com.melrera.miaoliao.bean.PersonBean;
import com.melrera.miaoliao.bean.SearchByPhone;

public interface ScanCodeView extends BaseView {

    void requestUserInfoSuccess(BaseData<PersonBean> data);

    /**
     * This failure passes only a message, while the group and user-id failures also pass an error
     * code.
     */
    void requestUserInfoFail(String msg);

    void onGroupInfoSuccess(BaseData<GroupInfoCustomModel> data);



    void onGroupsInfoFail(int err, String msg);

    void onUserInfoByIdFail(int err, String message);

    void onUserInfoByIdSuccess(BaseData<SearchByPhone> data);

}
