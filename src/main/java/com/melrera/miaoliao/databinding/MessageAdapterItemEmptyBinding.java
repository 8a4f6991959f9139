/*
 * Binds the message_adapter_item_empty layout, a RelativeLayout root with a time text view and a
 * FrameLayout. The inflate overloads end in bind, which checks chat_time_tv and then
 * msg_content_fl and throws a NullPointerException naming the first one missing. It uses the same
 * two ids as MessageAdapterItemContentBinding but types msgContentFl as a plain FrameLayout, so it
 * accepts any FrameLayout there.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class MessageAdapterItemEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatTimeTv;

  @NonNull
  public final FrameLayout msgContentFl;

  private MessageAdapterItemEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatTimeTv, @NonNull FrameLayout msgContentFl) {
    this.rootView = rootView;
    this.chatTimeTv = chatTimeTv;
    this.msgContentFl = msgContentFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done below. attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemEmptyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // If chat_time_tv is found but msg_content_fl is not, id is left at R.id.msg_content_fl and
    // the message names that id.
    missingId: {
      id = R.id.chat_time_tv;
      TextView chatTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTimeTv == null) {
        break missingId;
      }

      id = R.id.msg_content_fl;
      FrameLayout msgContentFl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentFl == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast still throws ClassCastException if the root
      // is not a RelativeLayout.
      return new MessageAdapterItemEmptyBinding((RelativeLayout) rootView, chatTimeTv,
          msgContentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
