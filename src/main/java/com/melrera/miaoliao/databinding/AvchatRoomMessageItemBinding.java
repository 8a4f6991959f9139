/*
 * Binds an inflated avchat_room_message_item layout to typed fields: two ConstraintLayout
 * sections, the root itself and five text views, one of them a MyTextView. The inflate overloads
 * create the tree and delegate to bind, which checks each child and builds the holder. Field names
 * differ from layout IDs here: msgLayout comes from R.id.conMsg and noticeLayout from
 * R.id.conNotice. rootLayout is not a separate child; it is the root view cast again.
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
import com.melrera.miaoliao.widget.MyTextView;

public final class AvchatRoomMessageItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as the public rootLayout field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout msgLayout;

    @NonNull
    public final ConstraintLayout noticeLayout;

    /**
     * Gives public access to the root, which getRoot also returns; no lookup is done for it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView txtEnter;

    @NonNull
    public final MyTextView txtMsg;

    @NonNull
    public final TextView txtNotice;

    @NonNull
    public final TextView txtNoticeCon1;

    @NonNull
    public final TextView txtNoticeCon2;

    private AvchatRoomMessageItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout msgLayout,
            @NonNull ConstraintLayout noticeLayout,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView txtEnter,
            @NonNull MyTextView txtMsg,
            @NonNull TextView txtNotice,
            @NonNull TextView txtNoticeCon1,
            @NonNull TextView txtNoticeCon2) {
        this.rootView = rootView;
        this.msgLayout = msgLayout;
        this.noticeLayout = noticeLayout;
        this.rootLayout = rootLayout;
        this.txtEnter = txtEnter;
        this.txtMsg = txtMsg;
        this.txtNotice = txtNotice;
        this.txtNoticeCon1 = txtNoticeCon1;
        this.txtNoticeCon2 = txtNoticeCon2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvchatRoomMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvchatRoomMessageItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets the parent only for layout params. Attaching, if asked for, happens in
        // addView below before bind runs.
        View root = inflater.inflate(R.layout.avchat_room_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvchatRoomMessageItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below with its ID.
        int id;
        // id is assigned just before each lookup, so a break leaves it naming the first missing
        // view in this order. For example, with conMsg present but conNotice absent, the error
        // names conNotice.
        missingId: {
            id = R.id.conMsg;
            ConstraintLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgLayout == null) {
                break missingId;
            }
            id = R.id.conNotice;
            ConstraintLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeLayout == null) {
                break missingId;
            }
            // This cast comes before the remaining lookups. A root that is not a ConstraintLayout
            // fails here with ClassCastException, even if later children are present.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.txtEnter;
            TextView txtEnter = ViewBindings.findChildViewById(rootView, id);
            if (txtEnter == null) {
                break missingId;
            }
            id = R.id.txtMsg;
            // The found view must be a MyTextView; the generic lookup casts it to that type on
            // return.
            MyTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }
            id = R.id.txtNotice;
            TextView txtNotice = ViewBindings.findChildViewById(rootView, id);
            if (txtNotice == null) {
                break missingId;
            }
            id = R.id.txtNoticeCon1;
            TextView txtNoticeCon1 = ViewBindings.findChildViewById(rootView, id);
            if (txtNoticeCon1 == null) {
                break missingId;
            }
            id = R.id.txtNoticeCon2;
            TextView txtNoticeCon2 = ViewBindings.findChildViewById(rootView, id);
            if (txtNoticeCon2 == null) {
                break missingId;
            }

            return new AvchatRoomMessageItemBinding((ConstraintLayout) rootView, msgLayout,
                    noticeLayout, rootLayout, txtEnter, txtMsg, txtNotice, txtNoticeCon1, txtNoticeCon2);
        }
        // Reached only through a break, so id always holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
