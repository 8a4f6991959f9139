/*
 * Binds the anchor-side meeting layout to typed fields. inflate creates the tree from
 * R.layout.activity_meeting_anchor and passes its root to bind. bind looks up twelve ids in a
 * fixed order and only then casts the root to ConstraintLayout and builds the binding. If a lookup
 * comes back null, it throws with the resource name of the first id that failed.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.MessageRecyclerView;

public final class ActivityMeetingAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conHead;

  /**
   * Typed as plain View, so bind accepts any view class under fake_statusbar_view, and callers get
   * only View members.
   */
  @NonNull
  public final View fakeStatusbarView;

  @NonNull
  public final TextView focusNumberTv;

  /**
   * A ConstraintLayout Guideline bound like any other child view. A layout without guideline1
   * fails bind even though the Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final ImageView imgAnchorHead;

  /**
   * Bound from R.id.llExit. smallLayout and titleLayout likewise come from llSmall and rlTitle, so
   * these field names do not match their ids.
   */
  @NonNull
  public final LinearLayout exitLayout;

  @NonNull
  public final LinearLayout smallLayout;

  @NonNull
  public final TextView nickTv;

  /**
   * A widget class from the app's txmodule package. The view under recyclerMsg must be an instance
   * of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MessageRecyclerView recyclerMsg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView txtMuteStatus;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views.
   */
  private ActivityMeetingAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conHead, @NonNull View fakeStatusbarView,
      @NonNull TextView focusNumberTv, @NonNull Guideline guideline1, @NonNull ImageView headIv,
      @NonNull ImageView imgAnchorHead, @NonNull LinearLayout exitLayout,
      @NonNull LinearLayout smallLayout, @NonNull TextView nickTv,
      @NonNull MessageRecyclerView recyclerMsg, @NonNull RelativeLayout titleLayout,
      @NonNull TextView txtMuteStatus) {
    this.rootView = rootView;
    this.conHead = conHead;
    this.fakeStatusbarView = fakeStatusbarView;
    this.focusNumberTv = focusNumberTv;
    this.guideline1 = guideline1;
    this.headIv = headIv;
    this.imgAnchorHead = imgAnchorHead;
    this.exitLayout = exitLayout;
    this.smallLayout = smallLayout;
    this.nickTv = nickTv;
    this.recyclerMsg = recyclerMsg;
    this.titleLayout = titleLayout;
    this.txtMuteStatus = txtMuteStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams during inflation. Attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_meeting_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingAnchorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in the order the constructor takes its arguments. When several ids are
      // missing, the earliest one reported follows this sequence: conHead first, txtMuteStatus
      // last.
      id = R.id.conHead;
      ConstraintLayout conHead = ViewBindings.findChildViewById(rootView, id);
      if (conHead == null) {
        break missingId;
      }

      // findChildViewById returns the generic type, so the result is cast to View here. Any view
      // class is accepted under this id.
      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.focus_number_tv;
      TextView focusNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (focusNumberTv == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.imgAnchorHead;
      ImageView imgAnchorHead = ViewBindings.findChildViewById(rootView, id);
      if (imgAnchorHead == null) {
        break missingId;
      }

      // The id is llExit while the local and field are named exitLayout. The same mismatch applies
      // to llSmall and rlTitle below.
      id = R.id.llExit;
      LinearLayout exitLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitLayout == null) {
        break missingId;
      }

      id = R.id.llSmall;
      LinearLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
      if (smallLayout == null) {
        break missingId;
      }

      id = R.id.nick_tv;
      TextView nickTv = ViewBindings.findChildViewById(rootView, id);
      if (nickTv == null) {
        break missingId;
      }

      id = R.id.recyclerMsg;
      // The generic lookup casts to MessageRecyclerView at this assignment. A plain RecyclerView
      // under this id would throw ClassCastException rather than break.
      MessageRecyclerView recyclerMsg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMsg == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txtMuteStatus;
      TextView txtMuteStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMuteStatus == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast comes last, so a wrong root
      // type is detected only for an otherwise complete tree.
      return new ActivityMeetingAnchorBinding((ConstraintLayout) rootView, conHead,
          fakeStatusbarView, focusNumberTv, guideline1, headIv, imgAnchorHead, exitLayout,
          smallLayout, nickTv, recyclerMsg, titleLayout, txtMuteStatus);
    }
    // Resolves the failing int id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
