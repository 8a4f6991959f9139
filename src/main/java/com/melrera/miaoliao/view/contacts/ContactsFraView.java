/*
 * Mixes callbacks that receive BaseData-wrapped responses with callbacks that receive lists
 * directly. Group records arrive as the IM SDK's V2TIMGroupApplication objects, whereas friend
 * records use the app's FriendApplicationBean.
 */
package com.melrera.miaoliao.view.contacts;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.bean.MainBean;
import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.util.List;

public interface ContactsFraView extends BaseView {


    public void onMainSuccess(BaseData<MainBean> data);

    /**
     * BaseData is used raw here, so the payload type is unchecked and must be cast by the
     * implementer.
     */
    public void onUploadFile(BaseData data);

    void onFriendRecordSuccess(List<FriendApplicationBean> application);
    void onFriendRecordFail(String err);

    void  onGroupRecordSuccess(List<V2TIMGroupApplication> application);
    void  onGroupRecordFail(String err);
}
