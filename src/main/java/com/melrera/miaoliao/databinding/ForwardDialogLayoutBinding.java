/*
 * Binds the forward_dialog_layout view tree, a LinearLayout root with three buttons, a cancel
 * container and a cancel label, to typed fields. Callers use inflate to create the tree or bind to
 * wrap one they already have; both end in the same ordered lookup, which either fills every field
 * or throws.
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

public final class ForwardDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelAction;

  @NonNull
  public final Button forwardMerge;

  @NonNull
  public final Button forwardOneByOne;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final TextView txtCancel;

  private ForwardDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelAction, @NonNull Button forwardMerge, @NonNull Button forwardOneByOne,
      @NonNull LinearLayout llCancel, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.forwardMerge = forwardMerge;
    this.forwardOneByOne = forwardOneByOne;
    this.llCancel = llCancel;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding manually keeps layout params derived from parent
    // while leaving attachment to the flag; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.forward_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: cancel_action, forward_merge, forward_one_by_one, llCancel,
    // txtCancel. The first one returning null breaks out, so the message names only that first
    // missing ID even if later ones are also absent.
    missingId: {
      id = R.id.cancel_action;
      Button cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.forward_merge;
      Button forwardMerge = ViewBindings.findChildViewById(rootView, id);
      if (forwardMerge == null) {
        break missingId;
      }

      id = R.id.forward_one_by_one;
      Button forwardOneByOne = ViewBindings.findChildViewById(rootView, id);
      if (forwardOneByOne == null) {
        break missingId;
      }

      id = R.id.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      return new ForwardDialogLayoutBinding((LinearLayout) rootView, cancelAction, forwardMerge,
          forwardOneByOne, llCancel, txtCancel);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, so a
    // missing llCancel is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
