/*
 * Binds the item_black_list row layout to fields: an unread-count text, an avatar image, a city
 * text and a divider view. The root RelativeLayout is also exposed a second time as container.
 * bind looks up the four children by id in order and builds the object only when all of them
 * exist; the first missing one is named in a NullPointerException. The root is never looked up by
 * id, so it cannot be reported missing.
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

public final class ItemBlackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView conversationUnread;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Same object as rootView, made public so callers can use the row root without going through
   * getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvCity;

  /**
   * Typed as a plain View, so any view class with the view_line id satisfies the binding.
   */
  @NonNull
  public final View viewLine;

  private ItemBlackListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView conversationUnread, @NonNull ImageView ivAvatar,
      @NonNull RelativeLayout container, @NonNull TextView tvCity, @NonNull View viewLine) {
    this.rootView = rootView;
    this.conversationUnread = conversationUnread;
    this.ivAvatar = ivAvatar;
    this.container = container;
    this.tvCity = tvCity;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.conversation_unread;
      TextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because findChildViewById only looks
      // below the given view. The cast also means a non-RelativeLayout root fails here, before the
      // tvCity and view_line lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemBlackListBinding((RelativeLayout) rootView, conversationUnread, ivAvatar,
          container, tvCity, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
