/*
 * Binds the item_contact_friend_list row to typed fields. It covers a ConversationIconView, a
 * NiceImageView, avatar and logo images, the user head container, three text views and a divider,
 * plus the RelativeLayout root again as container. bind checks nine child ids in a fixed order and
 * returns a binding only when all of them resolve. The first miss stops the search and is reported
 * by resource name in a NullPointerException. The constructor is private, so every instance comes
 * through bind with all fields non-null.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ConversationIconView;
import com.melrera.miaoliao.widget.NiceImageView;

public final class ItemContactFriendListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's ConversationIconView; the view under R.id.conversationIcon must be that
   * class or bind fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final ConversationIconView conversationIcon;

  @NonNull
  public final TextView conversationUnread;

  @NonNull
  public final NiceImageView groupAv;

  @NonNull
  public final ImageView imgOfficialLogo;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The field name differs from its id: bind looks this view up under R.id.rlUserHead.
   */
  @NonNull
  public final RelativeLayout userHeadLayout;

  /**
   * Same RelativeLayout as rootView; it is never looked up, so it cannot cause the missing-view
   * error.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView txtOwn;

  @NonNull
  public final View viewLine;

  private ItemContactFriendListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConversationIconView conversationIcon, @NonNull TextView conversationUnread,
      @NonNull NiceImageView groupAv, @NonNull ImageView imgOfficialLogo,
      @NonNull ImageView ivAvatar, @NonNull RelativeLayout userHeadLayout,
      @NonNull RelativeLayout container, @NonNull TextView tvCity, @NonNull TextView txtOwn,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.conversationIcon = conversationIcon;
    this.conversationUnread = conversationUnread;
    this.groupAv = groupAv;
    this.imgOfficialLogo = imgOfficialLogo;
    this.ivAvatar = ivAvatar;
    this.userHeadLayout = userHeadLayout;
    this.container = container;
    this.tvCity = tvCity;
    this.txtOwn = txtOwn;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the addView below, so bind receives this row's root; with
    // attachToParent true, a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.item_contact_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactFriendListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // Searched first, so this is the view reported when several of the nine are missing. Each
      // lookup sets id just before it runs, so the error names exactly the view that failed.
      id = R.id.conversationIcon;
      ConversationIconView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      TextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.groupAv;
      NiceImageView groupAv = ViewBindings.findChildViewById(rootView, id);
      if (groupAv == null) {
        break missingId;
      }

      id = R.id.imgOfficialLogo;
      ImageView imgOfficialLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgOfficialLogo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rlUserHead;
      RelativeLayout userHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (userHeadLayout == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups; a root that is not a RelativeLayout throws
      // ClassCastException here, after the first six children have been found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.txtOwn;
      TextView txtOwn = ViewBindings.findChildViewById(rootView, id);
      if (txtOwn == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemContactFriendListBinding((RelativeLayout) rootView, conversationIcon,
          conversationUnread, groupAv, imgOfficialLogo, ivAvatar, userHeadLayout, container, tvCity,
          txtOwn, viewLine);
    }
    // Only reached via a break; id is the resource of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
