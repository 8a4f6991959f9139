/*
 * Binds the group list layout: a RelativeLayout root holding a refresh container, a member list,
 * an empty-state block and a nested title binding. Both inflate overloads end in bind, which looks
 * up eight ids in order and throws on the first one missing, naming it. The lin_top view is turned
 * into a HeadTitleLayoutBinding before the remaining ids are checked, and the private constructor
 * stores every result in a final field.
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

public final class ActivityGroupListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final HeaderRecyclerView memberList;

  @NonNull
  public final ImageView noDataImage;

  /**
   * A nested binding made from the lin_top view, not the view itself.
   */
  @NonNull
  public final HeadTitleLayoutBinding headTitleBinding;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView noDataHintText;

  private ActivityGroupListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout noDataLayout, @NonNull HeaderRecyclerView memberList,
      @NonNull ImageView noDataImage, @NonNull HeadTitleLayoutBinding headTitleBinding,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView addText,
      @NonNull TextView noDataText, @NonNull TextView noDataHintText) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.memberList = memberList;
    this.noDataImage = noDataImage;
    this.headTitleBinding = headTitleBinding;
    this.refreshLayout = refreshLayout;
    this.addText = addText;
    this.noDataText = noDataText;
    this.noDataHintText = noDataHintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent, when given, only supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_group_list, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // The first id found missing, in the order below, is the one reported. For instance, an absent
    // conNoData is reported even if txtNotData1 is also gone.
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
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View headTitleBinding = ViewBindings.findChildViewById(rootView, id);
      if (headTitleBinding == null) {
        break missingId;
      }
      // A throw from the nested bind escapes before pd_view, txtADD, txtNotData and txtNotData1
      // are looked up.
      HeadTitleLayoutBinding binding_headTitleBinding = HeadTitleLayoutBinding.bind(headTitleBinding);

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
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.txtNotData1;
      TextView noDataHintText = ViewBindings.findChildViewById(rootView, id);
      if (noDataHintText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityGroupListBinding((RelativeLayout) rootView, noDataLayout, memberList,
          noDataImage, binding_headTitleBinding, refreshLayout, addText, noDataText,
          noDataHintText);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
