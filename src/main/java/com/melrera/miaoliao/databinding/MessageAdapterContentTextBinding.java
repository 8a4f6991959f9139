/*
 * Binds the message_adapter_content_text layout, a LinearLayout root with one text view,
 * msg_body_tv. Inflating always goes through bind, which looks the text view up by id and throws a
 * NullPointerException naming the id when it is absent.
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

public final class MessageAdapterContentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgBodyTv;

  private MessageAdapterContentTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView msgBodyTv) {
    this.rootView = rootView;
    this.msgBodyTv = msgBodyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.message_adapter_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentTextBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed: the id is used directly in both the
    // lookup and the error message.
    TextView msgBodyTv = ViewBindings.findChildViewById(rootView, R.id.msg_body_tv);
    if (msgBodyTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.msg_body_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new MessageAdapterContentTextBinding((LinearLayout) rootView, msgBodyTv);
  }
}
