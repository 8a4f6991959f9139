/*
 * Runs a group application screen. It loads the pending group join applications, looks up the
 * details of one group, accepts or refuses a single application and marks group applications as
 * read. Each action is an asynchronous Tencent IM SDK call whose callback forwards the outcome to
 * the inherited baseView, and skips the view when baseView is null. Accept and refuse share the
 * view callbacks onAcceptGroupSuccess and onAcceptGroupFail, and a boolean argument tells the view
 * which action it was.
 */
package com.melrera.miaoliao.presenter.contacts;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.bean.GroupApplyInfo;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.view.contacts.GroupApplyInfoView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyInfoPresenter extends BasePresenter<GroupApplyInfoView> {

    public GroupApplyInfoPresenter(GroupApplyInfoView baseView) {
        super(baseView);
    }

    public void loadGroupApplications() {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                baseView.onGroupRecordFail(desc);
            }

            @Override
            public void onSuccess(V2TIMGroupApplicationResult applicationResult) {
                if (baseView == null) {
                    return;
                }
                // The SDK's list is forwarded as it is, without wrapping each entry.
                baseView.onGroupRecordSuccess(applicationResult.getGroupApplicationList());
            }
        });
    }

    public void acceptGroupApply(GroupApplyInfo info) {
        // An info that holds no SDK application returns at once: no SDK call is made and no view
        // callback fires.
        if (info.getGroupApplication() == null) {
            return;
        }
        V2TIMManager.getGroupManager().acceptGroupApplication(info.getGroupApplication(), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (baseView == null) {
                    return;
                }
                // false here and true in refuseGroupApply tell the view which action succeeded.
                baseView.onAcceptGroupSuccess(false);
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                // Both of these codes are replaced by one fixed message saying the application was
                // already handled, so the view shows that text instead of the SDK description. The
                // original code is still passed on, and the final true marks the failure as coming
                // from accept.
                if (code == 10013 || code == 10024) {
                    desc = "申请已被处理";
                }
                baseView.onAcceptGroupFail(desc, code, true);
            }
        });
    }

    /**
     * Requests info for this single group id. Only the first result entry is converted into a
     * GroupInfo and sent to the view, and an empty result list produces no view callback at all.
     */
    public void loadGroupInfo(String groupId) {
        List<String> groupIdList = new ArrayList<>();
        groupIdList.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (baseView == null) {
                    return;
                }
                if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(0);
                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.convertTIMGroupDetailInfo(v2TIMGroupInfoResult);
                    baseView.onGroupsInfoSuccess(groupInfo);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                //无法获取群信息
                baseView.onError(-100);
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
                // true signals a refusal on the same success callback that accept uses with false.
                baseView.onAcceptGroupSuccess(true);
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                // Same rewrite of the two codes as in acceptGroupApply. The false that follows
                // marks the failure as coming from refuse.
                if (code == 10013 || code == 10024) {
                    desc = "申请已被处理";
                }
                baseView.onAcceptGroupFail(desc, code, false);
            }
        });
    }

    /**
     * Asks the SDK to clear the unread state of group applications, then reports success or
     * failure to the view through separate callbacks.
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
