/*
 * Binds the add_group_memebers_item layout, whose root is a LinearLayout. inflate passes the
 * inflated root to bind, which looks up four children by id, reuses the root itself as the layout
 * field, and hands the set to the private constructor. The references are final, so one binding
 * serves one inflated item.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.widget.NiceImageView;

public final class AddGroupMemebersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox contactCheckBox;

  @NonNull
  public final NiceImageView groupAv;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Refers to the same object as rootView, so getRoot() and layout are interchangeable.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvCity;

  private AddGroupMemebersItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox contactCheckBox, @NonNull NiceImageView groupAv,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout layout, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.contactCheckBox = contactCheckBox;
    this.groupAv = groupAv;
    this.ivAvatar = ivAvatar;
    this.layout = layout;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGroupMemebersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGroupMemebersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_group_memebers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGroupMemebersItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.contact_check_box;
      CheckBox contactCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (contactCheckBox == null) {
        break missingId;
      }

      id = R.id.groupAv;
      // The declared type makes this lookup cast to NiceImageView; the view with this id must be
      // that class or a subclass, or a ClassCastException follows.
      NiceImageView groupAv = ViewBindings.findChildViewById(rootView, id);
      if (groupAv == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // No lookup is made for layout: it is the root cast to LinearLayout, so it can never be
      // reported missing, and id still holds ivAvatar's value until tvCity's lookup replaces it.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // The root is cast again here; both casts refer to the same object, so layout and rootView
      // end up identical.
      return new AddGroupMemebersItemBinding((LinearLayout) rootView, contactCheckBox, groupAv,
          ivAvatar, layout, tvCity);
    }
    // Only reached through a break, so id names the first child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
