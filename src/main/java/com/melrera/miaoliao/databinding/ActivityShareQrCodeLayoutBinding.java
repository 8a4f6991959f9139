/*
 * Gives typed, final access to the views of the activity_share_qr_code_layout layout so callers
 * need no lookups by id. Either inflate overload inflates the layout and passes its root to bind;
 * bind can also be called directly on a root that was already inflated. bind looks up each
 * required id in a fixed order and throws on the first one it cannot find. Only after every lookup
 * succeeds does it call the private constructor, so a returned instance never has a null field.
 * getRoot hands back the RelativeLayout the lookups were made under.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.indexlib.IndexBar.widget.IndexBar;

public final class ActivityShareQrCodeLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
   * the supplied root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeBtn;

  @NonNull
  public final HeaderRecyclerView chatList;

  @NonNull
  public final IndexBar contactIndexBar;

  @NonNull
  public final TextView contactTvSideBarHint;

  @NonNull
  public final NestedScrollView coordinator;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final HeaderRecyclerView friendList;

  @NonNull
  public final HeaderRecyclerView groupListView;

  @NonNull
  public final ImageView imgvDelete;

  /**
   * Declared as plain View, so callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View lin1;

  /**
   * Holds a nested binding wrapped around the view with id lin_top, not that view itself; the
   * header's own child views are reached through this object.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final LinearLayout llNotData;

  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlFriend;

  @NonNull
  public final RelativeLayout rlFriendBtn;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final HeaderRecyclerView searchList;

  @NonNull
  public final LinearLayout searchTotalLl;

  @NonNull
  public final TextView txtChatStr;

  @NonNull
  public final TextView txtChoose;

  @NonNull
  public final TextView txtChooseFriend;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument; the
   * constructor just stores them.
   */
  private ActivityShareQrCodeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeBtn, @NonNull HeaderRecyclerView chatList,
      @NonNull IndexBar contactIndexBar, @NonNull TextView contactTvSideBarHint,
      @NonNull NestedScrollView coordinator, @NonNull EditText editContent,
      @NonNull HeaderRecyclerView friendList, @NonNull HeaderRecyclerView groupListView,
      @NonNull ImageView imgvDelete, @NonNull View lin1, @NonNull HeadTitleLayoutBinding linTop,
      @NonNull LinearLayout llNotData, @NonNull RelativeLayout llSearch, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlFriend, @NonNull RelativeLayout rlFriendBtn,
      @NonNull RelativeLayout rlGroup, @NonNull ImageView searchButton,
      @NonNull HeaderRecyclerView searchList, @NonNull LinearLayout searchTotalLl,
      @NonNull TextView txtChatStr, @NonNull TextView txtChoose, @NonNull TextView txtChooseFriend) {
    this.rootView = rootView;
    this.changeBtn = changeBtn;
    this.chatList = chatList;
    this.contactIndexBar = contactIndexBar;
    this.contactTvSideBarHint = contactTvSideBarHint;
    this.coordinator = coordinator;
    this.editContent = editContent;
    this.friendList = friendList;
    this.groupListView = groupListView;
    this.imgvDelete = imgvDelete;
    this.lin1 = lin1;
    this.linTop = linTop;
    this.llNotData = llNotData;
    this.llSearch = llSearch;
    this.rl = rl;
    this.rlFriend = rlFriend;
    this.rlFriendBtn = rlFriendBtn;
    this.rlGroup = rlGroup;
    this.searchButton = searchButton;
    this.searchList = searchList;
    this.searchTotalLl = searchTotalLl;
    this.txtChatStr = txtChatStr;
    this.txtChoose = txtChoose;
    this.txtChooseFriend = txtChooseFriend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no parent-derived layout params and
   * stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityShareQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout params suited to it, but attachToRoot is
    // always false so the returned view is the layout's own root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_share_qr_code_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareQrCodeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned just before each lookup, so after a break it still holds the id that
    // failed. For example, if change_btn and chatList are found but contact_indexBar is not,
    // control leaves the block with id equal to R.id.contact_indexBar.
    missingId: {
      id = R.id.change_btn;
      // findChildViewById returns null when no view under the root has the id. Its result is
      // generic, so a view of another class under this id fails at this assignment with
      // ClassCastException rather than breaking out.
      TextView changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.chatList;
      HeaderRecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.contact_indexBar;
      IndexBar contactIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (contactIndexBar == null) {
        break missingId;
      }

      id = R.id.contact_tvSideBarHint;
      TextView contactTvSideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (contactTvSideBarHint == null) {
        break missingId;
      }

      id = R.id.coordinator;
      NestedScrollView coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.friendList;
      HeaderRecyclerView friendList = ViewBindings.findChildViewById(rootView, id);
      if (friendList == null) {
        break missingId;
      }

      id = R.id.groupListView;
      HeaderRecyclerView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
      ImageView imgvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgvDelete == null) {
        break missingId;
      }

      id = R.id.lin1;
      View lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // Looked up as a plain View and null-checked before wrapping, so a missing header is
      // reported by the lin_top id like any other view.
      View linTopView = ViewBindings.findChildViewById(rootView, id);
      if (linTopView == null) {
        break missingId;
      }
      HeadTitleLayoutBinding linTop = HeadTitleLayoutBinding.bind(linTopView);

      id = R.id.llNotData;
      LinearLayout llNotData = ViewBindings.findChildViewById(rootView, id);
      if (llNotData == null) {
        break missingId;
      }

      id = R.id.llSearch;
      RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlFriend;
      RelativeLayout rlFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlFriend == null) {
        break missingId;
      }

      id = R.id.rlFriendBtn;
      RelativeLayout rlFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlFriendBtn == null) {
        break missingId;
      }

      id = R.id.rlGroup;
      RelativeLayout rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchList;
      HeaderRecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_total_ll;
      LinearLayout searchTotalLl = ViewBindings.findChildViewById(rootView, id);
      if (searchTotalLl == null) {
        break missingId;
      }

      id = R.id.txtChatStr;
      TextView txtChatStr = ViewBindings.findChildViewById(rootView, id);
      if (txtChatStr == null) {
        break missingId;
      }

      id = R.id.txtChoose;
      TextView txtChoose = ViewBindings.findChildViewById(rootView, id);
      if (txtChoose == null) {
        break missingId;
      }

      id = R.id.txtChooseFriend;
      TextView txtChooseFriend = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseFriend == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root itself to be a
      // RelativeLayout; any other class raises ClassCastException here instead of the exception
      // below.
      return new ActivityShareQrCodeLayoutBinding((RelativeLayout) rootView, changeBtn, chatList,
          contactIndexBar, contactTvSideBarHint, coordinator, editContent, friendList, groupListView,
          imgvDelete, lin1, linTop, llNotData, llSearch, rl, rlFriend, rlFriendBtn, rlGroup,
          searchButton, searchList, searchTotalLl, txtChatStr, txtChoose, txtChooseFriend);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view always ends in this exception; no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
