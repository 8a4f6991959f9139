/*
 * A presenter for a group-details screen sends each group operation either to the Tencent IM SDK
 * (V2TIMManager) or to the app's HTTP API through apiServer and addDisposable, and reports every
 * outcome to GroupDetailsView callbacks. The view inherited from BasePresenter is checked for null
 * before each callback, so results that arrive after it is gone are dropped. loadGroupMembers
 * appends pages of members to the GroupInfo it is given and stores the next page cursor there.
 * compositeGroupMembers later copies friend remarks onto those same member objects, so it has
 * remarks to copy only after members have been loaded. Several SDK error paths first check
 * connectivity and report a generic network-error string instead of the SDK message.
 */
package com.melrera.miaoliao.presenter.common;

import android.content.Context;
import android.util.Log;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.framework.utils.TimeUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.bean.GroupInfoCustomModel;
import com.melrera.miaoliao.txmodule.ContactUtils;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.view.common.GroupDetailsView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupDetailsPresenter extends BasePresenter<GroupDetailsView> {

    public GroupDetailsPresenter(GroupDetailsView baseView) {
        super(baseView);
    }

    /**
     * Wraps the single group ID in a list because getGroupsInfo takes a batch, and only the first
     * result is used.
     */
    public void loadGroupInfo(String groupId) {
        List<String> groupList = new ArrayList<>();
        groupList.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(groupList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Code 10010 gets a fixed message saying the group is dissolved, but the
                // connectivity check below still takes priority over it.
                if (errorCode == 10010) {
                    errorMsg = "该群已解散！";
                }

                if (baseView != null) {
                    // With no network, the view gets the localized network-error string instead of
                    // the SDK message, and the method returns before the SDK message is shown.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        baseView.onGroupsInfoFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                        return;
                    }
                    baseView.onGroupsInfoFail(errorMsg);
                }

            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // A null or empty result list ends silently, so the view gets neither a success
                // nor a failure callback.
                if (v2TIMGroupInfoResults == null) return;
                if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult result = v2TIMGroupInfoResults.get(0);
                    GroupInfo groupInfo = new GroupInfo();
                    // The SDK result is converted into the app's GroupInfo model before it reaches
                    // the view.
                    groupInfo.convertTIMGroupDetailInfo(result);
                    if (baseView != null) {
                        baseView.onGroupsInfoSuccess(groupInfo);
                    }
                }
            }
        });
    }

    /**
     * changeType picks the single field to change: 1 is the group name, 2 the notification and 3
     * the add option. Any other value sends a request carrying only the group ID.
     */
    public void modifyGroupInfo(String groupId, Object content, int changeType) {
        V2TIMGroupInfo param = new V2TIMGroupInfo();
        param.setGroupID(groupId);
        if (1 == changeType) {
            param.setGroupName(content.toString());
        } else if (2 == changeType) {
            param.setNotification(content.toString());
        } else if (3 == changeType) {
            // For type 3, content must be an Integer or this cast throws ClassCastException before
            // any request is sent. For types 1 and 2, content is passed through toString.
            param.setGroupAddOpt((Integer) content);
        }
        V2TIMManager.getGroupManager().setGroupInfo(param, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (baseView != null) {
                    // The original content and changeType are echoed back so the view can update
                    // the field it changed without reloading.
                    baseView.onModifyGroupInfoSuccess(content, changeType);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (baseView != null) {
                    baseView.onModifyGroupInfoFail(errorMsg);
                }
            }
        });
    }

    /**
     * elemType 1 sets the member's name card. Any other value stores nickName as bytes under the
     * custom key "groupRemark", which loadGroupNameCard later reads back through byteToString.
     */
    public void modifyGroupMemberInfo(String groupID, String nickName, int elemType) {
        V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = new V2TIMGroupMemberFullInfo();
        // The target member is always the logged-in user, so this can only change the caller's own
        // member info.
        v2TIMGroupMemberFullInfo.setUserID(V2TIMManager.getInstance().getLoginUser());
        if (elemType == 1) {
            v2TIMGroupMemberFullInfo.setNameCard(nickName);
        } else {
            Map<String, byte[]> groupRemark = new HashMap<>();
            // getBytes uses the platform default charset, while byteToString decodes as UTF-8. A
            // null nickName throws here.
            groupRemark.put("groupRemark", nickName.getBytes());
            v2TIMGroupMemberFullInfo.setCustomInfo(groupRemark);
        }
        V2TIMManager.getGroupManager().setGroupMemberInfo(groupID, v2TIMGroupMemberFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (baseView != null) {
                    baseView.onModifyGroupNicknameSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView != null) {
                    // Without a network, the failure goes to onGroupsInfoFail rather than
                    // onModifyGroupNicknameFail.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        baseView.onGroupsInfoFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                        return;
                    }
                    baseView.onModifyGroupNicknameFail(desc);
                }
            }
        });
    }

    /**
     * Fetches one page of members starting at nextSeq, sorts it, appends it to mGroupInfo, and
     * then refreshes name cards for every member gathered so far before telling the view. Repeated
     * calls with the stored nextSeq build up the full list.
     */
    public void loadGroupMembers(GroupInfo mGroupInfo, long nextSeq) {
        V2TIMManager.getGroupManager().getGroupMemberList(mGroupInfo.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<GroupMemberInfo> memberInfoList = new ArrayList<>();
                // Every SDK member is converted to a GroupMemberInfo before the null checks below,
                // so this work is done even when the results are then discarded.
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    V2TIMGroupMemberInfo v2TIMGroupMemberInfo = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    memberInfoList.add(new GroupMemberInfo().convertTIMGroupMemberInfo(v2TIMGroupMemberInfo));
                }

                if (mGroupInfo == null || baseView == null) return;
                // oldest members first
                Collections.sort(memberInfoList, new Comparator<GroupMemberInfo>() {
                    @Override
                    public int compare(GroupMemberInfo o1, GroupMemberInfo o2) {
                        // Join times are multiplied by 1000 on the assumption that they are
                        // seconds, turning them into milliseconds for TimeUtil.fromMillis. The
                        // long literal keeps the product in long arithmetic.
                        return TimeUtil.fromMillis(o1.getJoinTime() * 1000L).compareTo(TimeUtil.fromMillis(o2.getJoinTime() * 1000L));
                    }
                });
                // the owner goes to the front
                for (int i = 0; i < memberInfoList.size(); i++) {
                    GroupMemberInfo member = memberInfoList.get(i);
                    if (TUIGroupUtils.isOwner(member.getMemberType())) {
                        // Only the first owner found is moved, and the rest keep their join order.
                        // For example, [A, B(owner), C] becomes [B, A, C].
                        memberInfoList.add(0, memberInfoList.remove(i));
                        break;
                    }
                }
                // Members are appended, not replaced, so calling this again with the same nextSeq
                // would add duplicate entries.
                mGroupInfo.getMemberDetails().addAll(memberInfoList);
                // The next-page cursor is stored on the shared GroupInfo so the caller can ask for
                // the following page.
                mGroupInfo.setNextSeq(v2TIMGroupMemberInfoResult.getNextSeq());

                List<String> idList = new ArrayList<>();
                // The ID list covers every accumulated member, not just this page, so each page
                // re-queries name cards for all earlier pages too.
                for (int i = 0; i < mGroupInfo.getMemberDetails().size(); i++) {
                    idList.add(mGroupInfo.getMemberDetails().get(i).getAccount());
                }
                V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupInfo.getId(), idList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                        for (int i = 0; i < v2TIMGroupMemberFullInfos.size(); i++) {
                            V2TIMGroupMemberFullInfo fullInfo = v2TIMGroupMemberFullInfos.get(i);
                            // Every member whose account matches gets the name card, including any
                            // duplicates from repeated pages.
                            for (int j = 0; j < mGroupInfo.getMemberDetails().size(); j++) {
                                if (fullInfo.getUserID().equals(mGroupInfo.getMemberDetails().get(j).getAccount())) {
                                    mGroupInfo.getMemberDetails().get(j).setNameCard(fullInfo.getNameCard());
                                }
                            }
                        }
                        if (baseView != null) {
                            baseView.onGroupMemberListSuccess(mGroupInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (baseView != null) {
                            // A failed name-card lookup still reports success, so the view shows
                            // the members with whatever name cards the list call returned.
                            baseView.onGroupMemberListSuccess(mGroupInfo);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String errorMsg) {
                // By default the code is put in front of the SDK text, so code 123 with "x"
                // becomes "123x". Codes 10010 and 10007 replace this with fixed messages about a
                // dissolved group and lost membership.
                String finalErrorMessage = code + errorMsg;
                if (code == 10010) {
                    finalErrorMessage = "该群已解散！";

                }
                if (code == 10007) {
                    finalErrorMessage = "您已不是群成员！";
                }

                if (baseView != null) {
                    if (!NetWorkUtils.isNetworkConnected()) {
                        baseView.onGroupsInfoFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                        return;
                    }
                    // The raw code is passed along so the view can react to particular codes as
                    // well as show the message.
                    baseView.onGroupMemberListFail(code, finalErrorMessage);
                }
            }
        });
    }

    public void inviteMembers(String groupId, List<String> identifiers) {
        // A null or empty invitee list returns at once, with no request and no callback.
        if (identifiers == null || identifiers.size() == 0) return;
        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, identifiers, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                List<String> errorID = new ArrayList<>();
                // The per-member results are scanned in order. The first result equal to 3 reports
                // onInviteGroupMembersSuccess(true) and stops the scan, and any other positive
                // result adds that member ID to errorID.
                if (v2TIMGroupMemberOperationResults.size() > 0) {
                    for (int i = 0; i < v2TIMGroupMemberOperationResults.size(); i++) {
                        V2TIMGroupMemberOperationResult operationResult = v2TIMGroupMemberOperationResults.get(i);
                        if (3 == operationResult.getResult()) {
                            if (baseView != null) {
                                baseView.onInviteGroupMembersSuccess(true);
                            }
                            return;
                        } else if (operationResult.getResult() > 0) {
                            errorID.add(operationResult.getMemberID());
                        }
                    }
                }

                // Results like [0, 2] give false. An empty list, or one with all results zero,
                // sends no callback at all.
                if (errorID.size() > 0) {
                    if (baseView != null) {
                        baseView.onInviteGroupMembersSuccess(false);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (baseView != null) {
                    // Codes 10007, 10014 and 10037 get fixed Chinese messages, and any other code
                    // keeps the SDK text.
                    switch (code) {
                        case 10007:
                            errorMsg = "此群不支持邀人进群！";
                            break;
                        case 10014:
                            errorMsg = "该群组已满员！";
                            break;
                        case 10037:
                            errorMsg = "您邀请的成员加入的群组数量超过了限制！";
                        default:
                            break;
                    }
                    baseView.onInviteGroupMembersFail(errorMsg);
                }
            }
        });
    }

    public void loadInviteStatus(Context context, String groupIds) {
        // Asks the app server for the group's invite option. BaseObserver gets the context and
        // view along with these overrides.
        addDisposable(apiServer.inviteFriendOption(groupIds), new BaseObserver(context, baseView) {
            @Override
            public void onError(int code, String error) {
                if (baseView != null) {
                    baseView.onError(code);
                }
            }

            @Override
            public void onSuccess(Object o) {
                BaseData data = (BaseData) o;
                // The payload is cast straight to Integer, so the server must return a number (or
                // null) in the data field.
                Integer option = (Integer) data.getData();

                if (baseView != null) {
                    baseView.onInviteStatusSuccess(option);
                }
            }
        });
    }

    public void loadGroupMaxMembers(Context context, String groupIds) {
        // Every failure, including a null response or a non-positive limit, is reported as
        // onError(-100), so the view cannot tell these cases apart.
        addDisposable(apiServer.requestGroupInfo(groupIds), new BaseObserver(context, baseView) {
            @Override
            public void onError(int code, String error) {
                if (baseView != null) {
                    baseView.onError(-100);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    if (baseView != null) {
                        baseView.onError(-100);
                    }
                    return;
                }

                // This is an unchecked cast from the raw BaseData, so a payload of another type
                // fails only when getData is used as a GroupInfoCustomModel.
                BaseData<GroupInfoCustomModel> data = (BaseData) o;
                GroupInfoCustomModel model = data.getData();
                int maxMembers = model.getMaxMemberNum();

                if (baseView != null) {
                    // A limit of 0 is treated as failure. For example, maxMemberNum 0 gives
                    // onError(-100), while 200 gives onGroupMaxMembers(200).
                    if (maxMembers > 0) {
                        baseView.onGroupMaxMembers(maxMembers);
                    } else {
                        baseView.onError(-100);
                    }
                }
            }
        });
    }

    public void inviteFriendsToGroup(Context context, String groupId, String text, List<String> identifiers) {
        // Builds a request body from the invitee IDs, the group ID and the invite text, and sends
        // it through the app server instead of the SDK.
        OKHttpContent content = new OKHttpContent(context);
        content.addParams("friendIdList", identifiers);
        content.addParams("groupId", groupId);
        content.addParams("reason", text);

        addDisposable(apiServer.inviteFriendJoin(content.getRequestBody()), new BaseObserver(context, baseView) {

            @Override
            public void onError(int code, String error) {
                String errorMessage = error;
                if (code == 10010)
                    errorMessage = "该群已解散！";

                if (baseView != null) {
                    // Failures here are reported through onDismissGroupFail, with code 10010
                    // swapped for the dissolved-group message.
                    baseView.onDismissGroupFail(errorMessage);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (baseView != null) {
                    baseView.onInviteGroupJoinSuccess(true);
                }
            }
        });
    }

    public void dismissGroup(Context context, String groupId) {
        OKHttpContent content = new OKHttpContent(context);

        // Dissolves the group through the app server by group ID alone. The success path tells the
        // view through onDismissGroupSuccess.
        addDisposable(apiServer.dissmisGroup(groupId), new BaseObserver(context, baseView) {

            @Override
            public void onError(int code, String error) {
                String errorMessage = error;
                if (code == 10010)
                    errorMessage = "该群已解散！";

                if (baseView != null) {
                    baseView.onDismissGroupFail(errorMessage);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (baseView != null) {
                    baseView.onDismissGroupSuccess();
                }
            }
        });
    }

    /**
     * Fetches only the logged-in user's member record, which holds both the SDK name card and the
     * custom remark bytes.
     */
    public void loadGroupNameCard(String groupId) {
        List<String> nameList = new ArrayList<>();
        nameList.add(V2TIMManager.getInstance().getLoginUser());
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, nameList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {

            @Override
            public void onError(int code, String s) {
                // Errors are only logged, so the view gets no callback and keeps whatever it
                // showed before.
                Log.d("TAG", "onError: " + code + ";  s: " + s);
            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                if (v2TIMGroupMemberFullInfos != null && v2TIMGroupMemberFullInfos.size() > 0)
                    if (baseView != null) {
                        Map<String, byte[]> customInfo = v2TIMGroupMemberFullInfos.get(0).getCustomInfo();
                        String fmcNickName = "";
                        if (customInfo != null && !customInfo.isEmpty()) {
                            // The first entry of the custom map is read, whichever key it has, so
                            // this assumes the map holds only the remark written by
                            // modifyGroupMemberInfo.
                            Map.Entry<String, byte[]> userKV = customInfo.entrySet().iterator().next();
                            fmcNickName = byteToString(userKV.getValue());
                        }
                        // An absent or empty custom map gives an empty remark string, while the
                        // name card comes straight from the SDK record.
                        baseView.onGroupNameCardSuccess(v2TIMGroupMemberFullInfos.get(0).getNameCard(), fmcNickName);
                    }
            }
        });
    }

    // decodes UTF-8 bytes up to the first zero byte
    private String byteToString(byte[] b) {
        // size starts at the full length and is cut at the first zero byte. For example, {0x61,
        // 0x62, 0x00, 0x63} gives size 2 and "ab", and an array with no zero byte decodes whole.
        int size = b.length;
        for (int i = 0; i < b.length; i++) {
            if (b[i] == 0) {
                size = i;
                break;
            }
        }
        byte[] tempByte = new byte[size];
        Arrays.fill(tempByte, (byte) 0);
        // Only the bytes before the terminator are copied, so anything after the first zero byte
        // is ignored.
        System.arraycopy(b, 0, tempByte, 0, size);
        try {
            // If UTF-8 is reported as unsupported, the stack trace is printed and an empty string
            // is returned.
            return new String(tempByte, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void transferOwner(String groupId, String reason) {
        // Transfers ownership through the SDK, passing the second argument as the new owner's user
        // ID.
        V2TIMManager.getGroupManager().transferGroupOwner(groupId, reason, new V2TIMCallback() {

            @Override
            public void onError(int code, String error) {
                if (baseView != null) {
                    baseView.onTransferFail(error);
                }
            }

            @Override
            public void onSuccess() {
                if (baseView != null) {
                    baseView.onTransferSuccess();
                }
            }
        });
    }

    /**
     * Transfers ownership through the app server instead. The reason argument is sent as
     * newOwnerId, and both paths report to the same onTransferSuccess and onTransferFail
     * callbacks.
     */
    public void changeOwner(Context context, String groupId, String reason) {
        OKHttpContent content = new OKHttpContent(context);
        content.addParams("groupId", groupId);
        content.addParams("newOwnerId", reason);

        addDisposable(apiServer.changeOwner(content.getRequestBody("")), new BaseObserver(context, baseView) {

            @Override
            public void onError(int code, String error) {
                String errorMessage = error;
                if (code == 10010)
                    errorMessage = "该群已解散！";

                if (baseView != null) {
                    baseView.onTransferFail(errorMessage);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (baseView != null) {
                    baseView.onTransferSuccess();
                }
            }
        });
    }

    public void quitGroup(String groupId) {
        // Leaves the group as the logged-in user through the SDK.
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (baseView != null) {
                    baseView.onQuitGroupSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (baseView != null) {
                    // As in the other SDK paths, a missing network is reported through
                    // onGroupsInfoFail instead of onQuitGroupFail.
                    if (!NetWorkUtils.isNetworkConnected()) {
                        baseView.onGroupsInfoFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                        return;
                    }
                    baseView.onQuitGroupFail(errorMsg);
                }
            }
        });
    }

    /**
     * Loads the whole friend list and copies each friend's remark onto the matching member of
     * mGroupInfo. Members must already be loaded, because members that are not friends keep their
     * current remark.
     */
    public void compositeGroupMembers(GroupInfo mGroupInfo) {
        // The friend list request is started from BackgroundTasks's executor rather than the calling
        // thread.
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (baseView != null) {
                            // A failed friend-list request is reported as a member-list failure,
                            // with the SDK code and message.
                            baseView.onGroupMemberListFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                        List<ContactItemBean> FriendList = new ArrayList<>();
                        // Without friends there are no remarks to copy, but the view is still told,
                        // since it redraws and loads the name card from that callback.
                        if (v2TIMFriendInfos == null) {
                            v2TIMFriendInfos = new ArrayList<>();
                        }

                        for (V2TIMFriendInfo friendInfo : v2TIMFriendInfos) {
                            // Null entries from the SDK are skipped. Each remaining friend becomes
                            // a ContactItemBean marked as a friend.
                            if (null == friendInfo) {
                                continue;
                            }
                            ContactItemBean contact = new ContactItemBean();
                            contact.setFriend(true);
                            contact.convertTIMFriend(friendInfo);
                            FriendList.add(contact);
                        }
                        // Without a member list the method returns without calling the view,
                        // unlike the empty-friend case above, which still notifies it.
                        if (mGroupInfo.getMemberDetails() == null) {
                            return;
                        }
                        // copy friend remarks onto the matching group members
                        for (ContactItemBean contact : FriendList) {
                            for (GroupMemberInfo member : mGroupInfo.getMemberDetails()) {
                                // Matching is by account ID, and the inner loop stops at the first
                                // member with that ID, so only one member per friend is updated.
                                if (contact.getId().equals(member.getAccount())) {
                                    member.setRemark(contact.getRemark());
                                    break;
                                }
                            }
                        }

                        if (baseView != null) {
                            // This callback only signals that the remarks were updated in place on
                            // mGroupInfo. No data is passed with it.
                            baseView.onGroupMemberCompositeSuccess();
                        }
                    }
                });
            }
        });
    }

    public void setReceiveMessageOpt(String groupId, final boolean isReceiveNotNotify, final IUIKitCallback<String> callBack) {
        // true means messages are received without notification, false means they are received
        // normally.
        int opt = isReceiveNotNotify ? V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_MESSAGE;
        // Sets the group's receive option through the SDK message manager, and the result goes to
        // callBack instead of the view.
        V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, opt, new V2TIMCallback() {
            @Override
            public void onError(int code, String error) {
                if (callBack != null) {
                    // Errors pass an empty string as the first argument along with the SDK code
                    // and text. A null callBack makes both outcomes silent.
                    callBack.onError("", code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    // On success the callback gets a fixed Chinese message saying the setting was
                    // saved.
                    callBack.onSuccess("设置成功！");
                }
            }
        });
    }


}
