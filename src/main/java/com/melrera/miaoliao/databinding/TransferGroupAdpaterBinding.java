/*
 * Binds the transfer_group_adpater layout, whose LinearLayout root holds a member icon, a member
 * name and a background container. bind fetches the three children by id and exposes the root a
 * second time as rootLayout.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class TransferGroupAdpaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupMemberIcon;

  @NonNull
  public final TextView groupMemberName;

  @NonNull
  public final LinearLayout transferTotalBgLl;

  /**
   * Refers to the same LinearLayout as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private TransferGroupAdpaterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupMemberIcon, @NonNull TextView groupMemberName,
      @NonNull LinearLayout transferTotalBgLl, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.groupMemberIcon = groupMemberIcon;
    this.groupMemberName = groupMemberName;
    this.transferTotalBgLl = transferTotalBgLl;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferGroupAdpaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferGroupAdpaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind needs;
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.transfer_group_adpater, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so callers must then pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferGroupAdpaterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_member_icon;
      ImageView groupMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberIcon == null) {
        break missingId;
      }

      id = R.id.group_member_name;
      TextView groupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberName == null) {
        break missingId;
      }

      // Checked last. If both the icon and this container were missing, the exception would name
      // the icon, since that lookup breaks out first.
      id = R.id.transfer_total_bg_ll;
      LinearLayout transferTotalBgLl = ViewBindings.findChildViewById(rootView, id);
      if (transferTotalBgLl == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so it is cast here; a root of another type
      // throws ClassCastException before any binding is built.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new TransferGroupAdpaterBinding((LinearLayout) rootView, groupMemberIcon,
          groupMemberName, transferTotalBgLl, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
