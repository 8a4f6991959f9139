/*
 * Gives typed, ready-made access to the views of a ConstraintLayout-rooted layout so callers need
 * no repeated lookups. Both inflate methods end in bind, and callers may also pass an already
 * inflated root straight to bind. bind resolves each required child by resource id and calls the
 * private constructor only when all are found. That constructor stores the views in final fields.
 * The first absent view aborts the whole bind with a NullPointerException naming its id. getRoot
 * and the public rootContainer field both hand out the same root object.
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
import com.melrera.miaoliao.txmodule.RoundCornerImageView;
import com.melrera.miaoliao.txmodule.TRTCVideoLayoutManager;

/**
 * Instances come only from bind, because the constructor is private, so every field of a returned
 * binding is non-null. The fields keep pointing at the same view objects even if the hierarchy is
 * later changed.
 */
public final class TrtccallingVideocallActivityCallMainBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same instance as rootContainer, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LinearLayout dialingLayout;

  @NonNull
  public final ImageView dialingImage;

  @NonNull
  public final TextView hangupText;

  @NonNull
  public final ImageView hangupImage;

  @NonNull
  public final LinearLayout hangupLayout;

  @NonNull
  public final Group invitingGroup;

  @NonNull
  public final TextView invitingTagText;

  @NonNull
  public final LinearLayout switchAudioLayout;

  @NonNull
  public final LinearLayout muteLayout;

  @NonNull
  public final LinearLayout openCameraLayout;

  /**
   * bind assigns the found view to this type, so the layout must declare trtc_layout_manager with
   * this class or that assignment throws ClassCastException.
   */
  @NonNull
  public final TRTCVideoLayoutManager layoutManager;

  @NonNull
  public final LinearLayout handsfreeLayout;

  @NonNull
  public final TextView micText;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final RoundCornerImageView sponsorAvatar;

  @NonNull
  public final TextView sponsorNameText;

  @NonNull
  public final View sponsorShade;

  @NonNull
  public final TextView sponsorVideoTagText;

  @NonNull
  public final ImageView switchCameraImage;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final TextView speakerText;

  @NonNull
  public final ImageView handsfreeImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout imageContainer;

  /**
   * Same object as the private root behind getRoot, so changes made through either reference reach
   * the same view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Each argument goes into the field of the same name. There are eight TextView and seven
   * LinearLayout parameters, so arguments passed in the wrong position would still compile and
   * silently bind the wrong views.
   */
  private TrtccallingVideocallActivityCallMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerText, @NonNull Guideline bottomGuideline,
      @NonNull LinearLayout dialingLayout, @NonNull ImageView dialingImage,
      @NonNull TextView hangupText, @NonNull ImageView hangupImage,
      @NonNull LinearLayout hangupLayout, @NonNull Group invitingGroup,
      @NonNull TextView invitingTagText, @NonNull LinearLayout switchAudioLayout,
      @NonNull LinearLayout muteLayout, @NonNull LinearLayout openCameraLayout,
      @NonNull TRTCVideoLayoutManager layoutManager, @NonNull LinearLayout handsfreeLayout,
      @NonNull TextView micText, @NonNull ImageView muteImage,
      @NonNull RoundCornerImageView sponsorAvatar, @NonNull TextView sponsorNameText,
      @NonNull View sponsorShade, @NonNull TextView sponsorVideoTagText,
      @NonNull ImageView switchCameraImage, @NonNull Guideline topGuideline,
      @NonNull ImageView cameraImage, @NonNull TextView speakerText,
      @NonNull ImageView handsfreeImage, @NonNull TextView timeText,
      @NonNull LinearLayout imageContainer, @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.bottomGuideline = bottomGuideline;
    this.dialingLayout = dialingLayout;
    this.dialingImage = dialingImage;
    this.hangupText = hangupText;
    this.hangupImage = hangupImage;
    this.hangupLayout = hangupLayout;
    this.invitingGroup = invitingGroup;
    this.invitingTagText = invitingTagText;
    this.switchAudioLayout = switchAudioLayout;
    this.muteLayout = muteLayout;
    this.openCameraLayout = openCameraLayout;
    this.layoutManager = layoutManager;
    this.handsfreeLayout = handsfreeLayout;
    this.micText = micText;
    this.muteImage = muteImage;
    this.sponsorAvatar = sponsorAvatar;
    this.sponsorNameText = sponsorNameText;
    this.sponsorShade = sponsorShade;
    this.sponsorVideoTagText = sponsorVideoTagText;
    this.switchCameraImage = switchCameraImage;
    this.topGuideline = topGuideline;
    this.cameraImage = cameraImage;
    this.speakerText = speakerText;
    this.handsfreeImage = handsfreeImage;
    this.timeText = timeText;
    this.imageContainer = imageContainer;
    this.rootContainer = rootContainer;
  }

  /**
   * Declares ConstraintLayout rather than View as the return type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout parameters for the root, so the root's own
   * layout_ attributes are dropped until the caller adds it to a container.
   */
  @NonNull
  public static TrtccallingVideocallActivityCallMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrtccallingVideocallActivityCallMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only supplies layout parameters. Attaching
    // with the inflater would make inflate return the parent, so attaching is done separately
    // below to keep the inflated root as what bind receives.
    View root = inflater.inflate(R.layout.trtccalling_videocall_activity_call_main, parent, false);
    // A true attachToParent with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrtccallingVideocallActivityCallMainBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child exists.
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that was missing.
    // Only the first missing id in this fixed order is reported: if both gl_horizontal_top and
    // tv_time are absent, the message names gl_horizontal_top.
    missingId: {
      id = R.id.gl_horizontal_bottom;
      // findChildViewById searches below the root rather than matching the root itself, and yields
      // null when no descendant carries the id.
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.gl_horizontal_top;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.group_inviting;
      Group invitingGroup = ViewBindings.findChildViewById(rootView, id);
      if (invitingGroup == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.iv_dialing;
      ImageView dialingImage = ViewBindings.findChildViewById(rootView, id);
      if (dialingImage == null) {
        break missingId;
      }

      id = R.id.iv_handsfree;
      ImageView handsfreeImage = ViewBindings.findChildViewById(rootView, id);
      if (handsfreeImage == null) {
        break missingId;
      }

      id = R.id.iv_hangup;
      ImageView hangupImage = ViewBindings.findChildViewById(rootView, id);
      if (hangupImage == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView muteImage = ViewBindings.findChildViewById(rootView, id);
      if (muteImage == null) {
        break missingId;
      }

      id = R.id.iv_sponsor_avatar;
      RoundCornerImageView sponsorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sponsorAvatar == null) {
        break missingId;
      }

      id = R.id.ll_dialing;
      LinearLayout dialingLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialingLayout == null) {
        break missingId;
      }

      id = R.id.ll_handsfree;
      LinearLayout handsfreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (handsfreeLayout == null) {
        break missingId;
      }

      id = R.id.ll_hangup;
      LinearLayout hangupLayout = ViewBindings.findChildViewById(rootView, id);
      if (hangupLayout == null) {
        break missingId;
      }

      id = R.id.ll_img_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout muteLayout = ViewBindings.findChildViewById(rootView, id);
      if (muteLayout == null) {
        break missingId;
      }

      id = R.id.ll_open_camera;
      LinearLayout openCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (openCameraLayout == null) {
        break missingId;
      }

      id = R.id.ll_switch_audio_call;
      LinearLayout switchAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchAudioLayout == null) {
        break missingId;
      }

      id = R.id.shade_sponsor;
      View sponsorShade = ViewBindings.findChildViewById(rootView, id);
      if (sponsorShade == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraImage == null) {
        break missingId;
      }

      id = R.id.trtc_layout_manager;
      TRTCVideoLayoutManager layoutManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutManager == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.tv_hangup;
      TextView hangupText = ViewBindings.findChildViewById(rootView, id);
      if (hangupText == null) {
        break missingId;
      }

      id = R.id.tv_inviting_tag;
      TextView invitingTagText = ViewBindings.findChildViewById(rootView, id);
      if (invitingTagText == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      TextView micText = ViewBindings.findChildViewById(rootView, id);
      if (micText == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView speakerText = ViewBindings.findChildViewById(rootView, id);
      if (speakerText == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_user_name;
      TextView sponsorNameText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorNameText == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_video_tag;
      TextView sponsorVideoTagText = ViewBindings.findChildViewById(rootView, id);
      if (sponsorVideoTagText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootContainer appears twice, first as the private root and last as the public field of the
      // same name. The argument order must match the constructor exactly, because many
      // neighbouring parameters share a type.
      return new TrtccallingVideocallActivityCallMainBinding(rootContainer, answerText,
          bottomGuideline, dialingLayout, dialingImage, hangupText, hangupImage, hangupLayout,
          invitingGroup, invitingTagText, switchAudioLayout, muteLayout, openCameraLayout,
          layoutManager, handsfreeLayout, micText, muteImage, sponsorAvatar, sponsorNameText,
          sponsorShade, sponsorVideoTagText, switchCameraImage, topGuideline, cameraImage,
          speakerText, handsfreeImage, timeText, imageContainer, rootContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message, and throws Resources.NotFoundException instead if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
