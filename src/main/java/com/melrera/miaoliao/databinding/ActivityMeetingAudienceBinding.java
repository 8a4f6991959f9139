/*
 * Binds the audience-side meeting layout to typed fields. inflate creates the tree from
 * R.layout.activity_meeting_audience and hands the root to bind. bind looks up fifteen ids in
 * order, and only then casts the root to ConstraintLayout and builds the binding. If any lookup
 * returns null, it throws with the name of the first missing id. Many ids match those used by the
 * anchor binding, but each binding resolves them only against its own tree.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.melrera.miaoliao.txmodule.TIMMentionEditText;

public final class ActivityMeetingAudienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.conSendMsg. Several other fields here also differ from their ids: edtInput1,
   * guideline1, guideline2, txtInput and txtSend map to secondaryInput, firstGuideline,
   * secondGuideline, inputHint and sendButton.
   */
  @NonNull
  public final ConstraintLayout sendMsgLayout;

  /**
   * Declared as the app's TIMMentionEditText, so the view under edtInput must be of that class.
   * secondaryInput, from edtInput1, needs only to be an EditText.
   */
  @NonNull
  public final TIMMentionEditText edtInput;

  @NonNull
  public final EditText secondaryInput;

  @NonNull
  public final TextView focusNumberTv;

  /**
   * Bound from guideline1, and secondGuideline from guideline2. Both must exist, or bind throws.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final ImageView imgAnchorHead;

  @NonNull
  public final LinearLayout exitLayout;

  @NonNull
  public final LinearLayout smallLayout;

  @NonNull
  public final TextView nickTv;

  @NonNull
  public final MessageRecyclerView recyclerMsg;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Bound from txtInput and typed as TextView. sendButton, from txtSend, is also a TextView, not a
   * Button subclass.
   */
  @NonNull
  public final TextView inputHint;

  @NonNull
  public final TextView sendButton;

  /**
   * Private, so every instance comes from bind with all fifteen references non-null.
   */
  private ActivityMeetingAudienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sendMsgLayout, @NonNull TIMMentionEditText edtInput,
      @NonNull EditText secondaryInput, @NonNull TextView focusNumberTv,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull ImageView headIv, @NonNull ImageView imgAnchorHead, @NonNull LinearLayout exitLayout,
      @NonNull LinearLayout smallLayout, @NonNull TextView nickTv,
      @NonNull MessageRecyclerView recyclerMsg, @NonNull RelativeLayout titleLayout,
      @NonNull TextView inputHint, @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.sendMsgLayout = sendMsgLayout;
    this.edtInput = edtInput;
    this.secondaryInput = secondaryInput;
    this.focusNumberTv = focusNumberTv;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.headIv = headIv;
    this.imgAnchorHead = imgAnchorHead;
    this.exitLayout = exitLayout;
    this.smallLayout = smallLayout;
    this.nickTv = nickTv;
    this.recyclerMsg = recyclerMsg;
    this.titleLayout = titleLayout;
    this.inputHint = inputHint;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent is used here only for LayoutParams. A true attachToParent
    // with a null parent fails at addView before bind runs.
    View root = inflater.inflate(R.layout.activity_meeting_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingAudienceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, with
      // edtInput1 and txtSend both absent, the message names edtInput1, the third lookup, not
      // txtSend, the last.
      id = R.id.conSendMsg;
      ConstraintLayout sendMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgLayout == null) {
        break missingId;
      }

      id = R.id.edtInput;
      TIMMentionEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      // Same id stem as edtInput with a trailing 1. Bound to secondaryInput as a plain EditText.
      id = R.id.edtInput1;
      EditText secondaryInput = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInput == null) {
        break missingId;
      }

      id = R.id.focus_number_tv;
      TextView focusNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (focusNumberTv == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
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
      // The generic lookup casts to MessageRecyclerView at this assignment, so a view of another
      // class under recyclerMsg throws ClassCastException instead of breaking out.
      MessageRecyclerView recyclerMsg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMsg == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txtInput;
      TextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.txtSend;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast happens here, so a root that
      // is not a ConstraintLayout fails only when no id was missing.
      return new ActivityMeetingAudienceBinding((ConstraintLayout) rootView, sendMsgLayout,
          edtInput, secondaryInput, focusNumberTv, firstGuideline, secondGuideline, headIv,
          imgAnchorHead, exitLayout, smallLayout, nickTv, recyclerMsg, titleLayout, inputHint,
          sendButton);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into
    // its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failure path ends here. No partly built binding escapes, and callers see
    // NullPointerException for a missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
