/*
 * Binds message_adapter_content_calling, a LinearLayout root with two ImageViews and a TextView.
 * The root itself is exposed as contentLayout as well as through getRoot. bind casts the root
 * first, then looks up left_icon, msg_body_tv and right_icon in that order, throwing a
 * NullPointerException for the first one absent.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class MessageAdapterContentCallingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken by cast instead of lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView msgBodyTv;

  @NonNull
  public final ImageView rightIcon;

  private MessageAdapterContentCallingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView leftIcon,
      @NonNull TextView msgBodyTv, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftIcon = leftIcon;
    this.msgBodyTv = msgBodyTv;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means parent only supplies layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.message_adapter_content_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentCallingBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before a missing child could be reported.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the view not found.
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.msg_body_tv;
      TextView msgBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (msgBodyTv == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      return new MessageAdapterContentCallingBinding((LinearLayout) rootView, contentLayout,
          leftIcon, msgBodyTv, rightIcon);
    }
    // If left_icon is found but msg_body_tv is absent, the message ends in id/msg_body_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
