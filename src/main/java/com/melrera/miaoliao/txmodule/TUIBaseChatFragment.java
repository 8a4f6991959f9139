/*
 * Base fragment for a chat screen. onCreateView inflates the layout and keeps its ChatView.
 * Subclasses call initView afterwards to apply defaults and make the title bar's left button
 * finish the activity. onDestroyView tells the ChatView to exit the chat.
 */
package com.melrera.miaoliao.txmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melrera.miaoliao.databinding.ChatFragmentBinding;

/**
 * 聊天页 Fragment 的基类：放一个 ChatView，返回键关闭所在页面
 */
public abstract class TUIBaseChatFragment extends Fragment {
    protected View baseView;
    protected ChatView chatView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ChatFragmentBinding binding = ChatFragmentBinding.inflate(inflater, container, false);
        chatView = binding.chatLayout;
        return binding.getRoot();
    }

    /**
     * Never called by this class itself, and chatView is null until onCreateView has run, so
     * subclasses must call it after that point.
     */
    protected void initView() {
        chatView.initDefault();
        chatView.getTitleBar().setOnLeftClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    public abstract ChatInfo getChatInfo();

    public abstract ChatPresenter getPresenter();

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (chatView != null) {
            chatView.exitChat();
        }
    }
}
