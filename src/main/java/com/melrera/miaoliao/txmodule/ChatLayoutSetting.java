/*
 * Adds one custom entry to the chat input area's extra actions and forwards taps on it to a
 * listener the caller supplies. The tap handler reads the listener field only when tapped, so
 * setOnClickListener may be called before or after customizeChatLayout.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Context;

import com.melrera.miaoliao.R;

/**
 * 配置聊天界面的入口
 */
public class ChatLayoutSetting {
    private static final String TAG = "ChatLayoutSetting";

    public boolean isGroup = false;
    private Context mContext;
    private String groupId;
    private OnChatClickListener onChatClickListener;

    public ChatLayoutSetting(Context context) {
        this.mContext = context;
    }

    /**
     * 修改输入界面样式，如添加点击事件，对输入框功能进行扩展等
     *
     * @param chatView
     */
    public void customizeChatLayout(ChatView chatView) {
        chatView.getMessageLayout();
        InputView inputLayout = chatView.getInputLayout();
        InputMoreActionUnit action1 = new InputMoreActionUnit() {};
        action1.setIconResId(R.drawable.custom);
        action1.setTitleId(R.string.test_custom_action);
        action1.setActionId(3);
        action1.setPriority(10);
        // The click listener is an inner class of the action's type, so it must be created through
        // the action1 instance.
        action1.setOnClickListener(action1.new OnActionClickListener() {
            @Override
            public void onClick() {
                // 将点击转发给外部设置的监听器
                if (onChatClickListener != null) {
                    // With no listener set, the tap is ignored.
                    onChatClickListener.onClick();
                }
            }
        });
        inputLayout.addAction(action1);
    }

    /**
     * 业务需要处理群聊信息时需要传入groupId
     *
     * @param groupId
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * A later call replaces the earlier listener, and passing null turns forwarding off.
     */
    public void setOnClickListener(OnChatClickListener chatClickListener) {
        this.onChatClickListener = chatClickListener;
    }

    /**
     * 修改消息界面样式，如消息布局，消息弹框等
     *
     * @param messageLayout
     */
    public void customizeMessageLayout(MessageRecyclerView messageLayout) {
    }

    public interface OnChatClickListener {
        void onClick();
    }
}
