/*
 * Binds the views of the activity_meeting_online_member_person_msg_layout layout, rooted in a
 * RelativeLayout, to typed fields. inflate builds the layout and passes its root to bind. bind
 * looks up eight child views by id in a fixed order. A missing one ends binding with an exception
 * naming it; otherwise the instance is built and getRoot returns the root.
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

/**
 * Fields are final and set only by the constructor, which bind reaches after every lookup
 * succeeds, so an instance never holds a null view.
 */
public final class ActivityMeetingOnlineMemberPersonMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dismissImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView switchMuteImage;

  /**
   * Bound from R.id.txt.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView kickText;

  /**
   * Bound from R.id.txtNickId, distinct from idText, which comes from R.id.txtId.
   */
  @NonNull
  public final TextView nickIdText;

  @NonNull
  public final TextView remarkText;

  /**
   * Five TextView parameters sit side by side, so bind must pass them in this order; swapping
   * idText and nickIdText compiles but crosses the two views.
   */
  private ActivityMeetingOnlineMemberPersonMsgLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dismissImage, @NonNull ImageView headImage,
      @NonNull ImageView switchMuteImage, @NonNull TextView messageText, @NonNull TextView idText,
      @NonNull TextView kickText, @NonNull TextView nickIdText, @NonNull TextView remarkText) {
    this.rootView = rootView;
    this.dismissImage = dismissImage;
    this.headImage = headImage;
    this.switchMuteImage = switchMuteImage;
    this.messageText = messageText;
    this.idText = idText;
    this.kickText = kickText;
    this.nickIdText = nickIdText;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingOnlineMemberPersonMsgLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingOnlineMemberPersonMsgLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets a non-null parent contribute only layout params, with attaching done below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_meeting_online_member_person_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to RelativeLayout is applied last, after all eight lookups, so a wrong root type
   * surfaces as ClassCastException.
   */
  @NonNull
  public static ActivityMeetingOnlineMemberPersonMsgLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: with imgDismiss present and both imgHead and
      // txtKick absent, the break happens at imgHead.
      id = R.id.imgDismiss;
      ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.imgSwitchMute;
      ImageView switchMuteImage = ViewBindings.findChildViewById(rootView, id);
      if (switchMuteImage == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.txtId;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.txtKick;
      TextView kickText = ViewBindings.findChildViewById(rootView, id);
      if (kickText == null) {
        break missingId;
      }

      id = R.id.txtNickId;
      TextView nickIdText = ViewBindings.findChildViewById(rootView, id);
      if (nickIdText == null) {
        break missingId;
      }

      id = R.id.txtRemark;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ActivityMeetingOnlineMemberPersonMsgLayoutBinding((RelativeLayout) rootView,
          dismissImage, headImage, switchMuteImage, messageText, idText, kickText, nickIdText,
          remarkText);
    }
    // Reports the package-qualified name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
