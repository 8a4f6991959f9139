/*
 * Wraps an inflated contact-row layout and exposes its avatar, the name, number, add-friend and
 * send-message labels, and a divider as final fields. Callers either call inflate, which builds
 * the layout from its resource and hands the root to bind, or call bind on a view they already
 * hold. bind looks up each required child by ID in a fixed order. At the first child not found it
 * throws with that ID's resource name, so it never returns a partly filled binding.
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
import com.melrera.miaoliao.txmodule.ConversationIconView;

public final class PhoneContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConversationIconView avatar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView addFriendText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView sendMsgText;

  @NonNull
  public final View viewLine;

  private PhoneContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationIconView avatar, @NonNull ConstraintLayout container,
      @NonNull TextView addFriendText, @NonNull TextView nameText, @NonNull TextView numberText,
      @NonNull TextView sendMsgText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.addFriendText = addFriendText;
    this.nameText = nameText;
    this.numberText = numberText;
    this.sendMsgText = sendMsgText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params and returns
    // the new root itself. Passing true would return the parent, which bind would then search
    // instead of the row. Attaching is done by hand afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.phone_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view. For example, if txtName is absent, the message ends with the
    // resource name of txtName, and txtNumber and the later IDs are never tried.
    missingId: {
      id = R.id.ivAvatar;
      ConversationIconView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // container is the root itself, taken by cast rather than by ID lookup, so it and getRoot
      // refer to the same view. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.txtAddFriend;
      TextView addFriendText = ViewBindings.findChildViewById(rootView, id);
      if (addFriendText == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.txtSendMsg;
      TextView sendMsgText = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new PhoneContactItemBinding((ConstraintLayout) rootView, avatar, container,
          addFriendText, nameText, numberText, sendMsgText, viewLine);
    }
    // getResourceName turns the numeric ID left in id into its readable package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
