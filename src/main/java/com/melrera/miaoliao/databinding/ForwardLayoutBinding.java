/*
 * Binds the forward_layout tree, a LinearLayout root with a TitleBarLayout and a
 * ConversationListLayout, so code can reach the title bar and list directly. Inflate creates the
 * tree and passes it to bind, which checks that both views exist before building the binding.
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
import com.melrera.miaoliao.txmodule.TitleBarLayout;

public final class ForwardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationListLayout conversationList;

  @NonNull
  public final TitleBarLayout conversationTitle;

  private ForwardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationListLayout conversationList,
      @NonNull TitleBarLayout conversationTitle) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.conversationTitle = conversationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container; use the three-argument
    // overload when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // conversation_list is checked before conversation_title, so if both are missing the exception
    // names conversation_list.
    missingId: {
      id = R.id.conversation_list;
      ConversationListLayout conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TitleBarLayout conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      return new ForwardLayoutBinding((LinearLayout) rootView, conversationList, conversationTitle);
    }
    // Only reached via a break, since the successful path returns inside the block, so a missing
    // view ends in a NullPointerException carrying its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
