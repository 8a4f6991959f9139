/*
 * Binds a layout whose only tracked view is its ConstraintLayout root, so there are no child
 * lookups and no missing-ID error path. inflate creates the layout from its resource and passes
 * the root to bind. bind checks the root for null and casts it.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrera.miaoliao.R;

public final class SelectTextFullScreenWindowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SelectTextFullScreenWindowsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTextFullScreenWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTextFullScreenWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout rather than the parent. The later
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.select_text_full_screen_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTextFullScreenWindowsBinding bind(@NonNull View rootView) {
    // With no child lookup to fail on a null root, null is rejected explicitly, using the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the layout's shape; a root of another type fails with
    // ClassCastException.
    return new SelectTextFullScreenWindowsBinding((ConstraintLayout) rootView);
  }
}
