/*
 * Binds the four required child views of R.layout.group_administrator_change_adpater, whose root
 * must be a LinearLayout, to final fields. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then call bind. bind looks the IDs up in order and
 * builds the object only when all are found; otherwise it throws naming the first missing ID.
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

import com.melrera.framework.component.SCheckBox;
import com.melrera.miaoliao.R;

public final class GroupAdministratorChangeAdpaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast to SCheckBox on assignment, so the view with
   * R.id.group_member_del_check must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final SCheckBox groupMemberDelCheck;

  @NonNull
  public final ImageView groupMemberIcon;

  @NonNull
  public final TextView groupMemberName;

  @NonNull
  public final LinearLayout llLayout;

  private GroupAdministratorChangeAdpaterBinding(@NonNull LinearLayout rootView,
      @NonNull SCheckBox groupMemberDelCheck, @NonNull ImageView groupMemberIcon,
      @NonNull TextView groupMemberName, @NonNull LinearLayout llLayout) {
    this.rootView = rootView;
    this.groupMemberDelCheck = groupMemberDelCheck;
    this.groupMemberIcon = groupMemberIcon;
    this.groupMemberName = groupMemberName;
    this.llLayout = llLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAdministratorChangeAdpaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAdministratorChangeAdpaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the returned view is the layout's root, which bind casts to
    // LinearLayout; parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.group_administrator_change_adpater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAdministratorChangeAdpaterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.group_member_del_check;
      SCheckBox groupMemberDelCheck = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberDelCheck == null) {
        break missingId;
      }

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

      id = R.id.llLayout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must itself be a LinearLayout for
      // the cast to pass.
      return new GroupAdministratorChangeAdpaterBinding((LinearLayout) rootView,
          groupMemberDelCheck, groupMemberIcon, groupMemberName, llLayout);
    }
    // Here id still holds the ID whose lookup failed. For example, a missing
    // R.id.group_member_name stops before llLayout is checked and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
