/*
 * Inflates or wraps the item_new_friends_record layout, a ConstraintLayout row with a
 * ConversationIconView, id, name, see and tip texts, and a LinearLayoutCompat. bind resolves the
 * six children in a fixed order and throws on the first one missing. The root is exposed both
 * through getRoot and as contentLayout. Both inflate overloads feed bind, so no path returns a
 * binding with a null view.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ConversationIconView;

public final class ItemNewFriendsRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConversationIconView headImage;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView seeText;

  @NonNull
  public final LinearLayoutCompat rightButtonsLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * rightButtonsLayout comes last here, although its field is declared earlier. The argument order
   * in bind must follow this parameter list, not the field order.
   */
  private ItemNewFriendsRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationIconView headImage, @NonNull TextView idText, @NonNull TextView nameText,
      @NonNull TextView seeText, @NonNull TextView tipText,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayoutCompat rightButtonsLayout) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.idText = idText;
    this.nameText = nameText;
    this.seeText = seeText;
    this.rightButtonsLayout = rightButtonsLayout;
    this.tipText = tipText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewFriendsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewFriendsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view is the row itself for bind. The addView below attaches
    // it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_friends_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewFriendsRecordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_invite_friends_record_head_img;
      ConversationIconView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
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

      // The see and tip lookups are what this row adds over the invite-friends record binding. It
      // shares that binding's head, id and name ids.
      id = R.id.item_invite_friends_record_see_tv;
      TextView seeText = ViewBindings.findChildViewById(rootView, id);
      if (seeText == null) {
        break missingId;
      }

      id = R.id.item_invite_friends_record_tip_tv;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root cast happens between lookups and sets no id, so a failure below reports
      // right_btn_total.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.right_btn_total;
      // The generic lookup casts to LinearLayoutCompat at this assignment. A view with this id but
      // of another type throws ClassCastException instead of taking the missing-view path.
      LinearLayoutCompat rightButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonsLayout == null) {
        break missingId;
      }

      return new ItemNewFriendsRecordBinding((ConstraintLayout) rootView, headImage, idText,
          nameText, seeText, tipText, contentLayout, rightButtonsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
