/*
 * Binds layout_actionmode_custom_view, which exposes no child views, so the binding only hands
 * back its LinearLayout root through getRoot.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrera.miaoliao.R;

public final class LayoutActionmodeCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutActionmodeCustomViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionmodeCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionmodeCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent gives layout params only; the optional add follows and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_actionmode_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionmodeCustomViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed here; the cast fails with ClassCastException unless the root is
    // a LinearLayout.
    return new LayoutActionmodeCustomViewBinding((LinearLayout) rootView);
  }
}
