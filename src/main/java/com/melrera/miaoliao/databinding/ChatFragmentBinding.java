/*
 * Binds a chat_fragment layout, whose root is a LinearLayout, to its single ChatView child.
 * Callers either inflate it through one of the two overloads or pass an existing tree to bind.
 * bind throws a NullPointerException naming R.id.chat_layout if that child is absent.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ChatView;

public final class ChatFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Taken from R.id.chat_layout; this is the only child the holder checks for.
     */
    @NonNull
    public final ChatView chatLayout;

    private ChatFragmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull ChatView chatLayout) {
        this.rootView = rootView;
        this.chatLayout = chatLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView below does any attaching, and bind
        // runs after it.
        View root = inflater.inflate(R.layout.chat_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatFragmentBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its ID.
        int id;
        // With a single lookup, any break means chat_layout was not found, so that is the ID the
        // error reports.
        missingId: {
            id = R.id.chat_layout;
            ChatView chatLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatLayout == null) {
                break missingId;
            }

            // This cast fails with ClassCastException if the layout's root is not a LinearLayout.
            return new ChatFragmentBinding((LinearLayout) rootView, chatLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
