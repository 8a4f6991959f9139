/*
 * Binds the administrator-list screen's three children, a member list, the header and a refresh
 * layout, to typed fields. bind checks them in order and throws on the first missing id. inflate
 * builds the view tree, then calls bind on it.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View Binding wrapper for activity_group_administrator_list_layout.xml.
 */
public final class ActivityGroupAdministratorListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final HeaderRecyclerView groupAllMembers;

  @NonNull
  public final HeadTitleLayoutBinding headTitleBinding;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private so that instances come only from bind, which guarantees all three fields are non-null.
   */
  private ActivityGroupAdministratorListLayoutBinding(@NonNull RelativeLayout root,
      @NonNull HeaderRecyclerView groupAllMembers,
      @NonNull HeadTitleLayoutBinding headTitleBinding,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.groupAllMembers = groupAllMembers;
    this.headTitleBinding = headTitleBinding;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGroupAdministratorListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAdministratorListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still taking layout params from
    // parent. A caller asking for attachment must supply a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_group_administrator_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAdministratorListLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: if both group_all_members and pd_view are absent,
    // only group_all_members is named.
    missingId: {
      id = R.id.group_all_members;
      HeaderRecyclerView groupAllMembers = ViewBindings.findChildViewById(rootView, id);
      if (groupAllMembers == null) {
        break missingId;
      }

      // The header is stored only through HeadTitleLayoutBinding.bind on this view; the raw view
      // is not kept as a field.
      id = R.id.lin_top;
      View lintop = ViewBindings.findChildViewById(rootView, id);
      if (lintop == null) {
        break missingId;
      }
      HeadTitleLayoutBinding headTitleBinding = HeadTitleLayoutBinding.bind(lintop);

      id = R.id.pd_view;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; the cast is done after all children are found, so a
      // wrong root type fails only when the children are present.
      return new ActivityGroupAdministratorListLayoutBinding((RelativeLayout) rootView,
          groupAllMembers, headTitleBinding, refreshLayout);
    }
    // id still holds the lookup that failed when a break lands here, and its resource name is put
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
