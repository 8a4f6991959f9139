/*
 * Wraps the text_item layout so callers get its root LinearLayout and its one Button as typed
 * fields; both inflate overloads end in bind, which looks up the button and throws if it is
 * absent.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  private TextItemBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. Inflation above passed false, so
      // parent only supplies layout parameters and the view is added exactly once, here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to the throw below, with id still naming that view.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new TextItemBinding((LinearLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
