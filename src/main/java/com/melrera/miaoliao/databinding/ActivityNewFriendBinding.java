/*
 * Binds the seven required views of the activity_new_friend layout, including a
 * SmartRefreshLayout, a HeaderRecyclerView and a nested header binding, to typed final fields. The
 * inflate overloads create the tree and delegate to bind. bind looks up each id in order and
 * either builds the object or throws naming the first id it could not find.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivityNewFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout conNoData;

  @NonNull
  public final HeaderRecyclerView contactMemberList;

  @NonNull
  public final ImageView imgNotData;

  /**
   * Stores the header as its own HeadTitleLayoutBinding, built in bind from the view with id
   * lin_top.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final SmartRefreshLayout pdView;

  @NonNull
  public final TextView txtNotData;

  @NonNull
  public final TextView txtShareMyQrCode;

  private ActivityNewFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout conNoData, @NonNull HeaderRecyclerView contactMemberList,
      @NonNull ImageView imgNotData, @NonNull HeadTitleLayoutBinding linTop,
      @NonNull SmartRefreshLayout pdView, @NonNull TextView txtNotData,
      @NonNull TextView txtShareMyQrCode) {
    this.rootView = rootView;
    this.conNoData = conNoData;
    this.contactMemberList = contactMemberList;
    this.imgNotData = imgNotData;
    this.linTop = linTop;
    this.pdView = pdView;
    this.txtNotData = txtNotData;
    this.txtShareMyQrCode = txtShareMyQrCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root; when attachToParent is true, that
    // root is then added to parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.activity_new_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup and read after a break. With conNoData present but
    // contact_member_list missing, id still holds R.id.contact_member_list when control leaves the
    // block.
    missingId: {
      id = R.id.conNoData;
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
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so a missing lin_top is reported before any
      // nested binding is attempted.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.pd_view;
      SmartRefreshLayout pdView = ViewBindings.findChildViewById(rootView, id);
      if (pdView == null) {
        break missingId;
      }

      id = R.id.txtNotData;
      TextView txtNotData = ViewBindings.findChildViewById(rootView, id);
      if (txtNotData == null) {
        break missingId;
      }

      id = R.id.txtShareMyQrCode;
      TextView txtShareMyQrCode = ViewBindings.findChildViewById(rootView, id);
      if (txtShareMyQrCode == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; this line runs only once all seven
      // lookups have succeeded.
      return new ActivityNewFriendBinding((RelativeLayout) rootView, conNoData, contactMemberList,
          imgNotData, binding_linTop, pdView, txtNotData, txtShareMyQrCode);
    }
    // getResourceName gives a readable name for the id left by the break, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
