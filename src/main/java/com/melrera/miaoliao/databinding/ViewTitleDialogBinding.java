/*
 * Binds the views of the view_title_dialog layout to typed fields, so callers reach the title,
 * content text, two buttons, divider image and inner layouts without repeated lookups. Either
 * inflate method creates the layout and passes its root to bind. bind looks up each child by id
 * and throws with the resource name of the first one it cannot find. llContainer is the root
 * itself rather than a looked-up child, so it and getRoot return the same LinearLayout.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ViewTitleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNeg;

  @NonNull
  public final Button btnPos;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final LinearLayout llAlert;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ViewTitleDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNeg,
      @NonNull Button btnPos, @NonNull ImageView imgLine, @NonNull LinearLayout llAlert,
      @NonNull LinearLayout llContainer, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.imgLine = imgLine;
    this.llAlert = llAlert;
    this.llContainer = llContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and layout params from the XML root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterward, so the view handed to bind is
    // always the inflated layout and never the parent. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_title_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    // Any missing view breaks out of this labeled block to the error path, with id still holding
    // the id that failed.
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

      // This view is not looked up: the cast assumes bind was given a LinearLayout and throws
      // ClassCastException for any other view type.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewTitleDialogBinding((LinearLayout) rootView, btnNeg, btnPos, imgLine, llAlert,
          llContainer, tvContent, tvTitle);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
