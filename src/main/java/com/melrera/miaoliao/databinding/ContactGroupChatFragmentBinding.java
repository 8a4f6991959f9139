/*
 * Holds typed references to the views of the contact_group_chat_fragment layout. The inflate
 * overloads inflate that layout and pass the root to bind. bind finds seven required children by
 * id and stores them through the private constructor. The children share ids with
 * ContactFriendFragmentBinding but are looked up only inside this layout's tree. A missing child
 * makes bind throw instead of returning a binding with gaps.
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

public final class ContactGroupChatFragmentBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, because bind casts the passed view to that type without a
   * check.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * From conNoData. Like the other fields here, the name differs from the id: memberList is
   * contact_member_list, refreshLayout is pd_view, and notDataSubText is txtNotData1.
   */
  @NonNull
  public final ConstraintLayout noDataLayout;

  /**
   * Bound as HeaderRecyclerView; a layout that declares another type under contact_member_list
   * would fail at the cast inside findChildViewById's generic return.
   */
  @NonNull
  public final HeaderRecyclerView memberList;

  @NonNull
  public final ImageView notDataImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView notDataText;

  @NonNull
  public final TextView notDataSubText;

  private ContactGroupChatFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout noDataLayout, @NonNull HeaderRecyclerView memberList,
      @NonNull ImageView notDataImage, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView addText, @NonNull TextView notDataText, @NonNull TextView notDataSubText) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.memberList = memberList;
    this.notDataImage = notDataImage;
    this.refreshLayout = refreshLayout;
    this.addText = addText;
    this.notDataText = notDataText;
    this.notDataSubText = notDataSubText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactGroupChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactGroupChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, addView attaches the view afterwards.
    // That case needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_group_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactGroupChatFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // Lookups go conNoData, contact_member_list, imgNotData, pd_view, txtADD, txtNotData,
    // txtNotData1. The first null breaks out with id set to that view's id.
    missingId: {
      id = R.id.conNoData;
      ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.contact_member_list;
      HeaderRecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.imgNotData;
      ImageView notDataImage = ViewBindings.findChildViewById(rootView, id);
      if (notDataImage == null) {
        break missingId;
      }

      id = R.id.pd_view;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txtADD;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.txtNotData;
      TextView notDataText = ViewBindings.findChildViewById(rootView, id);
      if (notDataText == null) {
        break missingId;
      }

      id = R.id.txtNotData1;
      TextView notDataSubText = ViewBindings.findChildViewById(rootView, id);
      if (notDataSubText == null) {
        break missingId;
      }

      return new ContactGroupChatFragmentBinding((RelativeLayout) rootView, noDataLayout,
          memberList, notDataImage, refreshLayout, addText, notDataText, notDataSubText);
    }
    // Turns the id into its full resource name for the message, so a missing pd_view reports the
    // package:id/pd_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
