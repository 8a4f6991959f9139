/*
 * Inflates or wraps the item_invite_friends_record layout, a ConstraintLayout row with a
 * ConversationIconView, a plain ImageView, and id, name and time texts. bind resolves the five
 * children in order and throws on the first one missing. The root is exposed both through getRoot
 * and as contentLayout. The inflate overloads differ only in whether a parent supplies layout
 * params and receives the row.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ConversationIconView;

public final class ItemInviteFriendsRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConversationIconView headImage;

  @NonNull
  public final ImageView headBadgeImage;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout contentLayout;

  private ItemInviteFriendsRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationIconView headImage, @NonNull ImageView headBadgeImage,
      @NonNull TextView idText, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.headBadgeImage = headBadgeImage;
    this.idText = idText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteFriendsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteFriendsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the row itself, not the parent. The addView below
    // attaches it, and it fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_invite_friends_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteFriendsRecordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_invite_friends_record_head_img;
      // The generic lookup casts to the assigned type. A view with this id but of another type
      // therefore throws ClassCastException here instead of coming back null.
      ConversationIconView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.item_invite_friends_record_head_img1;
      // Both head views are required. If this one is missing, id holds the head_img1 id, and the
      // message reports that view, not the ConversationIconView above.
      ImageView headBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (headBadgeImage == null) {
        break missingId;
      }

      id = R.id.item_invite_friends_record_id_tv;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.item_invite_friends_record_name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.item_invite_friends_record_time_tv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // contentLayout is the root cast, not a view found by id, so it adds no failure case.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ItemInviteFriendsRecordBinding((ConstraintLayout) rootView, headImage,
          headBadgeImage, idText, nameText, timeText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
