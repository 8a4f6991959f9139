/*
 * Holds typed references to the views of the dialog_common_layout resource: a RelativeLayout root,
 * one LinearLayout and seven TextViews, each in a public final field. Both inflate overloads end
 * in bind, and bind can also wrap a root inflated elsewhere. bind looks up every required child by
 * id and builds the instance only when all of them are found. Otherwise it throws before any
 * object exists, so a constructed binding never holds a null view.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class DialogCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the view with id llContent, so search the layout by that id rather than by this field
   * name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView cuteLine;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogContent1;

  @NonNull
  public final TextView dialogContent2;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogCommonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView cuteLine,
      @NonNull TextView dialogContent, @NonNull TextView dialogContent1,
      @NonNull TextView dialogContent2, @NonNull TextView dialogTitle,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cuteLine = cuteLine;
    this.dialogContent = dialogContent;
    this.dialogContent1 = dialogContent1;
    this.dialogContent2 = dialogContent2;
    this.dialogTitle = dialogTitle;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // without adding it; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_common_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so callers must
    // supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view in this order, and later views are not searched.
    missingId: {
      id = R.id.llContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_cute_line;
      TextView cuteLine = ViewBindings.findChildViewById(rootView, id);
      if (cuteLine == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content1;
      TextView dialogContent1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent1 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content2;
      TextView dialogContent2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.tv_positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root throws
      // ClassCastException even when all children exist.
      return new DialogCommonLayoutBinding((RelativeLayout) rootView, contentLayout, cuteLine,
          dialogContent, dialogContent1, dialogContent2, dialogTitle, negativeButton,
          positiveButton);
    }
    // For example, if tv_cute_line is absent, id still holds R.id.tv_cute_line, and
    // getResourceName turns it into the full package:id/tv_cute_line name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
