/*
 * Binds the fragment_chat layout: a ConstraintLayout root holding a HeaderRecyclerView, a
 * SmartRefreshLayout, a nested ConstraintLayout, two image views, three text views, two
 * LinearLayouts, a RelativeLayout and two plain views. Inflate produces the tree and delegates to
 * bind, which looks up all thirteen child views in a fixed order and either returns a binding with
 * every field filled or throws naming the first missing ID. Each field is final, so the binding
 * keeps pointing at the views of the tree it was made from.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as HeaderRecyclerView, so the view at this ID in the layout must be that class or a
   * subclass, or bind fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final HeaderRecyclerView chatList;

  @NonNull
  public final ConstraintLayout conNoData;

  @NonNull
  public final TextView edtSearch;

  @NonNull
  public final View fakeStatusbarView;

  @NonNull
  public final ImageView imgAddFriend;

  @NonNull
  public final ImageView imgNotData;

  @NonNull
  public final LinearLayout llAddFriend;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final SmartRefreshLayout pdView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView txtNotData;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewLine;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderRecyclerView chatList, @NonNull ConstraintLayout conNoData,
      @NonNull TextView edtSearch, @NonNull View fakeStatusbarView,
      @NonNull ImageView imgAddFriend, @NonNull ImageView imgNotData,
      @NonNull LinearLayout llAddFriend, @NonNull LinearLayout llSearch,
      @NonNull SmartRefreshLayout pdView, @NonNull RelativeLayout rlTitle,
      @NonNull TextView txtNotData, @NonNull TextView txtTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.conNoData = conNoData;
    this.edtSearch = edtSearch;
    this.fakeStatusbarView = fakeStatusbarView;
    this.imgAddFriend = imgAddFriend;
    this.imgNotData = imgNotData;
    this.llAddFriend = llAddFriend;
    this.llSearch = llSearch;
    this.pdView = pdView;
    this.rlTitle = rlTitle;
    this.txtNotData = txtNotData;
    this.txtTitle = txtTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done by addView below so that
    // bind receives the fragment_chat root, since inflating with attach true would return parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failed ID in it: if pd_view is absent, the
    // eight earlier views resolve, the ninth lookup returns null and the message names pd_view.
    missingId: {
      id = R.id.chatList;
      HeaderRecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.conNoData;
      ConstraintLayout conNoData = ViewBindings.findChildViewById(rootView, id);
      if (conNoData == null) {
        break missingId;
      }

      id = R.id.edt_search;
      TextView edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.imgAddFriend;
      ImageView imgAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFriend == null) {
        break missingId;
      }

      id = R.id.imgNotData;
      ImageView imgNotData = ViewBindings.findChildViewById(rootView, id);
      if (imgNotData == null) {
        break missingId;
      }

      id = R.id.llAddFriend;
      LinearLayout llAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (llAddFriend == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // A view nested deeper in the tree is still found, because the search runs findViewById on
      // each child of the root and so covers their descendants; only the root itself is never
      // matched.
      id = R.id.pd_view;
      SmartRefreshLayout pdView = ViewBindings.findChildViewById(rootView, id);
      if (pdView == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.txtNotData;
      TextView txtNotData = ViewBindings.findChildViewById(rootView, id);
      if (txtNotData == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All thirteen views are non-null at this point; the cast still needs a ConstraintLayout
      // root.
      return new FragmentChatBinding((ConstraintLayout) rootView, chatList, conNoData, edtSearch,
          fakeStatusbarView, imgAddFriend, imgNotData, llAddFriend, llSearch, pdView, rlTitle,
          txtNotData, txtTitle, viewLine);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name so the exception
    // reads as a name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
