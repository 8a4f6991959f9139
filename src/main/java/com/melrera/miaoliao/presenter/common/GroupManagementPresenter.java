/*
 * Presenter for a GroupManagementView that runs group actions and reports each outcome through the
 * view's callbacks. Reading group details and pinned state, changing the join option, and one
 * dismissal path go through the Tencent IM SDK. The invite-friend option and a second dismissal
 * path go to the app server through addDisposable and BaseObserver. Every method starts one
 * asynchronous request and returns at once. Server and SDK error code 10010 is replaced by a fixed
 * "group already dismissed" message before it reaches the view.
 */
package com.melrera.miaoliao.presenter.common;

import android.content.Context;

import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.view.common.GroupManagementView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class GroupManagementPresenter extends BasePresenter<GroupManagementView> {

    public GroupManagementPresenter(GroupManagementView baseView) {
        super(baseView);
    }

    /**
     * Chains two SDK calls: group details first, then the group's conversation to read its pinned
     * flag. The view gets the info only after the second call finishes. An empty result list ends
     * the chain without calling the view.
     */
    public void loadGroupInfo(final String groupId){

        // getGroupsInfo takes a list, so the single id is wrapped, and only the first result is
        // used below.
        List<String> list = new ArrayList<>();
        list.add(groupId);
        /*群详细信息*/
        V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if(v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult timInfoResult = v2TIMGroupInfoResults.get(0);
                    GroupInfo info = new GroupInfo();
                    info.convertTIMGroupDetailInfo(timInfoResult);

                    // The conversation id is derived from the group id, with the second argument
                    // marking it as a group conversation.
                    String conversationId = TUIGroupUtils.getConversationIdByUserId(groupId, true);
                    V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(V2TIMConversation timConversation) {

                            boolean istop = timConversation.isPinned();
                            info.setTopChat(istop);
                            baseView.onGroupsInfoSuccess(info);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // If the conversation lookup fails, the already-converted info is
                            // still delivered, but its top-chat flag is never set.
                            baseView.onGroupsInfoSuccess(info);
                        }
                    });
                }

            }

            @Override
            public void onError(int code, String desc) {
                // Only the SDK's description reaches the view; the error code is dropped.
                baseView.onGroupsInfoFail(desc);
            }
        });
    }

    /**
     * When groupNameEnable is true the request sends add option 1, and otherwise 2. On success the
     * same boolean is echoed back to the view, not a value re-read from the SDK.
     */
    public void setGroupAddOption(String groupID, boolean groupNameEnable) {
        // Only the group id and add option are set on this object, so the request carries just
        // those two fields.
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupID);
        if (groupNameEnable) {
            info.setGroupAddOpt(1);
        } else {
            info.setGroupAddOpt(2);
        }
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                baseView.onModifyGroupInfoSuccess(groupNameEnable);
            }

            @Override
            public void onError(int code, String desc) {
                baseView.onModifyGroupInfoFail(desc);
            }
        });
    }

    public void  dismissGroup2(String groupId){

        /*解散群组*/
        V2TIMManager.getInstance().dismissGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {

                if(baseView != null){
                    baseView.onDismissGroupSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // For SDK code 10010 the SDK's description is replaced by a fixed message meaning
                // "this group has been dismissed"; any other code passes the SDK text through.
                if(code == 10010){
                    desc = "该群已解散！";
                }
                if(baseView != null){
                    baseView.onDismissGroupFail(desc);
                }
            }
        });
    }

    /**
     * Fetches the group's invite-friend option as an Integer from the server's BaseData payload
     * and hands it to the view unchanged. Failures use the same 10010 mapping and are reported
     * through the dismiss-failure callback.
     */
    public void loadInviteFriendOption(Context context, String groupID) {
        addDisposable(apiServer.inviteFriendOption(groupID), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object bean) {
                Integer data = ((BaseData<Integer>) bean).getData();
                if(baseView != null){
                    baseView.onInviteStatusSuccess(data);
                }
            }

            @Override
            public void onError(int errorId, String msg) {
                if(errorId == 10010){
                    msg = "该群已解散！";
                }
                if(baseView != null){
                    baseView.onDismissGroupFail(msg);
                }


            }
        });
    }

    /*调用网络接口解散群*/
    public void dismissGroupOnServer(Context context, String groupID) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        // Server-side dismissal reports through the same success and failure callbacks as
        // dismissGroup2, so the view cannot tell which path ran.
        addDisposable(apiServer.dissmisGroup(groupID), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object bean) {

                if(baseView != null){
                    baseView.onDismissGroupSuccess();
                }
            }

            @Override
            public void onError(int errorId, String msg) {
                if(errorId == 10010){
                    msg = "该群已解散！";
                }
                if(baseView != null){
                    baseView.onDismissGroupFail(msg);
                }

            }
        });
    }

    /**
     * The flag is stored inverted: enabled sends inviteFriendOption 0, disabled sends 1. For
     * example, groupNameEnable=true posts 0, and on success onInviteStatusSuccess(0) is called
     * with that computed value rather than anything read from the response.
     */
    public void updateInviteFriendOption(Context context, String groupID, boolean groupNameEnable) {
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("groupId", groupID);
        okHttpContent.addParams("inviteFriendOption", groupNameEnable ? 0 : 1);

        addDisposable(apiServer.setInviteFriendOption(okHttpContent.getRequestBody()), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object bean) {
                if(baseView != null){
                    baseView.onInviteStatusSuccess(groupNameEnable ? 0 : 1);
                }
            }

            @Override
            public void onError(int errorId, String msg) {
                if(errorId == 10010){
                    msg = "该群已解散！";
                }
                if(baseView != null){
                    baseView.onDismissGroupFail(msg);
                }


            }
        });
    }
}
