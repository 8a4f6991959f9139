/*
 * Three success/failure pairs: the group search returns a GroupInfo, the group info call returns a
 * BaseData-wrapped GroupInfoCustomModel, and adding a group signals success with no data.
 */
package com.melrera.miaoliao.view.contacts;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.GroupInfoCustomModel;
import com.melrera.miaoliao.txmodule.GroupInfo;

public interface SearchAddGroupView extends BaseView {
    void onSearchGroupSuccess(GroupInfo info);

    void onSearchGroupFail(String msg);

    void onAddGroupSuccess();

    void onAddGroupFail(String msg);

    void onGroupInfoFail(String msg);

    void onGroupInfoSuccess(BaseData<GroupInfoCustomModel> data);

}
