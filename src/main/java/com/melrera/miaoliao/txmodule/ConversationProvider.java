/*
 * Wraps the IM SDK's conversation manager. loadConversation reads one page starting at nextSeq and
 * maps each conversation through convertConversation into the ConversationInfo objects the list
 * uses; deleteConversation removes one conversation by id. Both report through IUIKitCallback via
 * ContactUtils with TAG as the error module, and a load failure is also logged.
 * convertConversation is static and keeps no state.
 */
package com.melrera.miaoliao.txmodule;

import android.text.TextUtils;

import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.bean.DraftInfo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话数据：分页读取与删除会话
 */
public class ConversationProvider {
    private static final String TAG = ConversationProvider.class.getSimpleName();

    /**
     * count is the page size passed to the SDK; the result's next sequence and end flag are
     * dropped here, so the callback sees only the converted list.
     */
    public void loadConversation(long nextSeq, int count, IUIKitCallback<List<ConversationInfo>> callback) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, count, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> infoList = new ArrayList<>();
                for (V2TIMConversation conversation : result.getConversationList()) {
                    infoList.add(convertConversation(conversation));
                }
                ContactUtils.callbackOnSuccess(callback, infoList);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.e(TAG, "loadConversation failed, code: " + code + "|desc: " + desc);
                ContactUtils.callbackOnError(callback, TAG, code, desc);
            }
        });
    }

    public void deleteConversation(String conversationId, IUIKitCallback<Void> callback) {
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Success carries null because a delete has no result value.
                ContactUtils.callbackOnSuccess(callback, null);
            }

            @Override
            public void onError(int code, String desc) {
                ContactUtils.callbackOnError(callback, TAG, code, desc);
            }
        });
    }

    /**
     * IM 会话转为列表使用的 ConversationInfo；会话 id 形如 c2c_用户id、group_群id
     */
    public static ConversationInfo convertConversation(V2TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        // Any type other than group takes the user id branch below.
        boolean isGroup = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setConversationId(conversation.getConversationID());
        info.setGroup(isGroup);
        info.setId(isGroup ? conversation.getGroupID() : conversation.getUserID());
        info.setGroupType(conversation.getGroupType());
        // Falls back to the bare id when the show name is empty; for example, user "u100" with no
        // name is titled "u100".
        info.setTitle(!TextUtils.isEmpty(conversation.getShowName()) ? conversation.getShowName() : info.getId());
        // The list holds the face URL only when it is non-empty; an empty list lets
        // ConversationIconView fetch member icons for groups.
        List<Object> iconUrlList = new ArrayList<>();
        if (!TextUtils.isEmpty(conversation.getFaceUrl())) {
            iconUrlList.add(conversation.getFaceUrl());
        }
        info.setIconUrlList(iconUrlList);
        info.setIconPath(conversation.getFaceUrl());
        info.setTop(conversation.isPinned());
        info.setUnRead(conversation.getUnreadCount());
        // Without a last message, the time and preview stay unset.
        if (conversation.getLastMessage() != null) {
            info.setLastMessageTime(conversation.getLastMessage().getTimestamp());
            info.setLastMessage(ChatMessageParser.parseMessage(conversation.getLastMessage()));
        }
        // A draft is attached, with its timestamp, only when there is draft text.
        if (!TextUtils.isEmpty(conversation.getDraftText())) {
            DraftInfo draftInfo = new DraftInfo();
            draftInfo.setDraftText(conversation.getDraftText());
            draftInfo.setDraftTime(conversation.getDraftTimestamp());
            info.setDraft(draftInfo);
        }
        return info;
    }
}
