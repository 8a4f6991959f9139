/*
 * Binds the view_dialog layout: a LinearLayout root holding two buttons, a title, an image and an
 * inner LinearLayout. inflate creates the tree and passes it to bind. bind resolves the children
 * by ID in order and reuses the root itself as mContainer. It throws, naming the first missing ID,
 * rather than returning a partial binding.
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

public final class ViewDialogBinding implements ViewBinding {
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

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final TextView tvTitle;

  private ViewDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNeg,
      @NonNull Button btnPos, @NonNull ImageView imgLine, @NonNull LinearLayout llAlert,
      @NonNull LinearLayout mContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.imgLine = imgLine;
    this.llAlert = llAlert;
    this.mContainer = mContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the optional parent only shapes layout params, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id holding the last ID tried, which is the missing one.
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

      // The root itself serves as mContainer. There is nothing to look up or null-check, and
      // findChildViewById would search only its descendants anyway.
      LinearLayout mContainer = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, matching the cast used for mContainer above.
      return new ViewDialogBinding((LinearLayout) rootView, btnNeg, btnPos, imgLine, llAlert,
          mContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException with its resource name, e.g. one ending in
    // id/btn_pos when that button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
