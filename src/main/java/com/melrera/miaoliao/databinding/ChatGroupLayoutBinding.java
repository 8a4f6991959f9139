/*
 * Binds a chat_group_layout tree, whose root is a LinearLayout, to its RelativeLayout empty view.
 * An inflate overload builds the tree and calls bind, which finds that one child and wraps both
 * references in the holder. If R.id.empty_view is not found, bind throws a NullPointerException
 * carrying that resource name.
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

public final class ChatGroupLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Taken from R.id.empty_view; it is the only child this holder requires.
     */
    @NonNull
    public final RelativeLayout emptyView;

    private ChatGroupLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout emptyView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, and the flag check below does it instead. A
        // non-null parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.chat_group_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatGroupLayoutBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its ID.
        int id;
        // Only empty_view is checked, so a break always reports that ID.
        missingId: {
            id = R.id.empty_view;
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ChatGroupLayoutBinding((LinearLayout) rootView, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
