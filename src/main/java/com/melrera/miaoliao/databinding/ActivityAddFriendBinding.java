/*
 * Binds the activity_add_friend layout, exposing twenty child views as final public fields. Two of
 * them, the included views with ids lin_top and search, are wrapped in nested bindings
 * (HeadTitleLayoutBinding and AddFriendSearchViewBinding). The rest are kept as their concrete
 * widget types. The inflate overloads create the tree and then call bind, and bind can also be
 * used on its own for a tree inflated elsewhere. bind walks the ids in a fixed alphabetical order
 * and abandons the whole binding at the first one it cannot find, so the fields are never partly
 * filled.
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

import com.melrera.miaoliao.R;

public final class ActivityAddFriendBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private, and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView friendAccount;

  @NonNull
  public final TextView friendAccountTag;

  /**
   * Kept as the container's own type, so RelativeLayout members on the whole group are callable
   * without a cast.
   */
  @NonNull
  public final RelativeLayout friendDetailArea;

  @NonNull
  public final ImageView friendIcon;

  @NonNull
  public final TextView friendNickName;

  @NonNull
  public final TextView groupType;

  @NonNull
  public final TextView groupTypeTag;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final ImageView imgS;

  @NonNull
  public final ImageView imgSearchIcon;

  @NonNull
  public final ImageView imgvDelete;

  /**
   * Nested header binding built from the lin_top view; the header's inner views are reached
   * through it.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final RelativeLayout rlSearchCode;

  @NonNull
  public final RelativeLayout rlSearchEdt;

  /**
   * Second nested binding: the view with id search is wrapped in AddFriendSearchViewBinding, so
   * its contents come through this field rather than through fields of this class.
   */
  @NonNull
  public final AddFriendSearchViewBinding search;

  @NonNull
  public final TextView searchButton;

  /**
   * Typed as EditText, so text-editing members are available directly; it is a different view from
   * the nested search binding above.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView txtID;

  @NonNull
  public final TextView txtNotUser;

  @NonNull
  public final TextView txtSearch;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only assigns the fields.
   */
  private ActivityAddFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView friendAccount,
      @NonNull TextView friendAccountTag, @NonNull RelativeLayout friendDetailArea,
      @NonNull ImageView friendIcon, @NonNull TextView friendNickName, @NonNull TextView groupType,
      @NonNull TextView groupTypeTag, @NonNull TextView idLabel, @NonNull ImageView imgS,
      @NonNull ImageView imgSearchIcon, @NonNull ImageView imgvDelete,
      @NonNull HeadTitleLayoutBinding linTop, @NonNull RelativeLayout rlSearchCode,
      @NonNull RelativeLayout rlSearchEdt, @NonNull AddFriendSearchViewBinding search,
      @NonNull TextView searchButton, @NonNull EditText searchEdit, @NonNull TextView txtID,
      @NonNull TextView txtNotUser, @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.friendAccount = friendAccount;
    this.friendAccountTag = friendAccountTag;
    this.friendDetailArea = friendDetailArea;
    this.friendIcon = friendIcon;
    this.friendNickName = friendNickName;
    this.groupType = groupType;
    this.groupTypeTag = groupTypeTag;
    this.idLabel = idLabel;
    this.imgS = imgS;
    this.imgSearchIcon = imgSearchIcon;
    this.imgvDelete = imgvDelete;
    this.linTop = linTop;
    this.rlSearchCode = rlSearchCode;
    this.rlSearchEdt = rlSearchEdt;
    this.search = search;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
    this.txtID = txtID;
    this.txtNotUser = txtNotUser;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container until whoever
    // receives it adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the optional addView below, not the inflater,
    // decides whether the view joins parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names. For example, if both friend_icon
      // and txtSearch are absent, the loop breaks at friend_icon, so that is the only id named in
      // the exception.
      id = R.id.friend_account;
      TextView friendAccount = ViewBindings.findChildViewById(rootView, id);
      if (friendAccount == null) {
        break missingId;
      }

      id = R.id.friend_account_tag;
      TextView friendAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (friendAccountTag == null) {
        break missingId;
      }

      id = R.id.friend_detail_area;
      RelativeLayout friendDetailArea = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailArea == null) {
        break missingId;
      }

      id = R.id.friend_icon;
      ImageView friendIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.friend_nick_name;
      TextView friendNickName = ViewBindings.findChildViewById(rootView, id);
      if (friendNickName == null) {
        break missingId;
      }

      id = R.id.group_type;
      TextView groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.group_type_tag;
      TextView groupTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeTag == null) {
        break missingId;
      }

      id = R.id.id_label;
      TextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.imgS;
      ImageView imgS = ViewBindings.findChildViewById(rootView, id);
      if (imgS == null) {
        break missingId;
      }

      id = R.id.imgSearchIcon;
      ImageView imgSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchIcon == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
      ImageView imgvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgvDelete == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // The header is wrapped immediately after it is found, before rlSearchCode and later ids are
      // checked.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.rlSearchCode;
      RelativeLayout rlSearchCode = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchCode == null) {
        break missingId;
      }

      id = R.id.rlSearchEdt;
      RelativeLayout rlSearchEdt = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchEdt == null) {
        break missingId;
      }

      id = R.id.search;
      // Looked up as a plain View because only its nested binding is stored; the raw view is not
      // kept in a field.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      AddFriendSearchViewBinding binding_search = AddFriendSearchViewBinding.bind(search);

      // search and search_button are separate ids. The first is the nested search view; this one
      // is a TextView looked up directly under the root.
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

      id = R.id.txtID;
      TextView txtID = ViewBindings.findChildViewById(rootView, id);
      if (txtID == null) {
        break missingId;
      }

      id = R.id.txtNotUser;
      TextView txtNotUser = ViewBindings.findChildViewById(rootView, id);
      if (txtNotUser == null) {
        break missingId;
      }

      id = R.id.txtSearch;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown after all twenty lookups have passed.
      return new ActivityAddFriendBinding((LinearLayout) rootView, friendAccount, friendAccountTag,
          friendDetailArea, friendIcon, friendNickName, groupType, groupTypeTag, idLabel, imgS,
          imgSearchIcon, imgvDelete, binding_linTop, rlSearchCode, rlSearchEdt, binding_search,
          searchButton, searchEdit, txtID, txtNotUser, txtSearch);
    }
    // Reports the first missing id by name, e.g. "com.melrera.miaoliao:id/friend_account".
    // Views after it are not checked at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
