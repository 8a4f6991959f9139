/*
 * Gives typed access to the twelve views of a RelativeLayout-rooted layout, including a scroll
 * view, a number progress bar and two buttons. Both inflate methods end in bind, and an existing
 * root can also be bound directly. bind resolves each id in turn and either returns a binding
 * whose fields are all non-null or throws a NullPointerException naming the first missing id. The
 * root cast happens only after every lookup succeeds.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.MaxHeightScrollView;
import com.melrera.framework.component.NumberProgressBar;
import com.melrera.miaoliao.R;

public final class UpdateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBtnTotal;

  /**
   * NumberProgressBar and MaxHeightScrollView come from the framework component package, so the
   * layout must declare these ids with those classes or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NumberProgressBar forceUpdateProgress;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView descHintText;

  @NonNull
  public final MaxHeightScrollView descScrollView;

  @NonNull
  public final Button noUpdateButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView networkStateText;

  /**
   * There are six TextView and two Button parameters, so arguments passed in the wrong position
   * would compile and bind the wrong views without any error.
   */
  private UpdateDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBtnTotal, @NonNull NumberProgressBar forceUpdateProgress,
      @NonNull ImageView logoIcon, @NonNull TextView descText, @NonNull TextView descHintText,
      @NonNull MaxHeightScrollView descScrollView, @NonNull Button noUpdateButton,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull Button updateButton,
      @NonNull TextView versionText, @NonNull TextView networkStateText) {
    this.rootView = rootView;
    this.bottomBtnTotal = bottomBtnTotal;
    this.forceUpdateProgress = forceUpdateProgress;
    this.logoIcon = logoIcon;
    this.descText = descText;
    this.descHintText = descHintText;
    this.descScrollView = descScrollView;
    this.noUpdateButton = noUpdateButton;
    this.timeText = timeText;
    this.titleText = titleText;
    this.updateButton = updateButton;
    this.versionText = versionText;
    this.networkStateText = networkStateText;
  }

  /**
   * Narrows the return type to RelativeLayout so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes produce no layout parameters until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the inflated root rather than a
    // parent; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.update_dialog_layout, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so a break leaves id naming the missing view. When
    // several are absent, only the first in this order is reported; for example, with both
    // logo_icon and update_dialog_title missing, logo_icon is named.
    missingId: {
      id = R.id.bot_btn_total;
      RelativeLayout bottomBtnTotal = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnTotal == null) {
        break missingId;
      }

      id = R.id.forceUpdateProgress;
      NumberProgressBar forceUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateProgress == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.update_dialog_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.update_dialog_desc_hint;
      TextView descHintText = ViewBindings.findChildViewById(rootView, id);
      if (descHintText == null) {
        break missingId;
      }

      id = R.id.update_dialog_desc_total;
      MaxHeightScrollView descScrollView = ViewBindings.findChildViewById(rootView, id);
      if (descScrollView == null) {
        break missingId;
      }

      id = R.id.update_dialog_no_update;
      Button noUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (noUpdateButton == null) {
        break missingId;
      }

      id = R.id.update_dialog_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.update_dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.update_dialog_update;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_dialog_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.updateNetworkState;
      TextView networkStateText = ViewBindings.findChildViewById(rootView, id);
      if (networkStateText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all twelve lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new UpdateDialogLayoutBinding((RelativeLayout) rootView, bottomBtnTotal,
          forceUpdateProgress, logoIcon, descText, descHintText, descScrollView, noUpdateButton,
          timeText, titleText, updateButton, versionText, networkStateText);
    }
    // getResourceName converts the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
