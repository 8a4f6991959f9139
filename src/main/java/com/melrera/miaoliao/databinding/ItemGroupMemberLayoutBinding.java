/*
 * Inflates or wraps the item_group_member_layout layout, a LinearLayout root with an icon and a
 * name text. bind finds both children and throws on the first one missing. It hands the root back
 * twice: as rootView for getRoot and as contentLayout.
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

public final class ItemGroupMemberLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final TextView memberName;

  /**
   * The parameters come in a different order from the fields, with contentLayout last. The call in
   * bind must keep the order root, icon, name, root.
   */
  private ItemGroupMemberLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView memberIcon, @NonNull TextView memberName,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.memberIcon = memberIcon;
    this.memberName = memberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so bind receives the inflated root. The addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_member_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMemberLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.group_member_icon;
      ImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.group_member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      // No lookup is needed, because contentLayout is the root itself. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ItemGroupMemberLayoutBinding((LinearLayout) rootView, memberIcon, memberName,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
