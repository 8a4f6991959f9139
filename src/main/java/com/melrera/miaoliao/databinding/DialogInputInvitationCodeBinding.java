/*
 * Binds dialog_input_invitation_code: a LinearLayout root with a title TextView, a
 * ContainsEmojiEditText input, and negative and positive Buttons. Inflation goes through inflate
 * into bind. bind requires all four ids to resolve and otherwise throws with the name of the first
 * missing id.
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

public final class DialogInputInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to id announcement_edt; the field name does not follow the id.
   */
  @NonNull
  public final ContainsEmojiEditText announcementEdit;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  private DialogInputInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ContainsEmojiEditText announcementEdit, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.announcementEdit = announcementEdit;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; when attachToParent is true the view is added to
    // it below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputInvitationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.announcement_edt;
      ContainsEmojiEditText announcementEdit = ViewBindings.findChildViewById(rootView, id);
      if (announcementEdit == null) {
        break missingId;
      }

      // Lookups search only under rootView, so ids that other layouts such as dialog_custom_white
      // also use do not clash here.
      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_Button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root element; any other type throws
      // ClassCastException.
      return new DialogInputInvitationCodeBinding((LinearLayout) rootView, announcementEdit,
          negativeButton, positiveButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
