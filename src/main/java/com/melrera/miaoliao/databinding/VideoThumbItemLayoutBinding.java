/*
 * Exposes the single ImageView of a LinearLayout-rooted layout as thumbImage. Both inflate methods
 * end in bind, which finds that one child by id and throws a NullPointerException naming it if it
 * is absent. Otherwise bind casts the root to LinearLayout and stores it for getRoot.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class VideoThumbItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thumbImage;

  private VideoThumbItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView thumbImage) {
    this.rootView = rootView;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoThumbItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoThumbItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind always receives the layout's own root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.video_thumb_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoThumbItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recorded before the lookup so the exception below can name it.
      id = R.id.thumb;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // The cast comes only after the lookup succeeds, so a root of another type throws
      // ClassCastException here.
      return new VideoThumbItemLayoutBinding((LinearLayout) rootView, thumbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
