/*
 * Binds the reply preview strip, a RelativeLayout root with a close button and a text view.
 * inflate builds the layout and passes the root to bind. bind looks up reply_close_btn, then
 * reply_text, and returns the binding only if both exist. Otherwise it throws with the first ID
 * that was not found.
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

public final class ReplyPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView replyText;

  private ReplyPreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView replyText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflated root the return value. The explicit addView
    // then attaches it, so a null parent is only allowed while attachToParent is false.
    View root = inflater.inflate(R.layout.reply_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both views are missing the message names reply_close_btn,
    // because the block is left before reply_text is searched.
    missingId: {
      id = R.id.reply_close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reply_text;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; another root type fails with
      // ClassCastException.
      return new ReplyPreviewLayoutBinding((RelativeLayout) rootView, closeButton, replyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
