/*
 * Holds typed references into an inflated av_chat_msg_item layout: its ConstraintLayout root,
 * three ConstraintLayout containers and six TextViews, so callers need no repeated ID lookups.
 * Both inflate overloads build the view tree and pass it to bind. bind, which can also be called
 * directly on a tree inflated elsewhere, resolves each child once and builds the holder through
 * the private constructor. All references are final, so a holder stays tied to the one tree it was
 * bound from.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class AvChatMsgItemBinding implements ViewBinding {
    /**
     * The same object bind received; kept private so callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout conEnter;

    @NonNull
    public final ConstraintLayout conMsg;

    @NonNull
    public final ConstraintLayout conNotice;

    @NonNull
    public final TextView tnotice;

    @NonNull
    public final TextView txt;

    @NonNull
    public final TextView txt1;

    @NonNull
    public final TextView txt2;

    @NonNull
    public final TextView txtMsg;

    @NonNull
    public final TextView txtNotice;

    /**
     * Private so that instances come only from bind, which has already rejected any null argument.
     */
    private AvChatMsgItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout conEnter,
            @NonNull ConstraintLayout conMsg,
            @NonNull ConstraintLayout conNotice,
            @NonNull TextView tnotice,
            @NonNull TextView txt,
            @NonNull TextView txt1,
            @NonNull TextView txt2,
            @NonNull TextView txtMsg,
            @NonNull TextView txtNotice) {
        this.rootView = rootView;
        this.conEnter = conEnter;
        this.conMsg = conMsg;
        this.conNotice = conNotice;
        this.tnotice = tnotice;
        this.txt = txt;
        this.txt1 = txt1;
        this.txt2 = txt2;
        this.txtMsg = txtMsg;
        this.txtNotice = txtNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static AvChatMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvChatMsgItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching, but a given parent is still used to
        // build the root's layout params. Attaching is done by addView below, so one path serves
        // both cases.
        View root = inflater.inflate(R.layout.av_chat_msg_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvChatMsgItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its ID.
        int id;
        // Lookups run in a fixed order and id is set before each one, so after a break it names
        // the first view not found. For example, if conEnter is found but conMsg is not, id holds
        // R.id.conMsg.
        missingId: {
            id = R.id.conEnter;
            ConstraintLayout conEnter = ViewBindings.findChildViewById(rootView, id);
            if (conEnter == null) {
                break missingId;
            }
            id = R.id.conMsg;
            ConstraintLayout conMsg = ViewBindings.findChildViewById(rootView, id);
            if (conMsg == null) {
                break missingId;
            }
            id = R.id.conNotice;
            ConstraintLayout conNotice = ViewBindings.findChildViewById(rootView, id);
            if (conNotice == null) {
                break missingId;
            }
            id = R.id.tnotice;
            TextView tnotice = ViewBindings.findChildViewById(rootView, id);
            if (tnotice == null) {
                break missingId;
            }
            id = R.id.txt;
            TextView txt = ViewBindings.findChildViewById(rootView, id);
            if (txt == null) {
                break missingId;
            }
            id = R.id.txt1;
            TextView txt1 = ViewBindings.findChildViewById(rootView, id);
            if (txt1 == null) {
                break missingId;
            }
            id = R.id.txt2;
            TextView txt2 = ViewBindings.findChildViewById(rootView, id);
            if (txt2 == null) {
                break missingId;
            }
            id = R.id.txtMsg;
            TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }
            id = R.id.txtNotice;
            TextView txtNotice = ViewBindings.findChildViewById(rootView, id);
            if (txtNotice == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new AvChatMsgItemBinding((ConstraintLayout) rootView, conEnter, conMsg, conNotice,
                    tnotice, txt, txt1, txt2, txtMsg, txtNotice);
        }
        // getResourceName gives the full package:type/entry name, so the message reads like
        // com.melrera.miaoliao:id/conMsg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
