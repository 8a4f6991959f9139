/*
 * Loads, accepts and refuses the pending group join applications, and marks them read, through the
 * Tencent IM SDK for the group application record view. Every SDK callback checks the inherited
 * baseView and returns silently when it is null. Accept and refuse report through the same pair of
 * view callbacks, with no flag to tell them apart. The load error is the only failure whose SDK
 * description is changed before it reaches the view.
 */
package com.melrera.miaoliao.presenter.contacts;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.bean.GroupApplyInfo;
import com.melrera.miaoliao.view.contacts.GroupApplyInformRecordView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class GroupApplyInformRecordPresenter extends BasePresenter<GroupApplyInformRecordView> {

    public GroupApplyInformRecordPresenter(GroupApplyInformRecordView baseView) {
        super(baseView);
    }

    public void loadGroupApplications() {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                // The error text is the SDK description followed by a fixed label and the numeric
                // code. For example, desc "timeout" with code 123 becomes "timeout;   错误码：123",
                // and the code is also passed separately.
                baseView.onGroupRecordFail(desc + ";   错误码：" + code, code);
            }

            @Override
            public void onSuccess(V2TIMGroupApplicationResult applicationResult) {
                if (baseView == null) {
                    return;
                }
                baseView.onGroupRecordSuccess(applicationResult.getGroupApplicationList());
            }
        });
    }

    public void acceptGroupApply(GroupApplyInfo info) {
        // Returns without an SDK call or a view callback when the info carries no SDK application.
        // The empty string passed below is the reason sent with the accept.
        if (info.getGroupApplication() == null) {
            return;
        }
        V2TIMManager.getGroupManager().acceptGroupApplication(info.getGroupApplication(), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (baseView == null) {
                    return;
                }
                baseView.onAcceptGroupSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                baseView.onAcceptGroupFail(desc);
            }
        });
    }

    public void refuseGroupApply(GroupApplyInfo info) {
        if (info.getGroupApplication() == null) {
            return;
        }
        V2TIMManager.getGroupManager().refuseGroupApplication(info.getGroupApplication(), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (baseView == null) {
                    return;
                }
                // A successful refusal is reported through onAcceptGroupSuccess, so the view sees
                // the same callback whether the application was accepted or refused.
                baseView.onAcceptGroupSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                // Refuse failures also arrive through onAcceptGroupFail, carrying the SDK
                // description unchanged.
                baseView.onAcceptGroupFail(desc);
            }
        });
    }

    /**
     * Asks the SDK to mark group applications read. Success and failure each have their own view
     * callback.
     */
    public void markGroupApplicationsRead() {
        V2TIMManager.getGroupManager().setGroupApplicationRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (baseView == null) {
                    return;
                }
                baseView.onGroupApplicationReadSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                baseView.onGroupApplicationReadFail(desc);
            }
        });
    }
}
