/*
 * Binds chat_pop_menu_item_layout, a FrameLayout root with one icon ImageView and one title
 * TextView, into a holder with typed fields for both. The inflate overloads build the view tree
 * and pass it to bind, which returns the holder only after both menu_icon and menu_title resolve.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ChatPopMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuTitle;

  private ChatPopMenuItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView menuIcon,
      @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPopMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPopMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters while leaving
    // attachment to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_pop_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPopMenuItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // menu_icon is checked before menu_title, so if both are missing the exception names
    // menu_icon.
    missingId: {
      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout; anything else throws
      // ClassCastException.
      return new ChatPopMenuItemLayoutBinding((FrameLayout) rootView, menuIcon, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
