/*
 * Binds the activity_camera layout, whose only required child is the JCameraView under id
 * jcameraview, inside a LinearLayout root. inflate feeds the new tree to bind. bind either returns
 * a binding holding both references or throws a NullPointerException naming jcameraview when that
 * view is absent.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.JCameraView;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JCameraView jCameraView;

  private ActivityCameraBinding(@NonNull LinearLayout rootView,
      @NonNull JCameraView jCameraView) {
    this.rootView = rootView;
    this.jCameraView = jCameraView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and its XML layout parameters are not applied to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here so the result is the layout root; the optional addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.jcameraview;
      JCameraView jCameraView = ViewBindings.findChildViewById(rootView, R.id.jcameraview);
      if (jCameraView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new ActivityCameraBinding((LinearLayout) rootView, jCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
