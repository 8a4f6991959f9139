/*
 * Binds the conversation_list_item_layout tree, whose root is a SwipeItemLayout, to twenty typed
 * child-view fields so item code can set texts, icons, status views and the checkbox without
 * looking them up by id. inflate creates the tree, optionally adds it to a parent, and hands it to
 * bind. bind looks up every child in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. Only when all twenty are found does it call the private
 * constructor. Because of this, no field of a returned instance is null.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ConversationIconView;
import com.melrera.miaoliao.txmodule.UnreadCountTextView;
import com.melrera.miaoliao.widget.NiceImageView;
import com.melrera.miaoliao.widget.SwipeItemLayout;

public final class ConversationListItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the type to SwipeItemLayout so
   * callers need no cast.
   */
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final TextView conversationAtMsg;

  @NonNull
  public final ConversationIconView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  @NonNull
  public final TextView conversationUnreadStatus;

  @NonNull
  public final NiceImageView groupAv;

  @NonNull
  public final ImageView imgOfficialLogo;

  @NonNull
  public final LinearLayout itemLeft;

  @NonNull
  public final FrameLayout llHidden;

  @NonNull
  public final ImageView messageStatusFailed;

  @NonNull
  public final RelativeLayout messageStatusLayout;

  @NonNull
  public final ProgressBar messageStatusSending;

  @NonNull
  public final ImageView notDisturb;

  @NonNull
  public final ConstraintLayout rlHead;

  @NonNull
  public final CheckBox selectCheckbox;

  @NonNull
  public final TextView tvChatTop;

  @NonNull
  public final TextView tvItemDelete;

  /**
   * Typed as plain View, so any view class placed under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the
   * field list that bind passes, because several parameters share the TextView or ImageView type
   * and a swap would still compile.
   */
  private ConversationListItemLayoutBinding(@NonNull SwipeItemLayout rootView,
      @NonNull TextView conversationAtMsg, @NonNull ConversationIconView conversationIcon,
      @NonNull TextView conversationLastMsg, @NonNull TextView conversationTime,
      @NonNull TextView conversationTitle, @NonNull UnreadCountTextView conversationUnread,
      @NonNull TextView conversationUnreadStatus, @NonNull NiceImageView groupAv,
      @NonNull ImageView imgOfficialLogo, @NonNull LinearLayout itemLeft,
      @NonNull FrameLayout llHidden, @NonNull ImageView messageStatusFailed,
      @NonNull RelativeLayout messageStatusLayout, @NonNull ProgressBar messageStatusSending,
      @NonNull ImageView notDisturb, @NonNull ConstraintLayout rlHead,
      @NonNull CheckBox selectCheckbox, @NonNull TextView tvChatTop,
      @NonNull TextView tvItemDelete, @NonNull View viewLine) {
    this.rootView = rootView;
    this.conversationAtMsg = conversationAtMsg;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.conversationUnreadStatus = conversationUnreadStatus;
    this.groupAv = groupAv;
    this.imgOfficialLogo = imgOfficialLogo;
    this.itemLeft = itemLeft;
    this.llHidden = llHidden;
    this.messageStatusFailed = messageStatusFailed;
    this.messageStatusLayout = messageStatusLayout;
    this.messageStatusSending = messageStatusSending;
    this.notDisturb = notDisturb;
    this.rlHead = rlHead;
    this.selectCheckbox = selectCheckbox;
    this.tvChatTop = tvChatTop;
    this.tvItemDelete = tvItemDelete;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same SwipeItemLayout that bind received, not a new view.
   */
  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, and nothing is attached.
   */
  @NonNull
  public static ConversationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with false lets the root get layout params matching that parent while
    // staying detached. Only a true attachToParent adds it, and that path calls addView on the
    // parent, so the parent must not be null.
    View root = inflater.inflate(R.layout.conversation_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationListItemLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when the labeled block is left by a
    // break, it identifies the view that was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if conversation_at_msg is found but
      // conversation_icon is not, the break happens with id equal to R.id.conversation_icon, the
      // remaining eighteen lookups are skipped, and the exception names conversation_icon.
      id = R.id.conversation_at_msg;
      TextView conversationAtMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationAtMsg == null) {
        break missingId;
      }

      id = R.id.conversation_icon;
      // The generic lookup casts to ConversationIconView at this assignment. A different view
      // class under this id throws ClassCastException here instead of breaking.
      ConversationIconView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      // The same rule applies to the UnreadCountTextView type: the id must exist and the view must
      // be of this class.
      UnreadCountTextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.conversation_unread_status;
      TextView conversationUnreadStatus = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnreadStatus == null) {
        break missingId;
      }

      id = R.id.groupAv;
      // The id here is groupAv, spelled differently from the underscore ids around it. The name
      // passed to R.id must match the layout exactly.
      NiceImageView groupAv = ViewBindings.findChildViewById(rootView, id);
      if (groupAv == null) {
        break missingId;
      }

      id = R.id.imgOfficialLogo;
      ImageView imgOfficialLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgOfficialLogo == null) {
        break missingId;
      }

      id = R.id.item_left;
      LinearLayout itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.ll_hidden;
      FrameLayout llHidden = ViewBindings.findChildViewById(rootView, id);
      if (llHidden == null) {
        break missingId;
      }

      id = R.id.message_status_failed;
      ImageView messageStatusFailed = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusFailed == null) {
        break missingId;
      }

      id = R.id.message_status_layout;
      RelativeLayout messageStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusLayout == null) {
        break missingId;
      }

      id = R.id.message_status_sending;
      ProgressBar messageStatusSending = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusSending == null) {
        break missingId;
      }

      id = R.id.not_disturb;
      ImageView notDisturb = ViewBindings.findChildViewById(rootView, id);
      if (notDisturb == null) {
        break missingId;
      }

      id = R.id.rlHead;
      // The lookup requires a ConstraintLayout under rlHead. Any other layout class under this id
      // fails at this cast.
      ConstraintLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_ChatTop;
      TextView tvChatTop = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTop == null) {
        break missingId;
      }

      id = R.id.tv_item_delete;
      TextView tvItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDelete == null) {
        break missingId;
      }

      id = R.id.view_line;
      // This is the last lookup. Reaching the return below means all twenty children were found.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast to SwipeItemLayout happens only after all child lookups. A root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new ConversationListItemLayoutBinding((SwipeItemLayout) rootView, conversationAtMsg,
          conversationIcon, conversationLastMsg, conversationTime, conversationTitle,
          conversationUnread, conversationUnreadStatus, groupAv, imgOfficialLogo, itemLeft, llHidden,
          messageStatusFailed, messageStatusLayout, messageStatusSending, notDisturb, rlHead,
          selectCheckbox, tvChatTop, tvItemDelete, viewLine);
    }
    // This is reached only through a break. getResourceName converts the id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
