/*
 * Binds the fragment_chat_popupwindow layout, a LinearLayout root holding three plain views and
 * four text views, into final typed fields. Inflate creates the tree and passes it to bind; bind
 * checks all seven children in declaration order and returns a binding only when every one exists,
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class FragmentChatPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget class at this ID is accepted and no ClassCastException can
   * arise for it.
   */
  @NonNull
  public final View lin1;

  @NonNull
  public final View lin2;

  @NonNull
  public final View lin3;

  @NonNull
  public final TextView txtAddFriend;

  @NonNull
  public final TextView txtAddGroup;

  @NonNull
  public final TextView txtCreateGroup;

  @NonNull
  public final TextView txtQR;

  private FragmentChatPopupwindowBinding(@NonNull LinearLayout rootView, @NonNull View lin1,
      @NonNull View lin2, @NonNull View lin3, @NonNull TextView txtAddFriend,
      @NonNull TextView txtAddGroup, @NonNull TextView txtCreateGroup, @NonNull TextView txtQR) {
    this.rootView = rootView;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.txtAddFriend = txtAddFriend;
    this.txtAddGroup = txtAddGroup;
    this.txtCreateGroup = txtCreateGroup;
    this.txtQR = txtQR;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the inflated root for bind, while parent still
    // supplies layout params; a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_chat_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order lin1, lin2, lin3, txtAddFriend, txtAddGroup, txtCreateGroup,
    // txtQR; if txtAddGroup and txtQR were both absent, the break happens at the fifth lookup and
    // only txtAddGroup is reported.
    missingId: {
      id = R.id.lin1;
      View lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      View lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin3;
      View lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.txtAddFriend;
      TextView txtAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFriend == null) {
        break missingId;
      }

      id = R.id.txtAddGroup;
      TextView txtAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtAddGroup == null) {
        break missingId;
      }

      id = R.id.txtCreateGroup;
      TextView txtCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateGroup == null) {
        break missingId;
      }

      id = R.id.txtQR;
      TextView txtQR = ViewBindings.findChildViewById(rootView, id);
      if (txtQR == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentChatPopupwindowBinding((LinearLayout) rootView, lin1, lin2, lin3,
          txtAddFriend, txtAddGroup, txtCreateGroup, txtQR);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
