/*
 * Callbacks for complaints: a ComplaintItemBean list in BaseData, sending a complaint, and a
 * picture upload whose success returns a String in BaseData. Each failure passes a message.
 */
package com.melrera.miaoliao.view.common;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.bean.ComplaintItemBean;

import java.util.List;

public interface IndividualComplaintsView extends BaseView {

    void onIndividualListSuccess(BaseData<List<ComplaintItemBean>> data);

    void onIndividualListFail(String msg);

    void onSendComplaintSuccess();

    void onSendComplaintFail(String msg);

    void uploadPicFail(String err);

    void uploadPicSuccess(BaseData<String> data);

}
