/*
 * Single callback delivering a VsersionBean wrapped in BaseData; no failure callback is declared.
 */
package com.melrera.miaoliao.view;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.VsersionBean;

public interface UpdateManagerView extends BaseView {

    void onUpdateSuccess(BaseData<VsersionBean> data);

}
