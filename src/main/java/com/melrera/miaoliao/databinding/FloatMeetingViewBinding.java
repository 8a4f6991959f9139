/*
 * Binds the views of the float_meeting_view layout, two image views, two nested LinearLayouts and
 * a text view under a LinearLayout root, to typed fields. inflate inflates that layout and hands
 * it to bind, and bind also accepts a tree that already exists. bind looks up the five ids in
 * order and throws, naming the first one it cannot find, so a built binding always has all fields
 * set.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class FloatMeetingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Found by id beneath the root, so it is a different view from rootView, as is llFloatMeeting.
   */
  @NonNull
  public final LinearLayout llFloat;

  @NonNull
  public final LinearLayout llFloatMeeting;

  @NonNull
  public final TextView txt;

  private FloatMeetingViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgIcon, @NonNull LinearLayout llFloat,
      @NonNull LinearLayout llFloatMeeting, @NonNull TextView txt) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.llFloat = llFloat;
    this.llFloatMeeting = llFloatMeeting;
    this.txt = txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatMeetingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatMeetingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached; the addView below attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.float_meeting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatMeetingViewBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last id looked up as missing.
    int id;
    missingId: {
      // The order imgClose, imgIcon, llFloat, llFloatMeeting, txt decides which id the error names
      // when more than one is absent.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.llFloat;
      // The generic lookup is cast to LinearLayout at this assignment, so a view with this id of
      // another class would throw ClassCastException instead of the missing-view error.
      LinearLayout llFloat = ViewBindings.findChildViewById(rootView, id);
      if (llFloat == null) {
        break missingId;
      }

      id = R.id.llFloatMeeting;
      LinearLayout llFloatMeeting = ViewBindings.findChildViewById(rootView, id);
      if (llFloatMeeting == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FloatMeetingViewBinding((LinearLayout) rootView, imgClose, imgIcon, llFloat,
          llFloatMeeting, txt);
    }
    // id is left on the failed lookup; with only txt absent, the four earlier views are found and
    // the message names txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
