/*
 * Binds chat_pop_menu_layout, whose FrameLayout root holds a RecyclerView under
 * chat_pop_menu_content_view, into a holder with typed fields. inflate passes the new tree to
 * bind. bind checks that single id and then builds the holder, throwing a NullPointerException
 * naming the id when it is absent.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ChatPopMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView chatPopMenuContentView;

  /**
   * Refers to the same object as the root: bind assigns it from rootView, so container and
   * getRoot() always return one FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  private ChatPopMenuLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView chatPopMenuContentView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.chatPopMenuContentView = chatPopMenuContentView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so a true value with a
    // null parent throws.
    View root = inflater.inflate(R.layout.chat_pop_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPopMenuLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chat_pop_menu_content_view;
      RecyclerView chatPopMenuContentView = ViewBindings.findChildViewById(rootView, id);
      if (chatPopMenuContentView == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so no id check or missing-id
      // path exists for it.
      FrameLayout container = (FrameLayout) rootView;

      return new ChatPopMenuLayoutBinding((FrameLayout) rootView, chatPopMenuContentView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
