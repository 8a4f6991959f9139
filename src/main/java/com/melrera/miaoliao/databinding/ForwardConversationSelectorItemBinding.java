/*
 * Wraps the forward_conversation_selector_item layout, a LinearLayout root holding one
 * ConversationIconView, so callers reach that icon through a typed field instead of repeated
 * lookups. Both inflate overloads end in bind, which can also wrap a view that was already
 * inflated.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ConversationIconView;

public final class ForwardConversationSelectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationIconView conversationUserIconView;

  private ForwardConversationSelectorItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationIconView conversationUserIconView) {
    this.rootView = rootView;
    this.conversationUserIconView = conversationUserIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardConversationSelectorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardConversationSelectorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while the
    // flag below decides attachment; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.forward_conversation_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardConversationSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips to the throw with id still holding the ID that was not
    // found, here conversation_user_icon_view.
    missingId: {
      id = R.id.conversation_user_icon_view;
      ConversationIconView conversationUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (conversationUserIconView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new ForwardConversationSelectorItemBinding((LinearLayout) rootView,
          conversationUserIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
