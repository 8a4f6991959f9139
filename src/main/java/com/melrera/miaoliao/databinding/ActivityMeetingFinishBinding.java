/*
 * Binds the views of the activity_meeting_finish layout to typed fields. inflate builds the layout
 * and passes its root to bind. bind looks up nine child views in a fixed order, throws naming the
 * first one that is absent, and otherwise builds the instance with the root cast to
 * ConstraintLayout. getRoot then returns that root.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Fields are final and set once by the constructor, which runs only after every lookup in bind
 * succeeds.
 */
public final class ActivityMeetingFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fakeStatusBarView;

  /**
   * Bound from R.id.guideline3.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView finishTitleText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView timeText;

  /**
   * Parameters are positional and four are TextView, so bind must keep this order; swapping, for
   * example, finishText and timeText still compiles but shows text in the wrong view.
   */
  private ActivityMeetingFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fakeStatusBarView, @NonNull Guideline guideline,
      @NonNull ImageButton backButton, @NonNull ImageView headImage,
      @NonNull LinearLayout backLayout, @NonNull TextView finishText,
      @NonNull TextView finishTitleText, @NonNull TextView nickNameText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.fakeStatusBarView = fakeStatusBarView;
    this.guideline = guideline;
    this.backButton = backButton;
    this.headImage = headImage;
    this.backLayout = backLayout;
    this.finishText = finishText;
    this.finishTitleText = finishTitleText;
    this.nickNameText = nickNameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static ActivityMeetingFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here lets a non-null parent supply only the layout params; attaching happens below,
    // and a null parent leaves the root without them.
    View root = inflater.inflate(R.layout.activity_meeting_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ConstraintLayout cast is applied after all lookups, so a root of another type fails with
   * ClassCastException, not the missing-view message.
   */
  @NonNull
  public static ActivityMeetingFinishBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Order decides which id is reported: if guideline3 and txtTime are both absent, the break
      // happens at guideline3 and the message names it.
      id = R.id.fake_statusbar_view;
      View fakeStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBarView == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.txtFinish;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.txtFinishTitle;
      TextView finishTitleText = ViewBindings.findChildViewById(rootView, id);
      if (finishTitleText == null) {
        break missingId;
      }

      id = R.id.txtNickName;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new ActivityMeetingFinishBinding((ConstraintLayout) rootView, fakeStatusBarView,
          guideline, backButton, headImage, backLayout, finishText, finishTitleText, nickNameText,
          timeText);
    }
    // Converts the id left by the failing lookup into its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
