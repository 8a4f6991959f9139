/*
 * Binds a chat_input_layout_actoin tree, whose root is a LinearLayout, to one ImageView and one
 * TextView. Callers build it with an inflate overload, which delegates to bind. They can also call
 * bind on a view inflated elsewhere. bind returns the holder once both children are found and
 * otherwise throws naming the missing ID.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ChatInputLayoutActoinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Taken from R.id.imageView; textView comes from R.id.textView.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private ChatInputLayoutActoinBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imageView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputLayoutActoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the result is detached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatInputLayoutActoinBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater here; the flag check below handles it, so the
        // same root object is what bind receives.
        View root = inflater.inflate(R.layout.chat_input_layout_actoin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatInputLayoutActoinBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its ID.
        int id;
        // imageView is looked up before textView, so if both are missing the error names
        // imageView.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ChatInputLayoutActoinBinding((LinearLayout) rootView, imageView, textView);
        }
        // id still holds the failed lookup's ID, because each break happens right after its
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
