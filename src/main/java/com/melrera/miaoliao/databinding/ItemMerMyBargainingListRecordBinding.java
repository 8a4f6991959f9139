/*
 * Inflates or wraps the item_mer_my_bargaining_list_record layout, a LinearLayout root with an
 * image, a text view and a nested LinearLayout. It shares field names and view ids with the
 * per-manager record binding, though the two are separate types. bind checks the three children in
 * order and throws at the first one missing.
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

public final class ItemMerMyBargainingListRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recordImage;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final LinearLayout totalLayout;

  private ItemMerMyBargainingListRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recordImage, @NonNull TextView recordText,
      @NonNull LinearLayout totalLayout) {
    this.rootView = rootView;
    this.recordImage = recordImage;
    this.recordText = recordText;
    this.totalLayout = totalLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerMyBargainingListRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerMyBargainingListRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_mer_my_bargaining_list_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerMyBargainingListRecordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_my_bargaining_rewards_details_record_img;
      ImageView recordImage = ViewBindings.findChildViewById(rootView, id);
      if (recordImage == null) {
        break missingId;
      }

      id = R.id.item_my_bargaining_rewards_details_record_tv;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      // total_ll is a nested LinearLayout found under the root. It is not the root itself, unlike
      // the contentLayout fields in other bindings.
      id = R.id.total_ll;
      LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      return new ItemMerMyBargainingListRecordBinding((LinearLayout) rootView, recordImage,
          recordText, totalLayout);
    }
    // For example, a row missing its text view leaves id at the record tv id, and the message ends
    // with that resource's package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
