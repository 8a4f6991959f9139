/*
 * Wraps the activity_edit_groupinfo layout. inflate builds the tree and hands its LinearLayout
 * root to bind, which finds thirteen child views by id and keeps them in public final fields. Here
 * the header views with ids head_title_iv_back, head_title_right_tv and head_title_title_tv are
 * looked up one by one. The lin_top container is likewise kept as a plain RelativeLayout, not
 * wrapped in a nested binding. A missing view stops binding with a NullPointerException that names
 * its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.widget.NiceImageView;

public final class ActivityEditGroupinfoBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; filled by casting the view passed to bind to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView finishTv;

  /**
   * Typed as NiceImageView, so the view with id groupAv must be that class or a subclass, or bind
   * throws ClassCastException at the assignment.
   */
  @NonNull
  public final NiceImageView groupAv;

  @NonNull
  public final ImageView headTitleIvBack;

  @NonNull
  public final TextView headTitleRightTv;

  @NonNull
  public final TextView headTitleTitleTv;

  @NonNull
  public final EditText inputEt;

  /**
   * Exposed as a RelativeLayout rather than a nested binding, unlike the lin_top field of the
   * member-deletion and user-info bindings.
   */
  @NonNull
  public final RelativeLayout linTop;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final TextView txtGroupNikeName;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtInputEnter;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind after all thirteen lookups have returned non-null
   * views.
   */
  private ActivityEditGroupinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteBtn, @NonNull TextView finishTv, @NonNull NiceImageView groupAv,
      @NonNull ImageView headTitleIvBack, @NonNull TextView headTitleRightTv,
      @NonNull TextView headTitleTitleTv, @NonNull EditText inputEt, @NonNull RelativeLayout linTop,
      @NonNull LinearLayout llRemark, @NonNull TextView txtGroupNikeName,
      @NonNull TextView txtHint, @NonNull TextView txtInputEnter, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.finishTv = finishTv;
    this.groupAv = groupAv;
    this.headTitleIvBack = headTitleIvBack;
    this.headTitleRightTv = headTitleRightTv;
    this.headTitleTitleTv = headTitleTitleTv;
    this.inputEt = inputEt;
    this.linTop = linTop;
    this.llRemark = llRemark;
    this.txtGroupNikeName = txtGroupNikeName;
    this.txtHint = txtHint;
    this.txtInputEnter = txtInputEnter;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGroupinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGroupinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_edit_groupinfo, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGroupinfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first absent view in this order ends the search; for example, if delete_btn, finish_tv
    // and groupAv are found but head_title_iv_back is not, the exception names head_title_iv_back
    // and the nine later views are skipped.
    missingId: {
      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.finish_tv;
      TextView finishTv = ViewBindings.findChildViewById(rootView, id);
      if (finishTv == null) {
        break missingId;
      }

      id = R.id.groupAv;
      NiceImageView groupAv = ViewBindings.findChildViewById(rootView, id);
      if (groupAv == null) {
        break missingId;
      }

      id = R.id.head_title_iv_back;
      ImageView headTitleIvBack = ViewBindings.findChildViewById(rootView, id);
      if (headTitleIvBack == null) {
        break missingId;
      }

      id = R.id.head_title_right_tv;
      TextView headTitleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (headTitleRightTv == null) {
        break missingId;
      }

      id = R.id.head_title_title_tv;
      TextView headTitleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headTitleTitleTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // The head_title views above are found by searching the whole tree under rootView, not
      // inside lin_top specifically, so their lookups do not depend on this one.
      RelativeLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.llRemark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.txtGroupNikeName;
      TextView txtGroupNikeName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupNikeName == null) {
        break missingId;
      }

      id = R.id.txtHint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txtInputEnter;
      TextView txtInputEnter = ViewBindings.findChildViewById(rootView, id);
      if (txtInputEnter == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityEditGroupinfoBinding((LinearLayout) rootView, deleteBtn, finishTv, groupAv,
          headTitleIvBack, headTitleRightTv, headTitleTitleTv, inputEt, linTop, llRemark,
          txtGroupNikeName, txtHint, txtInputEnter, txtTitle);
    }
    // Maps the id left by the break to its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
