/*
 * Inflates or wraps the item_ground_push_manage_per_manager2 layout and exposes its LinearLayout
 * root plus an image, a text view and a nested LinearLayout. Both inflate overloads end in bind.
 * bind looks the three children up in a fixed order and throws on the first one missing, so a
 * returned binding never holds null views.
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

public final class ItemGroundPushManagePerManager2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recordImage;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final LinearLayout totalLayout;

  /**
   * Called only from bind, once all three lookups have succeeded.
   */
  private ItemGroundPushManagePerManager2Binding(@NonNull LinearLayout rootView,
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
  public static ItemGroundPushManagePerManager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroundPushManagePerManager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to. The addView below does the
    // attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ground_push_manage_per_manager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroundPushManagePerManager2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_my_bargaining_rewards_details_record_img;
      ImageView recordImage = ViewBindings.findChildViewById(rootView, id);
      if (recordImage == null) {
        break missingId;
      }

      // This layout uses the tv2 text id, where the per-manager record binding looks up the tv id.
      // The image and total_ll ids match that binding.
      id = R.id.item_my_bargaining_rewards_details_record_tv2;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.total_ll;
      LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      return new ItemGroundPushManagePerManager2Binding((LinearLayout) rootView, recordImage,
          recordText, totalLayout);
    }
    // If, say, the text view is absent, id still holds the tv2 id here, and the message ends with
    // that resource's package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
