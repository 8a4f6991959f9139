/*
 * Binds the view_edittext_dialog layout: a LinearLayout root with two buttons, an EditText, an
 * image, an inner LinearLayout and two title TextViews. The inflate overloads inflate the tree and
 * hand it to bind. bind looks up each child in a fixed order and takes mContainer from the root
 * itself. The binding is constructed only when all lookups succeed; otherwise bind throws with the
 * first missing ID's resource name.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ViewEdittextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNeg;

  @NonNull
  public final Button btnPos;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final LinearLayout llAlert;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from tv_title2, a separate view from tvTitle; both must be present for bind to succeed.
   */
  @NonNull
  public final TextView tvTitle2;

  private ViewEdittextDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNeg,
      @NonNull Button btnPos, @NonNull EditText editText, @NonNull ImageView imgLine,
      @NonNull LinearLayout llAlert, @NonNull LinearLayout mContainer, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.editText = editText;
    this.imgLine = imgLine;
    this.llAlert = llAlert;
    this.mContainer = mContainer;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEdittextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEdittextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent, when given, only supplies layout params, and
    // attaching happens by hand, which fails on a null parent.
    View root = inflater.inflate(R.layout.view_edittext_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEdittextDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, with id left at the ID that came back null.
    missingId: {
      id = R.id.btn_neg;
      Button btnNeg = ViewBindings.findChildViewById(rootView, id);
      if (btnNeg == null) {
        break missingId;
      }

      id = R.id.btn_pos;
      Button btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      // Checked after both buttons and before img_line, so when several views are missing, the
      // error names whichever comes first in this order.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.ll_alert;
      LinearLayout llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }

      // Taken from the root, not searched for, because findChildViewById only looks at
      // descendants; no null check or id update is needed.
      LinearLayout mContainer = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, as the cast for mContainer already does.
      return new ViewEdittextDialogBinding((LinearLayout) rootView, btnNeg, btnPos, editText,
          imgLine, llAlert, mContainer, tvTitle, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names exactly one absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
