/*
 * Binds the item_del_group_member_layout row, exposing an SCheckBox, a logo image and a name text
 * together with the LinearLayout root, which also appears as container. Either inflate path ends
 * in bind. bind checks item_checkbox, item_logo and name_tv in that order and throws a
 * NullPointerException naming the first one that is absent.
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

public final class ItemDelGroupMemberLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SCheckBox from the framework component package; the view with this id must be of that
   * class or bind throws a ClassCastException.
   */
  @NonNull
  public final SCheckBox itemCheckbox;

  @NonNull
  public final ImageView itemLogo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameTv;

  private ItemDelGroupMemberLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SCheckBox itemCheckbox, @NonNull ImageView itemLogo,
      @NonNull LinearLayout container, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.itemCheckbox = itemCheckbox;
    this.itemLogo = itemLogo;
    this.container = container;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDelGroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDelGroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters at this point. When attachToParent is
    // set, the view is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_del_group_member_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDelGroupMemberLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.item_checkbox;
      SCheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.item_logo;
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      // The root is reused as container rather than looked up, since findChildViewById only
      // searches below it; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemDelGroupMemberLayoutBinding((LinearLayout) rootView, itemCheckbox, itemLogo,
          container, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
