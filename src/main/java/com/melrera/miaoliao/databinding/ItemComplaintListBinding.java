/*
 * Binds the item_complaint_list row: the remark_tv TextView and the RelativeLayout root, which is
 * kept privately as rootView and publicly as container. bind requires remark_tv and throws a
 * NullPointerException naming it when it is absent.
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

public final class ItemComplaintListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView remarkTv;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  private ItemComplaintListBinding(@NonNull RelativeLayout rootView, @NonNull TextView remarkTv,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.remarkTv = remarkTv;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComplaintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false, which is what the single-argument overload
    // passes.
    View root = inflater.inflate(R.layout.item_complaint_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComplaintListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing remark_tv is reported before a root of the
      // wrong type would be; the root itself is never searched by id.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ItemComplaintListBinding((RelativeLayout) rootView, remarkTv, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
