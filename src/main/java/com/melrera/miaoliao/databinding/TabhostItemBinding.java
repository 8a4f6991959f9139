/*
 * Binds the tabhost_item layout, a RelativeLayout holding one image view and two text views, to
 * typed fields. inflate creates the view tree, adds it to a parent when asked, and then passes the
 * root to bind. bind finds the three children by id and throws with the resource name of the first
 * id that fails.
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

public final class TabhostItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabhostImage;

  @NonNull
  public final TextView tabhostMark;

  @NonNull
  public final TextView tabhostText;

  /**
   * Private; only bind calls it, after all three lookups have returned non-null views.
   */
  private TabhostItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabhostImage,
      @NonNull TextView tabhostMark, @NonNull TextView tabhostText) {
    this.rootView = rootView;
    this.tabhostImage = tabhostImage;
    this.tabhostMark = tabhostMark;
    this.tabhostText = tabhostText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabhostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabhostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent here; attaching happens through addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.tabhost_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabhostItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    // id tracks the lookup in progress, so a break leaves it at the missing view's id. If
    // tabhost_mark is absent, the image is found first and the error names tabhost_mark.
    missingId: {
      id = R.id.tabhost_image;
      ImageView tabhostImage = ViewBindings.findChildViewById(rootView, id);
      if (tabhostImage == null) {
        break missingId;
      }

      id = R.id.tabhost_mark;
      TextView tabhostMark = ViewBindings.findChildViewById(rootView, id);
      if (tabhostMark == null) {
        break missingId;
      }

      id = R.id.tabhost_text;
      TextView tabhostText = ViewBindings.findChildViewById(rootView, id);
      if (tabhostText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout to match the type of the rootView field.
      return new TabhostItemBinding((RelativeLayout) rootView, tabhostImage, tabhostMark,
          tabhostText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
