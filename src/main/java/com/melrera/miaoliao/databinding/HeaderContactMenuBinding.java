/*
 * Binds an ImageView with R.id.img and a TextView with R.id.tv_title from
 * R.layout.header_contact_menu, whose root must be a RelativeLayout. The inflate overloads create
 * the hierarchy and pass its root to bind. bind looks up img first and tv_title second and throws
 * naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class HeaderContactMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvTitle;

  private HeaderContactMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderContactMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderContactMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the layout's own root rather than parent; the optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.header_contact_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderContactMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the exception below can name the missing view.
    int id;
    // When both views are missing, only img is reported, since the break at the first failure
    // skips the tv_title lookup.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the root is of another type, even
      // after both lookups succeed.
      return new HeaderContactMenuBinding((RelativeLayout) rootView, img, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
