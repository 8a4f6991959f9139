/*
 * Binds the three child views of the fragment_contacts_popupwindow layout, whose root is a
 * LinearLayout, to final fields. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up lin2, txtAddFriend and txtAddGroup in that order and throws, naming the
 * first one that is absent.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class FragmentContactsPopupwindowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bound from lin2. addFriendText and addGroupText come from txtAddFriend and txtAddGroup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView addFriendText;

  @NonNull
  public final TextView addGroupText;

  private FragmentContactsPopupwindowBinding(@NonNull LinearLayout rootLayout,
      @NonNull View lineView, @NonNull TextView addFriendText, @NonNull TextView addGroupText) {
    this.rootLayout = rootLayout;
    this.lineView = lineView;
    this.addFriendText = addFriendText;
    this.addGroupText = addGroupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentContactsPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the popup root itself, which bind
    // needs. The manual addView then does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contacts_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsPopupwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.lin2;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.txtAddFriend;
      TextView addFriendText = ViewBindings.findChildViewById(rootView, id);
      if (addFriendText == null) {
        break missingId;
      }

      id = R.id.txtAddGroup;
      TextView addGroupText = ViewBindings.findChildViewById(rootView, id);
      if (addGroupText == null) {
        break missingId;
      }

      // Runs only after all three views were found. A root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new FragmentContactsPopupwindowBinding((LinearLayout) rootView, lineView,
          addFriendText, addGroupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If several ids are missing, only the earliest in lookup order appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
