/*
 * Holds typed references to the views of the activity_apply_add_group layout, so callers never
 * search the tree by id themselves. The inflate overloads turn the layout resource into a view
 * tree and pass it to bind. bind looks up each required child by id, wraps the included header in
 * a nested HeadTitleLayoutBinding, and only then calls the private constructor. A binding
 * therefore exists only when all thirteen child references resolved; otherwise bind throws before
 * any object is built. Fields are final and set once, so they stay tied to the tree they were
 * found in.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ConversationIconView;
import com.melrera.miaoliao.widget.ContainsEmojiEditText;
import com.melrera.miaoliao.widget.NiceImageView;

public final class ActivityApplyAddGroupBinding implements ViewBinding {
  /**
   * The inflated root, already cast to RelativeLayout by bind; getRoot hands it back so the caller
   * can install or attach the whole tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContainsEmojiEditText addWordingEdit;

  @NonNull
  public final Button btnAccOut;

  @NonNull
  public final ConversationIconView conversationIcon;

  @NonNull
  public final RelativeLayout conversationIconTotal;

  @NonNull
  public final RelativeLayout detailArea;

  @NonNull
  public final TextView friendAccount;

  @NonNull
  public final TextView friendAccountTag;

  @NonNull
  public final TextView friendNickName;

  @NonNull
  public final NiceImageView groupAv;

  @NonNull
  public final TextView groupType;

  @NonNull
  public final TextView groupTypeTag;

  /**
   * Not a view but the binding of the included header layout, built from the view found under
   * lin_top; its own fields reach the header's children.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final TextView tipHint;

  /**
   * Private so that only bind creates instances, which means every argument has already been
   * checked non-null.
   */
  private ActivityApplyAddGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ContainsEmojiEditText addWordingEdit, @NonNull Button btnAccOut,
      @NonNull ConversationIconView conversationIcon,
      @NonNull RelativeLayout conversationIconTotal, @NonNull RelativeLayout detailArea,
      @NonNull TextView friendAccount, @NonNull TextView friendAccountTag,
      @NonNull TextView friendNickName, @NonNull NiceImageView groupAv, @NonNull TextView groupType,
      @NonNull TextView groupTypeTag, @NonNull HeadTitleLayoutBinding linTop,
      @NonNull TextView tipHint) {
    this.rootView = rootView;
    this.addWordingEdit = addWordingEdit;
    this.btnAccOut = btnAccOut;
    this.conversationIcon = conversationIcon;
    this.conversationIconTotal = conversationIconTotal;
    this.detailArea = detailArea;
    this.friendAccount = friendAccount;
    this.friendAccountTag = friendAccountTag;
    this.friendNickName = friendNickName;
    this.groupAv = groupAv;
    this.groupType = groupType;
    this.groupTypeTag = groupTypeTag;
    this.linTop = linTop;
    this.tipHint = tipHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach set to false and attachment is done by hand afterwards, so
    // the returned tree is always the layout's own root rather than the parent; parent is still
    // passed so the root gets layout params suited to it. When attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_apply_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyAddGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is a single exit: any lookup that returns null breaks out of it, skipping
    // the constructor and falling through to the throw below. The return inside is reached only
    // when every lookup succeeded.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent the message names the first
      // in this sequence; for example, if both group_type and tip_hint are missing, group_type is
      // reported.
      id = R.id.add_wording_edit;
      // findChildViewById searches the children of rootView and their subtrees for the id, not
      // rootView itself, and returns null when nothing matches.
      ContainsEmojiEditText addWordingEdit = ViewBindings.findChildViewById(rootView, R.id.add_wording_edit);
      if (addWordingEdit == null) {
        break missingId;
      }

      id = R.id.btn_acc_out;
      Button btnAccOut = ViewBindings.findChildViewById(rootView, R.id.btn_acc_out);
      if (btnAccOut == null) {
        break missingId;
      }

      id = R.id.conversationIcon;
      ConversationIconView conversationIcon = ViewBindings.findChildViewById(rootView, R.id.conversationIcon);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_icon_total;
      RelativeLayout conversationIconTotal = ViewBindings.findChildViewById(rootView, R.id.conversation_icon_total);
      if (conversationIconTotal == null) {
        break missingId;
      }

      id = R.id.detail_area;
      RelativeLayout detailArea = ViewBindings.findChildViewById(rootView, R.id.detail_area);
      if (detailArea == null) {
        break missingId;
      }

      id = R.id.friend_account;
      TextView friendAccount = ViewBindings.findChildViewById(rootView, R.id.friend_account);
      if (friendAccount == null) {
        break missingId;
      }

      id = R.id.friend_account_tag;
      TextView friendAccountTag = ViewBindings.findChildViewById(rootView, R.id.friend_account_tag);
      if (friendAccountTag == null) {
        break missingId;
      }

      id = R.id.friend_nick_name;
      TextView friendNickName = ViewBindings.findChildViewById(rootView, R.id.friend_nick_name);
      if (friendNickName == null) {
        break missingId;
      }

      id = R.id.groupAv;
      NiceImageView groupAv = ViewBindings.findChildViewById(rootView, R.id.groupAv);
      if (groupAv == null) {
        break missingId;
      }

      id = R.id.group_type;
      TextView groupType = ViewBindings.findChildViewById(rootView, R.id.group_type);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.group_type_tag;
      TextView groupTypeTag = ViewBindings.findChildViewById(rootView, R.id.group_type_tag);
      if (groupTypeTag == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // The included header is fetched as a plain View; the nested binding then resolves the
      // header's own children from it.
      View linTop = ViewBindings.findChildViewById(rootView, R.id.lin_top);
      if (linTop == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.tip_hint;
      TextView tipHint = ViewBindings.findChildViewById(rootView, R.id.tip_hint);
      if (tipHint == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // passed to bind fails here with a ClassCastException, even after every lookup passed.
      return new ActivityApplyAddGroupBinding((RelativeLayout) rootView, addWordingEdit, btnAccOut,
          conversationIcon, conversationIconTotal, detailArea, friendAccount, friendAccountTag,
          friendNickName, groupAv, groupType, groupTypeTag, binding_linTop, tipHint);
    }
    // id still holds the value set just before the failed lookup, so getResourceName yields the
    // full resource name of the absent view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
