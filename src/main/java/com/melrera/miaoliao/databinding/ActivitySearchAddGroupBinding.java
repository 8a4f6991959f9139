/*
 * Binds the views of the activity_search_add_group layout to seventeen typed public fields,
 * including custom widgets such as ContainsEmojiEditText, NiceImageView, ConversationIconView and
 * a SmartRefreshLayout. Both inflate overloads end in bind. bind checks each id in a fixed order
 * and either returns a fully populated binding or throws a NullPointerException for the first id
 * not found. The header at lin_top is exposed as a nested HeadTitleLayoutBinding rather than as a
 * view. Every field is final and set once, so the binding never changes after bind returns.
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
import com.melrera.miaoliao.txmodule.ConversationIconView;
import com.melrera.miaoliao.widget.ContainsEmojiEditText;
import com.melrera.miaoliao.widget.NiceImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchAddGroupBinding implements ViewBinding {
  /**
   * Private root. getRoot returns it typed as RelativeLayout, the only root type bind accepts.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContainsEmojiEditText contactFragmentSearchAcEdt;

  @NonNull
  public final ImageView contactFragmentSearchImg;

  @NonNull
  public final ImageView conversationIcon;

  @NonNull
  public final RelativeLayout conversationIconTotal;

  @NonNull
  public final ImageView deleteBtn;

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
  public final ConversationIconView groupIcon;

  @NonNull
  public final TextView groupType;

  @NonNull
  public final TextView groupTypeTag;

  /**
   * A nested binding over the lin_top view. bind creates it during its lookups, so it exists
   * whenever this object does.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final SmartRefreshLayout pdView;

  @NonNull
  public final RelativeLayout searchTotal;

  @NonNull
  public final TextView txtNotGroup;

  /**
   * Private, so the only way in is bind. The argument order here must match bind's final
   * constructor call: several neighbouring parameters share a type, so a swap would still compile.
   */
  private ActivitySearchAddGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ContainsEmojiEditText contactFragmentSearchAcEdt,
      @NonNull ImageView contactFragmentSearchImg, @NonNull ImageView conversationIcon,
      @NonNull RelativeLayout conversationIconTotal, @NonNull ImageView deleteBtn,
      @NonNull RelativeLayout detailArea, @NonNull TextView friendAccount,
      @NonNull TextView friendAccountTag, @NonNull TextView friendNickName,
      @NonNull NiceImageView groupAv, @NonNull ConversationIconView groupIcon,
      @NonNull TextView groupType, @NonNull TextView groupTypeTag,
      @NonNull HeadTitleLayoutBinding linTop, @NonNull SmartRefreshLayout pdView,
      @NonNull RelativeLayout searchTotal, @NonNull TextView txtNotGroup) {
    this.rootView = rootView;
    this.contactFragmentSearchAcEdt = contactFragmentSearchAcEdt;
    this.contactFragmentSearchImg = contactFragmentSearchImg;
    this.conversationIcon = conversationIcon;
    this.conversationIconTotal = conversationIconTotal;
    this.deleteBtn = deleteBtn;
    this.detailArea = detailArea;
    this.friendAccount = friendAccount;
    this.friendAccountTag = friendAccountTag;
    this.friendNickName = friendNickName;
    this.groupAv = groupAv;
    this.groupIcon = groupIcon;
    this.groupType = groupType;
    this.groupTypeTag = groupTypeTag;
    this.linTop = linTop;
    this.pdView = pdView;
    this.searchTotal = searchTotal;
    this.txtNotGroup = txtNotGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater returning the layout root rather than the parent,
    // which bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_search_add_group, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAddGroupBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // With seventeen lookups, the first absent id in this order decides the message. For example,
    // if conversation_icon and pd_view are both missing, only conversation_icon is reported.
    missingId: {
      id = R.id.contact_fragment_search_ac_edt;
      // findChildViewById is generic, so the assignment itself fixes the expected type. A view
      // with this id but of another class fails with ClassCastException rather than the
      // missing-view exception.
      ContainsEmojiEditText contactFragmentSearchAcEdt = ViewBindings.findChildViewById(rootView, id);
      if (contactFragmentSearchAcEdt == null) {
        break missingId;
      }

      id = R.id.contact_fragment_search_img;
      ImageView contactFragmentSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (contactFragmentSearchImg == null) {
        break missingId;
      }

      id = R.id.conversation_icon;
      ImageView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_icon_total;
      RelativeLayout conversationIconTotal = ViewBindings.findChildViewById(rootView, id);
      if (conversationIconTotal == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.detail_area;
      RelativeLayout detailArea = ViewBindings.findChildViewById(rootView, id);
      if (detailArea == null) {
        break missingId;
      }

      id = R.id.friend_account;
      TextView friendAccount = ViewBindings.findChildViewById(rootView, id);
      if (friendAccount == null) {
        break missingId;
      }

      id = R.id.friend_account_tag;
      TextView friendAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (friendAccountTag == null) {
        break missingId;
      }

      id = R.id.friend_nick_name;
      TextView friendNickName = ViewBindings.findChildViewById(rootView, id);
      if (friendNickName == null) {
        break missingId;
      }

      id = R.id.groupAv;
      NiceImageView groupAv = ViewBindings.findChildViewById(rootView, id);
      if (groupAv == null) {
        break missingId;
      }

      id = R.id.groupIcon;
      ConversationIconView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_type;
      TextView groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.group_type_tag;
      TextView groupTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeTag == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // The header binding is built as soon as lin_top is found, before pd_view and the later ids
      // are checked, so a failure inside it stops bind at this point.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.pd_view;
      SmartRefreshLayout pdView = ViewBindings.findChildViewById(rootView, id);
      if (pdView == null) {
        break missingId;
      }

      id = R.id.search_total;
      RelativeLayout searchTotal = ViewBindings.findChildViewById(rootView, id);
      if (searchTotal == null) {
        break missingId;
      }

      id = R.id.txtNotGroup;
      TextView txtNotGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtNotGroup == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root is cast to RelativeLayout, which
      // fails if the layout root is another type.
      return new ActivitySearchAddGroupBinding((RelativeLayout) rootView, contactFragmentSearchAcEdt,
          contactFragmentSearchImg, conversationIcon, conversationIconTotal, deleteBtn, detailArea,
          friendAccount, friendAccountTag, friendNickName, groupAv, groupIcon, groupType,
          groupTypeTag, binding_linTop, pdView, searchTotal, txtNotGroup);
    }
    // The message carries the full name, for example "com.melrera.miaoliao:id/txtNotGroup".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller cannot tell a missing view from other null
    // errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
