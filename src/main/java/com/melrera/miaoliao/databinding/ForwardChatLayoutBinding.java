/*
 * Binds the views of the forward_chat_layout layout to typed fields: a MessageRecyclerView, a
 * TitleBarLayout and a nested HeadTitleLayoutBinding under a RelativeLayout root. inflate inflates
 * the layout and passes it to bind, and bind also takes a tree that already exists. bind resolves
 * the three ids in order, wraps the lin_top view in its own binding, and throws, naming the first
 * id it cannot find.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.MessageRecyclerView;
import com.melrera.miaoliao.txmodule.TitleBarLayout;

public final class ForwardChatLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageRecyclerView chatMessageLayout;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  /**
   * Holds a binding rather than a view; the lin_top view is reached through this binding's own
   * getRoot and fields.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  private ForwardChatLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageRecyclerView chatMessageLayout, @NonNull TitleBarLayout chatTitleBar,
      @NonNull HeadTitleLayoutBinding linTop) {
    this.rootView = rootView;
    this.chatMessageLayout = chatMessageLayout;
    this.chatTitleBar = chatTitleBar;
    this.linTop = linTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params, and the root is attached to parent only by the
    // addView below.
    View root = inflater.inflate(R.layout.forward_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardChatLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last id looked up as missing.
    int id;
    missingId: {
      id = R.id.chat_message_layout;
      MessageRecyclerView chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      TitleBarLayout chatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // lin_top is looked up as a plain View because it is passed to HeadTitleLayoutBinding.bind
      // rather than stored directly.
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // Runs only after all three lookups succeed; an exception thrown inside
      // HeadTitleLayoutBinding.bind leaves this method as it is, without the missing-view message
      // below.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      return new ForwardChatLayoutBinding((RelativeLayout) rootView, chatMessageLayout,
          chatTitleBar, binding_linTop);
    }
    // id names the first lookup that failed, chat_message_layout, chat_title_bar or lin_top, in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
