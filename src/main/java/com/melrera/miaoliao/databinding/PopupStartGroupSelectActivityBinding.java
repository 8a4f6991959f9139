/*
 * Binds the group-member selection screen. Its ConstraintLayout root holds a search field and
 * button, a search row, a status-bar view, the member list, the title bar and a remove-member
 * label. inflate builds the layout and hands the root to bind. bind checks seven IDs in a set
 * order and throws with the first missing one, so a returned binding always has every field
 * filled.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ContactListView;
import com.melrera.miaoliao.txmodule.TitleBarLayout;

public final class PopupStartGroupSelectActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText contentEdit;

  /**
   * Typed as a plain View, so any view class carrying the fake_statusbar_view ID satisfies the
   * lookup.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ContactListView memberList;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextView removeMemberText;

  private PopupStartGroupSelectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText contentEdit, @NonNull View statusBarView,
      @NonNull ContactListView memberList, @NonNull TitleBarLayout titleBar,
      @NonNull LinearLayout searchLayout, @NonNull ImageView searchButton,
      @NonNull TextView removeMemberText) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.statusBarView = statusBarView;
    this.memberList = memberList;
    this.titleBar = titleBar;
    this.searchLayout = searchLayout;
    this.searchButton = searchButton;
    this.removeMemberText = removeMemberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the layout itself, not the parent, is returned for
    // binding. It is then added by hand, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_start_group_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports exactly the view that
    // was missing. For example, with llSearch absent, the message names llSearch, and
    // search_button and txtRemoveMember are never searched.
    missingId: {
      id = R.id.editContent;
      // The generic lookup casts each found view to the variable's declared type. A view with the
      // right ID but a different class therefore fails with ClassCastException rather than
      // yielding null.
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.fake_statusbar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // These two IDs are the same ones PopupStartGroupChatActivityBinding looks up; here they are
      // resolved under this layout's own root.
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

      id = R.id.llSearch;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.txtRemoveMember;
      TextView removeMemberText = ViewBindings.findChildViewById(rootView, id);
      if (removeMemberText == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; a root that is not a
      // ConstraintLayout still fails at this cast.
      return new PopupStartGroupSelectActivityBinding((ConstraintLayout) rootView, contentEdit,
          statusBarView, memberList, titleBar, searchLayout, searchButton, removeMemberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
