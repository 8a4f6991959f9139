/*
 * Wraps the activity_forget_pwd layout, which exposes no child views: inflate builds the tree, and
 * bind only checks and casts the root.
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

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // With no child lookups that would dereference rootView, this explicit check is what rejects a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityForgetPwdBinding((LinearLayout) rootView);
  }
}
