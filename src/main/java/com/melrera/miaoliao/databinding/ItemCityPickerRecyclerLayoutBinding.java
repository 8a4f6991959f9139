/*
 * Binds item_city_picker_recycler_layout: its LinearLayout root, which is also exposed as
 * container, and the content_tv TextView. bind casts the root, looks up the one text view and
 * throws a NullPointerException naming content_tv when it is absent.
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

public final class ItemCityPickerRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contentTv;

  private ItemCityPickerRecyclerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.container = container;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityPickerRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityPickerRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters here; it is not attached until
    // the addView below.
    View root = inflater.inflate(R.layout.item_city_picker_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityPickerRecyclerLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // The root cast comes first, before any id is set, so a wrong root type throws
      // ClassCastException rather than the missing-view error; the only break still follows an
      // assignment to id.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // rootView and container are the same LinearLayout instance.
      return new ItemCityPickerRecyclerLayoutBinding((LinearLayout) rootView, container, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
