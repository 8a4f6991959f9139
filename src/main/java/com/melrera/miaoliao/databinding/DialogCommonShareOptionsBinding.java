/*
 * Binds the dialog_common_share_options layout: a cancel TextView and three SImageText share
 * entries under a RelativeLayout root. inflate builds the view tree and hands it to bind, which
 * checks the four children in order and throws, naming the first one missing. The root is exposed
 * both through getRoot and through the public rootLayout field.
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
import com.melrera.miaoliao.widget.SImageText;

public final class DialogCommonShareOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final SImageText shareLink;

  @NonNull
  public final SImageText shareWx;

  @NonNull
  public final SImageText shareWxq;

  /**
   * The same object as rootView, taken from the root itself rather than looked up by id, so it has
   * no missing-id check.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private DialogCommonShareOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull SImageText shareLink, @NonNull SImageText shareWx,
      @NonNull SImageText shareWxq, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.shareLink = shareLink;
    this.shareWx = shareWx;
    this.shareWxq = shareWxq;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonShareOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonShareOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when the caller asks to attach; the parent only supplies layout
    // params, and the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_share_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonShareOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id common_double_item_cancel_btn does not match the field name cancelButton, so search
      // the layout by this id.
      id = R.id.common_double_item_cancel_btn;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_common_share_link;
      SImageText shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.dialog_common_share_wx;
      SImageText shareWx = ViewBindings.findChildViewById(rootView, id);
      if (shareWx == null) {
        break missingId;
      }

      id = R.id.dialog_common_share_wxq;
      SImageText shareWxq = ViewBindings.findChildViewById(rootView, id);
      if (shareWxq == null) {
        break missingId;
      }

      // The cast assumes the root element is a RelativeLayout; otherwise ClassCastException is
      // thrown before the constructor runs.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DialogCommonShareOptionsBinding((RelativeLayout) rootView, cancelButton, shareLink,
          shareWx, shareWxq, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
