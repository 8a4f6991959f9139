/*
 * Gives typed access to a head-image ImageView and a header binding inside the
 * RelativeLayout-rooted activity_user_head_image layout. The inflate overloads inflate the layout
 * and call bind, which finds iv_head_image and then lin_top. It throws, naming the first id it
 * could not find, before any instance is created.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivityUserHeadImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeadImage;

  /**
   * Wraps the lin_top view in its own binding rather than exposing the view directly.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  private ActivityUserHeadImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHeadImage, @NonNull HeadTitleLayoutBinding linTop) {
    this.rootView = rootView;
    this.ivHeadImage = ivHeadImage;
    this.linTop = linTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHeadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHeadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below only when requested, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_user_head_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHeadImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If iv_head_image is absent, the block exits at once and lin_top is never looked up.
    missingId: {
      id = R.id.iv_head_image;
      ImageView ivHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadImage == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTopView = ViewBindings.findChildViewById(rootView, id);
      if (linTopView == null) {
        break missingId;
      }
      // Reached only after the lin_top view was found, so the nested binding never gets a null
      // view from here.
      HeadTitleLayoutBinding linTop = HeadTitleLayoutBinding.bind(linTopView);

      // Throws ClassCastException unless the root is itself a RelativeLayout.
      return new ActivityUserHeadImageBinding((RelativeLayout) rootView, ivHeadImage, linTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
