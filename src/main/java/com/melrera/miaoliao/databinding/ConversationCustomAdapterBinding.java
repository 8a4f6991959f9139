/*
 * Holds typed references to the views of the conversation_custom_adapter row layout. Both inflate
 * overloads inflate the row and hand the root to bind. bind resolves five children by id and
 * stores them through the private constructor. It also reuses the LinearLayout root as
 * contentLayout. If any child is absent, bind throws an exception naming the first missing id.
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
import com.melrera.miaoliao.txmodule.UnreadCountTextView;

public final class ConversationCustomAdapterBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout twice, once for this field and once for contentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a plain ImageView from conversation_icon. ContactSelecableAdapterItemBinding binds
   * the same id as ConversationIconView, because each follows its own layout.
   */
  @NonNull
  public final ImageView conversationIcon;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Uses the txmodule UnreadCountTextView, a different class from the widget one used in
   * ContactSelecableAdapterItemBinding.
   */
  @NonNull
  public final UnreadCountTextView unreadCount;

  /**
   * Not a child: bind assigns the root itself, so this field and getRoot() refer to the same view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private ConversationCustomAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conversationIcon, @NonNull TextView lastMessage, @NonNull TextView time,
      @NonNull TextView title, @NonNull UnreadCountTextView unreadCount,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.conversationIcon = conversationIcon;
    this.lastMessage = lastMessage;
    this.time = time;
    this.title = title;
    this.unreadCount = unreadCount;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationCustomAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout_* attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationCustomAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent, if given, only shapes LayoutParams until the addView
    // below, which needs it non-null.
    View root = inflater.inflate(R.layout.conversation_custom_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationCustomAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.conversation_icon;
      ImageView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
      if (lastMessage == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      // This step does no lookup, so it cannot trigger the missing-view exception. A root of
      // another type throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ConversationCustomAdapterBinding((LinearLayout) rootView, conversationIcon,
          lastMessage, time, title, unreadCount, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
