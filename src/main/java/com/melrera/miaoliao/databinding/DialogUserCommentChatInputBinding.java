/*
 * Binds the views of the dialog_user_comment_chat_input layout: a ContainsEmojiEditText, a send
 * Button and a title TextView under a LinearLayout root. inflate inflates that layout and passes
 * the result to bind, and bind can also take a tree that already exists. bind resolves the three
 * ids in order and throws with the name of the first absent one, so each built binding has every
 * field set.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.widget.ContainsEmojiEditText;

public final class DialogUserCommentChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContainsEmojiEditText dialogLiveChatIpt;

  @NonNull
  public final Button dialogSendMagBt;

  @NonNull
  public final TextView popupCardTitle;

  private DialogUserCommentChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull ContainsEmojiEditText dialogLiveChatIpt, @NonNull Button dialogSendMagBt,
      @NonNull TextView popupCardTitle) {
    this.rootView = rootView;
    this.dialogLiveChatIpt = dialogLiveChatIpt;
    this.dialogSendMagBt = dialogSendMagBt;
    this.popupCardTitle = popupCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserCommentChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserCommentChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params for the inflated root; it is added to parent only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_user_comment_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserCommentChatInputBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last id looked up as missing.
    int id;
    missingId: {
      id = R.id.dialog_live_chat_ipt;
      // The generic lookup is cast to ContainsEmojiEditText at this assignment, so the view with
      // this id must be that class or a subclass, or a ClassCastException is thrown.
      ContainsEmojiEditText dialogLiveChatIpt = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveChatIpt == null) {
        break missingId;
      }

      id = R.id.dialog_send_mag_bt;
      Button dialogSendMagBt = ViewBindings.findChildViewById(rootView, id);
      if (dialogSendMagBt == null) {
        break missingId;
      }

      // popup_card_title is checked last, so it is reported only when both earlier views are
      // present.
      id = R.id.popup_card_title;
      TextView popupCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupCardTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new DialogUserCommentChatInputBinding((LinearLayout) rootView, dialogLiveChatIpt,
          dialogSendMagBt, popupCardTitle);
    }
    // id is the first id that was not found; for example, with the send button absent, the message
    // ends with the resource name of dialog_send_mag_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
