/*
 * Binds the activity_search_conversaiotn layout, whose root is a LinearLayout, to eleven typed
 * fields, among them two HeaderRecyclerView lists and the search EditText. inflate inflates the
 * layout and passes its root to bind. bind fetches each id in turn and stops at the first one
 * missing, reporting it in a NullPointerException; otherwise it hands all views to the private
 * constructor. Nothing is held beyond the final references, so one binding belongs to one inflated
 * layout.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;

public final class ActivitySearchConversaiotnBinding implements ViewBinding {
  /**
   * Unlike the other roots in these bindings this is a LinearLayout, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fakeStatusbarView;

  @NonNull
  public final HeaderRecyclerView friendList;

  @NonNull
  public final HeaderRecyclerView groupList;

  @NonNull
  public final ImageView imgS;

  @NonNull
  public final ImageView imgvDelete;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final RelativeLayout rlSearchEdt;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView txtNotResult;

  /**
   * bind is the only caller. friendList and groupList, llFriend and llGroup, and several TextViews
   * share types, so arguments passed out of order would still compile.
   */
  private ActivitySearchConversaiotnBinding(@NonNull LinearLayout rootView,
      @NonNull View fakeStatusbarView, @NonNull HeaderRecyclerView friendList,
      @NonNull HeaderRecyclerView groupList, @NonNull ImageView imgS, @NonNull ImageView imgvDelete,
      @NonNull LinearLayout llFriend, @NonNull LinearLayout llGroup,
      @NonNull RelativeLayout rlSearchEdt, @NonNull TextView searchButton,
      @NonNull EditText searchEdit, @NonNull TextView txtNotResult) {
    this.rootView = rootView;
    this.fakeStatusbarView = fakeStatusbarView;
    this.friendList = friendList;
    this.groupList = groupList;
    this.imgS = imgS;
    this.imgvDelete = imgvDelete;
    this.llFriend = llFriend;
    this.llGroup = llGroup;
    this.rlSearchEdt = rlSearchEdt;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
    this.txtNotResult = txtNotResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchConversaiotnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchConversaiotnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root that bind expects. The parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_search_conversaiotn, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. The root is added before bind checks its children, so a bind
      // failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchConversaiotnBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Ids are checked in this order, so with both groupList and txtNotResult missing, the message
    // names groupList.
    missingId: {
      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.friendList;
      HeaderRecyclerView friendList = ViewBindings.findChildViewById(rootView, id);
      if (friendList == null) {
        break missingId;
      }

      id = R.id.groupList;
      HeaderRecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.imgS;
      ImageView imgS = ViewBindings.findChildViewById(rootView, id);
      if (imgS == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
      ImageView imgvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgvDelete == null) {
        break missingId;
      }

      id = R.id.llFriend;
      LinearLayout llFriend = ViewBindings.findChildViewById(rootView, id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.llGroup;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.rlSearchEdt;
      RelativeLayout rlSearchEdt = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchEdt == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.txtNotResult;
      TextView txtNotResult = ViewBindings.findChildViewById(rootView, id);
      if (txtNotResult == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding fails with ClassCastException on a root
      // of any other type.
      return new ActivitySearchConversaiotnBinding((LinearLayout) rootView, fakeStatusbarView,
          friendList, groupList, imgS, imgvDelete, llFriend, llGroup, rlSearchEdt, searchButton,
          searchEdit, txtNotResult);
    }
    // For example, a missing search_edit yields "Missing required view with ID:
    // com.melrera.miaoliao:id/search_edit".
    String missingId = rootView.getResources().getResourceName(id);
    // The id is resolved to its name through the root's Resources, so the message shows the
    // package, type and entry rather than a raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
