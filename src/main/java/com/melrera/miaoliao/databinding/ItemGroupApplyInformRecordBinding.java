/*
 * Inflates or wraps the item_group_apply_inform_record layout, a ConstraintLayout row holding a
 * head image, nickname, note and time texts, and two text-view buttons. bind looks the six
 * children up in order and throws on the first missing one. The root is exposed twice: as the
 * private rootView returned by getRoot, and as the public contentLayout. Both inflate overloads
 * end in bind, so every path yields either a binding with all seven public views set or an
 * exception.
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

public final class ItemGroupApplyInformRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView consentButton;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView inviteTimeText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView refuseButton;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemGroupApplyInformRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView consentButton, @NonNull ImageView headImage,
      @NonNull TextView inviteTimeText, @NonNull TextView nickNameText, @NonNull TextView noteText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView refuseButton) {
    this.rootView = rootView;
    this.consentButton = consentButton;
    this.headImage = headImage;
    this.inviteTimeText = inviteTimeText;
    this.nickNameText = nickNameText;
    this.noteText = noteText;
    this.contentLayout = contentLayout;
    this.refuseButton = refuseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupApplyInformRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupApplyInformRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attach stays false. The addView below attaches the
    // row, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_apply_inform_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupApplyInformRecordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.consent_btn;
      TextView consentButton = ViewBindings.findChildViewById(rootView, id);
      if (consentButton == null) {
        break missingId;
      }

      // The head image id and the time id are also used by the invite-friends record layout. R.id
      // values are shared across layouts, but this search is limited to the children of this root.
      id = R.id.item_invite_friends_record_head_img;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.item_invite_friends_record_time_tv;
      TextView inviteTimeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteTimeText == null) {
        break missingId;
      }

      id = R.id.item_nike_name_tv;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.item_note_tv;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // contentLayout is the root cast, not a lookup, so it cannot take the missing-view path. id
      // stays at the note id until the refuse lookup below reassigns it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.refuse_btn;
      TextView refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      return new ItemGroupApplyInformRecordBinding((ConstraintLayout) rootView, consentButton,
          headImage, inviteTimeText, nickNameText, noteText, contentLayout, refuseButton);
    }
    // For example, with the refuse button absent, id holds R.id.refuse_btn, and the message ends
    // with that resource's package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
