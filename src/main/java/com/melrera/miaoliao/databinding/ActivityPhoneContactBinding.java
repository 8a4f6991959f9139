/*
 * Binds the activity_phone_contact layout: a refreshable list of contact members, a count area, a
 * tip area, a no-data placeholder and an embedded title bar. inflate builds the view tree and
 * passes it to bind, which can also be used alone on an existing tree. bind resolves nine child
 * ids in a fixed order and hands them to the private constructor. The title bar is stored as its
 * own HeadTitleLayoutBinding rather than as a raw view, so its inner views are reached through
 * linTop.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPhoneContactBinding implements ViewBinding {
  /**
   * Private, exposed only by getRoot, which returns it as a RelativeLayout instead of a plain
   * View.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ConstraintLayout conNoData;

  @NonNull
  public final HeaderRecyclerView contactMemberList;

  @NonNull
  public final ImageView imgNotData;

  /**
   * Not a view but the binding of the included title section, built in bind from the view found
   * under lin_top.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RelativeLayout llTip;

  @NonNull
  public final SmartRefreshLayout pdView;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtNotData;

  /**
   * Called only from bind once all nine lookups have returned non-null views; arguments must
   * follow the field order used in that call.
   */
  private ActivityPhoneContactBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout conNoData, @NonNull HeaderRecyclerView contactMemberList,
      @NonNull ImageView imgNotData, @NonNull HeadTitleLayoutBinding linTop,
      @NonNull LinearLayout llCount, @NonNull RelativeLayout llTip,
      @NonNull SmartRefreshLayout pdView, @NonNull TextView txtCount,
      @NonNull TextView txtNotData) {
    this.root = rootView;
    this.conNoData = conNoData;
    this.contactMemberList = contactMemberList;
    this.imgNotData = imgNotData;
    this.linTop = linTop;
    this.llCount = llCount;
    this.llTip = llTip;
    this.pdView = pdView;
    this.txtCount = txtCount;
    this.txtNotData = txtNotData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Convenience form: no parent, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static ActivityPhoneContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params for the root; attachment is
    // done separately so the same path works with or without attaching.
    View root = inflater.inflate(R.layout.activity_phone_contact, parent, false);
    // When attachToParent is true, parent has to be non-null because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneContactBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block with the id of the first missing one.
    int id;
    // Lookups run top to bottom and stop at the first absent view; e.g. if contact_member_list and
    // pd_view are both missing, only contact_member_list is reported.
    missingId: {
      id = R.id.conNoData;
      // findChildViewById searches below rootView, not rootView itself, so an id on the root
      // element would not be found here.
      ConstraintLayout conNoData = ViewBindings.findChildViewById(rootView, id);
      if (conNoData == null) {
        break missingId;
      }

      id = R.id.contact_member_list;
      HeaderRecyclerView contactMemberList = ViewBindings.findChildViewById(rootView, id);
      if (contactMemberList == null) {
        break missingId;
      }

      id = R.id.imgNotData;
      ImageView imgNotData = ViewBindings.findChildViewById(rootView, id);
      if (imgNotData == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // Kept as a plain View because it is only used as the root handed to
      // HeadTitleLayoutBinding.bind.
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // Runs only after lin_top is known to exist; the returned binding, not the raw view, is what
      // the constructor stores.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llTip;
      RelativeLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.pd_view;
      SmartRefreshLayout pdView = ViewBindings.findChildViewById(rootView, id);
      if (pdView == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtNotData;
      TextView txtNotData = ViewBindings.findChildViewById(rootView, id);
      if (txtNotData == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, matching the type returned by
      // getRoot.
      return new ActivityPhoneContactBinding((RelativeLayout) rootView, conNoData,
          contactMemberList, imgNotData, binding_linTop, llCount, llTip, pdView, txtCount,
          txtNotData);
    }
    // Only reached via break, so id names the first missing view and getResourceName produces the
    // text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
