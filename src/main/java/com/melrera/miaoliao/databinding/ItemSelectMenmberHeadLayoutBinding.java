/*
 * Wraps the item_select_menmber_head_layout layout: inflate turns the XML into views and hands the
 * root to bind, which finds the single ImageView with id imgHead inside the LinearLayout root, and
 * the resulting binding exposes that image view together with the root.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ItemSelectMenmberHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the root by bind, and never null once a binding exists, because bind throws
   * instead of returning a binding without it.
   */
  @NonNull
  public final ImageView imgHead;

  private ItemSelectMenmberHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgHead) {
    this.rootView = rootView;
    this.imgHead = imgHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMenmberHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMenmberHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the add is
    // done by hand below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_select_menmber_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMenmberHeadLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemSelectMenmberHeadLayoutBinding((LinearLayout) rootView, imgHead);
    }
    // Names the view whose lookup failed, for example "com.melrera.miaoliao:id/imgHead".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
