/*
 * Binds the dialog_loading layout, a LinearLayout root with a message TextView and a
 * CircleProgress view. inflate inflates the layout and calls bind. bind checks loading_msg first
 * and progress second, and only then builds the binding.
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

import com.melrera.framework.component.CircleProgress;
import com.melrera.miaoliao.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final CircleProgress progress;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingMessage,
      @NonNull CircleProgress progress) {
    this.rootView = rootView;
    this.loadingMessage = loadingMessage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the root is added to parent next, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when both are missing: loading_msg is checked
      // first, so its name is the one that appears in the exception.
      id = R.id.loading_msg;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout.
      return new DialogLoadingBinding((LinearLayout) rootView, loadingMessage, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
