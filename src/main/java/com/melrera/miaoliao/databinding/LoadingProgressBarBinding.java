/*
 * Binds loading_progress_bar, which exposes no child views, so the binding only returns its
 * RelativeLayout root.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrera.miaoliao.R;

public final class LoadingProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LoadingProgressBarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done afterwards, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingProgressBarBinding bind(@NonNull View rootView) {
    // A null root throws here with message rootView; otherwise the cast below needs a
    // RelativeLayout root or throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LoadingProgressBarBinding((RelativeLayout) rootView);
  }
}
