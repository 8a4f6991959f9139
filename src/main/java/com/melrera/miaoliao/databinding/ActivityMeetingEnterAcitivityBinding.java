/*
 * Binds the views of the activity_meeting_enter_acitivity layout to typed fields, so callers reach
 * each view without their own lookups. Both inflate overloads build the layout from the resource
 * and pass the new root to bind. bind looks up the 24 child views by id in a fixed order. If one
 * is absent it stops at that view and throws, naming its resource; otherwise it hands all of them,
 * with the root cast to ConstraintLayout, to the private constructor. getRoot returns that root,
 * and no field changes after construction.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

/**
 * Every field is final and set only by the constructor, which bind reaches only after each lookup
 * succeeds, so any existing instance holds all 24 views.
 */
public final class ActivityMeetingEnterAcitivityBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; its type matches the cast bind applies to the root it is
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.cbTXT; the field name and the id differ, so search by the id when tracing this
   * view in the layout.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * Bound from R.id.con1, and containerTwo from R.id.con2.
   */
  @NonNull
  public final ConstraintLayout containerOne;

  @NonNull
  public final ConstraintLayout containerTwo;

  @NonNull
  public final View fakeStatusBarView;

  /**
   * Bound from R.id.guideline1, while guidelineSecond comes from R.id.guideline11.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineSecond;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView eyeImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView meetingTypeImage;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ConstraintLayout parentOne;

  @NonNull
  public final ConstraintLayout parentTwo;

  /**
   * Bound from R.id.txtAgreen.
   */
  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView meetingTypeText;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView privateText;

  @NonNull
  public final TextView publicText;

  @NonNull
  public final TextView videoText;

  @NonNull
  public final TextView voiceText;

  /**
   * Bound from R.id.txtwho.
   */
  @NonNull
  public final TextView whoText;

  /**
   * Parameters are positional and eleven of them are TextView, so bind must pass them in exactly
   * this order; a swapped pair still compiles but wires, for example, privateText to the view
   * found at txtPublic.
   */
  private ActivityMeetingEnterAcitivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout containerOne,
      @NonNull ConstraintLayout containerTwo, @NonNull View fakeStatusBarView,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineSecond,
      @NonNull ImageButton backButton, @NonNull ImageView eyeImage, @NonNull ImageView headImage,
      @NonNull ImageView meetingTypeImage, @NonNull LinearLayout backLayout,
      @NonNull ConstraintLayout parentOne, @NonNull ConstraintLayout parentTwo,
      @NonNull TextView agreeText, @NonNull TextView cancelText, @NonNull TextView countdownText,
      @NonNull TextView finishText, @NonNull TextView meetingTypeText, @NonNull TextView nickText,
      @NonNull TextView privateText, @NonNull TextView publicText, @NonNull TextView videoText,
      @NonNull TextView voiceText, @NonNull TextView whoText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.fakeStatusBarView = fakeStatusBarView;
    this.guidelineTop = guidelineTop;
    this.guidelineSecond = guidelineSecond;
    this.backButton = backButton;
    this.eyeImage = eyeImage;
    this.headImage = headImage;
    this.meetingTypeImage = meetingTypeImage;
    this.backLayout = backLayout;
    this.parentOne = parentOne;
    this.parentTwo = parentTwo;
    this.agreeText = agreeText;
    this.cancelText = cancelText;
    this.countdownText = countdownText;
    this.finishText = finishText;
    this.meetingTypeText = meetingTypeText;
    this.nickText = nickText;
    this.privateText = privateText;
    this.publicText = publicText;
    this.videoText = videoText;
    this.voiceText = voiceText;
    this.whoText = whoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root object bind received, attached to a parent or not as inflate was told.
    return rootView;
  }

  /**
   * With no parent, the inflated root has no parent and no layout params taken from one.
   */
  @NonNull
  public static ActivityMeetingEnterAcitivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly in addView.
   */
  @NonNull
  public static ActivityMeetingEnterAcitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build matching layout params, so
    // attaching is done by hand below; with a null parent the root gets no such params.
    View root = inflater.inflate(R.layout.activity_meeting_enter_acitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout comes last, so a root of another type passes every lookup and
   * then fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static ActivityMeetingEnterAcitivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the first
      // one reached; for example, with cbTXT present and con1 absent, id holds R.id.con1 at the
      // break.
      id = R.id.cbTXT;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.con1;
      ConstraintLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = R.id.con2;
      ConstraintLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      // Typed as plain View, so any widget with this id passes the check.
      id = R.id.fake_statusbar_view;
      View fakeStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBarView == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guidelineSecond = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSecond == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imgEye;
      ImageView eyeImage = ViewBindings.findChildViewById(rootView, id);
      if (eyeImage == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.imgMeetingType;
      ImageView meetingTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (meetingTypeImage == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.parent1;
      ConstraintLayout parentOne = ViewBindings.findChildViewById(rootView, id);
      if (parentOne == null) {
        break missingId;
      }

      id = R.id.parent2;
      ConstraintLayout parentTwo = ViewBindings.findChildViewById(rootView, id);
      if (parentTwo == null) {
        break missingId;
      }

      id = R.id.txtAgreen;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.txtCountdown;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.txtFinish;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.txtMeetingType;
      TextView meetingTypeText = ViewBindings.findChildViewById(rootView, id);
      if (meetingTypeText == null) {
        break missingId;
      }

      id = R.id.txtNick;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.txtPrivate;
      TextView privateText = ViewBindings.findChildViewById(rootView, id);
      if (privateText == null) {
        break missingId;
      }

      id = R.id.txtPublic;
      TextView publicText = ViewBindings.findChildViewById(rootView, id);
      if (publicText == null) {
        break missingId;
      }

      id = R.id.txtVideo;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      id = R.id.txtVoice;
      TextView voiceText = ViewBindings.findChildViewById(rootView, id);
      if (voiceText == null) {
        break missingId;
      }

      id = R.id.txtwho;
      TextView whoText = ViewBindings.findChildViewById(rootView, id);
      if (whoText == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null.
      return new ActivityMeetingEnterAcitivityBinding((ConstraintLayout) rootView, checkBox,
          containerOne, containerTwo, fakeStatusBarView, guidelineTop, guidelineSecond, backButton,
          eyeImage, headImage, meetingTypeImage, backLayout, parentOne, parentTwo, agreeText,
          cancelText, countdownText, finishText, meetingTypeText, nickText, privateText, publicText,
          videoText, voiceText, whoText);
    }
    // id holds the id of whichever lookup broke the block; getResourceName turns it into the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
