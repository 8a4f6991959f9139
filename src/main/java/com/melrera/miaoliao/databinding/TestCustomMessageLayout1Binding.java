/*
 * Binds the test_custom_message_layout1 layout to an object holding its root LinearLayout and one
 * required TextView. inflate builds the tree and passes its root to bind. bind looks up the
 * TextView by ID and either calls the private constructor or throws a NullPointerException naming
 * the missing ID.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class TestCustomMessageLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the ID test_custom_message_tv, not an ID named after this field, so the layout
   * must keep that ID or bind fails.
   */
  @NonNull
  public final TextView messageText;

  private TestCustomMessageLayout1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestCustomMessageLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestCustomMessageLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the parent only for layout params; attaching happens on the next line,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.test_custom_message_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestCustomMessageLayout1Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.test_custom_message_tv;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast only after the TextView is found, so a root other than LinearLayout fails
      // here with ClassCastException.
      return new TestCustomMessageLayout1Binding((LinearLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
