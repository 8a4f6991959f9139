/*
 * Binds the message_adapter_item_content layout, a RelativeLayout root with fourteen children
 * looked up by id, including UnreadCountTextView, UserIconView and MaxWidthFrameLayout instances.
 * Both inflate overloads build the tree and always end in bind. Bind checks the ids in field
 * order, takes itemLayout from the root itself without a lookup, and throws a NullPointerException
 * naming the first missing id. Callers reach the views through the public final fields, and
 * getRoot and itemLayout give the same RelativeLayout object.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.MaxWidthFrameLayout;
import com.melrera.miaoliao.txmodule.UnreadCountTextView;
import com.melrera.miaoliao.txmodule.UserIconView;

public final class MessageAdapterItemContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the view with id audio_unread, not a name matching the field.
   */
  @NonNull
  public final UnreadCountTextView audioUnreadTv;

  @NonNull
  public final TextView chatTimeTv;

  /**
   * Bound from the id imgOtherAVIcon, and imgSelfAvIcon below from imgSelfAVIcon; the field names
   * change the letter case of the ids.
   */
  @NonNull
  public final ImageView imgOtherAvIcon;

  @NonNull
  public final ImageView imgSelfAvIcon;

  @NonNull
  public final TextView isReadTv;

  @NonNull
  public final UserIconView leftUserIconView;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final ImageView messageStatusIv;

  /**
   * Not a looked-up child: this field holds the root view itself, so it is the very object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final MaxWidthFrameLayout msgContentFl;

  @NonNull
  public final LinearLayout msgContentLl;

  @NonNull
  public final RelativeLayout rightGroupLayout;

  @NonNull
  public final UserIconView rightUserIconView;

  @NonNull
  public final CheckBox selectCheckbox;

  @NonNull
  public final TextView userNameTv;

  /**
   * The root arrives twice, as rootView and as itemLayout, both coming from casts of the same view
   * in bind.
   */
  private MessageAdapterItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull UnreadCountTextView audioUnreadTv, @NonNull TextView chatTimeTv,
      @NonNull ImageView imgOtherAvIcon, @NonNull ImageView imgSelfAvIcon,
      @NonNull TextView isReadTv, @NonNull UserIconView leftUserIconView,
      @NonNull ProgressBar messageSendingPb, @NonNull ImageView messageStatusIv,
      @NonNull RelativeLayout itemLayout, @NonNull MaxWidthFrameLayout msgContentFl,
      @NonNull LinearLayout msgContentLl, @NonNull RelativeLayout rightGroupLayout,
      @NonNull UserIconView rightUserIconView, @NonNull CheckBox selectCheckbox,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.audioUnreadTv = audioUnreadTv;
    this.chatTimeTv = chatTimeTv;
    this.imgOtherAvIcon = imgOtherAvIcon;
    this.imgSelfAvIcon = imgSelfAvIcon;
    this.isReadTv = isReadTv;
    this.leftUserIconView = leftUserIconView;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.itemLayout = itemLayout;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.rightGroupLayout = rightGroupLayout;
    this.rightUserIconView = rightUserIconView;
    this.selectCheckbox = selectCheckbox;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is done
    // separately below. When attachToParent is true the parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id still holds
    // the one that failed. The return at the end of the block is the only exit on success.
    missingId: {
      id = R.id.audio_unread;
      UnreadCountTextView audioUnreadTv = ViewBindings.findChildViewById(rootView, id);
      if (audioUnreadTv == null) {
        break missingId;
      }

      id = R.id.chat_time_tv;
      TextView chatTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTimeTv == null) {
        break missingId;
      }

      id = R.id.imgOtherAVIcon;
      ImageView imgOtherAvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgOtherAvIcon == null) {
        break missingId;
      }

      id = R.id.imgSelfAVIcon;
      ImageView imgSelfAvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSelfAvIcon == null) {
        break missingId;
      }

      id = R.id.is_read_tv;
      TextView isReadTv = ViewBindings.findChildViewById(rootView, id);
      if (isReadTv == null) {
        break missingId;
      }

      id = R.id.left_user_icon_view;
      UserIconView leftUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftUserIconView == null) {
        break missingId;
      }

      id = R.id.message_sending_pb;
      ProgressBar messageSendingPb = ViewBindings.findChildViewById(rootView, id);
      if (messageSendingPb == null) {
        break missingId;
      }

      id = R.id.message_status_iv;
      ImageView messageStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusIv == null) {
        break missingId;
      }

      // This cast comes midway through the lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first eight ids were found, and any later missing id is
      // then never reported.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.msg_content_fl;
      // The lookup's generic result is assigned to a MaxWidthFrameLayout. If msg_content_fl is
      // declared with another class, this line throws ClassCastException instead of the missing-id
      // error.
      MaxWidthFrameLayout msgContentFl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentFl == null) {
        break missingId;
      }

      id = R.id.msg_content_ll;
      LinearLayout msgContentLl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentLl == null) {
        break missingId;
      }

      id = R.id.right_group_layout;
      RelativeLayout rightGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightGroupLayout == null) {
        break missingId;
      }

      id = R.id.right_user_icon_view;
      UserIconView rightUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightUserIconView == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new MessageAdapterItemContentBinding((RelativeLayout) rootView, audioUnreadTv,
          chatTimeTv, imgOtherAvIcon, imgSelfAvIcon, isReadTv, leftUserIconView, messageSendingPb,
          messageStatusIv, itemLayout, msgContentFl, msgContentLl, rightGroupLayout,
          rightUserIconView, selectCheckbox, userNameTv);
    }
    // Example: if the first eight lookups, msg_content_fl and msg_content_ll succeed but
    // right_group_layout is absent, id holds R.id.right_group_layout and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
