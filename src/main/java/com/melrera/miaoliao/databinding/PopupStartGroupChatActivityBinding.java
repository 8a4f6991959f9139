/*
 * Binds the group-chat start screen, exposing its member list, title bar and group-type row under
 * a LinearLayout root. inflate reads the layout resource and passes the root to bind. bind
 * resolves the three children in order and stops at the first absent one, throwing with its
 * resource name. A returned binding therefore has all three views found.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ContactListView;
import com.melrera.miaoliao.txmodule.LineControllerView;
import com.melrera.miaoliao.txmodule.TitleBarLayout;

public final class PopupStartGroupChatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactListView memberList;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final LineControllerView groupTypeJoin;

  private PopupStartGroupChatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView memberList, @NonNull TitleBarLayout titleBar,
      @NonNull LineControllerView groupTypeJoin) {
    this.rootView = rootView;
    this.memberList = memberList;
    this.titleBar = titleBar;
    this.groupTypeJoin = groupTypeJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStartGroupChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStartGroupChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while parent still supplies layout
    // params. The manual addView then attaches it, so a null parent with attachToParent set to
    // true fails there.
    View root = inflater.inflate(R.layout.popup_start_group_chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStartGroupChatActivityBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set right before each lookup, leaving the block through break carries the
    // failing ID down to the message. For example, a layout lacking group_type_join reports that
    // name even though the first two lookups succeeded.
    missingId: {
      id = R.id.group_create_member_list;
      ContactListView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.group_create_title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.group_type_join;
      LineControllerView groupTypeJoin = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeJoin == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails with ClassCastException
      // after all children were found.
      return new PopupStartGroupChatActivityBinding((LinearLayout) rootView, memberList, titleBar,
          groupTypeJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
