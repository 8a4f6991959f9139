/*
 * Binds the views of the dialog_update_layout layout, four text views under a RelativeLayout root,
 * to typed fields. Callers get an instance from inflate, which inflates the layout and calls bind,
 * or from bind on a tree they inflated themselves. bind resolves click_tv, des_tv, title_tv and
 * update_tv in that order and throws on the first one it cannot find.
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

public final class DialogUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clickTv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView updateTv;

  /**
   * Reached only from bind, so each view argument has already been found in the tree.
   */
  private DialogUpdateLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView clickTv,
      @NonNull TextView desTv, @NonNull TextView titleTv, @NonNull TextView updateTv) {
    this.rootView = rootView;
    this.clickTv = clickTv;
    this.desTv = desTv;
    this.titleTv = titleTv;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false produces layout params matching that parent; the
    // root is attached only by the addView call below.
    View root = inflater.inflate(R.layout.dialog_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last id looked up as missing.
    int id;
    missingId: {
      // Each step first stores its id in id, so a break leaves behind the id that could not be
      // found.
      id = R.id.click_tv;
      TextView clickTv = ViewBindings.findChildViewById(rootView, id);
      if (clickTv == null) {
        break missingId;
      }

      id = R.id.des_tv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.update_tv;
      TextView updateTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTv == null) {
        break missingId;
      }

      // Every field refers to a descendant of rootView, so getRoot is the view to show or attach.
      return new DialogUpdateLayoutBinding((RelativeLayout) rootView, clickTv, desTv, titleTv,
          updateTv);
    }
    // If click_tv is present but des_tv is absent, the message names des_tv, and title_tv and
    // update_tv are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
