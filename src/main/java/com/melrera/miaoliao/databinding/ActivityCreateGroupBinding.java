/*
 * Wraps the activity_create_group layout so callers get typed fields instead of repeated id
 * lookups. The inflate methods build the view tree and hand its root to bind. bind finds sixteen
 * child views by id and passes them, with the ConstraintLayout root, to the private constructor,
 * which stores them in public final fields. Callers use inflate for a new tree, or bind when the
 * layout is already inflated. In both cases every listed child must be present, or bind throws
 * instead of returning a binding.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.indexlib.IndexBar.widget.IndexBar;

public final class ActivityCreateGroupBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the incoming root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final RecyclerView contactMemberList;

  @NonNull
  public final TextView contactTvSideBarHint;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final View fakeStatusbarView;

  /**
   * Typed as HeaderRecyclerView, so the view with id gridView must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HeaderRecyclerView gridView;

  @NonNull
  public final ImageView imgvDelete;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView notData;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final LinearLayout searchTotalLl;

  @NonNull
  public final TextView txtCreateGroup;

  @NonNull
  public final View viewBg;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityCreateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backFl, @NonNull RecyclerView contactMemberList,
      @NonNull TextView contactTvSideBarHint, @NonNull EditText editContent,
      @NonNull View fakeStatusbarView, @NonNull HeaderRecyclerView gridView,
      @NonNull ImageView imgvDelete, @NonNull IndexBar indexBar, @NonNull ImageView leftImage,
      @NonNull TextView notData, @NonNull RelativeLayout rlTitle, @NonNull ImageView searchButton,
      @NonNull RecyclerView searchList, @NonNull LinearLayout searchTotalLl,
      @NonNull TextView txtCreateGroup, @NonNull View viewBg) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.contactMemberList = contactMemberList;
    this.contactTvSideBarHint = contactTvSideBarHint;
    this.editContent = editContent;
    this.fakeStatusbarView = fakeStatusbarView;
    this.gridView = gridView;
    this.imgvDelete = imgvDelete;
    this.indexBar = indexBar;
    this.leftImage = leftImage;
    this.notData = notData;
    this.rlTitle = rlTitle;
    this.searchButton = searchButton;
    this.searchList = searchList;
    this.searchTotalLl = searchTotalLl;
    this.txtCreateGroup = txtCreateGroup;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned tree is not attached anywhere and the caller decides where
   * it goes.
   */
  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the call returns the layout's own root
    // rather than the parent, which is the view bind needs; a non-null parent still supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order and stop at the first absent view; for example, if back_fl
    // is found but contact_member_list is not, id holds R.id.contact_member_list at the break and
    // the fourteen later views are never looked up.
    missingId: {
      id = R.id.back_fl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.contact_member_list;
      RecyclerView contactMemberList = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.gridView;
      HeaderRecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.notData;
      TextView notData = ViewBindings.findChildViewById(rootView, id);
      if (notData == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ActivityCreateGroupBinding((ConstraintLayout) rootView, backFl,
          contactMemberList, contactTvSideBarHint, editContent, fakeStatusbarView, gridView,
          imgvDelete, indexBar, leftImage, notData, rlTitle, searchButton, searchList,
          searchTotalLl, txtCreateGroup, viewBg);
    }
    // Turns the numeric id left by the break into its resource name, so the exception message
    // names the missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
