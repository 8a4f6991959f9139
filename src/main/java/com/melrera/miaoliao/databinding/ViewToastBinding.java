/*
 * Binds the image, text and title views of the view_toast layout to fields on a binding whose root
 * is a RelativeLayout. The inflate overloads always pass false to the inflater, attach to the
 * parent by hand if asked, and then call bind. bind resolves the three children in order and
 * throws a NullPointerException naming the first missing id.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView toastImg;

  @NonNull
  public final TextView toastText;

  @NonNull
  public final TextView toastTitle;

  private ViewToastBinding(@NonNull RelativeLayout rootView, @NonNull ImageView toastImg,
      @NonNull TextView toastText, @NonNull TextView toastTitle) {
    this.rootView = rootView;
    this.toastImg = toastImg;
    this.toastText = toastText;
    this.toastTitle = toastTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    missingId: {
      id = R.id.toast_img;
      ImageView toastImg = ViewBindings.findChildViewById(rootView, id);
      if (toastImg == null) {
        break missingId;
      }

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.toast_title;
      TextView toastTitle = ViewBindings.findChildViewById(rootView, id);
      if (toastTitle == null) {
        break missingId;
      }

      // The cast assumes bind was given the layout's RelativeLayout root; any other view type
      // throws ClassCastException.
      return new ViewToastBinding((RelativeLayout) rootView, toastImg, toastText, toastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
