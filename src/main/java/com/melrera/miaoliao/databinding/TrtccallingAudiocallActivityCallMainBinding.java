/*
 * Binds the audio call screen layout: a ConstraintLayout root holding two guidelines, a constraint
 * group, four icons, five LinearLayouts, a call layout manager view and three text views. inflate
 * produces the view tree and hands it to bind, which looks up all sixteen ids in a fixed order and
 * builds the binding only when every lookup succeeds. The first failed lookup leaves its id in a
 * shared local and jumps to a single throw, so no partially filled binding is ever returned.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.TRTCAudioLayoutManager;

public final class TrtccallingAudiocallActivityCallMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and draws nothing; it is
   * bound like any other view so that code can reach it.
   */
  @NonNull
  public final Guideline bottom;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * changing this one view's visibility shows or hides that whole set.
   */
  @NonNull
  public final Group groupInviting;

  @NonNull
  public final ImageView imgDialing;

  @NonNull
  public final ImageView imgHandsfree;

  @NonNull
  public final ImageView imgHangup;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final LinearLayout llDialing;

  @NonNull
  public final LinearLayout llHandsfree;

  @NonNull
  public final LinearLayout llHangup;

  @NonNull
  public final LinearLayout llImgContainer;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final Guideline topGuideLine;

  /**
   * A custom view type; the lookup below casts to it, so the id must belong to a view of this
   * class.
   */
  @NonNull
  public final TRTCAudioLayoutManager trtcLayoutManager;

  @NonNull
  public final TextView tvHangup;

  @NonNull
  public final TextView tvInvitingTag;

  @NonNull
  public final TextView tvTime;

  private TrtccallingAudiocallActivityCallMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottom, @NonNull Group groupInviting, @NonNull ImageView imgDialing,
      @NonNull ImageView imgHandsfree, @NonNull ImageView imgHangup, @NonNull ImageView imgMute,
      @NonNull LinearLayout llDialing, @NonNull LinearLayout llHandsfree,
      @NonNull LinearLayout llHangup, @NonNull LinearLayout llImgContainer,
      @NonNull LinearLayout llMute, @NonNull Guideline topGuideLine,
      @NonNull TRTCAudioLayoutManager trtcLayoutManager, @NonNull TextView tvHangup,
      @NonNull TextView tvInvitingTag, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.groupInviting = groupInviting;
    this.imgDialing = imgDialing;
    this.imgHandsfree = imgHandsfree;
    this.imgHangup = imgHangup;
    this.imgMute = imgMute;
    this.llDialing = llDialing;
    this.llHandsfree = llHandsfree;
    this.llHangup = llHangup;
    this.llImgContainer = llImgContainer;
    this.llMute = llMute;
    this.topGuideLine = topGuideLine;
    this.trtcLayoutManager = trtcLayoutManager;
    this.tvHangup = tvHangup;
    this.tvInvitingTag = tvInvitingTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrtccallingAudiocallActivityCallMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached tree: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtccallingAudiocallActivityCallMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind expects; parent, if any,
    // only supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trtccalling_audiocall_activity_call_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtccallingAudiocallActivityCallMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      // Each lookup assigns id before searching, so a break leaves it naming the view that was not
      // found.
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.group_inviting;
      Group groupInviting = ViewBindings.findChildViewById(rootView, id);
      if (groupInviting == null) {
        break missingId;
      }

      id = R.id.img_dialing;
      ImageView imgDialing = ViewBindings.findChildViewById(rootView, id);
      if (imgDialing == null) {
        break missingId;
      }

      id = R.id.img_handsfree;
      ImageView imgHandsfree = ViewBindings.findChildViewById(rootView, id);
      if (imgHandsfree == null) {
        break missingId;
      }

      id = R.id.img_hangup;
      ImageView imgHangup = ViewBindings.findChildViewById(rootView, id);
      if (imgHangup == null) {
        break missingId;
      }

      id = R.id.img_mute;
      ImageView imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      id = R.id.ll_dialing;
      LinearLayout llDialing = ViewBindings.findChildViewById(rootView, id);
      if (llDialing == null) {
        break missingId;
      }

      id = R.id.ll_handsfree;
      LinearLayout llHandsfree = ViewBindings.findChildViewById(rootView, id);
      if (llHandsfree == null) {
        break missingId;
      }

      id = R.id.ll_hangup;
      LinearLayout llHangup = ViewBindings.findChildViewById(rootView, id);
      if (llHangup == null) {
        break missingId;
      }

      id = R.id.ll_img_container;
      LinearLayout llImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImgContainer == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout llMute = ViewBindings.findChildViewById(rootView, id);
      if (llMute == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.trtc_layout_manager;
      // The result is cast to TRTCAudioLayoutManager at this assignment; a different view type
      // under this id raises ClassCastException instead of reaching the null check.
      TRTCAudioLayoutManager trtcLayoutManager = ViewBindings.findChildViewById(rootView, id);
      if (trtcLayoutManager == null) {
        break missingId;
      }

      id = R.id.tv_hangup;
      TextView tvHangup = ViewBindings.findChildViewById(rootView, id);
      if (tvHangup == null) {
        break missingId;
      }

      id = R.id.tv_inviting_tag;
      TextView tvInvitingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitingTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the cast requires the root to be a
      // ConstraintLayout.
      return new TrtccallingAudiocallActivityCallMainBinding((ConstraintLayout) rootView, bottom,
          groupInviting, imgDialing, imgHandsfree, imgHangup, imgMute, llDialing, llHandsfree,
          llHangup, llImgContainer, llMute, topGuideLine, trtcLayoutManager, tvHangup, tvInvitingTag,
          tvTime);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // tv_time alone is missing, all fifteen earlier lookups succeed and the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
