/*
 * Binds layout_face_grid, whose root is itself the GridView, so gvFaces and getRoot() refer to the
 * same view.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrera.miaoliao.R;

public final class LayoutFaceGridBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  /**
   * Taken from the root by cast, not looked up by id, so bind has no missing-view case for it.
   */
  @NonNull
  public final GridView gvFaces;

  private LayoutFaceGridBinding(@NonNull GridView rootView, @NonNull GridView gvFaces) {
    this.rootView = rootView;
    this.gvFaces = gvFaces;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaceGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_face_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceGridBinding bind(@NonNull View rootView) {
    // A null rootView throws here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GridView gvFaces = (GridView) rootView;

    return new LayoutFaceGridBinding((GridView) rootView, gvFaces);
  }
}
