/*
 * Binds the message_adapter_content_reply layout, whose root is a MaxWidthLinearLayout, to four
 * typed children: two layouts and two text views. The inflate overloads build the tree and always
 * finish in bind. Bind finds each child by id in a fixed order, fails on the first one absent and
 * reports its resource name in a NullPointerException.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.MaxWidthLinearLayout;

public final class MessageAdapterContentReplyBinding implements ViewBinding {
  /**
   * getRoot returns this field with its MaxWidthLinearLayout type rather than a plain View, so
   * callers get that type without a cast.
   */
  @NonNull
  private final MaxWidthLinearLayout rootView;

  @NonNull
  public final LinearLayout originMsgAbsLayout;

  @NonNull
  public final FrameLayout quoteFrameLayout;

  @NonNull
  public final TextView replyContentTv;

  @NonNull
  public final TextView senderTv;

  private MessageAdapterContentReplyBinding(@NonNull MaxWidthLinearLayout rootView,
      @NonNull LinearLayout originMsgAbsLayout, @NonNull FrameLayout quoteFrameLayout,
      @NonNull TextView replyContentTv, @NonNull TextView senderTv) {
    this.rootView = rootView;
    this.originMsgAbsLayout = originMsgAbsLayout;
    this.quoteFrameLayout = quoteFrameLayout;
    this.replyContentTv = replyContentTv;
    this.senderTv = senderTv;
  }

  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.message_adapter_content_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentReplyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The return inside this labelled block is reached only when all four lookups succeed, so the
    // code after the block runs only on a failed lookup.
    missingId: {
      id = R.id.origin_msg_abs_layout;
      LinearLayout originMsgAbsLayout = ViewBindings.findChildViewById(rootView, id);
      if (originMsgAbsLayout == null) {
        break missingId;
      }

      id = R.id.quote_frame_layout;
      FrameLayout quoteFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteFrameLayout == null) {
        break missingId;
      }

      id = R.id.reply_content_tv;
      TextView replyContentTv = ViewBindings.findChildViewById(rootView, id);
      if (replyContentTv == null) {
        break missingId;
      }

      id = R.id.sender_tv;
      TextView senderTv = ViewBindings.findChildViewById(rootView, id);
      if (senderTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root has another type, even though all
      // four children were already found.
      return new MessageAdapterContentReplyBinding((MaxWidthLinearLayout) rootView,
          originMsgAbsLayout, quoteFrameLayout, replyContentTv, senderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
