/*
 * Drives the main screen's background work, sending backend requests through the inherited
 * apiServer and direct calls to the Tencent IM SDK managers, then reporting each outcome to the
 * attached MainView through a matching success or fail method. Backend calls are registered with
 * addDisposable together with a BaseObserver whose onSuccess and onError are overridden here,
 * while SDK calls use V2TIMValueCallback instances instead. The only state the methods share is
 * the inherited baseView, which many callbacks check for null before use because results arrive
 * asynchronously. No method depends on another having run first.
 */
package com.melrera.miaoliao.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.bean.AnnouncementBean;
import com.melrera.miaoliao.bean.FriendApplicationBean;
import com.melrera.miaoliao.bean.SearchByPhone;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.view.MainView;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView baseView) {
        super(baseView);
    }

    /**
     * Asks the backend whether an app update exists; the response goes to the view as raw
     * BaseData, and a failure passes only the message, dropping the error code.
     */
    public void checkAppUpdate(Context context) {
        addDisposable(apiServer.checkApp(), new BaseObserver(context, baseView, false) {
            @Override
            public void onSuccess(Object o) {
                MainPresenter.this.baseView.onCheckUpdateSuccess((BaseData) o);
            }

            @Override
            public void onError(int error, String msg) {
                if (null != MainPresenter.this.baseView) {
                    MainPresenter.this.baseView.onCheckUpdateFail(msg);
                }
            }
        });
    }


    /**
     * Fetches the announcement and unwraps BaseData.getData() as an AnnouncementBean; errors are
     * only logged, so the view gets no failure callback.
     */
    public void loadAnnouncement(Context context) {
        addDisposable(apiServer.getAnnouncement(), new BaseObserver(context, baseView, false) {
            @Override
            public void onSuccess(Object o) {
                // A null response or a detached view ends the call without any view callback.
                if (o != null && null != MainPresenter.this.baseView) {
                    MainPresenter.this.baseView.onAnnouncementSuccess((AnnouncementBean) ((BaseData) o).getData());
                }
            }

            @Override
            public void onError(int error, String msg) {
                Log.d("TAG", "onError: "+error+",  "+msg);
            }
        });
    }


    /**
     * Looks up one group by ID through the IM SDK rather than the backend; the single ID is
     * wrapped in a list because getGroupsInfo takes several.
     */
    public void searchGroup(Context context, String groupId) {
        List<String> groups = new ArrayList<>();
        groups.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groups, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> groupResultList) {
                List<GroupInfo> groupInfos = new ArrayList<>();
                for (V2TIMGroupInfoResult res : groupResultList) {
                    // A non-zero result code ends the whole callback at once. Only codes 10010 and
                    // 10015 are reported: for example, code 10015 calls onSearchGroupFail(10015,
                    // fixed message), while any other non-zero code leaves the view with no
                    // callback at all.
                    if (res.getResultCode() != 0) {
                        if (res.getResultCode() == 10010 || res.getResultCode() == 10015) {
                            if (null != baseView) {
                                baseView.onSearchGroupFail(res.getResultCode(), "该群不存在！");
                            }
                        }
                        return;
                    }
                    //将TXGroup对资料转化GroupInfo
                    GroupInfo info = new GroupInfo();
                    // Copies the ID, face URL, name, member count and type from the SDK group
                    // record into the app's own GroupInfo.
                    info.setId(res.getGroupInfo().getGroupID());
                    info.setFaceUrl(res.getGroupInfo().getFaceUrl());
                    info.setGroupName(res.getGroupInfo().getGroupName());
                    info.setMemberCount(res.getGroupInfo().getMemberCount());
                    info.setGroupType(res.getGroupInfo().getGroupType());
                    groupInfos.add(info);
                }
                // Only the first converted group is reported; with one ID requested there is at
                // most one.
                if (groupInfos.isEmpty()) return;

                if (null != baseView) {
                    baseView.onSearchGroupSuccess(groupInfos.get(0));
                }
            }

            // SDK-level failures pass the SDK's own code and message through unchanged.
            @Override
            public void onError(int error, String msg) {
                if (null != baseView) {
                    baseView.onSearchGroupFail(error, msg);
                }
            }
        });
    }


    /**
     * Requests a moderation token; a null response becomes a failure with local code -100 and a
     * fixed message, so the view never receives a null token result.
     */
    public void requestModerationToken(Context context) {
        addDisposable(apiServer.getModerationToken(), new BaseObserver(context, baseView, false) {
            @Override
            public void onSuccess(Object o) {
                if (null == o) {
                    MainPresenter.this.baseView.onModerationTokenFail(-100, "数据获取失败！");
                    return;
                }
                MainPresenter.this.baseView.onModerationTokenSuccess((BaseData) o);
            }

            @Override
            public void onError(int error, String msg) {
                if (null != MainPresenter.this.baseView) {
                    MainPresenter.this.baseView.onModerationTokenFail(error, msg);
                }
            }
        });
    }


    /**
     * Fetches pending friend applications and converts each SDK record with
     * FriendApplicationBean.convertFromTimFriendApplication. A null result or a null list still
     * reports success, with an empty list.
     */
    public void loadFriendApplications() {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                // Created before the checks so that every success path hands a list, possibly
                // empty, to the view.
                List<FriendApplicationBean> applicationBeans = new ArrayList<>();
                if (null == baseView) {
                    return;
                }
                if (null == v2TIMFriendApplicationResult) {
                    baseView.onFriendRecordSuccess(applicationBeans);
                    return;
                }

                if (null == v2TIMFriendApplicationResult.getFriendApplicationList()) {
                    baseView.onFriendRecordSuccess(applicationBeans);
                    return;
                }
                for (V2TIMFriendApplication timFriendApplication : v2TIMFriendApplicationResult.getFriendApplicationList()) {
                    FriendApplicationBean bean = new FriendApplicationBean();
                    bean.convertFromTimFriendApplication(timFriendApplication);
                    applicationBeans.add(bean);
                }
                baseView.onFriendRecordSuccess(applicationBeans);
            }

            @Override
            public void onError(int error, String msg) {
                if (null == baseView) {
                    return;
                }
                baseView.onFriendRecordFail(msg);
            }
        });
    }


    /**
     * Fetches group applications and passes the SDK's own list through without conversion; unlike
     * the friend variant, a null result or null list produces no callback.
     */
    public void loadGroupApplications() {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onSuccess(V2TIMGroupApplicationResult v2TIMGroupApplicationResult) {
                if (null == baseView) {
                    return;
                }

                if (null == v2TIMGroupApplicationResult) {
                    return;
                }

                if (null == v2TIMGroupApplicationResult.getGroupApplicationList()){
                    return;
                }
                baseView.onGroupRecordSuccess(v2TIMGroupApplicationResult.getGroupApplicationList());
            }

            @Override
            public void onError(int code, String desc) {
                if (null == baseView) {
                    return;
                }
                // A null or empty description reaches the view as an empty string.
                if (TextUtils.isEmpty(desc)) {
                    baseView.onGroupRecordFail("");
                    return;
                }
                baseView.onGroupRecordFail(desc);
            }
        });
    }


    /**
     * Rejects a null or empty group ID with a toast, and no request is sent.
     */
    public void loadGroupInfo(Context context, String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            PxToastUtils.showShortToast(context, "群ID无效！");
            return;
        }
        // This request uses the two-argument BaseObserver constructor, whereas the update,
        // announcement and token requests pass false as a third argument.
        addDisposable(apiServer.requestGroupInfo(groupId), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object o) {
                if (null == MainPresenter.this.baseView) {
                    return;
                }
                MainPresenter.this.baseView.onGroupInfoSuccess((BaseData) o);

            }

            @Override
            public void onError(int error, String msg) {
                if (null == MainPresenter.this.baseView) {
                    return;
                }
                MainPresenter.this.baseView.onGroupInfoFail(msg);
            }
        });
    }


    /**
     * Queries a user by ID from the backend, passing 1 as the second argument, and unwraps the
     * payload as SearchByPhone.
     */
    public void queryUserInfo(Context context, String userId) {
        addDisposable(apiServer.queryUserInfoById(userId, 1), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object o) {
                // A null response is dropped without any view callback, so the view hears neither
                // success nor failure.
                if (null == o) {
                    return;
                }
                if (null == MainPresenter.this.baseView) {
                    return;
                }
                MainPresenter.this.baseView.onUserInfoByIdSuccess(((BaseData<SearchByPhone>) o).getData());
            }

            @Override
            public void onError(int error, String msg) {
                if (null == MainPresenter.this.baseView) {
                    return;
                }
                MainPresenter.this.baseView.onUserInfoByIdFail(error, msg);
            }
        });
    }

}
