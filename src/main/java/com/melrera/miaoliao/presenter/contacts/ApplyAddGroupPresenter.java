/*
 * Sends a request to join an IM group with an application message and reports the outcome to
 * ApplyAddGroupView. Several SDK error codes are turned into fixed user-facing Chinese messages.
 */
package com.melrera.miaoliao.presenter.contacts;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.view.contacts.ApplyAddGroupView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class ApplyAddGroupPresenter extends BasePresenter<ApplyAddGroupView> {
    public ApplyAddGroupPresenter(ApplyAddGroupView baseView) {
        super(baseView);
    }

    public void joinGroup2(String groupID, String msg) {
        V2TIMManager.getInstance().joinGroup(groupID, msg, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (baseView != null) {
                    baseView.onApplyAddGroupSuccess();
                }
            }

            @Override
            public void onError(int i, String s) {
                // Codes 10013, 10037, 10015, 10014 and 10010 get fixed messages: already a member,
                // joined-group limit exceeded, group not found, group full and group dissolved.
                // Any other code keeps the SDK description s.
                if(i == 10013) {
                    s = "您已是群成员！";
                } else if (i == 10037) {
                    s = "您加入的群组数量超过了限制！";
                } else if (i == 10015) {
                    s = "该群不存在！";
                } else if (i == 10014) {
                    s = "群成员已满员！";
                } else if (i == 10010) {
                    s = "群组已解散！";
                }

                if (baseView != null) {
                    baseView.onApplyAddGroupFail(s);
                }
            }
        });
    }
}
