/*
 * Binds the dialog_image layout, whose LinearLayout root contains an ImageView with id imgHead.
 * bind casts the root once and exposes it both as rootLayout and through getRoot. It then requires
 * imgHead to be present and throws with its resource name if it is not.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView imageHead;

  private DialogImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull ImageView imageHead) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.imageHead = imageHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type throws ClassCastException
    // before the missing-id check runs.
    LinearLayout rootLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.imgHead;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      // rootLayout and the cast rootView are the same object, passed twice.
      return new DialogImageBinding((LinearLayout) rootView, rootLayout, imageHead);
    }
    // If imgHead is absent, id still holds R.id.imgHead and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
