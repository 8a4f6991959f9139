/*
 * Drives the friend screens using two back ends. The Tencent IM SDK's friendship and user managers
 * handle adding, blacklisting, checking the relation, deleting and reading profiles. The app's API
 * server, reached through apiServer with addDisposable and BaseObserver, handles searches by id,
 * name and phone and user-info queries. Each public method starts one asynchronous request and
 * answers through the FriendView in baseView, usually calling onError with the SDK code or a fixed
 * code such as -100 or -1000. Bad input and one server code show a toast instead of calling the
 * view.
 */
package com.melrera.miaoliao.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.Base.BaseView;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.PxToastUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.PermisionBean;
import com.melrera.miaoliao.bean.SearchByPhone;
import com.melrera.miaoliao.view.FriendView;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FriendPresenter extends BasePresenter<FriendView> {

    private static final String TAG = "FriendPresenter";

    public FriendPresenter(FriendView baseView) {
        super(baseView);
    }

    /**
     * Accepts exactly eleven digits: a listed two- or three-digit prefix starting with 1, then
     * eight more digits. For example, "13812345678" matches and "12812345678" fails because 12 is
     * not a listed prefix. The pattern is compiled on every call, and the string must not be null.
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        String regex = "^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    /**
     * The friend id is trimmed before sending, and the add source is fixed to "android".
     */
    public void addFriend2(String friendId, String addWording, String group, String friendRemark) {
        V2TIMFriendAddApplication addFriendApplication = new V2TIMFriendAddApplication(friendId.trim());
        addFriendApplication.setAddWording(addWording);
        addFriendApplication.setAddSource("android");
        addFriendApplication.setFriendGroup(group);
        addFriendApplication.setFriendRemark(friendRemark);
        V2TIMManager.getFriendshipManager().addFriend(addFriendApplication, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                // A null result from the SDK is reported as error -200.
                if (v2TIMFriendOperationResult == null) {
                    baseView.onError(-200);
                    return;
                }
                Log.d(TAG, "onSuccess: ");
                if (baseView != null) {
                    int resultCode = v2TIMFriendOperationResult.getResultCode();
                    // These two result codes arrive through onSuccess but are passed to onError
                    // with the code itself, so the view does not treat them as an added friend.
                    if (resultCode == 30014 || resultCode == 30010) {
                        baseView.onError(resultCode);
                    } else {
                        baseView.onAddFriendSuccess(v2TIMFriendOperationResult);
                    }
                }

            }

            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "onError: ");
                if (baseView != null) {
                    baseView.onError(code);
                }
            }
        });
    }


    /**
     * Blacklists a single user by wrapping the id in a one-element list. A null result list ends
     * the call without telling the view.
     */
    public void addToBlackList2(String id) {
        final List<String> uidList = new ArrayList<>();
        uidList.add(id);
        V2TIMManager.getFriendshipManager().addToBlackList(uidList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                if (v2TIMFriendOperationResults == null) {
                    return;
                }
                baseView.onAddFriendToBlackSuccess(v2TIMFriendOperationResults);
            }

            @Override
            public void onError(int code, String desc) {
                baseView.onError(code);
            }
        });
    }

    /**
     * Asks the SDK for the relation to one user and reports true or false through onIsFriend. Only
     * the first result is read.
     */
    public void checkIsFriend(String id) {

        List<String> userIdList = new ArrayList<>();
        userIdList.add(id);
        V2TIMManager.getFriendshipManager().getFriendsInfo(userIdList, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                if (v2TIMFriendInfoResults == null) {
                    if (baseView != null) {
                        baseView.onError(-1000);
                    }
                    return;
                }
                if (v2TIMFriendInfoResults.size() > 0) {
                    V2TIMFriendInfoResult v2TIMFriendInfoResult = v2TIMFriendInfoResults.get(0);
                    int relation = v2TIMFriendInfoResult.getRelation();
                    // Only relation 3 counts as a friend. A value outside 0 to 3 reaches neither
                    // branch, so the view gets no callback at all.
                    if (relation == 0 ||
                            relation == 1 ||
                            relation == 2
                    ) {
                        //不是双向好友
                        if (baseView != null) {
                            baseView.onIsFriend(false);
                        }
                    } else if (relation == 3) {
                        //是好友
                        if (baseView != null) {
                            baseView.onIsFriend(true);
                        }
                    }
                } else {
                    // An empty result list, a null list and an SDK error all become the same code
                    // -1000, so the view cannot tell them apart.
                    if (baseView != null) {
                        baseView.onError(-1000);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                baseView.onError(-1000);
            }
        });
    }

    public void deleteFriend(String id) {

        final List<String> uidList = new ArrayList<>();
        uidList.add(id);
        // Deletes a single user, passing 2 as the deletion type argument. A null result list is
        // ignored.
        V2TIMManager.getFriendshipManager().deleteFromFriendList(uidList, 2, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                if (v2TIMFriendOperationResults == null) {
                    return;
                }
                baseView.onDelFriendSuccess(v2TIMFriendOperationResults);
            }

            @Override
            public void onError(int code, String desc) {
                baseView.onError(code);
            }
        });
    }

    public void searchByUserId(Context context, String data) {

        // Blank input stops here with a toast and never reaches the server.
        if (TextUtils.isEmpty(data)) {
            PxToastUtils.showShortToast(context, "发现ID号无效！");
            return;
        }
        addDisposable(apiServer.getByUserId(data), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object data) {
                if (null != data) {
                    if (baseView != null) {
                        // The payload inside BaseData is cast to PermisionBean, so the server must
                        // return that type for this endpoint.
                        baseView.onFriendPermissionSuccess((PermisionBean) ((BaseData) data).getData());
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMessage) {
                // When the network is down, the server's error is replaced by a fixed message with
                // code 400; otherwise the server's own message and code are passed on.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    if (baseView != null) {
                        baseView.onFriendPermissionFail("当前网络不可用，请检查网络！", 400);
                    }
                    return;
                }
                if (baseView != null) {
                    baseView.onFriendPermissionFail(errMessage, errCode);
                }
            }
        });
    }

    /**
     * Looks up the profile of one user through the SDK and copies the nickname, id, face URL,
     * gender and signature of each result into ContactItemBean objects. Only the first one is
     * delivered; an empty or null list, or an SDK error, becomes -100.
     */
    public void getFriendInfo(String userId) {
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userId);
        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (v2TIMUserFullInfos == null) {
                    baseView.onError(-100);
                    return;
                }
                List<ContactItemBean> uikitInfoList = new ArrayList<>();
                for (V2TIMUserFullInfo imInfo : v2TIMUserFullInfos) {
                    ContactItemBean contactItemBean = new ContactItemBean();
                    contactItemBean.setNickName(imInfo.getNickName());
                    contactItemBean.setId(imInfo.getUserID());
                    contactItemBean.setAvatarUrl(imInfo.getFaceUrl());
                    contactItemBean.setmSex(imInfo.getGender());
                    contactItemBean.setSignature(imInfo.getSelfSignature());
                    uikitInfoList.add(contactItemBean);
                }
                if (uikitInfoList.size() > 0) {
                    if (baseView != null) {
                        baseView.onGetFriendInfoSuccess(uikitInfoList.get(0));
                    }
                } else {
                    if (baseView != null) {
                        baseView.onError(-100);
                    }
                }

            }

            @Override
            public void onError(int code, String desc) {
                baseView.onError(-100);
            }
        });
    }

    public void queryUserInfoById(Context context, String userId) {

        // Passes a fixed 1 as the second query argument, and hands the whole BaseData to the view
        // without a null check.
        addDisposable(apiServer.queryUserInfoById(userId, 1), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object data) {
                if (baseView != null) {
                    baseView.onUserInfoByIdSuccess(((BaseData) data));
                }
            }

            @Override
            public void onError(int errCode, String errMessage) {
                if (baseView != null) {
                    baseView.onUserInfoByIdFail(errMessage);
                }
            }
        });
    }

    public void searchByUsername(Context context, String data) {
        addDisposable(apiServer.searchByUsername(data), new BaseObserver(context, baseView, false) {
            @Override
            public void onSuccess(Object data) {
                // A null response is reported as a failure with its own message rather than
                // through onError.
                if (null == data) {
                    if (baseView != null) {
                        baseView.onUserInfoByIdFail("查询数据失败");
                    }
                    return;
                }
                if (baseView != null) {
                    baseView.onUserInfoByIdSuccess(((BaseData) data));
                }
            }

            @Override
            public void onError(int errCode, String errMessage) {
                if (baseView != null) {
                    // When offline, the view gets the app's localized network-error string instead
                    // of the server message.
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        if (baseView != null) {
                            baseView.onUserInfoByIdFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                        }
                        return;
                    }
                    if (baseView != null) {
                        baseView.onUserInfoByIdFail(errMessage);
                    }
                }
            }
        });
    }

    public void searchByPhone(Context context, String data) {
        // The number is checked with isValidPhoneNumber before any request; a bad format only
        // shows a toast.
        if (!isValidPhoneNumber(data)) {
            PxToastUtils.showShortToast(context, "手机格式不正确");
            return;
        }
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("phone", data);
        addDisposable(apiServer.searchPhone(data), new BaseObserver(context, baseView, true) {
            @Override
            public void onSuccess(Object data) {
                if (null == data) {
                    baseView.onError(-100);
                    return;
                }
                BaseData baseData = (BaseData) data;
                SearchByPhone searchByPhone = (SearchByPhone) baseData.getData();
                // Both a null response and a BaseData with no SearchByPhone payload count as
                // failure -100.
                if (searchByPhone == null) {
                    baseView.onError(-100);
                    return;
                }
                // Code 0 builds a contact from the id, avatar and nickname; prefixing with an
                // empty string turns each into text, so a numeric id becomes its decimal string.
                if (baseData.getCode() == 0) {
                    ContactItemBean contactItemBean = new ContactItemBean();
                    contactItemBean.setId("" + searchByPhone.getUserId());
                    contactItemBean.setAvatarUrl("" + searchByPhone.getAvatarUrl());
                    contactItemBean.setNickName("" + searchByPhone.getNickname());
                    if (baseView != null) {
                        baseView.onGetFriendInfoSuccess(contactItemBean);
                    }
                } else if (baseData.getCode() == 100){
                    // Code 100 only shows a toast and sends no callback, so the view is left
                    // waiting on its own state.
                    PxToastUtils.showShortToast(context, "token过期！");
                }else {
                    if (baseView != null) {
                        baseView.onError(-100);
                    }
                }

            }

            @Override
            public void onError(int errCode, String errMessage) {
                if (baseView != null) {
                    // Every transport or server error is reduced to -100, and errCode and
                    // errMessage are dropped.
                    baseView.onError(-100);
                }
            }
        });
    }

}
