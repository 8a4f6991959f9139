/*
 * Gives typed access to the single VideoTrimmerView in the LinearLayout-rooted activity_video_trim
 * layout. The inflate overloads inflate the layout and call bind. bind requires a view with the
 * trimmer_view id under the root, and throws naming that id if it is absent.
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
import com.melrera.miaoliao.widget.videocrop.VideoTrimmerView;

public final class ActivityVideoTrimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoTrimmerView trimmerView;

  private ActivityVideoTrimBinding(@NonNull LinearLayout rootView,
      @NonNull VideoTrimmerView trimmerView) {
    this.rootView = rootView;
    this.trimmerView = trimmerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachToRoot is false so the layout root reaches bind; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_video_trim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.trimmer_view;
      // A view under trimmer_view that is not a VideoTrimmerView fails here with
      // ClassCastException.
      VideoTrimmerView trimmerView = ViewBindings.findChildViewById(rootView, id);
      if (trimmerView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new ActivityVideoTrimBinding((LinearLayout) rootView, trimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
