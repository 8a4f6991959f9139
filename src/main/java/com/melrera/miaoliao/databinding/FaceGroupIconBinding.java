/*
 * Binds the face_group_icon layout, a RelativeLayout root holding one ImageView, to a typed field.
 * inflate inflates the layout and passes it to bind, and bind can also take a tree that already
 * exists. With a single required view, bind checks it directly and throws with its resource name
 * when it is absent.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class FaceGroupIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView faceGroupTabIcon;

  private FaceGroupIconBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView faceGroupTabIcon) {
    this.rootView = rootView;
    this.faceGroupTabIcon = faceGroupTabIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceGroupIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceGroupIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the addView below attaches the root, and
    // only when asked.
    View root = inflater.inflate(R.layout.face_group_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceGroupIconBinding bind(@NonNull View rootView) {
    // The id appears both in this lookup and in the error message below, so a change to one must
    // be made to the other.
    ImageView faceGroupTabIcon = ViewBindings.findChildViewById(rootView, R.id.face_group_tab_icon);
    if (faceGroupTabIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.face_group_tab_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when the image view was found; the cast requires the layout's top element to be
    // a RelativeLayout.
    return new FaceGroupIconBinding((RelativeLayout) rootView, faceGroupTabIcon);
  }
}
