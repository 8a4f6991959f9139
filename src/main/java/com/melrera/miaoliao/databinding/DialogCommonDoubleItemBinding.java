/*
 * Binds the dialog_common_double_item tree: three text views and the RelativeLayout root, which is
 * exposed twice, through getRoot and through relativeLayout20. inflate creates the tree and calls
 * bind. bind finds the three texts in a fixed order, throws naming the first one that is absent,
 * and otherwise passes everything to the private constructor. Callers can also call bind on a tree
 * inflated elsewhere, as long as it has the same ids and root type.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class DialogCommonDoubleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commonDoubleItemBottomBtn;

  @NonNull
  public final TextView commonDoubleItemCancelBtn;

  @NonNull
  public final TextView commonDoubleItemTopBtn;

  /**
   * This refers to the same object as rootView, not a child view, because bind takes it from the
   * root.
   */
  @NonNull
  public final RelativeLayout relativeLayout20;

  private DialogCommonDoubleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commonDoubleItemBottomBtn, @NonNull TextView commonDoubleItemCancelBtn,
      @NonNull TextView commonDoubleItemTopBtn, @NonNull RelativeLayout relativeLayout20) {
    this.rootView = rootView;
    this.commonDoubleItemBottomBtn = commonDoubleItemBottomBtn;
    this.commonDoubleItemCancelBtn = commonDoubleItemCancelBtn;
    this.commonDoubleItemTopBtn = commonDoubleItemTopBtn;
    this.relativeLayout20 = relativeLayout20;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonDoubleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonDoubleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent adds the root in the next step,
    // which calls addView on the parent and so needs it non-null.
    View root = inflater.inflate(R.layout.dialog_common_double_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonDoubleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is bottom, cancel, top. If bottom and cancel are found but top is
      // missing, id is left at R.id.common_double_item_top_btn when the block exits, and the
      // message names that view.
      id = R.id.common_double_item_bottom_btn;
      TextView commonDoubleItemBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonDoubleItemBottomBtn == null) {
        break missingId;
      }

      id = R.id.common_double_item_cancel_btn;
      TextView commonDoubleItemCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonDoubleItemCancelBtn == null) {
        break missingId;
      }

      id = R.id.common_double_item_top_btn;
      TextView commonDoubleItemTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonDoubleItemTopBtn == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the layout referred to as relativeLayout20 is
      // taken by casting the root. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout relativeLayout20 = (RelativeLayout) rootView;

      // The root is passed twice, once as rootView and once as relativeLayout20, so both fields
      // hold the same view.
      return new DialogCommonDoubleItemBinding((RelativeLayout) rootView,
          commonDoubleItemBottomBtn, commonDoubleItemCancelBtn, commonDoubleItemTopBtn,
          relativeLayout20);
    }
    // This is reached only after a break. The thrown NullPointerException carries the resource
    // name of the first missing text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
