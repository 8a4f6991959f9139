/*
 * Binds the view_key_value layout: a RelativeLayout root and ten required child views, two of them
 * typed only as View. inflate creates the tree and passes it to bind. bind looks up each child in
 * a fixed order and calls the private constructor once all ten are found. The first lookup that
 * returns null stops the process with an exception naming that resource. The resulting fields are
 * final, so a binding is tied to one inflated tree.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ViewKeyValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the ID body_total_rl; the field name does not match the layout ID.
   */
  @NonNull
  public final RelativeLayout bodyTotal;

  /**
   * Typed as plain View, so any widget carrying this ID is accepted.
   */
  @NonNull
  public final View botDpLink;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Bound from item_icon_2, whose form differs from the field name.
   */
  @NonNull
  public final ImageView itemIcon2;

  @NonNull
  public final LinearLayout itemIconTotal;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemKey;

  @NonNull
  public final TextView itemKeyHint;

  /**
   * Also plain View, with the same rule as botDpLink.
   */
  @NonNull
  public final View itemMarkView;

  @NonNull
  public final TextView itemValue;

  private ViewKeyValueBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bodyTotal,
      @NonNull View botDpLink, @NonNull ImageView itemIcon, @NonNull ImageView itemIcon2,
      @NonNull LinearLayout itemIconTotal, @NonNull ImageView itemImage,
      @NonNull TextView itemKey, @NonNull TextView itemKeyHint, @NonNull View itemMarkView,
      @NonNull TextView itemValue) {
    // All arguments come from bind after its null checks, so every field is non-null from here on.
    this.rootView = rootView;
    this.bodyTotal = bodyTotal;
    this.botDpLink = botDpLink;
    this.itemIcon = itemIcon;
    this.itemIcon2 = itemIcon2;
    this.itemIconTotal = itemIconTotal;
    this.itemImage = itemImage;
    this.itemKey = itemKey;
    this.itemKeyHint = itemKeyHint;
    this.itemMarkView = itemMarkView;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes layout params. With attachToParent
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_key_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyValueBinding bind(@NonNull View rootView) {
    int id;
    // The first null result leaves this labeled block; id then still holds the ID that failed and
    // is used for the message.
    missingId: {
      id = R.id.body_total_rl;
      RelativeLayout bodyTotal = ViewBindings.findChildViewById(rootView, id);
      if (bodyTotal == null) {
        break missingId;
      }

      id = R.id.bot_dp_link;
      View botDpLink = ViewBindings.findChildViewById(rootView, id);
      if (botDpLink == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // Checked after item_icon, so if both icons are missing, the error names item_icon.
      id = R.id.item_icon_2;
      ImageView itemIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon2 == null) {
        break missingId;
      }

      id = R.id.item_icon_total;
      LinearLayout itemIconTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemIconTotal == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_key;
      TextView itemKey = ViewBindings.findChildViewById(rootView, id);
      if (itemKey == null) {
        break missingId;
      }

      id = R.id.item_key_hint;
      TextView itemKeyHint = ViewBindings.findChildViewById(rootView, id);
      if (itemKeyHint == null) {
        break missingId;
      }

      id = R.id.item_mark_view;
      View itemMarkView = ViewBindings.findChildViewById(rootView, id);
      if (itemMarkView == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; otherwise ClassCastException is thrown here
      // instead of the missing-view error.
      return new ViewKeyValueBinding((RelativeLayout) rootView, bodyTotal, botDpLink, itemIcon,
          itemIcon2, itemIconTotal, itemImage, itemKey, itemKeyHint, itemMarkView, itemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a name such as one ending in id/item_value, which is appended to the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
