/*
 * Gives typed access to the views of the group details layout, whose top view is a ScrollView.
 * Inflation goes through bind, which resolves seventeen children by id and stops at the first
 * absent one by throwing with that id's name. One of them, lin_top, is not kept as a view: it is
 * passed to HeadTitleLayoutBinding.bind, and the resulting nested binding is stored in its place.
 * All fields are final and filled once by the private constructor, which only bind calls.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.CheckBoxView;
import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.framework.component.KeyValueView;
import com.melrera.miaoliao.R;

public final class ActivityGroupDetailsBinding implements ViewBinding {
  /**
   * ScrollView root, returned by getRoot with that exact type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final KeyValueView batRemarkView;

  @NonNull
  public final View bottomDpLink;

  @NonNull
  public final ConstraintLayout groupQrCodeLayout;

  @NonNull
  public final KeyValueView groupAnnouncementView;

  @NonNull
  public final KeyValueView groupComplaintsView;

  @NonNull
  public final KeyValueView groupIdView;

  @NonNull
  public final KeyValueView groupManagementView;

  @NonNull
  public final TextView groupOutButton;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ImageView rightArrowImage;

  @NonNull
  public final TextView itemKeyText;

  /**
   * Holds a nested binding built from the view found at lin_top rather than that view itself.
   */
  @NonNull
  public final HeadTitleLayoutBinding headTitleBinding;

  @NonNull
  public final HeaderRecyclerView membersList;

  @NonNull
  public final CheckBoxView messageOptionView;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final KeyValueView nickNameEditView;

  @NonNull
  public final KeyValueView nickNameView;

  /**
   * Private and called only from bind, after every lookup and the nested bind have produced
   * non-null values.
   */
  private ActivityGroupDetailsBinding(@NonNull ScrollView rootView,
      @NonNull KeyValueView batRemarkView, @NonNull View bottomDpLink,
      @NonNull ConstraintLayout groupQrCodeLayout, @NonNull KeyValueView groupAnnouncementView,
      @NonNull KeyValueView groupComplaintsView, @NonNull KeyValueView groupIdView,
      @NonNull KeyValueView groupManagementView, @NonNull TextView groupOutButton,
      @NonNull ImageView qrImage, @NonNull ImageView rightArrowImage,
      @NonNull TextView itemKeyText, @NonNull HeadTitleLayoutBinding headTitleBinding,
      @NonNull HeaderRecyclerView membersList, @NonNull CheckBoxView messageOptionView,
      @NonNull RelativeLayout moreLayout, @NonNull KeyValueView nickNameEditView,
      @NonNull KeyValueView nickNameView) {
    this.rootView = rootView;
    this.batRemarkView = batRemarkView;
    this.bottomDpLink = bottomDpLink;
    this.groupQrCodeLayout = groupQrCodeLayout;
    this.groupAnnouncementView = groupAnnouncementView;
    this.groupComplaintsView = groupComplaintsView;
    this.groupIdView = groupIdView;
    this.groupManagementView = groupManagementView;
    this.groupOutButton = groupOutButton;
    this.qrImage = qrImage;
    this.rightArrowImage = rightArrowImage;
    this.itemKeyText = itemKeyText;
    this.headTitleBinding = headTitleBinding;
    this.membersList = membersList;
    this.messageOptionView = messageOptionView;
    this.moreLayout = moreLayout;
    this.nickNameEditView = nickNameEditView;
    this.nickNameView = nickNameView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout params for the root are left to whoever
    // later adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attaching, if asked for, is done by
    // the addView call that follows.
    View root = inflater.inflate(R.layout.activity_group_details, parent, false);
    // A true attachToParent with a null parent fails on addView, because parent is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Lookups run in the written order, and the first null ends the block. If group_id_kvv and
    // nike_name_kvv are both absent, only group_id_kvv is reported. Each search covers the root's
    // descendants, never the root itself.
    missingId: {
      id = R.id.bat_remark_kvv;
      KeyValueView batRemarkView = ViewBindings.findChildViewById(rootView, id);
      if (batRemarkView == null) {
        break missingId;
      }

      id = R.id.bot_dp_link;
      View bottomDpLink = ViewBindings.findChildViewById(rootView, id);
      if (bottomDpLink == null) {
        break missingId;
      }

      id = R.id.conGroupQRCode;
      ConstraintLayout groupQrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupQrCodeLayout == null) {
        break missingId;
      }

      id = R.id.group_announcement_kvv;
      KeyValueView groupAnnouncementView = ViewBindings.findChildViewById(rootView, id);
      if (groupAnnouncementView == null) {
        break missingId;
      }

      id = R.id.group_complaints_kvv;
      KeyValueView groupComplaintsView = ViewBindings.findChildViewById(rootView, id);
      if (groupComplaintsView == null) {
        break missingId;
      }

      id = R.id.group_id_kvv;
      KeyValueView groupIdView = ViewBindings.findChildViewById(rootView, id);
      if (groupIdView == null) {
        break missingId;
      }

      id = R.id.group_management_kvv;
      KeyValueView groupManagementView = ViewBindings.findChildViewById(rootView, id);
      if (groupManagementView == null) {
        break missingId;
      }

      id = R.id.group_out_btn;
      TextView groupOutButton = ViewBindings.findChildViewById(rootView, id);
      if (groupOutButton == null) {
        break missingId;
      }

      id = R.id.imgQR;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.imgRigh;
      ImageView rightArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImage == null) {
        break missingId;
      }

      id = R.id.item_key;
      TextView itemKeyText = ViewBindings.findChildViewById(rootView, id);
      if (itemKeyText == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // This local is the plain View at lin_top. It is null-checked like the others before being
      // handed to the nested bind.
      View headTitleBinding = ViewBindings.findChildViewById(rootView, id);
      if (headTitleBinding == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves the method before members_hrv and the
      // later ids are checked.
      HeadTitleLayoutBinding binding_headTitleBinding = HeadTitleLayoutBinding.bind(headTitleBinding);

      id = R.id.members_hrv;
      HeaderRecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.messageOpt;
      CheckBoxView messageOptionView = ViewBindings.findChildViewById(rootView, id);
      if (messageOptionView == null) {
        break missingId;
      }

      id = R.id.more_total;
      RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.nike_name_edt;
      KeyValueView nickNameEditView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameEditView == null) {
        break missingId;
      }

      id = R.id.nike_name_kvv;
      KeyValueView nickNameView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's top view is not a ScrollView, even when
      // every child was found.
      return new ActivityGroupDetailsBinding((ScrollView) rootView, batRemarkView, bottomDpLink,
          groupQrCodeLayout, groupAnnouncementView, groupComplaintsView, groupIdView,
          groupManagementView, groupOutButton, qrImage, rightArrowImage, itemKeyText,
          binding_headTitleBinding, membersList, messageOptionView, moreLayout, nickNameEditView,
          nickNameView);
    }
    // Reached only via break, so id names the failed lookup; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
