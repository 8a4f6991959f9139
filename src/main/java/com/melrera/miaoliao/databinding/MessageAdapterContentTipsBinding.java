/*
 * Binds the message_adapter_content_tips layout, a RelativeLayout root holding three text views
 * and a LinearLayout. Both inflate overloads finish in bind. Bind checks the ids in the order
 * chat_tips_tv, llTip, re_edit, txtAcouncement and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class MessageAdapterContentTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatTipsTv;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Filled from the view with id re_edit; the field name does not match the id, so search the
   * layout for re_edit when changing it.
   */
  @NonNull
  public final TextView reEditTv;

  /**
   * Filled from the view with id txtAcouncement; the field name differs from that id.
   */
  @NonNull
  public final TextView announcementTv;

  private MessageAdapterContentTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatTipsTv, @NonNull LinearLayout llTip, @NonNull TextView reEditTv,
      @NonNull TextView announcementTv) {
    this.rootView = rootView;
    this.chatTipsTv = chatTipsTv;
    this.llTip = llTip;
    this.reEditTv = reEditTv;
    this.announcementTv = announcementTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is done below. When
    // attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.message_adapter_content_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentTipsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.chat_tips_tv;
      TextView chatTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTipsTv == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.re_edit;
      TextView reEditTv = ViewBindings.findChildViewById(rootView, id);
      if (reEditTv == null) {
        break missingId;
      }

      id = R.id.txtAcouncement;
      TextView announcementTv = ViewBindings.findChildViewById(rootView, id);
      if (announcementTv == null) {
        break missingId;
      }

      return new MessageAdapterContentTipsBinding((RelativeLayout) rootView, chatTipsTv, llTip,
          reEditTv, announcementTv);
    }
    // getResourceName turns the int id into its full package:id/name form, so the exception says
    // which layout entry is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
