/*
 * Binds the group apply-record screen: a record list inside a refresh layout, an empty-state group
 * made of a container, image and text, and the header. bind finds the six children in order,
 * builds the nested header binding from lin_top, and throws naming the first absent id. inflate
 * builds the tree first, then calls bind on it.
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

/**
 * View Binding wrapper for activity_group_apply_record.xml.
 */
public final class ActivityGroupApplyRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Container for the empty-state image and text, which are also bound separately so each can be
   * set directly.
   */
  @NonNull
  public final ConstraintLayout noDataLayout;

  /**
   * The list is found under the id group_administrator_hrv, the same id the administrator-change
   * screen uses for its own list, so both layouts must keep that id.
   */
  @NonNull
  public final HeaderRecyclerView applyRecordList;

  @NonNull
  public final ImageView notDataImage;

  @NonNull
  public final HeadTitleLayoutBinding headTitleBinding;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView notDataText;

  private ActivityGroupApplyRecordBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout noDataLayout, @NonNull HeaderRecyclerView applyRecordList,
      @NonNull ImageView notDataImage, @NonNull HeadTitleLayoutBinding headTitleBinding,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView notDataText) {
    this.root = root;
    this.noDataLayout = noDataLayout;
    this.applyRecordList = applyRecordList;
    this.notDataImage = notDataImage;
    this.headTitleBinding = headTitleBinding;
    this.refreshLayout = refreshLayout;
    this.notDataText = notDataText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGroupApplyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupApplyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with layout params from parent. The caller must pass a
    // non-null parent when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_group_apply_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupApplyRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Ids are checked conNoData, group_administrator_hrv, imgNotData, lin_top, pd_view,
    // txtNotData; the first failure stops the chain and later ids are never looked up.
    missingId: {
      id = R.id.conNoData;
      ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.group_administrator_hrv;
      HeaderRecyclerView applyRecordList = ViewBindings.findChildViewById(rootView, id);
      if (applyRecordList == null) {
        break missingId;
      }

      id = R.id.imgNotData;
      ImageView notDataImage = ViewBindings.findChildViewById(rootView, id);
      if (notDataImage == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View lintop = ViewBindings.findChildViewById(rootView, id);
      if (lintop == null) {
        break missingId;
      }
      // The header view is replaced by its nested binding; the raw lin_top view itself is not
      // kept.
      HeadTitleLayoutBinding headTitleBinding = HeadTitleLayoutBinding.bind(lintop);

      id = R.id.pd_view;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txtNotData;
      TextView notDataText = ViewBindings.findChildViewById(rootView, id);
      if (notDataText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children are found; a different root
      // type throws ClassCastException here.
      return new ActivityGroupApplyRecordBinding((RelativeLayout) rootView, noDataLayout,
          applyRecordList, notDataImage, headTitleBinding, refreshLayout, notDataText);
    }
    // Reached only by a break, with id set to the view that was missing, whose full resource name
    // becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
