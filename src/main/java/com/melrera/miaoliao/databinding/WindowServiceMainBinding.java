/*
 * Binds the window_service_main layout: a RelativeLayout root holding one required RelativeLayout
 * child, exposed as glViewContainer. inflate creates the layout, optionally adds it to a parent,
 * and passes it to bind. bind is the only place a missing child is detected.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class WindowServiceMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout glViewContainer;

  private WindowServiceMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout glViewContainer) {
    this.rootView = rootView;
    this.glViewContainer = glViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowServiceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowServiceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_service_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowServiceMainBinding bind(@NonNull View rootView) {
    // Only one view is required, so a direct null check stands in for the labeled block the
    // multi-view bindings use. The id is turned into a readable resource name for the exception
    // message.
    RelativeLayout glViewContainer = ViewBindings.findChildViewById(rootView, R.id.gl_view_container_fl_ll);
    if (glViewContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gl_view_container_fl_ll);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the root is a RelativeLayout and throws ClassCastException otherwise.
    return new WindowServiceMainBinding((RelativeLayout) rootView, glViewContainer);
  }
}
