/*
 * Binds the activity_scan_code_fail layout's views to typed fields, built through inflate or
 * directly through bind on an existing root. bind checks six ids in turn and throws a
 * NullPointerException naming the first missing one. The lin_top view is not stored raw but
 * wrapped by HeadTitleLayoutBinding, so callers reach the views inside that header through a
 * nested binding.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivityScanCodeFailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFail;

  /**
   * A nested binding rather than a view, built by bind from the lin_top view.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final TextView txtCreateGroup;

  @NonNull
  public final TextView txtFail;

  @NonNull
  public final TextView txtFail1;

  @NonNull
  public final View viewBg;

  private ActivityScanCodeFailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFail, @NonNull HeadTitleLayoutBinding linTop,
      @NonNull TextView txtCreateGroup, @NonNull TextView txtFail, @NonNull TextView txtFail1,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.imgFail = imgFail;
    this.linTop = linTop;
    this.txtCreateGroup = txtCreateGroup;
    this.txtFail = txtFail;
    this.txtFail1 = txtFail1;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching happens below through
    // addView. A true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_scan_code_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeFailBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.imgFail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // Looked up as a plain View because it is handed on to HeadTitleLayoutBinding.bind instead
      // of being stored.
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so anything it throws surfaces before
      // txtCreateGroup and the later ids are checked.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.txtCreateGroup;
      TextView txtCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateGroup == null) {
        break missingId;
      }

      id = R.id.txtFail;
      TextView txtFail = ViewBindings.findChildViewById(rootView, id);
      if (txtFail == null) {
        break missingId;
      }

      id = R.id.txtFail1;
      TextView txtFail1 = ViewBindings.findChildViewById(rootView, id);
      if (txtFail1 == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type fails here
      // with ClassCastException.
      return new ActivityScanCodeFailBinding((RelativeLayout) rootView, imgFail, binding_linTop,
          txtCreateGroup, txtFail, txtFail1, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
