/*
 * Callbacks returning custom group info as GroupInfoCustomModel in BaseData, or an error code with
 * a message.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.GroupInfoCustomModel;

public interface EditGroupInfoView extends BaseView {

    void onGroupInfoSuccess(BaseData<GroupInfoCustomModel> data);

    void onError(int err,String msg);
}
