/*
 * Binds the views of the fragment_contacts layout to typed final fields, so callers can reach them
 * without repeated id lookups. Callers either use one of the two inflate overloads, both of which
 * end in bind, or call bind on a root that is already inflated. bind resolves 24 child ids in a
 * fixed order and builds the instance only when every one is found; otherwise it throws, naming
 * the first missing id. The root, a ConstraintLayout, is kept private and is returned by getRoot.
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
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.widget.ContainsEmojiEditText;

/**
 * The constructor is private, so instances come only from bind, and every field of a built
 * instance holds a view that was actually found.
 */
public final class FragmentContactsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Each public field below holds the view that bind found under its id, and the names differ from
   * the ids. For example, applyFriendNumText comes from apply_friend_num_tv and groupListLayout
   * from group_list.
   */
  @NonNull
  public final TextView applyFriendNumText;

  @NonNull
  public final TextView applyGroupNumText;

  /**
   * Bound from contact_fragment_search_ac_edt. searchContainer holds
   * contact_fragment_search_total, and searchText holds edt_search, which is typed here as a plain
   * TextView.
   */
  @NonNull
  public final ContainsEmojiEditText searchEditText;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final View fakeStatusBarView;

  @NonNull
  public final ConstraintLayout groupListLayout;

  @NonNull
  public final ImageView groupListIcon;

  @NonNull
  public final TextView groupListCountText;

  @NonNull
  public final ImageView groupNoticeIcon;

  @NonNull
  public final ConstraintLayout groupNoticeLayout;

  @NonNull
  public final ImageView addFriendImage;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView newFriendIcon;

  @NonNull
  public final ConstraintLayout newFriendLayout;

  /**
   * Bound from rlTitle. titleText holds txtTitle, and appBarLayout holds mAppBarLayout.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final XTabLayout titleDetailsTab;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from the viewPager2 id as a ViewPager.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Only stores references; all lookup and checking happen in bind before this runs.
   */
  private FragmentContactsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView applyFriendNumText, @NonNull TextView applyGroupNumText,
      @NonNull ContainsEmojiEditText searchEditText, @NonNull ImageView searchImage,
      @NonNull RelativeLayout searchContainer, @NonNull ImageView deleteButton,
      @NonNull TextView searchText, @NonNull View fakeStatusBarView,
      @NonNull ConstraintLayout groupListLayout, @NonNull ImageView groupListIcon,
      @NonNull TextView groupListCountText, @NonNull ImageView groupNoticeIcon,
      @NonNull ConstraintLayout groupNoticeLayout, @NonNull ImageView addFriendImage,
      @NonNull View lineView, @NonNull View lineView2, @NonNull LinearLayout searchLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView newFriendIcon,
      @NonNull ConstraintLayout newFriendLayout, @NonNull RelativeLayout titleLayout,
      @NonNull XTabLayout titleDetailsTab, @NonNull TextView titleText,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.applyFriendNumText = applyFriendNumText;
    this.applyGroupNumText = applyGroupNumText;
    this.searchEditText = searchEditText;
    this.searchImage = searchImage;
    this.searchContainer = searchContainer;
    this.deleteButton = deleteButton;
    this.searchText = searchText;
    this.fakeStatusBarView = fakeStatusBarView;
    this.groupListLayout = groupListLayout;
    this.groupListIcon = groupListIcon;
    this.groupListCountText = groupListCountText;
    this.groupNoticeIcon = groupNoticeIcon;
    this.groupNoticeLayout = groupNoticeLayout;
    this.addFriendImage = addFriendImage;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.searchLayout = searchLayout;
    this.appBarLayout = appBarLayout;
    this.newFriendIcon = newFriendIcon;
    this.newFriendLayout = newFriendLayout;
    this.titleLayout = titleLayout;
    this.titleDetailsTab = titleDetailsTab;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view that was passed to bind. After inflate with attachToParent, this is the child
   * that was added to parent, not parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With a null parent nothing is attached, and the root's layout_ attributes get no LayoutParams
   * from a parent. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater returns the parent
    // rather than the new root when it attaches. bind needs the fragment_contacts root, so the
    // attach is done by hand afterwards. parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can also be used on a root inflated elsewhere. The lookups run in field order, and the
   * first id not found ends the block, so when several views are missing only the earliest in this
   * sequence is reported.
   */
  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.apply_friend_num_tv;
      // findChildViewById is generic, so this assignment casts the found view. A view of another
      // class under this id throws ClassCastException instead of taking the break.
      TextView applyFriendNumText = ViewBindings.findChildViewById(rootView, id);
      if (applyFriendNumText == null) {
        break missingId;
      }

      id = R.id.apply_group_num_tv;
      TextView applyGroupNumText = ViewBindings.findChildViewById(rootView, id);
      if (applyGroupNumText == null) {
        break missingId;
      }

      id = R.id.contact_fragment_search_ac_edt;
      ContainsEmojiEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.contact_fragment_search_img;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.contact_fragment_search_total;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edt_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.fake_statusbar_view;
      View fakeStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBarView == null) {
        break missingId;
      }

      id = R.id.group_list;
      ConstraintLayout groupListLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupListLayout == null) {
        break missingId;
      }

      id = R.id.group_list_lab_img;
      ImageView groupListIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupListIcon == null) {
        break missingId;
      }

      id = R.id.group_list_num_tv;
      TextView groupListCountText = ViewBindings.findChildViewById(rootView, id);
      if (groupListCountText == null) {
        break missingId;
      }

      id = R.id.group_notice_lab_img;
      ImageView groupNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeIcon == null) {
        break missingId;
      }

      id = R.id.group_notice_lab_total;
      ConstraintLayout groupNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeLayout == null) {
        break missingId;
      }

      id = R.id.imgAddFriend;
      ImageView addFriendImage = ViewBindings.findChildViewById(rootView, id);
      if (addFriendImage == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.line_view2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.mAppBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.new_friend_lab_img;
      ImageView newFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (newFriendIcon == null) {
        break missingId;
      }

      id = R.id.new_friend_lab_total;
      ConstraintLayout newFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (newFriendLayout == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_details_tab;
      XTabLayout titleDetailsTab = ViewBindings.findChildViewById(rootView, id);
      if (titleDetailsTab == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast requires the layout's top element to
      // be a ConstraintLayout; any other root type throws ClassCastException here, not the
      // missing-view exception.
      return new FragmentContactsBinding((ConstraintLayout) rootView, applyFriendNumText,
          applyGroupNumText, searchEditText, searchImage, searchContainer, deleteButton, searchText,
          fakeStatusBarView, groupListLayout, groupListIcon, groupListCountText, groupNoticeIcon,
          groupNoticeLayout, addFriendImage, lineView, lineView2, searchLayout, appBarLayout,
          newFriendIcon, newFriendLayout, titleLayout, titleDetailsTab, titleText, viewPager);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, a missing
    // delete_btn yields "com.melrera.miaoliao:id/delete_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore get either a fully filled binding or an exception, never a partly filled
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
