/*
 * Binds the views of the dialog_sms_verify_layout layout: two image views, an edit text and two
 * text views. inflate creates the tree from that layout and forwards it to bind, which can also be
 * called on a tree that already exists. bind looks up the five ids in order and stops at the first
 * absent one, so a binding is only built when every view is present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class DialogSmsVerifyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final ImageView codeIv;

  @NonNull
  public final TextView confirmTv;

  private DialogSmsVerifyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelIv, @NonNull TextView changeTv, @NonNull EditText codeEt,
      @NonNull ImageView codeIv, @NonNull TextView confirmTv) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.changeTv = changeTv;
    this.codeEt = codeEt;
    this.codeIv = codeIv;
    this.confirmTv = confirmTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsVerifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the inflated root, but the root is added to parent only by
    // the addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sms_verify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsVerifyLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the last id looked up as missing.
    int id;
    missingId: {
      // The lookup order cancel_iv, change_tv, code_et, code_iv, confirm_tv decides which id is
      // reported when several are absent.
      id = R.id.cancel_iv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.change_tv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.code_et;
      // findChildViewById is generic, so the declared EditText type is applied as a cast at this
      // assignment. A view with this id but of another class fails with ClassCastException rather
      // than the missing-view message.
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.code_iv;
      ImageView codeIv = ViewBindings.findChildViewById(rootView, id);
      if (codeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      // The root itself is not looked up by id; the cast requires the layout's top element to be a
      // RelativeLayout.
      return new DialogSmsVerifyLayoutBinding((RelativeLayout) rootView, cancelIv, changeTv, codeEt,
          codeIv, confirmTv);
    }
    // id still holds the id whose lookup returned null, so getResourceName turns it into the
    // readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
