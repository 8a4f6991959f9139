/*
 * Binds the item_test_service_address_view layout, a LinearLayout root holding two TextViews.
 * inflate builds the views and hands the root to bind, which looks up item_service_name_tv and
 * then item_service_tv and fails on the first one absent. The root doubles as
 * serviceAddressLayout, so that field and getRoot() return the same object.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ItemTestServiceAddressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemServiceNameTv;

  @NonNull
  public final TextView itemServiceTv;

  /**
   * Same object as rootView: the root itself carries this id, so bind takes it by cast rather than
   * by lookup, and it has no missing-view case.
   */
  @NonNull
  public final LinearLayout serviceAddressLayout;

  private ItemTestServiceAddressViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemServiceNameTv, @NonNull TextView itemServiceTv,
      @NonNull LinearLayout serviceAddressLayout) {
    this.rootView = rootView;
    this.itemServiceNameTv = itemServiceNameTv;
    this.itemServiceTv = itemServiceTv;
    this.serviceAddressLayout = serviceAddressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestServiceAddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestServiceAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_test_service_address_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestServiceAddressViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.item_service_name_tv;
      TextView itemServiceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceNameTv == null) {
        break missingId;
      }

      id = R.id.item_service_tv;
      TextView itemServiceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemServiceTv == null) {
        break missingId;
      }

      LinearLayout serviceAddressLayout = (LinearLayout) rootView;

      return new ItemTestServiceAddressViewBinding((LinearLayout) rootView, itemServiceNameTv,
          itemServiceTv, serviceAddressLayout);
    }
    // If item_service_name_tv is present but item_service_tv is absent, the message ends in
    // id/item_service_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
