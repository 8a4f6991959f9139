/*
 * Two callbacks that receive BaseData responses: one is typed to MainBean, the other is raw with
 * an unchecked payload.
 */
package com.melrera.miaoliao.view.find;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.MainBean;

public interface FindFraView extends BaseView {


    public void onMainSuccess(BaseData<MainBean> data);

    public void onUploadFile(BaseData data);

}
