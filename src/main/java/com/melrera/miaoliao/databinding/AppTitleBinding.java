/*
 * Binds the app_title layout: inflate builds it and hands the root to bind, which uses the root as
 * both getRoot's value and the layout field, then looks up three TextViews by id and passes all of
 * them to the private constructor.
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

public final class AppTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private AppTitleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull TextView tvBack, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvBack = tvBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching with addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitleBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before a missing id could be reported.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AppTitleBinding((RelativeLayout) rootView, layout, tvBack, tvRight, tvTitle);
    }
    // Example: if tv_right is absent, tv_back passes, id is R.id.tv_right at the break, and the
    // message ends in ":id/tv_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
