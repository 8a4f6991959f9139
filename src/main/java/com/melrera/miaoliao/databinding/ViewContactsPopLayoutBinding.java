/*
 * Binds the view_contacts_pop_layout tree: a LinearLayout root plus four required children, one of
 * them typed only as View. The inflate overloads inflate the layout and delegate to bind. bind
 * looks each child up in a fixed order and constructs the binding only when all four are found.
 * Otherwise it throws with the resource name of the first missing ID.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ViewContactsPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the ID body_total_rl, so the field name and the layout ID differ; search for that
   * ID when editing the layout.
   */
  @NonNull
  public final RelativeLayout bodyTotal;

  @NonNull
  public final LinearLayout mpopAddFriendTotal;

  @NonNull
  public final LinearLayout mpopAddGroupTotal;

  /**
   * Typed as plain View, so a widget of any type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View optionPopupTriangle;

  private ViewContactsPopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bodyTotal, @NonNull LinearLayout mpopAddFriendTotal,
      @NonNull LinearLayout mpopAddGroupTotal, @NonNull View optionPopupTriangle) {
    this.rootView = rootView;
    this.bodyTotal = bodyTotal;
    this.mpopAddFriendTotal = mpopAddFriendTotal;
    this.mpopAddGroupTotal = mpopAddGroupTotal;
    this.optionPopupTriangle = optionPopupTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactsPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactsPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach even when a parent is given; the parent only supplies layout
    // params. The next step attaches by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_contacts_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactsPopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the constructor call to the throw below, with id still naming the
    // view that failed.
    missingId: {
      id = R.id.body_total_rl;
      RelativeLayout bodyTotal = ViewBindings.findChildViewById(rootView, id);
      if (bodyTotal == null) {
        break missingId;
      }

      id = R.id.mpop_add_friend_total;
      LinearLayout mpopAddFriendTotal = ViewBindings.findChildViewById(rootView, id);
      if (mpopAddFriendTotal == null) {
        break missingId;
      }

      id = R.id.mpop_add_group_total;
      LinearLayout mpopAddGroupTotal = ViewBindings.findChildViewById(rootView, id);
      if (mpopAddGroupTotal == null) {
        break missingId;
      }

      id = R.id.option_popup_triangle;
      View optionPopupTriangle = ViewBindings.findChildViewById(rootView, id);
      if (optionPopupTriangle == null) {
        break missingId;
      }

      // The cast assumes the root of view_contacts_pop_layout is a LinearLayout.
      return new ViewContactsPopLayoutBinding((LinearLayout) rootView, bodyTotal, mpopAddFriendTotal,
          mpopAddGroupTotal, optionPopupTriangle);
    }
    // Runs only after a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
