/*
 * Gives typed access to the group management layout under a ScrollView root. bind looks up eight
 * ids in a fixed order; it throws with the name of the first one not found, and otherwise passes
 * all results to the private constructor. The lin_top view is wrapped by
 * HeadTitleLayoutBinding.bind and kept as a nested binding, and each public field is final and set
 * once.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.CheckBoxView;
import com.melrera.framework.component.KeyValueView;
import com.melrera.miaoliao.R;

public final class ActivityGroupManagementBinding implements ViewBinding {
  /**
   * Private root returned by getRoot typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBoxView inviteCheckBox;

  @NonNull
  public final TextView groupOutButton;

  @NonNull
  public final KeyValueView transferView;

  @NonNull
  public final CheckBoxView groupTypeCheckBox;

  @NonNull
  public final RelativeLayout inviteEnterLayout;

  /**
   * Nested binding created from the lin_top view found during bind.
   */
  @NonNull
  public final HeadTitleLayoutBinding headTitleBinding;

  @NonNull
  public final KeyValueView setAmView;

  @NonNull
  public final TextView infoText;

  private ActivityGroupManagementBinding(@NonNull ScrollView rootView,
      @NonNull CheckBoxView inviteCheckBox, @NonNull TextView groupOutButton,
      @NonNull KeyValueView transferView, @NonNull CheckBoxView groupTypeCheckBox,
      @NonNull RelativeLayout inviteEnterLayout, @NonNull HeadTitleLayoutBinding headTitleBinding,
      @NonNull KeyValueView setAmView, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.inviteCheckBox = inviteCheckBox;
    this.groupOutButton = groupOutButton;
    this.transferView = transferView;
    this.groupTypeCheckBox = groupTypeCheckBox;
    this.inviteEnterLayout = inviteEnterLayout;
    this.headTitleBinding = headTitleBinding;
    this.setAmView = setAmView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the caller to add getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, when requested, is the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManagementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Ids are tried in the written order and the first null one is reported. If both group_invite
    // and txt are missing, the message names group_invite. Children are searched, not the root
    // view itself.
    missingId: {
      id = R.id.group_invite;
      CheckBoxView inviteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (inviteCheckBox == null) {
        break missingId;
      }

      id = R.id.group_out_btn;
      TextView groupOutButton = ViewBindings.findChildViewById(rootView, id);
      if (groupOutButton == null) {
        break missingId;
      }

      id = R.id.group_transfer_kvv;
      KeyValueView transferView = ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }

      id = R.id.group_type_cbv;
      CheckBoxView groupTypeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeCheckBox == null) {
        break missingId;
      }

      id = R.id.inviteEnterGroup;
      RelativeLayout inviteEnterLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteEnterLayout == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View headTitleBinding = ViewBindings.findChildViewById(rootView, id);
      if (headTitleBinding == null) {
        break missingId;
      }
      // If this nested bind throws, set_am_kvv and txt are never looked up.
      HeadTitleLayoutBinding binding_headTitleBinding = HeadTitleLayoutBinding.bind(headTitleBinding);

      id = R.id.set_am_kvv;
      KeyValueView setAmView = ViewBindings.findChildViewById(rootView, id);
      if (setAmView == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ScrollView.
      return new ActivityGroupManagementBinding((ScrollView) rootView, inviteCheckBox,
          groupOutButton, transferView, groupTypeCheckBox, inviteEnterLayout,
          binding_headTitleBinding, setAmView, infoText);
    }
    // Reached only by a break, so id identifies the lookup that returned null; its resource name
    // is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
