/*
 * Presenter for searching and joining groups. searchGroup looks up one group ID through the IM
 * SDK's group manager and passes the first converted result to SearchAddGroupView.
 * acceptGroupApply and refuseGroupApply answer a pending join application through the same
 * manager. loadGroupInfo fetches group details from the app server through apiServer and reports
 * them to the view. queryGroupList sends a signed query through txApiServer and only logs the
 * reply. The server calls are registered with addDisposable, while the SDK calls use anonymous
 * callbacks that reach the view directly.
 */
package com.melrera.miaoliao.presenter.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.Base.TxBaseObserver;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.framework.utils.STextUtils;
import com.melrera.miaoliao.bean.GroupApplyInfo;
import com.melrera.miaoliao.bean.UserInfo;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.view.contacts.SearchAddGroupView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchAddGroupPresenter extends BasePresenter<SearchAddGroupView> {
    public SearchAddGroupPresenter(SearchAddGroupView baseView) {
        super(baseView);
    }

    /**
     * The single ID is wrapped in a one-element list because getGroupsInfo takes a list. The
     * context argument is not used. The result arrives later on the SDK callback, not in this
     * call.
     */
    public void searchGroup(Context context, String groupId) {
        List<String> list = new ArrayList();
        list.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                List<GroupInfo> groupInfos = new ArrayList<>();
                for (V2TIMGroupInfoResult info : v2TIMGroupInfoResults) {
                    // A non-zero result code ends the whole callback. Codes 10010 and 10015 show
                    // the "group does not exist" message. Any other non-zero code returns without
                    // telling the view anything.
                    if (info.getResultCode() != 0) {
                        if (info.getResultCode() == 10010 || info.getResultCode() == 10015) {
                            baseView.onSearchGroupFail("该群不存在！");
                        }
                        return;
                    }
                    // Only the fields the view shows are copied: ID, face URL, name, member count
                    // and type.
                    GroupInfo groupInfoBean = new GroupInfo();
                    groupInfoBean.setId(info.getGroupInfo().getGroupID());
                    groupInfoBean.setFaceUrl(info.getGroupInfo().getFaceUrl());
                    groupInfoBean.setGroupName(info.getGroupInfo().getGroupName());
                    groupInfoBean.setMemberCount(info.getGroupInfo().getMemberCount());
                    groupInfoBean.setGroupType(info.getGroupInfo().getGroupType());
                    groupInfos.add(groupInfoBean);
                }
                // An empty result list reaches neither view callback.
                if (groupInfos.isEmpty()) {
                    return;
                }
                // Only the first group is reported, which matches the one ID that was requested.
                baseView.onSearchGroupSuccess(groupInfos.get(0));
            }

            @Override
            public void onError(int code, String desc) {
                // An SDK-level failure passes the SDK description to the view unchanged.
                baseView.onSearchGroupFail(desc);
            }
        });
    }

    /**
     * Does nothing when the wrapped application is null. Otherwise it refuses with an empty
     * reason, and the outcome is not passed to the view.
     */
    public void refuseGroupApply(GroupApplyInfo info) {
        if (info.getGroupApplication() == null) {
            return;
        }
        V2TIMManager.getGroupManager().refuseGroupApplication(info.getGroupApplication(), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Like refuseGroupApply, but accepts the application. A null application is skipped, and the
     * reason is sent empty.
     */
    public void acceptGroupApply(GroupApplyInfo info) {
        if (info.getGroupApplication() == null) {
            return;
        }
        V2TIMManager.getGroupManager().acceptGroupApplication(info.getGroupApplication(), "", new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Returns early when the UserInfo singleton is null, because its user signature is part of the
     * request. Otherwise it adds the app ID, the administrator identifier, the signature, a random
     * string and a JSON body that lists group IDs, then posts through txApiServer.
     */
    public void queryGroupList(Context context) {
        UserInfo currentUserInfo = UserInfo.getInstance();
        if (currentUserInfo == null) {
            return;
        }

        // The random value is a fresh 32-character string made for each call.
        String random = STextUtils.getRandomString(32L);
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("sdkappid", "YOUR_SDK_APP_ID");
        okHttpContent.addParams("identifier", "administrator");
        okHttpContent.addParams("usersig", currentUserInfo.getUserSig());
        okHttpContent.addParams("random", random);
        okHttpContent.addParams("contenttype", "{\n" +
                "\t\"GroupIdList\": [\n" +
                "\t\t\"@TGS#1NVTZEAE4\",\n" +
                "\t\t\"@TGS#1CXTZEAET\"\n" +
                "\t]\n" +
                "}");

        // Both outcomes are only written to the log, so the view receives nothing from this
        // request.
        addDisposable(txApiServer.queryTXCommon(okHttpContent.getRequestBody()),
                new TxBaseObserver(context, baseView) {

                    @Override
                    public void onError(int code, String msg) {
                        if (baseView != null) {
                            Log.d("TAG", "onError: " + msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        Log.d("TAG", "onError: " + bean.toString());
                    }
                });
    }

    /**
     * A null or empty ID shows the "invalid group ID" toast and sends no request. On success the
     * payload is cast to BaseData for onGroupInfoSuccess.
     */
    public void loadGroupInfo(Context context,String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            PxToastUtils.showShortToast(context, "群ID无效！");
            return;
        }

        addDisposable(apiServer.requestGroupInfo(groupId),
                new BaseObserver(context, baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        if (baseView != null) {
                            baseView.onGroupInfoFail(msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (baseView != null) {
                            baseView.onGroupInfoSuccess((BaseData) o);
                        }
                    }
                }
        );
    }
}
