/*
 * Holds typed references to the views of one contact_selecable_adapter_item row. Both inflate
 * overloads inflate that row and pass it to bind, which suits creating one binding per list item.
 * bind looks up seven children by id, and it reuses the LinearLayout root itself as itemLayout. A
 * missing child makes bind throw with the name of the first id not found.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ConversationIconView;
import com.melrera.miaoliao.widget.NiceImageView;
import com.melrera.miaoliao.widget.UnreadCountTextView;

public final class ContactSelecableAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * From contact_check_box; it is required, so a row layout without it cannot be bound at all.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConversationIconView conversationIcon;

  /**
   * This UnreadCountTextView comes from the widget package; ConversationCustomAdapterBinding uses
   * a different class of the same name from txmodule.
   */
  @NonNull
  public final UnreadCountTextView unreadCount;

  @NonNull
  public final NiceImageView groupAvatar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout textLayout;

  /**
   * Not a child: bind assigns the root view here, so itemLayout and getRoot() are the same object.
   * Changes made through either one affect the whole row.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView cityText;

  private ContactSelecableAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConversationIconView conversationIcon,
      @NonNull UnreadCountTextView unreadCount, @NonNull NiceImageView groupAvatar,
      @NonNull ImageView avatar, @NonNull RelativeLayout textLayout,
      @NonNull LinearLayout itemLayout, @NonNull TextView cityText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.conversationIcon = conversationIcon;
    this.unreadCount = unreadCount;
    this.groupAvatar = groupAvatar;
    this.avatar = avatar;
    this.textLayout = textLayout;
    this.itemLayout = itemLayout;
    this.cityText = cityText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's XML layout_* attributes do not become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then attaches through addView only when asked; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.contact_selecable_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.contact_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.conversation_icon;
      ConversationIconView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView unreadCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadCount == null) {
        break missingId;
      }

      id = R.id.groupAv;
      NiceImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rlTxt;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // This step needs no lookup and cannot break out. It casts rootView, so a non-LinearLayout
      // root fails here with ClassCastException.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // The lookup of tvCity comes after itemLayout. If tvCity is missing, the message names
      // tvCity, since id is set just before the search.
      id = R.id.tvCity;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      return new ContactSelecableAdapterItemBinding((LinearLayout) rootView, checkBox,
          conversationIcon, unreadCount, groupAvatar, avatar, textLayout, itemLayout, cityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
