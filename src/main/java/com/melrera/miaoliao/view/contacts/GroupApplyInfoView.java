/*
 * Callbacks around V2TIMGroupApplication records and GroupInfo: accept outcomes, record list and
 * read-state results, a maximum member count, and a separate integer error callback.
 */
package com.melrera.miaoliao.view.contacts;

import com.melrera.framework.net.Base.BaseView;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.util.List;

public interface GroupApplyInfoView extends BaseView {
    /**
     * isAgreeBtn is returned by both accept outcomes so the two possible actions can be told
     * apart; only the failure also carries a numeric code.
     */
    void onAcceptGroupFail(String error, int code, boolean isAgreeBtn);
  void onAcceptGroupSuccess(boolean isAgreeBtn);
    void onError(int error);
  /**
   * Despite the getter-style name, this is a callback that delivers a maximum member count as an
   * int.
   */
  void getServiceGroupMaxMembers(int maxMembers);
    void onGroupsInfoSuccess(GroupInfo groupInfo);

  void onGroupRecordSuccess(List<V2TIMGroupApplication> application);
  void onGroupRecordFail(String err);

    void onGroupApplicationReadSuccess();

    void onGroupApplicationReadFail(String error);
}
