/*
 * Binds a chat_activity layout, whose root is a LinearLayout, to its ChatView and its
 * RelativeLayout empty view. Inflating and binding follow one path: an inflate overload builds the
 * tree, and bind resolves both children in order and returns the holder. A missing child stops
 * bind with a NullPointerException naming the first absent ID.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ChatView;

public final class ChatActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Taken from R.id.chat_layout.
     */
    @NonNull
    public final ChatView chatLayout;

    /**
     * Taken from R.id.empty_view.
     */
    @NonNull
    public final RelativeLayout emptyView;

    private ChatActivityBinding(
            @NonNull LinearLayout rootView,
            @NonNull ChatView chatLayout,
            @NonNull RelativeLayout emptyView) {
        this.rootView = rootView;
        this.chatLayout = chatLayout;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root gets matching layout params; attaching is left to the
        // flag check below.
        View root = inflater.inflate(R.layout.chat_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatActivityBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its ID.
        int id;
        // chat_layout is looked up before empty_view, so if both are missing the error names
        // chat_layout.
        missingId: {
            id = R.id.chat_layout;
            ChatView chatLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLayout == null) {
                break missingId;
            }
            id = R.id.empty_view;
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ChatActivityBinding((LinearLayout) rootView, chatLayout, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
