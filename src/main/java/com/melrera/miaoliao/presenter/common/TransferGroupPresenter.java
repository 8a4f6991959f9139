/*
 * Backs a group-ownership transfer screen. It fetches a group's profile and pinned state, pages
 * through the group's members, lists friends filtered by a search key, and hands ownership to
 * another member, with each result going to a TransferGroupView callback. Group, member, friend
 * and direct ownership calls go to the Tencent IM V2 SDK, while changeGroupOwner posts the change
 * to the app's own server through apiServer. Member paging keeps its state inside the passed
 * GroupInfo, which collects every page and the next sequence to request.
 */
package com.melrera.miaoliao.presenter.common;

import android.content.Context;
import android.text.TextUtils;

import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.utils.NetWorkUtils;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.TUIGroupUtils;
import com.melrera.miaoliao.utils.BackgroundTasks;
import com.melrera.miaoliao.view.common.TransferGroupView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class TransferGroupPresenter extends BasePresenter<TransferGroupView> {
    public TransferGroupPresenter(TransferGroupView baseView) {
        super(baseView);
    }

    /**
     * Returns a new list, never the input. With a null or empty filterText every contact is
     * copied; otherwise a group is kept only when its remark contains the text, and a friend when
     * a non-empty nickname or a non-empty remark does. Matching is case-sensitive String.contains.
     * Example: filter "bo" keeps a friend with nickname "Anna" and remark "boss" through the
     * remark test. A null contactList yields an empty list.
     */
    private List<ContactItemBean> filterContacts(boolean isGroup, List<ContactItemBean> contactList,String filterText) {
        List<ContactItemBean> contactItemBeans = new ArrayList<>();
        if(contactList == null)
            return contactItemBeans;
        if(!TextUtils.isEmpty(filterText)) {
            for (ContactItemBean item : contactList) {
                if(isGroup) {
                    if (item.getRemark().contains(filterText)) {
                        contactItemBeans.add(item);
                    }
                } else {
                    if (!TextUtils.isEmpty(item.getNickName()) && item.getNickName().contains(filterText) ||
                            !TextUtils.isEmpty(item.getRemark()) && item.getRemark().contains(filterText)) {
                        contactItemBeans.add(item);
                    }
                }
            }
        } else {
            contactItemBeans.addAll(contactList);
        }
        return contactItemBeans;
    }

    // 分段拉取群成员
    public void loadGroupMembers(GroupInfo groupInfo,long nextSeq) {
        // Requests one page starting at nextSeq, with filter value 0. Each returned member is
        // converted to a GroupMemberInfo and appended to groupInfo's existing member list, and the
        // page's next sequence is stored on groupInfo so the caller can pass it back for the
        // following page. Nothing removes duplicates, so calling twice with the same nextSeq
        // appends the same members twice.
        V2TIMManager.getGroupManager().getGroupMemberList(groupInfo.getId(),
                0, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        List<GroupMemberInfo> memberList = new ArrayList<>();
                        for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                            memberList.add(new GroupMemberInfo().convertTIMGroupMemberInfo(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i)));
                        }

                        groupInfo.getMemberDetails().addAll(memberList);
                        groupInfo.setNextSeq(v2TIMGroupMemberInfoResult.getNextSeq());
                        if(baseView != null && groupInfo != null) {
                            baseView.onGroupMemberListSuccess(groupInfo);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure groupInfo is left untouched, so a retry with the same nextSeq
                        // refetches that page.
                        baseView.onGroupMemberListFail(desc);
                    }
                });
    }

    public void loadGroupInfo(String groupId) {
        List<String> groupIds = new ArrayList<>();
        groupIds.add(groupId);

        // Only one id is queried, so only the first result is read; an empty result list produces
        // no view callback at all.
        V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult groupInfo = v2TIMGroupInfoResults.get(0);
                    GroupInfo roomListItem = new GroupInfo();
                    roomListItem.convertTIMGroupDetailInfo(groupInfo);

                    // 获取当前回话是否被置顶
                    String conversationId = TUIGroupUtils.getConversationIdByUserId(groupId, true);
                    // The pinned flag comes from a second, nested request, so onGroupsInfoSuccess
                    // is called only after both requests return. If this lookup fails, the group
                    // info is still delivered, with topChat left as convertTIMGroupDetailInfo set
                    // it.
                    V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
                        @Override
                        public void onSuccess(V2TIMConversation conversation) {
                            boolean isTopChat = conversation.isPinned();
                            roomListItem.setTopChat(isTopChat);
                            baseView.onGroupsInfoSuccess(roomListItem);
                        }

                        @Override
                        public void onError(int error, String errorInfo) {
                            baseView.onGroupsInfoSuccess(roomListItem);
                        }
                    });


                }
            }

            @Override
            public void onError(int code, String desc) {
                // Only a failure of the group-info query reaches onGroupsInfoFail; the
                // conversation lookup never does.
                baseView.onGroupsInfoFail(desc);
            }
        });
    }

    /**
     * The whole friend list is fetched and then filtered locally by key through filterContacts, so
     * key only narrows what the view receives. A null list from the SDK becomes an empty list,
     * null entries are skipped, and an empty result skips filtering.
     */
    public void loadFriends(String key) {
        // The friend-list request is issued from a BackgroundTasks task rather than from the calling
        // thread.
        BackgroundTasks.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                        // When the view is gone, nothing is reported.
                        if(baseView == null)
                            return;
                        if(v2TIMFriendInfos == null){
                            baseView.onFriendListSuccess(new ArrayList<ContactItemBean>());
                            return;
                        }

                        List<ContactItemBean> contactList = new ArrayList<>();
                        for(V2TIMFriendInfo item : v2TIMFriendInfos) {
                            if(item == null)
                                continue;
                            ContactItemBean contactItem = new ContactItemBean();
                            contactItem.setFriend(true);
                            contactItem.convertTIMFriend(item);
                            contactList.add(contactItem);
                        }

                        if(contactList.isEmpty()) {
                            baseView.onFriendListSuccess(contactList);
                        } else {
                            List<ContactItemBean> contactItemBeans = filterContacts(false,contactList,key);
                            baseView.onFriendListSuccess(contactItemBeans);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (baseView == null) {
                            return;
                        }
                        // When NetWorkUtils.isNetworkAvailable() returns false, the app's network-error string
                        // replaces the SDK message.
                        if (!NetWorkUtils.isNetworkAvailable()) {
                            baseView.onFriendListFail(App.getAppContext().getResources().getString(R.string.network_framework_network_error));
                            return;
                        }
                        baseView.onFriendListFail(desc);
                    }
                });
            }
        });
    }

    /**
     * Transfers ownership directly through the IM SDK and reports through the same
     * onTransferSuccess and onTransferFail callbacks as changeGroupOwner, so the view gets the
     * same signals from either path.
     */
    public void transferOwner(String groupId, String transferId) {
        V2TIMManager.getGroupManager().transferGroupOwner(groupId, transferId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                baseView.onTransferSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                baseView.onTransferFail(desc);
            }
        });
    }

    public void changeGroupOwner(Context context, String groupId, String memberId) {
        // Builds a request body holding groupId and newOwnerId and sends it through
        // apiServer.changeOwner; addDisposable registers the call with the BaseObserver that
        // receives the outcome.
        OKHttpContent okHttpContent = new OKHttpContent(context);
        okHttpContent.addParams("groupId", groupId);
        okHttpContent.addParams("newOwnerId", memberId);
        addDisposable(apiServer.changeOwner(okHttpContent.getRequestBody("")), new BaseObserver(context, baseView) {
            @Override
            public void onError(int error, String msg) {
                // For error 10010 the message is replaced by a fixed text saying the group is
                // dissolved; every other code passes msg through unchanged.
                if(error == 10010){
                    msg = "该群已解散！";
                }
                if (TransferGroupPresenter.this.baseView != null) {
                    TransferGroupPresenter.this.baseView.onTransferFail(msg);
                }
            }

            @Override
            public void onSuccess(Object res) {
                // The response res is not inspected, so any successful response counts as a
                // completed transfer.
                TransferGroupPresenter.this.baseView.onTransferSuccess();
            }
        });
    }
}
