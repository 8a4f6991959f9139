/*
 * Binds activity_common_notification, which exposes no child views: the binding holds only the
 * LinearLayout root, returned by getRoot, and bind performs no id lookups.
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

public final class ActivityCommonNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCommonNotificationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonNotificationBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-id path, so a null rootView is the only
    // input rejected by name; a root that is not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCommonNotificationBinding((LinearLayout) rootView);
  }
}
