/*
 * Shows a conversation's avatar in a SynthesizedImageView, choosing in order between an explicit
 * face URL, the conversation's cached icon list, and, for groups only, member icons fetched
 * through ConversationIconPresenter. loadingGroupId records which group's fetch may still write to
 * the view, so a view rebound to another conversation ignores late results. Fetched URLs are
 * written back into the ConversationInfo, so the next bind uses the cached list without another
 * request.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melrera.miaoliao.bean.ConversationInfo;
import com.melrera.miaoliao.databinding.ProfileIconViewBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会话头像：单聊显示对方头像，群聊没有群头像时用群成员头像合成
 */
public class ConversationIconView extends RelativeLayout {
    private final SynthesizedImageView iconView;
    private final ConversationIconPresenter presenter = new ConversationIconPresenter();
    private String loadingGroupId;

    public ConversationIconView(Context context) {
        this(context, null);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconView = ProfileIconViewBinding.inflate(LayoutInflater.from(context), this, true).profileIcon;
        iconView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRadius(int radius) {
        iconView.setRadius(radius);
    }

    /**
     * faceUrl 不为空时直接使用；否则用会话的头像列表，群聊列表为空时取群成员头像
     */
    public void setConversation(Context context, ConversationInfo conversationInfo, String faceUrl) {
        // Cleared on every bind so that an earlier pending group fetch is discarded, even when
        // this bind returns early with a face URL or cached list.
        loadingGroupId = null;
        if (!TextUtils.isEmpty(faceUrl)) {
            iconView.displayImage(Collections.<Object>singletonList(faceUrl));
            return;
        }
        List<Object> iconUrlList = conversationInfo.getIconUrlList();
        if (iconUrlList != null && !iconUrlList.isEmpty()) {
            iconView.displayImage(iconUrlList);
            return;
        }
        // Clears the previous image before the async fetch; a one-to-one chat with no icon stays
        // blank.
        iconView.displayImage(null);
        if (!conversationInfo.isGroup()) {
            return;
        }
        String groupId = conversationInfo.getId();
        loadingGroupId = groupId;
        presenter.getGroupMemberIconList(groupId, new IUIKitCallback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                // post runs the update on the view's UI thread, and the id check inside drops the
                // result if the view was rebound in the meantime.
                post(() -> {
                    if (TextUtils.equals(groupId, loadingGroupId)) {
                        conversationInfo.setIconUrlList(new ArrayList<>(data));
                        iconView.displayImage(data);
                    }
                });
            }

            // Any failure, including a group with no member icons, leaves the cleared image in
            // place.
            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }
}
