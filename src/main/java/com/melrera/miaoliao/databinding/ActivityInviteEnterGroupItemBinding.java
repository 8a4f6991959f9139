/*
 * Binds a small layout rooted at a ConstraintLayout to an ImageView, three TextViews and a plain
 * View. It has no included layouts, so bind is a flat run of five lookups. An absent id stops the
 * run and becomes a NullPointerException naming that id. Otherwise the private constructor stores
 * all five references and getRoot returns the root.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivityInviteEnterGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView txtAgreen;

  @NonNull
  public final TextView txtNickCount;

  @NonNull
  public final TextView txtRason;

  @NonNull
  public final View viewBg;

  private ActivityInviteEnterGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHead, @NonNull TextView txtAgreen, @NonNull TextView txtNickCount,
      @NonNull TextView txtRason, @NonNull View viewBg) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.txtAgreen = txtAgreen;
    this.txtNickCount = txtNickCount;
    this.txtRason = txtRason;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteEnterGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for when no parent is at hand. It is the same as calling the overload
    // below with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteEnterGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A caller passing a parent with attachToParent false gets a root carrying LayoutParams built
    // for that parent without being added to it. This suits containers that attach their children
    // themselves.
    View root = inflater.inflate(R.layout.activity_invite_enter_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteEnterGroupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block gives all five failed lookups one shared exit. break skips the return and
    // falls through to the throw below, while full success returns from inside the block.
    missingId: {
      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.txtAgreen;
      TextView txtAgreen = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreen == null) {
        break missingId;
      }

      id = R.id.txtNickCount;
      TextView txtNickCount = ViewBindings.findChildViewById(rootView, id);
      if (txtNickCount == null) {
        break missingId;
      }

      id = R.id.txtRason;
      TextView txtRason = ViewBindings.findChildViewById(rootView, id);
      if (txtRason == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new ActivityInviteEnterGroupItemBinding((ConstraintLayout) rootView, imgHead,
          txtAgreen, txtNickCount, txtRason, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
