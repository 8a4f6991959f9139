/*
 * Binds the title_bar_layout view tree: inflate creates the views, and bind looks up nine
 * descendants by id and keeps them, with the root, in public final fields. Lookups run in a fixed
 * order inside a labeled block, and the first one that returns null ends the block so that a
 * single exception names that id. The root also fills the titleBar field, so callers can reach it
 * either way.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.UnreadCountTextView;

public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UnreadCountTextView newMessageTotalUnread;

  @NonNull
  public final TextView pageTitle;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout pageTitleLeftGroup;

  @NonNull
  public final ImageView pageTitleLeftIcon;

  @NonNull
  public final TextView pageTitleLeftText;

  @NonNull
  public final LinearLayout pageTitleRightGroup;

  @NonNull
  public final ImageView pageTitleRightIcon;

  @NonNull
  public final TextView pageTitleRightText;

  @NonNull
  public final TextView pageTitleSmall;

  private TitleBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull UnreadCountTextView newMessageTotalUnread, @NonNull TextView pageTitle,
      @NonNull RelativeLayout titleBar, @NonNull LinearLayout pageTitleLeftGroup,
      @NonNull ImageView pageTitleLeftIcon, @NonNull TextView pageTitleLeftText,
      @NonNull LinearLayout pageTitleRightGroup, @NonNull ImageView pageTitleRightIcon,
      @NonNull TextView pageTitleRightText, @NonNull TextView pageTitleSmall) {
    this.rootView = rootView;
    this.newMessageTotalUnread = newMessageTotalUnread;
    this.pageTitle = pageTitle;
    this.titleBar = titleBar;
    this.pageTitleLeftGroup = pageTitleLeftGroup;
    this.pageTitleLeftIcon = pageTitleLeftIcon;
    this.pageTitleLeftText = pageTitleLeftText;
    this.pageTitleRightGroup = pageTitleRightGroup;
    this.pageTitleRightIcon = pageTitleRightIcon;
    this.pageTitleRightText = pageTitleRightText;
    this.pageTitleSmall = pageTitleSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form creates a detached view: no parent supplies layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null when attachToParent is true. Inflating with attachToRoot
      // false and then calling addView keeps bind's input the new layout root rather than the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.new_message_total_unread;
      // findChildViewById searches below rootView for the id. The assignment casts to
      // UnreadCountTextView, so a view of another type under this id would throw
      // ClassCastException here rather than fail the null check.
      UnreadCountTextView newMessageTotalUnread = ViewBindings.findChildViewById(rootView, id);
      if (newMessageTotalUnread == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // No lookup is needed for the root: findChildViewById searches only descendants, so the root
      // is taken by casting, which throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.page_title_left_group;
      LinearLayout pageTitleLeftGroup = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLeftGroup == null) {
        break missingId;
      }

      id = R.id.page_title_left_icon;
      ImageView pageTitleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLeftIcon == null) {
        break missingId;
      }

      id = R.id.page_title_left_text;
      TextView pageTitleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLeftText == null) {
        break missingId;
      }

      id = R.id.page_title_right_group;
      LinearLayout pageTitleRightGroup = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleRightGroup == null) {
        break missingId;
      }

      id = R.id.page_title_right_icon;
      ImageView pageTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.page_title_right_text;
      TextView pageTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleRightText == null) {
        break missingId;
      }

      id = R.id.page_title_small;
      TextView pageTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleSmall == null) {
        break missingId;
      }

      return new TitleBarLayoutBinding((RelativeLayout) rootView, newMessageTotalUnread, pageTitle,
          titleBar, pageTitleLeftGroup, pageTitleLeftIcon, pageTitleLeftText, pageTitleRightGroup,
          pageTitleRightIcon, pageTitleRightText, pageTitleSmall);
    }
    // Reached only from a break. id holds the first missing view in lookup order; for example,
    // with page_title absent the message names page_title even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
