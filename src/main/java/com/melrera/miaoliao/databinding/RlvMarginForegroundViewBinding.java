/*
 * Binds a RelativeLayout holding a foot view and a text label. inflate builds the layout and hands
 * the root to bind. bind resolves foot, then txtFoot, and throws with the resource name of
 * whichever is missing first.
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

public final class RlvMarginForegroundViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class with the foot ID satisfies the lookup.
   */
  @NonNull
  public final View footView;

  @NonNull
  public final TextView footText;

  private RlvMarginForegroundViewBinding(@NonNull RelativeLayout rootView, @NonNull View footView,
      @NonNull TextView footText) {
    this.rootView = rootView;
    this.footView = footView;
    this.footText = footText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlvMarginForegroundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlvMarginForegroundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives this layout and not the parent. It is
    // attached by hand afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rlv_margin_foreground_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlvMarginForegroundViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the failed view. For example, if
    // foot exists but txtFoot does not, the message names txtFoot.
    missingId: {
      id = R.id.foot;
      View footView = ViewBindings.findChildViewById(rootView, id);
      if (footView == null) {
        break missingId;
      }

      id = R.id.txtFoot;
      TextView footText = ViewBindings.findChildViewById(rootView, id);
      if (footText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type fails with ClassCastException.
      return new RlvMarginForegroundViewBinding((RelativeLayout) rootView, footView, footText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
