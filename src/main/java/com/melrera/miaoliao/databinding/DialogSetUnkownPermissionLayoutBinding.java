/*
 * Binds dialog_set_unkown_permission_layout, a RelativeLayout root with two TextViews held as
 * cancelText and confirmText. bind looks up cancel_tv and then set_tv. It returns the binding only
 * if both exist and otherwise throws with the name of the first missing one.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class DialogSetUnkownPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * Bound to id set_tv, so the id differs from the field name.
   */
  @NonNull
  public final TextView confirmText;

  private DialogSetUnkownPermissionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetUnkownPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetUnkownPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is spelled unkown; R.layout fields match the resource file name exactly, so
    // renaming one means renaming the other.
    View root = inflater.inflate(R.layout.dialog_set_unkown_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetUnkownPermissionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.set_tv;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root element is not a RelativeLayout.
      return new DialogSetUnkownPermissionLayoutBinding((RelativeLayout) rootView, cancelText,
          confirmText);
    }
    // For example, with set_tv missing, id holds R.id.set_tv and the message ends with id/set_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
