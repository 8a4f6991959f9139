/*
 * Binds the activity_search_list_item layout to eight typed fields, reached through inflate or
 * bind. bind finds seven of them by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. The eighth, simpleLayout, is not looked up at all; it is the root
 * view itself.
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
import com.melrera.miaoliao.widget.NiceImageView;

public final class ActivitySearchListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConversationIconView conversationIcon;

  @NonNull
  public final NiceImageView groupAv;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlHead;

  /**
   * Same object as the private root, so getRoot and this field refer to one view.
   */
  @NonNull
  public final RelativeLayout simpleLayout;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView txtOwn;

  @NonNull
  public final View viewLine;

  /**
   * bind passes the root twice, once as rootView and once as simpleLayout.
   */
  private ActivitySearchListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConversationIconView conversationIcon, @NonNull NiceImageView groupAv,
      @NonNull ImageView ivAvatar, @NonNull RelativeLayout rlHead,
      @NonNull RelativeLayout simpleLayout, @NonNull TextView tvCity, @NonNull TextView txtOwn,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.conversationIcon = conversationIcon;
    this.groupAv = groupAv;
    this.ivAvatar = ivAvatar;
    this.rlHead = rlHead;
    this.simpleLayout = simpleLayout;
    this.tvCity = tvCity;
    this.txtOwn = txtOwn;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchListItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookup order decides which id a failure names. With ivAvatar and tvCity both missing,
    // ivAvatar is reported.
    missingId: {
      id = R.id.conversationIcon;
      ConversationIconView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.groupAv;
      NiceImageView groupAv = ViewBindings.findChildViewById(rootView, id);
      if (groupAv == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rlHead;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is cast directly, and id still holds
      // R.id.rlHead, so this step can never be the one reported missing. A non-RelativeLayout root
      // throws ClassCastException at this line, before tvCity is checked.
      RelativeLayout simpleLayout = (RelativeLayout) rootView;

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.txtOwn;
      TextView txtOwn = ViewBindings.findChildViewById(rootView, id);
      if (txtOwn == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as plain View, so any widget class with this id is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root was already cast above, so this
      // second cast cannot fail.
      return new ActivitySearchListItemBinding((RelativeLayout) rootView, conversationIcon, groupAv,
          ivAvatar, rlHead, simpleLayout, tvCity, txtOwn, viewLine);
    }
    // For example, a missing view_line yields "Missing required view with ID:
    // com.melrera.miaoliao:id/view_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
