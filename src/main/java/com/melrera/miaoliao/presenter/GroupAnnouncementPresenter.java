/*
 * Loads a group's details and member pages from the IM SDK and changes its announcement, reporting
 * each outcome to the attached GroupAnnouncementView. Every method starts one asynchronous SDK
 * call and answers only through the view's callbacks, never by a return value. Member loading
 * keeps its paging position inside the GroupInfo passed in, so repeated calls with the same object
 * continue from where the last page ended and keep appending. Group info is built in two chained
 * calls: first the group details, then the pinned state of the group's conversation.
 */
package com.melrera.miaoliao.presenter;

import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.view.common.GroupAnnouncementView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class GroupAnnouncementPresenter extends BasePresenter<GroupAnnouncementView>{
    public GroupAnnouncementPresenter(GroupAnnouncementView baseView) {
        super(baseView);
    }

    /**
     * 获取群成员
     *
     * @param groupInfo
     * @param nex
     */
    public void loadGroupMembers(GroupInfo groupInfo, long nex) {
        // The page to fetch comes from groupInfo.getNextSeq(), with filter value 0, and the result
        // is written back into the same GroupInfo. The caller must therefore reuse one instance
        // across calls to page through the list.
        V2TIMManager.getGroupManager().getGroupMemberList(
                groupInfo.getId(), 0, groupInfo.getNextSeq(),
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        List<GroupMemberInfo> list = new ArrayList<>();
                        for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                            // Inside the loop, groupInfo is this new local member object and
                            // shadows the method parameter. After the loop ends, the name again
                            // refers to the GroupInfo that was passed in.
                            GroupMemberInfo groupInfo = new com.melrera.miaoliao.txmodule.GroupMemberInfo().convertTIMGroupMemberInfo(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i));
                            list.add(groupInfo);
                        }
                        // Members are appended, not replaced, so calling again with the same
                        // sequence number would add the same page twice.
                        groupInfo.getMemberDetails().addAll(list);
                        // Stores the SDK's sequence number for the next page. The view gets back
                        // the same object that was passed in.
                        groupInfo.setNextSeq(v2TIMGroupMemberInfoResult.getNextSeq());
                        baseView.onGroupMemberListSuccess(groupInfo);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        baseView.onGroupMemberListFail(desc);
                    }
                });
    }

    /**
     * 加载群信息
     *
     * @param groupID
     */
    public void loadGroupInfo(String groupID) {
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(groupID);
        // The SDK takes a list of IDs, but only the first result is used, because exactly one ID
        // is requested.
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result list reaches neither onGroupsInfoSuccess nor onGroupsInfoFail,
                // so the view hears nothing.
                if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(0);
                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.convertTIMGroupDetailInfo(v2TIMGroupInfoResult);
                    // The pinned flag belongs to the conversation, not the group, so the
                    // conversation ID is derived from the group ID with the group flag set to
                    // true.
                    String conversationID = TUIGroupUtils.getConversationIdByUserId(groupID, true);
                    V2TIMManager.getConversationManager().getConversation(conversationID,
                            new V2TIMValueCallback<V2TIMConversation>() {
                                @Override
                                public void onSuccess(V2TIMConversation v2TIMConversation) {
                                    boolean isTopConversation = v2TIMConversation.isPinned();
                                    groupInfo.setTopChat(isTopConversation);
                                    baseView.onGroupsInfoSuccess(groupInfo);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    // If the conversation lookup fails, the group details are
                                    // still reported as a success, and topChat keeps whatever
                                    // default the new GroupInfo had.
                                    baseView.onGroupsInfoSuccess(groupInfo);
                                }
                            });

                }
            }

            @Override
            public void onError(int code, String desc) {
                baseView.onGroupsInfoFail(desc);
            }
        });

    }

    /**
     * Only the group ID and the notification are set on the request object.
     */
    public void modifyGroupNotice(String groupId, String notice) {
        V2TIMGroupInfo modifyInfo = new V2TIMGroupInfo();
        modifyInfo.setGroupID(groupId);
        modifyInfo.setNotification(notice);
        V2TIMManager.getGroupManager().setGroupInfo(modifyInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
               // Echoes the notice text the caller passed in; it is not read back from the server.
               baseView.onModifyGroupInfoSuccess(notice);
            }

            @Override
            public void onError(int code, String desc) {
                // The code maps SDK error 10004 to a fixed message saying the announcement is too
                // long. Every other code forwards the SDK's description.
                if (code != 10004) {
                    baseView.onModifyGroupInfoFail(desc);
                } else {
                    baseView.onModifyGroupInfoFail("群公告太长！");
                }
            }
        });
    }

}
