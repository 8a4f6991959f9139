/*
 * Binds the single ImageView with R.id.img inside R.layout.header_contact_banner, whose root must
 * be a FrameLayout. The inflate overloads create that hierarchy and pass its root to bind, which
 * returns the binding or throws naming R.id.img when that view is absent.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class HeaderContactBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  private HeaderContactBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderContactBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderContactBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so bind receives this layout's own root; when attachToParent is
    // true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.header_contact_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderContactBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the exception below can name the missing view.
    int id;
    // With one lookup, the break can only come from R.id.img, so the message always names that ID.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the view handed to bind has a
      // different root type, even when img was found.
      return new HeaderContactBannerBinding((FrameLayout) rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
