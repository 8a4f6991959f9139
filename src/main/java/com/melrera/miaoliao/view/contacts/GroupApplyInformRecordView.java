/*
 * Pairs success and failure callbacks for the group application record list, accepting, and
 * marking as read, plus an integer error callback.
 */
package com.melrera.miaoliao.view.contacts;

import com.melrera.framework.net.Base.BaseView;
import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.util.List;

public interface GroupApplyInformRecordView extends BaseView {

    void  onGroupRecordSuccess(List<V2TIMGroupApplication> application);
    /**
     * Unlike the accept failure, this record-list failure also carries a numeric error code.
     */
    void  onGroupRecordFail(String err, int errorCode);

    void  onAcceptGroupSuccess();
    void  onAcceptGroupFail(String err);

    void onError(int error);

    void onGroupApplicationReadSuccess();

    void onGroupApplicationReadFail(String error);
}
