/*
 * Binds the activity_apply_add_friend layout: an EditText, a send TextView and three header views
 * that are looked up one by one as direct fields, with no nested binding. inflate builds the tree
 * and passes it to bind. bind checks the five ids in alphabetical order and stops at the first
 * absent one, so a binding exists only when all five were found.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivityApplyAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtContent;

  /**
   * Typed as plain View because only generic View members are exposed for it.
   */
  @NonNull
  public final View fakeStatusbarView;

  @NonNull
  public final ImageView headTitleIvBack;

  @NonNull
  public final TextView headTitleTitleTv;

  @NonNull
  public final TextView txtSend;

  private ActivityApplyAddFriendBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtContent, @NonNull View fakeStatusbarView,
      @NonNull ImageView headTitleIvBack, @NonNull TextView headTitleTitleTv,
      @NonNull TextView txtSend) {
    this.rootView = rootView;
    this.edtContent = edtContent;
    this.fakeStatusbarView = fakeStatusbarView;
    this.headTitleIvBack = headTitleIvBack;
    this.headTitleTitleTv = headTitleTitleTv;
    this.txtSend = txtSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView only when asked means parent, if
    // given, only supplies layout params unless attachToParent is true, in which case it must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_apply_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyAddFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run edtContent, fake_statusbar_view, head_title_iv_back, head_title_title_tv,
      // txtSend; with both head_title_iv_back and txtSend absent, the exception names
      // head_title_iv_back.
      id = R.id.edtContent;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.head_title_iv_back;
      ImageView headTitleIvBack = ViewBindings.findChildViewById(rootView, id);
      if (headTitleIvBack == null) {
        break missingId;
      }

      id = R.id.head_title_title_tv;
      TextView headTitleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headTitleTitleTv == null) {
        break missingId;
      }

      id = R.id.txtSend;
      TextView txtSend = ViewBindings.findChildViewById(rootView, id);
      if (txtSend == null) {
        break missingId;
      }

      // Succeeds only when the root element is a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityApplyAddFriendBinding((LinearLayout) rootView, edtContent,
          fakeStatusbarView, headTitleIvBack, headTitleTitleTv, txtSend);
    }
    // Gives a readable name such as "com.melrera.miaoliao:id/txtSend" instead of the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
