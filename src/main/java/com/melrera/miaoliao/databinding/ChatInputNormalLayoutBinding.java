/*
 * Holds typed references to the nine child views of the chat_input_normal_layout layout, whose
 * root must be a LinearLayout; one of them is a custom ReplyPreviewBar. Callers obtain an instance
 * only through inflate or bind, since the constructor is private, and both inflate overloads end
 * in bind. bind looks up the nine ids in a fixed order and stops at the first one it cannot find.
 * A layout edit that drops or renames an id therefore makes binding fail at runtime rather than
 * leaving a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ReplyPreviewBar;

public final class ChatInputNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView here; a layout that declares an EditText under this id still satisfies the
   * lookup, because EditText extends TextView.
   */
  @NonNull
  public final TextView chatMessageInput;

  @NonNull
  public final Button chatVoiceInput;

  @NonNull
  public final ImageView faceBtn;

  @NonNull
  public final ImageView imgAT;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final RelativeLayout moreGroups;

  /**
   * Custom view class from the txmodule package. The lookup's generic return is cast to it, so a
   * layout element of another class under reply_preview_bar fails with ClassCastException during
   * bind.
   */
  @NonNull
  public final ReplyPreviewBar replyPreviewBar;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final ImageView voiceInputSwitch;

  private ChatInputNormalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatMessageInput, @NonNull Button chatVoiceInput,
      @NonNull ImageView faceBtn, @NonNull ImageView imgAT, @NonNull ImageView moreBtn,
      @NonNull RelativeLayout moreGroups, @NonNull ReplyPreviewBar replyPreviewBar,
      @NonNull Button sendBtn, @NonNull ImageView voiceInputSwitch) {
    this.rootView = rootView;
    this.chatMessageInput = chatMessageInput;
    this.chatVoiceInput = chatVoiceInput;
    this.faceBtn = faceBtn;
    this.imgAT = imgAT;
    this.moreBtn = moreBtn;
    this.moreGroups = moreGroups;
    this.replyPreviewBar = replyPreviewBar;
    this.sendBtn = sendBtn;
    this.voiceInputSwitch = voiceInputSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent's layout parameters apply, then attaches by hand only
   * when asked. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static ChatInputNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_input_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputNormalLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so on a break the exception can name exactly the id that
    // was missing. For example, if face_btn is absent, the first two lookups succeed, id then
    // holds R.id.face_btn, and getResourceName turns it into a package:id/face_btn string.
    missingId: {
      id = R.id.chat_message_input;
      TextView chatMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInput == null) {
        break missingId;
      }

      id = R.id.chat_voice_input;
      Button chatVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceInput == null) {
        break missingId;
      }

      id = R.id.face_btn;
      ImageView faceBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceBtn == null) {
        break missingId;
      }

      id = R.id.imgAT;
      ImageView imgAT = ViewBindings.findChildViewById(rootView, id);
      if (imgAT == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.more_groups;
      RelativeLayout moreGroups = ViewBindings.findChildViewById(rootView, id);
      if (moreGroups == null) {
        break missingId;
      }

      id = R.id.reply_preview_bar;
      ReplyPreviewBar replyPreviewBar = ViewBindings.findChildViewById(rootView, id);
      if (replyPreviewBar == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.voice_input_switch;
      ImageView voiceInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputSwitch == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root cast fails with
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new ChatInputNormalLayoutBinding((LinearLayout) rootView, chatMessageInput,
          chatVoiceInput, faceBtn, imgAT, moreBtn, moreGroups, replyPreviewBar, sendBtn,
          voiceInputSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
