/*
 * Gives typed access to the text view and the two buttons of activity_sercurity_dialog_layout, so
 * callers do not repeat id lookups. A caller can inflate, which builds the view tree and passes
 * its root to bind, or can call bind on a tree that already exists. bind checks each required view
 * and builds the immutable holder only after every check passes.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivitySercurityDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activitySercurityTv;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView positiveButton;

  /**
   * Private, so bind is the only caller, and bind passes only views it has already found to be
   * non-null.
   */
  private ActivitySercurityDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activitySercurityTv, @NonNull Button negativeButton,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.activitySercurityTv = activitySercurityTv;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySercurityDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySercurityDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because LayoutInflater would otherwise return parent instead of
    // the inflated root, which bind needs. parent still supplies the root's layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_sercurity_dialog_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySercurityDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the first missing view,
    // reported as e.g. "com.melrera.miaoliao:id/negative_button".
    missingId: {
      id = R.id.activity_sercurity_tv;
      TextView activitySercurityTv = ViewBindings.findChildViewById(rootView, id);
      if (activitySercurityTv == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivitySercurityDialogLayoutBinding((LinearLayout) rootView, activitySercurityTv,
          negativeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
