/*
 * Binds line_controller_view, a LinearLayout root with two TextViews, a Switch, a RelativeLayout,
 * an ImageView and two plain Views, topLine and bottomLine. bind looks the seven ids up one after
 * another and builds the binding only when all are present; the first absent id stops the search
 * and is reported by name. inflate ends in bind, which can also be called on an already inflated
 * root.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class LineControllerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View bottomLine;

  /**
   * The view with id btnSwitch must be an android.widget.Switch, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout contentText;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final View topLine;

  private LineControllerViewBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull Switch btnSwitch, @NonNull TextView content, @NonNull RelativeLayout contentText,
      @NonNull TextView name, @NonNull ImageView rightArrow, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnSwitch = btnSwitch;
    this.content = content;
    this.contentText = contentText;
    this.name = name;
    this.rightArrow = rightArrow;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root detached so parent only supplies layout params; the add
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.line_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineControllerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it holds the id just searched
      // for.
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentText;
      RelativeLayout contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // This resource name is top_line, unlike the camel-case ids before it, so a failure here
      // reports id/top_line.
      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast needs a LinearLayout.
      return new LineControllerViewBinding((LinearLayout) rootView, bottomLine, btnSwitch, content,
          contentText, name, rightArrow, topLine);
    }
    // For example, a missing switch yields "Missing required view with ID:
    // com.melrera.miaoliao:id/btnSwitch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
