/*
 * Collects typed references to the views of the chat_layout screen, whose root must be a
 * RelativeLayout. The holder has twenty views, among them a MessageRecyclerView, a TitleBarLayout,
 * two NoticeLayouts, an InputView and an InputView_Normal, buttons, images and text labels. It
 * also nests a HeadTitleLayoutBinding for the included lin_top view. Callers get an instance only
 * through inflate or bind. bind checks the ids in a fixed order, binds lin_top through the nested
 * holder, and throws for the first missing id, so every view field of a returned holder is
 * non-null.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.InputView;
import com.melrera.miaoliao.txmodule.InputView_Normal;
import com.melrera.miaoliao.txmodule.MessageRecyclerView;
import com.melrera.miaoliao.txmodule.NoticeLayout;
import com.melrera.miaoliao.txmodule.TitleBarLayout;

public final class ChatLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type, which callers can use without
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatAtTextView;

  @NonNull
  public final NoticeLayout chatGroupApplyLayout;

  /**
   * chat_input_layout and chat_input_normal_layout are separate required children of different
   * classes; removing either from the layout makes bind throw.
   */
  @NonNull
  public final InputView chatInputLayout;

  @NonNull
  public final InputView_Normal chatInputNormalLayout;

  @NonNull
  public final MessageRecyclerView chatMessageLayout;

  @NonNull
  public final NoticeLayout chatNoticeLayout;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  @NonNull
  public final ConstraintLayout conFloat;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button forwardButton;

  @NonNull
  public final LinearLayout forwardLayout;

  @NonNull
  public final ImageView imgFraword;

  @NonNull
  public final ImageView imgRight;

  /**
   * Holds a binding rather than a view: lin_top points at an included layout, and callers reach
   * that layout's children through this nested holder instead of through direct fields here.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final TextView recordingTips;

  @NonNull
  public final TextView txtGroupNotiCount;

  @NonNull
  public final TextView txtMeeting;

  @NonNull
  public final TextView txtSelectCount;

  /**
   * Declared as plain View, so any view class under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final RelativeLayout voiceRecordingView;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ChatLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatAtTextView,
      @NonNull NoticeLayout chatGroupApplyLayout, @NonNull InputView chatInputLayout,
      @NonNull InputView_Normal chatInputNormalLayout,
      @NonNull MessageRecyclerView chatMessageLayout, @NonNull NoticeLayout chatNoticeLayout,
      @NonNull TitleBarLayout chatTitleBar, @NonNull ConstraintLayout conFloat,
      @NonNull Button deleteButton, @NonNull Button forwardButton,
      @NonNull LinearLayout forwardLayout, @NonNull ImageView imgFraword,
      @NonNull ImageView imgRight, @NonNull HeadTitleLayoutBinding linTop,
      @NonNull ImageView recordingIcon, @NonNull TextView recordingTips,
      @NonNull TextView txtGroupNotiCount, @NonNull TextView txtMeeting,
      @NonNull TextView txtSelectCount, @NonNull View viewLine,
      @NonNull RelativeLayout voiceRecordingView) {
    this.rootView = rootView;
    this.chatAtTextView = chatAtTextView;
    this.chatGroupApplyLayout = chatGroupApplyLayout;
    this.chatInputLayout = chatInputLayout;
    this.chatInputNormalLayout = chatInputNormalLayout;
    this.chatMessageLayout = chatMessageLayout;
    this.chatNoticeLayout = chatNoticeLayout;
    this.chatTitleBar = chatTitleBar;
    this.conFloat = conFloat;
    this.deleteButton = deleteButton;
    this.forwardButton = forwardButton;
    this.forwardLayout = forwardLayout;
    this.imgFraword = imgFraword;
    this.imgRight = imgRight;
    this.linTop = linTop;
    this.recordingIcon = recordingIcon;
    this.recordingTips = recordingTips;
    this.txtGroupNotiCount = txtGroupNotiCount;
    this.txtMeeting = txtMeeting;
    this.txtSelectCount = txtSelectCount;
    this.viewLine = viewLine;
    this.voiceRecordingView = voiceRecordingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is left to addView below, which
    // throws a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so breaking out reports the first one
    // missing. If chat_message_layout were absent, the four earlier lookups succeed, id is
    // R.id.chat_message_layout, and the message ends with a package:id/chat_message_layout
    // resource name.
    missingId: {
      id = R.id.chat_at_text_view;
      TextView chatAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatAtTextView == null) {
        break missingId;
      }

      id = R.id.chat_group_apply_layout;
      NoticeLayout chatGroupApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupApplyLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      // The generic lookup infers the target type from the variable, so a layout element under
      // this id whose class is not an InputView fails with ClassCastException here rather than
      // returning null.
      InputView chatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_normal_layout;
      InputView_Normal chatInputNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputNormalLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_layout;
      MessageRecyclerView chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.chat_notice_layout;
      NoticeLayout chatNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatNoticeLayout == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      TitleBarLayout chatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.conFloat;
      ConstraintLayout conFloat = ViewBindings.findChildViewById(rootView, id);
      if (conFloat == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      Button forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.forward_layout;
      LinearLayout forwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardLayout == null) {
        break missingId;
      }

      id = R.id.imgFraword;
      ImageView imgFraword = ViewBindings.findChildViewById(rootView, id);
      if (imgFraword == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // Found as a plain View because the typed holder is built from it in the next step; the null
      // check keeps a missing include reported under lin_top.
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // Delegates the included view's children to HeadTitleLayoutBinding.bind. Only after that
      // call does the lookup sequence continue with recording_icon, so whatever it does with the
      // included layout happens before the remaining ids here are checked.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.recording_icon;
      ImageView recordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recording_tips;
      TextView recordingTips = ViewBindings.findChildViewById(rootView, id);
      if (recordingTips == null) {
        break missingId;
      }

      id = R.id.txtGroupNotiCount;
      TextView txtGroupNotiCount = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupNotiCount == null) {
        break missingId;
      }

      id = R.id.txtMeeting;
      TextView txtMeeting = ViewBindings.findChildViewById(rootView, id);
      if (txtMeeting == null) {
        break missingId;
      }

      id = R.id.txtSelectCount;
      TextView txtSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectCount == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.voice_recording_view;
      RelativeLayout voiceRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingView == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root cast throws ClassCastException
      // if chat_layout's top element is not a RelativeLayout.
      return new ChatLayoutBinding((RelativeLayout) rootView, chatAtTextView, chatGroupApplyLayout,
          chatInputLayout, chatInputNormalLayout, chatMessageLayout, chatNoticeLayout, chatTitleBar,
          conFloat, deleteButton, forwardButton, forwardLayout, imgFraword, imgRight,
          binding_linTop, recordingIcon, recordingTips, txtGroupNotiCount, txtMeeting,
          txtSelectCount, viewLine, voiceRecordingView);
    }
    // getResourceName turns the stored id into a package:type/entry string for the message. The
    // exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
