/*
 * Binds the group-announcement screen's emoji-aware text field and its header views to typed
 * fields. Unlike the other screens, the header's back button, title texts and container are fields
 * of this class, each found directly by id, not wrapped in a nested binding. bind finds the five
 * children in order and throws on the first absent one. The inflate methods build the tree and
 * then bind it.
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
import com.melrera.miaoliao.widget.ContainsEmojiEditText;

/**
 * View Binding wrapper for activity_group_announcement.xml.
 */
public final class ActivityGroupAnnouncementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ContainsEmojiEditText announcementEdit;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView rightTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the lin_top container itself as a RelativeLayout, while its back button and title texts
   * are separate fields found directly from the root.
   */
  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Called only from bind after all five lookups succeed, so no field is null.
   */
  private ActivityGroupAnnouncementBinding(@NonNull RelativeLayout root,
      @NonNull ContainsEmojiEditText announcementEdit, @NonNull ImageView backButton,
      @NonNull TextView rightTitleText, @NonNull TextView titleText,
      @NonNull RelativeLayout topLayout) {
    this.root = root;
    this.announcementEdit = announcementEdit;
    this.backButton = backButton;
    this.rightTitleText = rightTitleText;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params; a true attachToParent with
    // a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_group_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAnnouncementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from any check jumps past the return to the throw, carrying the id of the view that
    // was not found.
    missingId: {
      id = R.id.announcement_edt;
      ContainsEmojiEditText announcementEdit = ViewBindings.findChildViewById(rootView, id);
      if (announcementEdit == null) {
        break missingId;
      }

      id = R.id.head_title_iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.head_title_right_tv;
      TextView rightTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleText == null) {
        break missingId;
      }

      id = R.id.head_title_title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Because the header children were looked up first, a missing lin_top is reported only once
      // the back button and both title texts exist.
      id = R.id.lin_top;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new ActivityGroupAnnouncementBinding((RelativeLayout) rootView, announcementEdit,
          backButton, rightTitleText, titleText, topLayout);
    }
    // Converts the failing id to its full resource name so the message shows its name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
