/*
 * Binds the activity_add_group_members layout. It exposes two HeaderRecyclerView lists, an
 * IndexBar, a GridView, a search area and an included header, which is wrapped as a
 * HeadTitleLayoutBinding. Both inflate overloads end in bind. bind resolves every required id in
 * alphabetical order and constructs the binding only after all of them are found; otherwise it
 * throws with the name of the first absent id. The root is always exposed as the RelativeLayout
 * that bind cast it to.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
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
import com.melrera.miaoliao.txmodule.indexlib.IndexBar.widget.IndexBar;

public final class ActivityAddGroupMembersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of two HeaderRecyclerView fields; the other is searchList. Both are found by id under the
   * root and are distinct views.
   */
  @NonNull
  public final HeaderRecyclerView contactMemberList;

  @NonNull
  public final TextView contactTvSideBarHint;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView imgvDelete;

  /**
   * Custom index bar view from the app's indexlib package, found by id like the framework widgets.
   */
  @NonNull
  public final IndexBar indexBar;

  /**
   * Typed as plain View, so only View members are available without a cast; the same holds for
   * viewBg.
   */
  @NonNull
  public final View lin1;

  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final TextView notData;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final HeaderRecyclerView searchList;

  @NonNull
  public final LinearLayout searchTotalLl;

  @NonNull
  public final TextView txtCreateGroup;

  @NonNull
  public final View viewBg;

  /**
   * Private and only called from bind, after all fourteen child lookups have returned non-null
   * values.
   */
  private ActivityAddGroupMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderRecyclerView contactMemberList, @NonNull TextView contactTvSideBarHint,
      @NonNull EditText editContent, @NonNull GridView gridView, @NonNull ImageView imgvDelete,
      @NonNull IndexBar indexBar, @NonNull View lin1, @NonNull HeadTitleLayoutBinding linTop,
      @NonNull TextView notData, @NonNull ImageView searchButton,
      @NonNull HeaderRecyclerView searchList, @NonNull LinearLayout searchTotalLl,
      @NonNull TextView txtCreateGroup, @NonNull View viewBg) {
    this.rootView = rootView;
    this.contactMemberList = contactMemberList;
    this.contactTvSideBarHint = contactTvSideBarHint;
    this.editContent = editContent;
    this.gridView = gridView;
    this.imgvDelete = imgvDelete;
    this.indexBar = indexBar;
    this.lin1 = lin1;
    this.linTop = linTop;
    this.notData = notData;
    this.searchButton = searchButton;
    this.searchList = searchList;
    this.searchTotalLl = searchTotalLl;
    this.txtCreateGroup = txtCreateGroup;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params here, since attachToRoot is false;
    // adding happens in the next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGroupMembersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides the error message. If both notData and viewBg are
      // absent, notData comes first alphabetically, so it is the one named.
      id = R.id.contact_member_list;
      HeaderRecyclerView contactMemberList = ViewBindings.findChildViewById(rootView, id);
      if (contactMemberList == null) {
        break missingId;
      }

      id = R.id.contact_tvSideBarHint;
      TextView contactTvSideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (contactTvSideBarHint == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
      ImageView imgvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgvDelete == null) {
        break missingId;
      }

      id = R.id.indexBar;
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.lin1;
      View lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // The included header is turned into its own binding right after the lin_top view is found.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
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

      id = R.id.txtCreateGroup;
      TextView txtCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateGroup == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivityAddGroupMembersBinding((RelativeLayout) rootView, contactMemberList,
          contactTvSideBarHint, editContent, gridView, imgvDelete, indexBar, lin1, binding_linTop,
          notData, searchButton, searchList, searchTotalLl, txtCreateGroup, viewBg);
    }
    // The message names the first missing id, e.g.
    // "com.melrera.miaoliao:id/contact_member_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
