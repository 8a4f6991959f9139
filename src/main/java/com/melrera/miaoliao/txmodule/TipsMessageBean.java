/*
 * Turns a group tips element into the one-line summary stored as extra. Affected member names are
 * joined with a Chinese enumeration comma, and the operator's display name is put in front where
 * the event has one. The wording is then picked by the tips type. A message without a tips element
 * falls back to its custom element's description.
 */
package com.melrera.miaoliao.txmodule;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 群提示（入群、退群、踢人、设管理员、改资料）等居中显示的提示消息
 */
public class TipsMessageBean extends TUIMessageBean {
    @Override
    protected void onProcessMessage(V2TIMMessage message) {
        V2TIMGroupTipsElem elem = message.getGroupTipsElem();
        // Without a tips element, the custom element's description is used; when neither exists, a
        // fixed placeholder is used.
        if (elem == null) {
            String description = message.getCustomElem() == null ? null : message.getCustomElem().getDescription();
            setExtra(description != null ? description : "[自定义消息]");
            return;
        }
        // Example: members A and B give "A、B"; the separator is added only once the builder
        // already holds a name.
        StringBuilder names = new StringBuilder();
        for (V2TIMGroupMemberInfo member : elem.getMemberList()) {
            names.append(names.length() > 0 ? "、" : "").append(ChatMessageParser.getDisplayName(member));
        }
        // A missing operator yields an empty name, so texts that use op then begin with a space.
        String op = elem.getOpMember() == null ? "" : ChatMessageParser.getDisplayName(elem.getOpMember());
        switch (elem.getType()) {
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN:
                setExtra(names + " 加入了群聊");
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE:
                setExtra(op + " 邀请 " + names + " 加入了群聊");
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT:
                setExtra(op + " 退出了群聊");
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_KICKED:
                setExtra(names + " 被移出了群聊");
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_SET_ADMIN:
                setExtra(names + " 被设置为管理员");
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_CANCEL_ADMIN:
                setExtra(names + " 被取消了管理员");
                break;
            case V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_GROUP_INFO_CHANGE:
                setExtra(op + " 修改了群资料");
                break;
            // Every other type, including member-info changes, falls into this branch.
            default:
                setExtra(op + " 修改了群成员资料");
                break;
        }
    }
}
