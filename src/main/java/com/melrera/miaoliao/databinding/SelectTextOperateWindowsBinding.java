/*
 * Binds the text-selection operation window, a LinearLayout root holding a card and an arrow
 * image. inflate builds the layout and passes the root to bind. bind finds cv_root, then iv_arrow,
 * and throws with the first missing ID's resource name, so a returned binding has both views.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class SelectTextOperateWindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView arrowIcon;

  private SelectTextOperateWindowsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardRoot, @NonNull ImageView arrowIcon) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTextOperateWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTextOperateWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root rather than the parent, so
    // bind searches the right tree. Attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.select_text_operate_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTextOperateWindowsBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so leaving the block names the failing view. For
    // example, with cv_root present and iv_arrow missing, the message names iv_arrow.
    missingId: {
      id = R.id.cv_root;
      // The found view is cast to CardView on assignment, so a non-card view with this ID fails
      // with ClassCastException.
      CardView cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SelectTextOperateWindowsBinding((LinearLayout) rootView, cardRoot, arrowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
