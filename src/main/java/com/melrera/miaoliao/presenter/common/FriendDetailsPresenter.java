/*
 * Backs a friend or user detail screen with IM SDK friendship, message and user calls plus two app
 * backend requests. The SDK operations (blacklist add and remove, friend deletion, remark change,
 * profile, black list and friend list) wrap a single user ID into the list the SDK expects, and
 * report back through the view's success or fail methods. Most of these callbacks return early
 * once the view is gone. The do-not-disturb read and write report to a caller-supplied
 * IUIKitCallback instead of the view. The backend requests go through apiServer with addDisposable
 * and a BaseObserver bound to the context and view.
 */
package com.melrera.miaoliao.presenter.common;

import android.content.Context;
import android.text.TextUtils;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PermisionBean;
import com.melrera.miaoliao.txmodule.ContactUtils;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.view.common.FriendDetailsView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class FriendDetailsPresenter extends BasePresenter<FriendDetailsView> {

    public FriendDetailsPresenter(FriendDetailsView view) {
        super(view);
    }

    public void addToBlack(String userId) {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        // Per-user operation results are not inspected; the view is told of success as soon as the
        // batch call itself succeeds.
        V2TIMManager.getFriendshipManager().addToBlackList(userIdList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                if (baseView == null) {
                    return;
                }
                baseView.addToBlackSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (baseView == null) {
                    return;
                }
                baseView.addToBlackFail(errorMsg);
            }
        });
    }

    public void removeFromBlack(String userId) {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        // As with adding, success here means the SDK call succeeded, not that each per-user result
        // was checked.
        V2TIMManager.getFriendshipManager().deleteFromBlackList(userIdList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                if (baseView == null) {
                    return;
                }
                baseView.deleteBlackSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (baseView == null) {
                    return;
                }

                baseView.deleteBlackFail(errorMsg);
            }
        });
    }

    public void deleteFriend(String userID) {
        List<String> userIDList = new ArrayList<>();
        userIDList.add(userID);
        // V2TIM_FRIEND_TYPE_BOTH requests a two-way deletion, removing the relationship on both
        // users' sides.
        V2TIMManager.getFriendshipManager().deleteFromFriendList(userIDList, V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }

                baseView.deleteFriendFail(desc);
            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                if (baseView == null) {
                    return;
                }
                // The view gets back the list of IDs that was requested, not IDs taken from the
                // per-user results.
                baseView.deleteFriendSuccess(userIDList);
            }
        });
    }

    public void loadFriendPermission(Context context, String mUserId) {
        // An empty or null user ID shows a toast and stops before any backend request.
        if (TextUtils.isEmpty(mUserId)) {
            PxToastUtils.showShortToast(context, "发现ID号无效！");
            return;
        }
        addDisposable(apiServer.getByUserId(mUserId), new BaseObserver(context, baseView) {
            @Override
            public void onError(int code, String message) {
                // When the device has no network, a fixed no-network message with code 400 is
                // reported instead of the server's code and message.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    baseView.onFriendPermissionFail("当前网络不可用，请检查网络！", 400);
                } else {
                    if (baseView != null) {
                        baseView.onFriendPermissionFail(message, code);
                    }
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // The payload is expected to be a BaseData whose getData() holds a
                    // PermisionBean; both casts depend on the backend response having that shape.
                    baseView.onFriendPermissionSuccess(((PermisionBean) ((BaseData) data).getData()));
                }
            }
        });
    }

    public void checkReceiveOpt(List<String> userIDList, IUIKitCallback<Boolean> listener) {
        V2TIMManager.getMessageManager().getC2CReceiveMessageOpt(userIDList, new V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>>() {
            @Override
            public void onSuccess(List<V2TIMReceiveMessageOptInfo> optInfoList) {
                // A null or empty option list counts as a failure with code -1. The listener's
                // onError receives a user-facing message, and ContactUtils.callbackOnError is also
                // invoked with the SDK method name.
                if (optInfoList == null || optInfoList.isEmpty()) {
                    if (listener != null) {
                        listener.onError("", -1, "获取免打扰状态失败！");
                        ContactUtils.callbackOnError(listener, "getC2CReceiveMessageOpt", -1, "getC2CReceiveMessageOpt null");
                    }
                    return;
                }

                // Only the first entry is read, so when several IDs are queried the answer
                // reflects the first user alone.
                int c2CReceiveMessageOpt = optInfoList.get(0).getC2CReceiveMessageOpt();
                // Only the not-notify option maps to true; V2TIM_RECEIVE_MESSAGE or any other
                // option yields false.
                boolean noDisturb = (c2CReceiveMessageOpt == V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE);
                ContactUtils.callbackOnSuccess(listener, noDisturb);
            }

            @Override
            public void onError(int errorCode, String desc) {
                if (listener != null) {
                    listener.onError("", errorCode, desc);
                    ContactUtils.callbackOnError(listener, "getC2CReceiveMessageOpt", errorCode, desc);
                }
            }
        });
    }

    public void loadUserInfo(String mUsId) {
        List<String> uIds = new ArrayList<>();
        uIds.add(mUsId);
        V2TIMManager.getInstance().getUsersInfo(uIds,
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        if (baseView == null) {
                            return;
                        }
                        // A null list ends the call silently; the view gets neither success nor
                        // failure.
                        if (v2TIMUserFullInfos == null) {
                            return;
                        }
                        List<ContactItemBean> contactItemBeanList = new ArrayList<>();
                        for (V2TIMUserFullInfo item : v2TIMUserFullInfos) {
                            ContactItemBean bean = new ContactItemBean();
                            bean.setNickName(item.getNickName());
                            bean.setId(item.getUserID());
                            bean.setAvatarUrl(item.getFaceUrl());
                            bean.setSignature(item.getSelfSignature());
                            bean.setAllowType(item.getAllowType());
                            contactItemBeanList.add(bean);
                        }
                        // A bean is built for every returned user, but only the first is reported;
                        // an empty list produces no view callback.
                        if (contactItemBeanList.size() > 0) {
                            baseView.onUserInfoSuccess(contactItemBeanList.get(0));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (baseView == null) {
                            return;
                        }

                        baseView.onUserInfoFail(desc);
                    }
                });
    }


    public void setRemark(String selectedUserId, String remark) {
        //创建好友信息实体
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(selectedUserId);
        info.setFriendRemark(remark);
        // The remark is applied by updating the friend info. On success the view receives the
        // remark string that was passed in, so it can show the new value without reloading.
        V2TIMManager.getFriendshipManager().setFriendInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                baseView.modifyRemarkFail(desc);
            }

            @Override
            public void onSuccess() {
                if (baseView == null) {
                    return;
                }
                baseView.modifyRemarkSuccess(remark);
            }
        });
    }

    public void loadBlackList() {
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                if (baseView == null) {
                    return;
                }
                // An empty black list is reported as a fresh empty list, so the view always gets a
                // non-null list on success.
                if (v2TIMFriendInfos.size() == 0) {
                    baseView.onBlackListSuccess(new ArrayList<>());
                    return;
                }

                List<ContactItemBean> blackList = new ArrayList<>();
                for (V2TIMFriendInfo info : v2TIMFriendInfos) {
                    ContactItemBean bean = new ContactItemBean();
                    // The blacklisted flag is set on the object convertTIMFriend returns, so every
                    // entry handed to the view is marked as blacklisted.
                    bean.convertTIMFriend(info).setBlackList(true);
                    blackList.add(bean);
                }
                baseView.onBlackListSuccess(blackList);
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView == null) {
                    return;
                }
                baseView.onBlackListFail(desc);
            }
        });
    }


    public void loadFriendList() {
        // The SDK request is started from BackgroundTasks's executor rather than the calling
        // thread.
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                        if (baseView == null) {
                            return;
                        }
                        List<ContactItemBean> contactItemBeanList = new ArrayList<>();
                        // A null friend list is reported as an empty list, and null entries are
                        // skipped below, so the view never receives null items.
                        if (v2TIMFriendInfos == null) {
                            baseView.onFriendListSuccess(new ArrayList<>());
                            return;
                        }

                        for (V2TIMFriendInfo item : v2TIMFriendInfos) {
                            if (item == null) {
                                continue;
                            }
                            ContactItemBean bean = new ContactItemBean();
                            // Every bean is flagged as a friend before the SDK friend data is
                            // converted into it.
                            bean.setFriend(true);
                            bean.convertTIMFriend(item);
                            contactItemBeanList.add(bean);
                        }

                        baseView.onFriendListSuccess(contactItemBeanList);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (baseView == null) {
                            return;
                        }

                        baseView.onFriendListFail(desc);
                    }
                });
            }
        });
    }

    public void loadUserInfoById(Context context, String userId) {
        // The 0 passed with the user ID is sent to the backend as given.
        addDisposable(apiServer.queryUserInfoById(userId, 0), new BaseObserver(context, baseView) {
            @Override
            public void onError(int code, String message) {
                if (baseView != null) {
                    baseView.onUserInfoByIdFail(message);
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (baseView != null) {
                    // The payload is cast to BaseData and forwarded even when it is null, unlike
                    // loadFriendPermission, which drops a null payload.
                    baseView.onUserInfoByIdSuccess((BaseData) data);
                }
            }
        });
    }

    public void setReceiveOpt(List<String> userIDList, boolean noDisturb, IUIKitCallback<String> listener) {
        // true selects V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE and false selects V2TIM_RECEIVE_MESSAGE.
        // The same option is applied to every ID in userIDList in one call.
        int opt = noDisturb ? V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_MESSAGE;
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(userIDList, opt, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    // The listener receives the success text.
                    listener.onSuccess("设置成功！");
                }
            }

            @Override
            public void onError(int errCode, String errInfo) {
                // SDK failures pass the SDK's code and text to the listener with an empty module
                // string, the same form checkReceiveOpt uses.
                if (listener != null) {
                    listener.onError("", errCode, errInfo);
                }
            }
        });
    }
}
