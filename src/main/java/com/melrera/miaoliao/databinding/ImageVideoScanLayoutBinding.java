/*
 * Binds the download button and RecyclerView of image_video_scan_layout to fields, checking both
 * on bind. Either inflate overload inflates the layout unattached, optionally adds it to the
 * parent, and passes the root to bind. A missing child fails with a NullPointerException that
 * names its resource.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ImageVideoScanLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final RecyclerView recycler;

  private ImageVideoScanLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView downloadButton, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageVideoScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageVideoScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives the layout root itself; a true flag adds the
    // root afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.image_video_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageVideoScanLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // The download button is checked before the recycler, so if both are missing the message
      // names download_button.
      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new ImageVideoScanLayoutBinding((RelativeLayout) rootView, downloadButton, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
