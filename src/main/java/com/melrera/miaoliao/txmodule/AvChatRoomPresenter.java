/*
 * Connects a meeting chat room presenter to the IM SDK: it reuses the group chat loading and
 * sending it inherits and adds a group listener whose events are filtered to the room in the chat
 * info and forwarded to the AV chat notify handler. A static reference to the current presenter
 * keeps only one room listening at a time, because initListener removes the previous presenter's
 * message and group listeners before registering its own. Every event is dropped when its group ID
 * differs from the chat info's ID or when no notify handler is set.
 */
package com.melrera.miaoliao.txmodule;

import android.text.TextUtils;

import com.melrera.miaoliao.view.HwView;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;

/**
 * 会议聊天室（AVChatRoom）：加载与收发消息，并把聊天室的成员、禁言、解散等变化交给 AVChatNotifyHandler
 */
public class AvChatRoomPresenter extends GroupChatPresenter {
    /**
     * 同一时间只在一个聊天室中，新的聊天室注册监听时移除上一个的监听
     */
    private static AvChatRoomPresenter current;

    private V2TIMGroupListener groupListener;

    public AvChatRoomPresenter() {
        // Builds a presenter with no view attached.
        this(null);
    }

    public AvChatRoomPresenter(HwView view) {
        super(view);
    }

    private boolean isRoom(String groupId) {
        // False when no chat info is set, so events arriving before the chat info is set are
        // ignored.
        return getChatInfo() != null && TextUtils.equals(groupId, getChatInfo().getId());
    }

    /**
     * 接收本聊天室的新消息与撤回，并把成员进出、禁言、踢人、解散等变化交给 AVChatNotifyHandler
     */
    @Override
    public void initListener() {
        // Removing the old presenter's listeners first stops events from an earlier room from
        // reaching its handler after a switch; when this presenter is already current, its own
        // group listener is removed and replaced.
        if (current != null) {
            current.provider.removeMessageListener();
            V2TIMManager.getInstance().removeGroupListener(current.groupListener);
        }
        current = this;
        provider.addMessageListener(this);
        groupListener = new V2TIMGroupListener() {
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                if (!isRoom(groupID) || avChatNotifyHandler == null) {
                    return;
                }
                for (V2TIMGroupMemberInfo member : memberList) {
                    // An empty nickname falls back to the user ID, e.g. nickname "" and user "u1"
                    // gives the name "u1".
                    String name = TextUtils.isEmpty(member.getNickName()) ? member.getUserID() : member.getNickName();
                    avChatNotifyHandler.onJoinGroup(member.getUserID(), name);
                }
            }

            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
                if (isRoom(groupID) && avChatNotifyHandler != null) {
                    avChatNotifyHandler.onMemberLeave(member.getUserID());
                }
            }

            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                if (!isRoom(groupID) || avChatNotifyHandler == null) {
                    return;
                }
                for (V2TIMGroupMemberInfo member : memberList) {
                    // One onkickGroupMember call is made per kicked member, and the operator is
                    // not passed on.
                    avChatNotifyHandler.onkickGroupMember(groupID, member.getUserID());
                }
            }

            @Override
            public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> changeInfoList) {
                if (!isRoom(groupID) || avChatNotifyHandler == null) {
                    return;
                }
                for (V2TIMGroupMemberChangeInfo changeInfo : changeInfoList) {
                    // Every member info change is forwarded as a mute change, with the mute time
                    // narrowed to an int.
                    avChatNotifyHandler.onMuteMember((int) changeInfo.getMuteTime(), changeInfo.getUserID());
                }
            }

            @Override
            public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                if (isRoom(groupID) && avChatNotifyHandler != null) {
                    avChatNotifyHandler.onGroupInfoChange();
                }
            }

            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                if (isRoom(groupID) && avChatNotifyHandler != null) {
                    // A missing operator is passed as an empty string rather than null;
                    // onGroupRecycled below does the same.
                    avChatNotifyHandler.dismissGroup(groupID, opUser == null ? "" : opUser.getUserID());
                }
            }

            @Override
            public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
                if (isRoom(groupID) && avChatNotifyHandler != null) {
                    avChatNotifyHandler.onExitChat(opUser == null ? "" : opUser.getUserID());
                }
            }

            @Override
            public void onQuitFromGroup(String groupID) {
                if (isRoom(groupID) && avChatNotifyHandler != null) {
                    avChatNotifyHandler.onQuitGroup(groupID);
                }
            }
        };
        // Registered only after groupListener is stored, so the next presenter's initListener can
        // find and remove it.
        V2TIMManager.getInstance().addGroupListener(groupListener);
    }
}
