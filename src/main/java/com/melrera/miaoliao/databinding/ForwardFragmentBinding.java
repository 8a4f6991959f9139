/*
 * Binds the forward_fragment layout, a RelativeLayout root holding a confirm text view, a
 * ForwardSelectLayout, a RecyclerView and the RelativeLayout around it. Inflate builds the tree
 * and hands it to bind; bind looks up each required view once and returns a binding only when all
 * four are present, otherwise it throws.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ForwardSelectLayout;

/**
 * Fields are final and set once in the private constructor, so a binding stays tied to the tree it
 * was created from; inflate again to get views for a new tree.
 */
public final class ForwardFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnMsgOk;

  @NonNull
  public final ForwardSelectLayout forwardConversationLayout;

  @NonNull
  public final RecyclerView forwardSelectList;

  @NonNull
  public final RelativeLayout forwardSelectListLayout;

  private ForwardFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnMsgOk,
      @NonNull ForwardSelectLayout forwardConversationLayout,
      @NonNull RecyclerView forwardSelectList,
      @NonNull RelativeLayout forwardSelectListLayout) {
    this.rootView = rootView;
    this.btnMsgOk = btnMsgOk;
    this.forwardConversationLayout = forwardConversationLayout;
    this.forwardSelectList = forwardSelectList;
    this.forwardSelectListLayout = forwardSelectListLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the flag below does the attaching, so bind runs on the inflated
    // root itself rather than on parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.forward_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it holds the ID that failed; with
    // forward_select_list absent, btn_msg_ok and forward_conversation_layout are found, then the
    // break leaves id at forward_select_list.
    missingId: {
      id = R.id.btn_msg_ok;
      TextView btnMsgOk = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgOk == null) {
        break missingId;
      }

      id = R.id.forward_conversation_layout;
      ForwardSelectLayout forwardConversationLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardConversationLayout == null) {
        break missingId;
      }

      id = R.id.forward_select_list;
      RecyclerView forwardSelectList = ViewBindings.findChildViewById(rootView, id);
      if (forwardSelectList == null) {
        break missingId;
      }

      id = R.id.forward_select_list_layout;
      RelativeLayout forwardSelectListLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardSelectListLayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ForwardFragmentBinding((RelativeLayout) rootView, btnMsgOk,
          forwardConversationLayout, forwardSelectList, forwardSelectListLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
