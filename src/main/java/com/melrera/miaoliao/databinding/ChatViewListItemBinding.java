/*
 * View binding for a row layout. inflate creates the layout and passes the root to bind, which
 * looks up three child views by id and stores them in final fields. If any of the three is absent,
 * bind throws with the first missing id, so a layout change that drops one of them fails at bind
 * time rather than when the field is first used.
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

/**
 * Binds chat_view_list_item: avatar, name and content of one row.
 */
public final class ChatViewListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatAvatar;

  @NonNull
  public final TextView chatContent;

  @NonNull
  public final TextView chatName;

  private ChatViewListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatAvatar,
      @NonNull TextView chatContent, @NonNull TextView chatName) {
    this.rootView = rootView;
    this.chatAvatar = chatAvatar;
    this.chatContent = chatContent;
    this.chatName = chatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so layout params still come from parent, then
    // adds the root itself. Passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.chat_view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each missing view breaks out with id still holding the id that failed, so
    // the error below can name it.
    missingId: {
      id = R.id.chat_avatar;
      ImageView chatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatar == null) {
        break missingId;
      }

      id = R.id.chat_content;
      TextView chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.chat_name;
      TextView chatName = ViewBindings.findChildViewById(rootView, id);
      if (chatName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChatViewListItemBinding((LinearLayout) rootView, chatAvatar, chatContent, chatName);
    }
    // Turns the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
