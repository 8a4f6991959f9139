/*
 * Holds typed references for the invite-friends layout: a ConstraintLayout root with a plain View,
 * an included header, five TextViews, three LinearLayoutCompats, a HeaderRecyclerView, an
 * ImageView and a SmartRefreshLayout. inflate builds the tree and passes its root to bind. bind
 * checks all thirteen ids in declaration order, wraps lin_top in a HeadTitleLayoutBinding, and
 * only then calls the private constructor. If any id is absent, nothing is constructed, and a
 * NullPointerException names the first missing id in that order.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.HeaderRecyclerView;
import com.melrera.miaoliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityInviteFriendsLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as the view handed to bind,
   * only cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeStatusbarView;

  @NonNull
  public final LinearLayoutCompat immediatelyInvitedTotalCl;

  @NonNull
  public final TextView immediatelyInvitedTv;

  @NonNull
  public final TextView invitationProgressHint;

  @NonNull
  public final TextView inviteCodeCopyTv;

  @NonNull
  public final LinearLayoutCompat inviteCodeTotalLl;

  @NonNull
  public final TextView inviteCodeTv;

  @NonNull
  public final HeaderRecyclerView inviteFriendsRvl;

  @NonNull
  public final ImageView inviteFriendsTopImg;

  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final TextView myRewardTv;

  @NonNull
  public final LinearLayoutCompat nullRecordDataTotalLl;

  @NonNull
  public final SmartRefreshLayout srfl;

  /**
   * Parameter order must match the argument list at the end of bind. Five TextViews and three
   * LinearLayoutCompats share types, so swapping two of them would still compile and silently
   * cross the fields.
   */
  private ActivityInviteFriendsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeStatusbarView, @NonNull LinearLayoutCompat immediatelyInvitedTotalCl,
      @NonNull TextView immediatelyInvitedTv, @NonNull TextView invitationProgressHint,
      @NonNull TextView inviteCodeCopyTv, @NonNull LinearLayoutCompat inviteCodeTotalLl,
      @NonNull TextView inviteCodeTv, @NonNull HeaderRecyclerView inviteFriendsRvl,
      @NonNull ImageView inviteFriendsTopImg, @NonNull HeadTitleLayoutBinding linTop,
      @NonNull TextView myRewardTv, @NonNull LinearLayoutCompat nullRecordDataTotalLl,
      @NonNull SmartRefreshLayout srfl) {
    this.rootView = rootView;
    this.fakeStatusbarView = fakeStatusbarView;
    this.immediatelyInvitedTotalCl = immediatelyInvitedTotalCl;
    this.immediatelyInvitedTv = immediatelyInvitedTv;
    this.invitationProgressHint = invitationProgressHint;
    this.inviteCodeCopyTv = inviteCodeCopyTv;
    this.inviteCodeTotalLl = inviteCodeTotalLl;
    this.inviteCodeTv = inviteCodeTv;
    this.inviteFriendsRvl = inviteFriendsRvl;
    this.inviteFriendsTopImg = inviteFriendsTopImg;
    this.linTop = linTop;
    this.myRewardTv = myRewardTv;
    this.nullRecordDataTotalLl = nullRecordDataTotalLl;
    this.srfl = srfl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from the XML until the
    // caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_invite_friends_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup. When a break leaves the block, id therefore still
    // names the lookup that failed, and the lookups after it never run.
    missingId: {
      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.immediately_invited_total_cl;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast to LinearLayoutCompat on assignment, so a view of another class under this
      // id fails here with ClassCastException.
      LinearLayoutCompat immediatelyInvitedTotalCl = ViewBindings.findChildViewById(rootView, id);
      if (immediatelyInvitedTotalCl == null) {
        break missingId;
      }

      id = R.id.immediately_invited_tv;
      TextView immediatelyInvitedTv = ViewBindings.findChildViewById(rootView, id);
      if (immediatelyInvitedTv == null) {
        break missingId;
      }

      id = R.id.invitation_progress_hint;
      TextView invitationProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (invitationProgressHint == null) {
        break missingId;
      }

      id = R.id.invite_code_copy_tv;
      TextView inviteCodeCopyTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeCopyTv == null) {
        break missingId;
      }

      id = R.id.invite_code_total_ll;
      LinearLayoutCompat inviteCodeTotalLl = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTotalLl == null) {
        break missingId;
      }

      id = R.id.invite_code_tv;
      TextView inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.invite_friends_rvl;
      HeaderRecyclerView inviteFriendsRvl = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsRvl == null) {
        break missingId;
      }

      id = R.id.invite_friends_top_img;
      ImageView inviteFriendsTopImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsTopImg == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // Only the include's root is checked in this block. The header's inner views are bound by
      // HeadTitleLayoutBinding.bind, and the field holds that binding.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.my_reward_tv;
      TextView myRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (myRewardTv == null) {
        break missingId;
      }

      id = R.id.null_record_data_total_ll;
      LinearLayoutCompat nullRecordDataTotalLl = ViewBindings.findChildViewById(rootView, id);
      if (nullRecordDataTotalLl == null) {
        break missingId;
      }

      id = R.id.srfl;
      SmartRefreshLayout srfl = ViewBindings.findChildViewById(rootView, id);
      if (srfl == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new ActivityInviteFriendsLayoutBinding((ConstraintLayout) rootView, fakeStatusbarView,
          immediatelyInvitedTotalCl, immediatelyInvitedTv, invitationProgressHint, inviteCodeCopyTv,
          inviteCodeTotalLl, inviteCodeTv, inviteFriendsRvl, inviteFriendsTopImg, binding_linTop,
          myRewardTv, nullRecordDataTotalLl, srfl);
    }
    // Example: if invite_code_tv alone were absent, the six earlier lookups pass and id holds
    // R.id.invite_code_tv at the break. getResourceName turns that id into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time, so a layout that lacks a view fails when it is inflated
    // rather than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
