/*
 * Binds the views of the activity_meeting_online_member_layout layout, whose root is a
 * RelativeLayout, to typed fields, among them a HeaderRecyclerView for the member list. inflate
 * builds the layout and hands its root to bind. bind looks up seven child views in order and
 * throws on the first one missing, naming its resource. When all are found it builds the instance,
 * and getRoot returns the root.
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

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;

public final class ActivityMeetingOnlineMemberLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.contact_member_list; because the lookup result is assigned to
   * HeaderRecyclerView, a view of another class under this id fails at that assignment with
   * ClassCastException.
   */
  @NonNull
  public final HeaderRecyclerView memberList;

  @NonNull
  public final ImageView dismissImage;

  /**
   * Bound from R.id.line1 and typed as plain View, so any widget with that id satisfies it.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView groupWelcomeText;

  @NonNull
  public final TextView muteText;

  @NonNull
  public final TextView onlineCountText;

  /**
   * Positional parameters with four TextView in a row; bind must pass them in this order or texts
   * land in the wrong views without a compile error.
   */
  private ActivityMeetingOnlineMemberLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderRecyclerView memberList, @NonNull ImageView dismissImage,
      @NonNull View dividerLine, @NonNull TextView groupNameText,
      @NonNull TextView groupWelcomeText, @NonNull TextView muteText,
      @NonNull TextView onlineCountText) {
    this.rootView = rootView;
    this.memberList = memberList;
    this.dismissImage = dismissImage;
    this.dividerLine = dividerLine;
    this.groupNameText = groupNameText;
    this.groupWelcomeText = groupWelcomeText;
    this.muteText = muteText;
    this.onlineCountText = onlineCountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingOnlineMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingOnlineMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply only layout params, and attaching is done by
    // hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_meeting_online_member_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The RelativeLayout cast comes after all lookups, so a root of another type fails with
   * ClassCastException once every child has been found.
   */
  @NonNull
  public static ActivityMeetingOnlineMemberLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // With several views absent, the first in this order is the one reported; for example, if
      // txtGroupN and txtMute are missing, id holds R.id.txtGroupN at the break.
      id = R.id.contact_member_list;
      HeaderRecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.imgDismiss;
      ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissImage == null) {
        break missingId;
      }

      id = R.id.line1;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.txtGroupN;
      TextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.txtGroupW;
      TextView groupWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (groupWelcomeText == null) {
        break missingId;
      }

      id = R.id.txtMute;
      TextView muteText = ViewBindings.findChildViewById(rootView, id);
      if (muteText == null) {
        break missingId;
      }

      id = R.id.txtOnlineCount;
      TextView onlineCountText = ViewBindings.findChildViewById(rootView, id);
      if (onlineCountText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new ActivityMeetingOnlineMemberLayoutBinding((RelativeLayout) rootView, memberList,
          dismissImage, dividerLine, groupNameText, groupWelcomeText, muteText, onlineCountText);
    }
    // Turns the id of the failed lookup into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
