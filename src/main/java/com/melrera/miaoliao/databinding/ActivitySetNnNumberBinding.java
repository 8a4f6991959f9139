/*
 * Gives typed, non-null access to the views of activity_set_nn_number: several ConstraintLayout
 * groups, two EditText inputs, image views, header controls and many text views. inflate builds
 * the tree and hands its root to bind. bind resolves each id in a fixed order, stops at the first
 * one that is missing and throws, so a constructed object has every field set. All fields are
 * final and are assigned only by the private constructor.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivitySetNnNumberBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is typed RelativeLayout because bind casts the layout root to
   * that type, so the layout must keep a RelativeLayout at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * conForgetPwd is resolved first in bind. If bind is given a view from another layout that lacks
   * all of these ids, the exception names conForgetPwd.
   */
  @NonNull
  public final ConstraintLayout conForgetPwd;

  /**
   * This field is found by R.id.conSetNNNum, which differs in case from the field name, so
   * searching the layout for the field name will not find it.
   */
  @NonNull
  public final ConstraintLayout conSetNnNum;

  @NonNull
  public final ConstraintLayout conUpdateNnNum;

  @NonNull
  public final ConstraintLayout conVerify;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView deleteBtnPwd;

  /**
   * Found by R.id.editNNNumber.
   */
  @NonNull
  public final EditText editNnNumber;

  @NonNull
  public final EditText editPwd;

  /**
   * Found by R.id.head_title_iv_back. The next two fields come from head_title_right_tv and
   * head_title_title_tv.
   */
  @NonNull
  public final ImageView headTitleBack;

  @NonNull
  public final TextView headTitleRight;

  @NonNull
  public final TextView headTitleTitle;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgUpdateIcon;

  /**
   * ActivitySettingBinding also uses the lin_top id, but there the view is passed to a header
   * binding. Here it is resolved directly as a RelativeLayout, so assigning the lookup result
   * throws ClassCastException if the view with that id is another type.
   */
  @NonNull
  public final RelativeLayout linTop;

  @NonNull
  public final RelativeLayout rlInputEdit;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView txtCareMode;

  @NonNull
  public final TextView txtCheckVerNum;

  @NonNull
  public final TextView txtForgetPwd;

  @NonNull
  public final TextView txtForgetPwdTip;

  @NonNull
  public final TextView txtForgetPwdTitle;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtIKnow;

  @NonNull
  public final TextView txtNumTitle;

  @NonNull
  public final TextView txtSetting;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtUpdate;

  @NonNull
  public final TextView txtUpdateNumber;

  @NonNull
  public final TextView txtUpdateTip;

  @NonNull
  public final TextView txtWarnHint;

  private ActivitySetNnNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout conForgetPwd, @NonNull ConstraintLayout conSetNnNum,
      @NonNull ConstraintLayout conUpdateNnNum, @NonNull ConstraintLayout conVerify,
      @NonNull ImageView deleteBtn, @NonNull ImageView deleteBtnPwd,
      @NonNull EditText editNnNumber, @NonNull EditText editPwd, @NonNull ImageView headTitleBack,
      @NonNull TextView headTitleRight, @NonNull TextView headTitleTitle, @NonNull ImageView imgIcon,
      @NonNull ImageView imgUpdateIcon, @NonNull RelativeLayout linTop,
      @NonNull RelativeLayout rlInputEdit, @NonNull RelativeLayout rlPwd, @NonNull TextView text,
      @NonNull TextView txtCareMode, @NonNull TextView txtCheckVerNum,
      @NonNull TextView txtForgetPwd, @NonNull TextView txtForgetPwdTip,
      @NonNull TextView txtForgetPwdTitle, @NonNull TextView txtHint, @NonNull TextView txtIKnow,
      @NonNull TextView txtNumTitle, @NonNull TextView txtSetting, @NonNull TextView txtTip,
      @NonNull TextView txtUpdate, @NonNull TextView txtUpdateNumber,
      @NonNull TextView txtUpdateTip, @NonNull TextView txtWarnHint) {
    this.rootView = rootView;
    this.conForgetPwd = conForgetPwd;
    this.conSetNnNum = conSetNnNum;
    this.conUpdateNnNum = conUpdateNnNum;
    this.conVerify = conVerify;
    this.deleteBtn = deleteBtn;
    this.deleteBtnPwd = deleteBtnPwd;
    this.editNnNumber = editNnNumber;
    this.editPwd = editPwd;
    this.headTitleBack = headTitleBack;
    this.headTitleRight = headTitleRight;
    this.headTitleTitle = headTitleTitle;
    this.imgIcon = imgIcon;
    this.imgUpdateIcon = imgUpdateIcon;
    this.linTop = linTop;
    this.rlInputEdit = rlInputEdit;
    this.rlPwd = rlPwd;
    this.text = text;
    this.txtCareMode = txtCareMode;
    this.txtCheckVerNum = txtCheckVerNum;
    this.txtForgetPwd = txtForgetPwd;
    this.txtForgetPwdTip = txtForgetPwdTip;
    this.txtForgetPwdTitle = txtForgetPwdTitle;
    this.txtHint = txtHint;
    this.txtIKnow = txtIKnow;
    this.txtNumTitle = txtNumTitle;
    this.txtSetting = txtSetting;
    this.txtTip = txtTip;
    this.txtUpdate = txtUpdate;
    this.txtUpdateNumber = txtUpdateNumber;
    this.txtUpdateTip = txtUpdateTip;
    this.txtWarnHint = txtWarnHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetNnNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetNnNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent.
    // parent is used only to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_set_nn_number, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    // The view is added before bind runs, so if bind throws, the view stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetNnNumberBinding bind(@NonNull View rootView) {
    // Each break below skips the constructor call and jumps to the error path after the block,
    // with id still naming the lookup that returned null.
    int id;
    missingId: {
      // Every lookup searches from rootView and does not depend on the ones before it. The order
      // therefore decides only which id is reported when several are missing.
      id = R.id.conForgetPwd;
      ConstraintLayout conForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (conForgetPwd == null) {
        break missingId;
      }

      id = R.id.conSetNNNum;
      ConstraintLayout conSetNnNum = ViewBindings.findChildViewById(rootView, id);
      if (conSetNnNum == null) {
        break missingId;
      }

      id = R.id.conUpdateNNNum;
      ConstraintLayout conUpdateNnNum = ViewBindings.findChildViewById(rootView, id);
      if (conUpdateNnNum == null) {
        break missingId;
      }

      id = R.id.conVerify;
      ConstraintLayout conVerify = ViewBindings.findChildViewById(rootView, id);
      if (conVerify == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn_pwd;
      ImageView deleteBtnPwd = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnPwd == null) {
        break missingId;
      }

      id = R.id.editNNNumber;
      EditText editNnNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNnNumber == null) {
        break missingId;
      }

      id = R.id.editPwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.head_title_iv_back;
      ImageView headTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (headTitleBack == null) {
        break missingId;
      }

      id = R.id.head_title_right_tv;
      TextView headTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (headTitleRight == null) {
        break missingId;
      }

      id = R.id.head_title_title_tv;
      TextView headTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitleTitle == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgUpdateIcon;
      ImageView imgUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateIcon == null) {
        break missingId;
      }

      id = R.id.lin_top;
      RelativeLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.rlInputEdit;
      RelativeLayout rlInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlInputEdit == null) {
        break missingId;
      }

      id = R.id.rlPwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      // The field named text is filled from the id txt.
      id = R.id.txt;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.txtCareMode;
      TextView txtCareMode = ViewBindings.findChildViewById(rootView, id);
      if (txtCareMode == null) {
        break missingId;
      }

      id = R.id.txtCheckVerNum;
      TextView txtCheckVerNum = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckVerNum == null) {
        break missingId;
      }

      id = R.id.txtForgetPwd;
      TextView txtForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtForgetPwd == null) {
        break missingId;
      }

      id = R.id.txtForgetPwdTip;
      TextView txtForgetPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (txtForgetPwdTip == null) {
        break missingId;
      }

      id = R.id.txtForgetPwdTitle;
      TextView txtForgetPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtForgetPwdTitle == null) {
        break missingId;
      }

      id = R.id.txtHint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txtIKnow;
      TextView txtIKnow = ViewBindings.findChildViewById(rootView, id);
      if (txtIKnow == null) {
        break missingId;
      }

      id = R.id.txtNumTitle;
      TextView txtNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNumTitle == null) {
        break missingId;
      }

      id = R.id.txtSetting;
      TextView txtSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtSetting == null) {
        break missingId;
      }

      id = R.id.txtTip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.txtUpdate;
      TextView txtUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdate == null) {
        break missingId;
      }

      id = R.id.txtUpdateNumber;
      TextView txtUpdateNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateNumber == null) {
        break missingId;
      }

      id = R.id.txtUpdateTip;
      TextView txtUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateTip == null) {
        break missingId;
      }

      id = R.id.txtWarnHint;
      TextView txtWarnHint = ViewBindings.findChildViewById(rootView, id);
      if (txtWarnHint == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned non-null. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivitySetNnNumberBinding((RelativeLayout) rootView, conForgetPwd, conSetNnNum,
          conUpdateNnNum, conVerify, deleteBtn, deleteBtnPwd, editNnNumber, editPwd, headTitleBack,
          headTitleRight, headTitleTitle, imgIcon, imgUpdateIcon, linTop, rlInputEdit, rlPwd, text,
          txtCareMode, txtCheckVerNum, txtForgetPwd, txtForgetPwdTip, txtForgetPwdTitle, txtHint,
          txtIKnow, txtNumTitle, txtSetting, txtTip, txtUpdate, txtUpdateNumber, txtUpdateTip,
          txtWarnHint);
    }
    // Example: if txtTip is absent but every earlier id resolves, id equals R.id.txtTip here. The
    // exception then reads "Missing required view with ID: com.melrera.miaoliao:id/txtTip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
