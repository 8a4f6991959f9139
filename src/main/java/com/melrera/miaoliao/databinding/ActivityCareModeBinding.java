/*
 * Binds activity_care_mode, exposing an icon image, the included title header and three text views
 * under a RelativeLayout root. Control runs from inflate to bind. bind checks imgIcon, lin_top,
 * txt, txtCareMode and txtCheckVerNum in that order and builds the header's nested binding as soon
 * as its view is found. It calls the private constructor only after the last check passes. The
 * first absent id in that order is the one named in the thrown NullPointerException.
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

public final class ActivityCareModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Holds the header's nested binding rather than its root view.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtCareMode;

  @NonNull
  public final TextView txtCheckVerNum;

  private ActivityCareModeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull HeadTitleLayoutBinding linTop, @NonNull TextView txt,
      @NonNull TextView txtCareMode, @NonNull TextView txtCheckVerNum) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.linTop = linTop;
    this.txt = txt;
    this.txtCareMode = txtCareMode;
    this.txtCheckVerNum = txtCheckVerNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCareModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCareModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; the tree is attached separately below, so
    // the result is always the inflated root.
    View root = inflater.inflate(R.layout.activity_care_mode, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCareModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, R.id.imgIcon);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, R.id.lin_top);
      if (linTop == null) {
        break missingId;
      }
      // The header binding is built mid-sequence, so it is created even if a later lookup such as
      // txt then fails; in that case it is dropped when the exception is thrown.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, R.id.txt);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txtCareMode;
      TextView txtCareMode = ViewBindings.findChildViewById(rootView, R.id.txtCareMode);
      if (txtCareMode == null) {
        break missingId;
      }

      id = R.id.txtCheckVerNum;
      TextView txtCheckVerNum = ViewBindings.findChildViewById(rootView, R.id.txtCheckVerNum);
      if (txtCheckVerNum == null) {
        break missingId;
      }

      // The cast assumes the care-mode layout has a RelativeLayout root.
      return new ActivityCareModeBinding((RelativeLayout) rootView, imgIcon, binding_linTop, txt,
          txtCareMode, txtCheckVerNum);
    }
    // Only reached through a break; id then names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
