/*
 * Drives group creation, friend and member lists, and message sending for a GroupView. Groups can
 * be created in two ways: through the app's own HTTP API (an RxJava disposable with a
 * BaseObserver), or directly through the IM SDK. Both paths name the group after the current
 * user's nickname, cut to seven characters. Friend and member lookups convert SDK data into
 * ContactItemBean lists for the view. Sending takes a TUIMessageBean, tracks its status across the
 * send, attaches a JSON offline-push payload built from the chat info, and sends it as a
 * one-to-one or group message depending on the chat type.
 */
package com.melrera.miaoliao.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melrera.framework.net.Base.BaseData;
import com.melrera.framework.net.Base.BaseObserver;
import com.melrera.framework.net.Base.BasePresenter;
import com.melrera.framework.net.OKHttpContent;
import com.melrera.framework.utils.TimeUtil;
import com.melrera.miaoliao.App;
import com.melrera.miaoliao.bean.ContactItemBean;
import com.melrera.miaoliao.txmodule.ChatInfo;
import com.melrera.miaoliao.txmodule.ContactProvider;
import com.melrera.miaoliao.txmodule.FileMessageBean;
import com.melrera.miaoliao.txmodule.GroupInfo;
import com.melrera.miaoliao.txmodule.GroupMemberInfo;
import com.melrera.miaoliao.txmodule.IUIKitCallback;
import com.melrera.miaoliao.txmodule.OfflineMessageBean;
import com.melrera.miaoliao.txmodule.OfflineMessageContainerBean;
import com.melrera.miaoliao.txmodule.TUIChatConfigs;
import com.melrera.miaoliao.txmodule.TUIChatUtils;
import com.melrera.miaoliao.txmodule.TUIMessageBean;
import com.melrera.miaoliao.view.GroupView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class GroupPresenter extends BasePresenter<GroupView> {
    /**
     * Holds paging state for group member loading; the constructor starts its sequence at 0.
     */
    private final ContactProvider contactProvider;

    public GroupPresenter(GroupView baseView) {
        super(baseView);
        contactProvider = new ContactProvider();
        contactProvider.setNextSeq(0L);
    }

    public void reset() {

    }

    public void release() {

    }

    /**
     * Asks the app server to create the group. Only the invitees' account IDs and a generated name
     * are sent.
     */
    public void createGroupOnServer(Context context, ArrayList<GroupMemberInfo> inviteMembers) {
        ArrayList<String> inviteMemberIds = new ArrayList<>();
        String userNickName;
        // A null or empty nickname falls back to the user ID, so the group name is never built
        // from an empty string.
        if (TextUtils.isEmpty(App.getCurrentUserInfo().getNickname())) {
            userNickName = App.getCurrentUserInfo().getUserId();
        } else {
            userNickName = App.getCurrentUserInfo().getNickname();
        }
        // Keeps at most the first seven characters. For example, "abcdefghij" becomes "abcdefg",
        // while a name of seven or fewer characters is unchanged. The final name is this text
        // followed by "的群聊".
        String shortNickName = userNickName.length() >= 7 ? userNickName.substring(0, 7) : userNickName;

        List<String> members = new ArrayList<>();

        for (GroupMemberInfo info : inviteMembers) {
            members.add(info.getAccount());
        }
        OKHttpContent content = new OKHttpContent(context);
        content.addParams("memberIds", members);
        content.addParams("name", shortNickName + "的群聊");
        // On success, the response's data field is cast to String and handed to the view together
        // with the member IDs and the short name, so the view does not have to rebuild them.
        addDisposable(apiServer.createGroup(content.getRequestBody("")), new BaseObserver(context, baseView) {
            @Override
            public void onSuccess(Object o) {
                if (baseView != null) {
                    baseView.onCreateGroupSuccess((String) ((BaseData) o).getData(), members, shortNickName);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (baseView != null) {
                    baseView.onError(code, message);
                }
            }
        });
    }

    /**
     * Creates a Public group directly through the IM SDK. The group ID is the current time in
     * milliseconds as text, and group add option 1 is set on the request.
     */
    public void createGroupByIM(ArrayList<GroupMemberInfo> inviteList) {
        V2TIMGroupInfo createGroupInfo = new V2TIMGroupInfo();
        createGroupInfo.setGroupType("Public");
        createGroupInfo.setGroupID(TimeUtil.nowMillisString());
        createGroupInfo.setGroupAddOpt(1);
        List<V2TIMCreateGroupMemberInfo> memberList = new ArrayList<>();
        for (int i = 0; i < inviteList.size(); i++) {
            GroupMemberInfo item = inviteList.get(i);
            V2TIMCreateGroupMemberInfo member = new V2TIMCreateGroupMemberInfo();
            member.setUserID(item.getAccount());
            memberList.add(member);
        }
        String userNickName;
        if (TextUtils.isEmpty(App.getCurrentUserInfo().getNickname())) {
            userNickName = App.getCurrentUserInfo().getUserId();
        } else {
            userNickName = App.getCurrentUserInfo().getNickname();
        }
        // The same seven-character cut and fallback as createGroupOnServer, so both paths produce
        // the same group name.
        userNickName = userNickName.length() >= 7 ? userNickName.substring(0, 7) : userNickName;
        createGroupInfo.setGroupName(userNickName + "的" + "群聊");
        V2TIMManager.getGroupManager().createGroup(createGroupInfo, memberList, new V2TIMValueCallback<String>() {

            @Override
            public void onSuccess(String s) {
                // A null group ID ends the callback silently, so the view gets neither success nor
                // error.
                if (s == null) {
                    return;
                }

                // Unlike the server path, this passes an empty member list and an empty name to
                // the view.
                baseView.onCreateGroupSuccess(s, new ArrayList<>(), "");
            }

            @Override
            public void onError(int code, String desc) {
                baseView.onError(code, desc);
            }
        });
    }

    /**
     * Turns every SDK friend into a ContactItemBean marked as a friend, taking the avatar, ID and
     * nickname from the user profile and the remark from the friend entry. A null list ends
     * without any callback to the view.
     */
    public void loadFriendList() {
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                if (v2TIMFriendInfos == null) {
                    return;
                }
                List<ContactItemBean> contactItemBeans = new ArrayList<>();
                for (int i = 0; i < v2TIMFriendInfos.size(); i++) {
                    V2TIMFriendInfo friendInfo = v2TIMFriendInfos.get(i);
                    ContactItemBean contact = new ContactItemBean();
                    contact.setFriend(true);
                    contact.setAvatarUrl(friendInfo.getUserProfile().getFaceUrl());
                    contact.setId(friendInfo.getUserProfile().getUserID());
                    contact.setNickName(friendInfo.getUserProfile().getNickName());
                    contact.setRemark(friendInfo.getFriendRemark());
                    contactItemBeans.add(contact);
                }
                if (baseView != null) {
                    baseView.onGetFriendList(contactItemBeans);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (baseView != null) {
                    baseView.onError(code, desc);
                }
            }
        });
    }

    /**
     * Delegates to the shared ContactProvider. A null result is turned into error code -100 with a
     * fixed message, so the view always gets either a list or an error.
     */
    public void getGroupMembers(String groupID) {
        contactProvider.loadGroupMembers(groupID, new IUIKitCallback<List<ContactItemBean>>() {
            @Override
            public void onSuccess(List<ContactItemBean> contactItemBeans) {
                if (contactItemBeans == null) {
                    baseView.onError(-100, "获取数据失败！");
                    return;
                }
                if (baseView != null) {
                    baseView.onGetGroupMembers(contactItemBeans);
                }
            }

            @Override
            public void onError(String s, int i, String s1) {
                if (baseView != null) {
                    baseView.onError(i, s1);
                }
            }
        });
    }

    /**
     * Wraps sendMessage with status bookkeeping on the bean, then forwards the result to the
     * optional callback.
     */
    public void sendMessage2(TUIMessageBean message, boolean retry, GroupInfo info, IUIKitCallback callback) {
        // status 1: message is already being sent
        if (message == null || message.getStatus() == 1) {
            return;
        }

        // The outgoing message is marked read before the send starts.
        message.setRead(true);
        sendMessage(message, info, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                // status 2: sent successfully
                message.setStatus(2);
                // File messages additionally get download status 6 after a successful send.
                if (message instanceof FileMessageBean) {
                    message.setDownloadStatus(6);
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure the status becomes the SDK's send-fail constant, so the message no
                // longer has status 1 and a later call to sendMessage2 can send it again.
                message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
                if (callback != null) {
                    callback.onError(module, errCode, errMsg);
                }
            }
        });
    }

    /**
     * Builds the offline push payload and sends the bean's V2TIMMessage. It returns whatever
     * string the SDK's sendMessage returns. Callers pass a GroupInfo here, which is therefore a
     * ChatInfo.
     */
    private String sendMessage(final TUIMessageBean message, ChatInfo chatInfo, final IUIKitCallback<TUIMessageBean> callback) {
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        entity.content = message.getExtra();
        entity.sender = message.getSender();
        entity.nickname = chatInfo.getChatName();
        entity.faceUrl = TUIChatConfigs.getConfigs().getGeneralConfig().getUserFaceUrl();
        containerBean.entity = entity;

        String receiver;
        String groupID = "";
        boolean isGroup;
        // For a group chat the receiver stays empty and the group ID is used. The payload's
        // chatType is set to 2, and its sender is overwritten with the group ID.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            isGroup = true;
            receiver = "";
            groupID = chatInfo.getId();
            chatInfo.getGroupType();
            // 2: group chat
            entity.chatType = 2;
            entity.sender = groupID;
        } else {
            isGroup = false;
            receiver = chatInfo.getId();
        }

        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        // The whole container, with its entity, is serialized by Gson and stored as the push
        // extension bytes.
        String content = new Gson().toJson(containerBean);
        v2TIMOfflinePushInfo.setExt(content.getBytes());
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        V2TIMMessage v2Message = message.getV2TIMMessage();
        // Both exclusion flags come from the global chat config, so every message sent here
        // follows the same settings.
        v2Message.setExcludedFromUnreadCount(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromUnreadCount());
        v2Message.setExcludedFromLastMessage(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromLastMessage());
        // Exactly one target is non-null: the user ID for one-to-one chats, the group ID for
        // groups. The send uses default priority with the online-only flag false.
        return V2TIMManager.getMessageManager().sendMessage(v2Message, isGroup ? null : receiver,
                isGroup ? groupID : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIChatUtils.callbackOnError(callback, "onError", code, desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // Replaces the bean's message with the SDK's returned copy before
                        // reporting success, so callers see the sent message's state.
                        message.setV2TIMMessage(v2TIMMessage);
                        TUIChatUtils.callbackOnSuccess(callback, message);
                    }
                });
    }
}
