/*
 * Gives typed access to the conversation_layout tree, whose root is a LinearLayout and whose
 * single bound child is a ConversationListLayout. inflate creates the tree and calls bind. bind
 * either returns a binding with both views or throws, naming the missing child.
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
import com.melrera.miaoliao.txmodule.ConversationListLayout;

public final class ConversationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationListLayout conversationList;

  private ConversationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationListLayout conversationList) {
    this.rootView = rootView;
    this.conversationList = conversationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so it needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.conversation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.conversation_list;
      // findChildViewById is generic, so the cast to ConversationListLayout happens at this
      // assignment. A view of another class under this id fails here with ClassCastException.
      ConversationListLayout conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds, so a missing child is reported
      // before a wrong root type.
      return new ConversationLayoutBinding((LinearLayout) rootView, conversationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
