/*
 * Exposes the dialog_city_picker_layout tree as typed fields: three text views and two
 * RecyclerViews under a LinearLayout root. inflate creates the tree, optionally attaches it, and
 * passes it to bind. bind resolves the five children in a fixed order and stops at the first one
 * absent, throwing with that id's resource name. Only a complete set reaches the private
 * constructor, so no field of an instance is null.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class DialogCityPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  /**
   * The two RecyclerViews are separate fields that bind finds by left_rv and right_rv. The binding
   * holds only the views, not any adapter or data for them.
   */
  @NonNull
  public final RecyclerView leftRv;

  @NonNull
  public final RecyclerView rightRv;

  @NonNull
  public final TextView titleTv;

  private DialogCityPickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView confirmTv, @NonNull RecyclerView leftRv,
      @NonNull RecyclerView rightRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.leftRv = leftRv;
    this.rightRv = rightRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. Attachment happens
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_city_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityPickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is cancel_tv, confirm_tv, left_rv, right_rv, title_tv. For example, if only
      // right_rv is absent, the break leaves id at R.id.right_rv, title_tv is never looked up, and
      // the message names right_rv.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.left_rv;
      RecyclerView leftRv = ViewBindings.findChildViewById(rootView, id);
      if (leftRv == null) {
        break missingId;
      }

      id = R.id.right_rv;
      RecyclerView rightRv = ViewBindings.findChildViewById(rootView, id);
      if (rightRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a wrong root type
      // shows up as ClassCastException rather than as a missing view.
      return new DialogCityPickerLayoutBinding((LinearLayout) rootView, cancelTv, confirmTv, leftRv,
          rightRv, titleTv);
    }
    // Reached only through a break, with id set to the first view not found. getResourceName gives
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
