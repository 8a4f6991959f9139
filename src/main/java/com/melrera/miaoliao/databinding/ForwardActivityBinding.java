/*
 * Binds the forward_activity layout, a LinearLayout root with one RelativeLayout found by the id
 * empty_view, to a typed field. inflate inflates the layout and passes the result to bind, and
 * bind can also be called on a tree that already exists. bind throws with the id's resource name
 * when empty_view is absent.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ForwardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  private ForwardActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.forward_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardActivityBinding bind(@NonNull View rootView) {
    // The id is used both here and in the error message below, so both must be kept the same.
    RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
    if (emptyView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.empty_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top element to be a LinearLayout.
    return new ForwardActivityBinding((LinearLayout) rootView, emptyView);
  }
}
