/*
 * Binds the activity_black_list layout and exposes an index bar, a header-aware recycler list, a
 * side-bar hint text and the included title header as final fields. inflate produces the tree and
 * hands it to bind. bind resolves the four children in a fixed order and constructs the binding
 * only when all are found. A missing child stops the process with a NullPointerException naming
 * its id. getRoot returns the RelativeLayout root.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.indexlib.IndexBar.widget.IndexBar;

public final class ActivityBlackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndexBar contactIndexBar;

  @NonNull
  public final HeaderRecyclerView contactMemberList;

  @NonNull
  public final TextView contactSideBarHint;

  /**
   * Wraps the included header in its own binding rather than exposing the bare view, so header
   * children are reached through this field's members.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  private ActivityBlackListBinding(@NonNull RelativeLayout rootView,
      @NonNull IndexBar contactIndexBar, @NonNull HeaderRecyclerView contactMemberList,
      @NonNull TextView contactSideBarHint, @NonNull HeadTitleLayoutBinding linTop) {
    this.rootView = rootView;
    this.contactIndexBar = contactIndexBar;
    this.contactMemberList = contactMemberList;
    this.contactSideBarHint = contactSideBarHint;
    this.linTop = linTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching during inflation keeps the returned view the layout
    // root; attachment, if requested, happens through addView on the next lines.
    View root = inflater.inflate(R.layout.activity_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Reaching the return at the end of this block means contact_indexBar, contact_member_list,
    // contact_tvSideBarHint and lin_top all resolved, checked in that order.
    missingId: {
      id = R.id.contact_indexBar;
      IndexBar contactIndexBar = ViewBindings.findChildViewById(rootView, R.id.contact_indexBar);
      if (contactIndexBar == null) {
        break missingId;
      }

      id = R.id.contact_member_list;
      HeaderRecyclerView contactMemberList = ViewBindings.findChildViewById(rootView, R.id.contact_member_list);
      if (contactMemberList == null) {
        break missingId;
      }

      id = R.id.contact_tvSideBarHint;
      TextView contactSideBarHint = ViewBindings.findChildViewById(rootView, R.id.contact_tvSideBarHint);
      if (contactSideBarHint == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, R.id.lin_top);
      if (linTop == null) {
        break missingId;
      }
      // The header binding is created as soon as its view is found, before the constructor call,
      // so the binding never holds a raw header view.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      // The cast requires activity_black_list's root to be a RelativeLayout.
      return new ActivityBlackListBinding((RelativeLayout) rootView, contactIndexBar,
          contactMemberList, contactSideBarHint, binding_linTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
