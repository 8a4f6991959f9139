/*
 * Holds typed references to the four children of the contact_list layout and its FrameLayout root.
 * Both inflate overloads inflate the layout and delegate to bind. bind finds the index bar,
 * progress bar, list and hint text by id and stores them through the private constructor. If any
 * one of them is absent, bind throws an exception naming the first missing id instead of returning
 * a binding.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.indexlib.IndexBar.widget.IndexBar;

public final class ContactListBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so changing the layout's top element type breaks binding
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * A plain RecyclerView here, while the fragment bindings give contact_member_list the
   * HeaderRecyclerView type; the field type follows this layout alone.
   */
  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final TextView sideBarHint;

  private ContactListBinding(@NonNull FrameLayout rootView, @NonNull IndexBar indexBar,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView memberList,
      @NonNull TextView sideBarHint) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.loadingBar = loadingBar;
    this.memberList = memberList;
    this.sideBarHint = sideBarHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no LayoutParams from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attaching happens in the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // Lookups run contact_indexBar, contact_loading_bar, contact_member_list,
    // contact_tvSideBarHint. If both the bar and the list are missing, only contact_indexBar is
    // reported.
    missingId: {
      id = R.id.contact_indexBar;
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.contact_loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.contact_member_list;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.contact_tvSideBarHint;
      TextView sideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (sideBarHint == null) {
        break missingId;
      }

      return new ContactListBinding((FrameLayout) rootView, indexBar, loadingBar, memberList,
          sideBarHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
