/*
 * Turns the login layout into one object with a typed field for each looked-up child view. Both
 * inflate overloads create the view tree from R.layout.activity_login and pass its root to bind.
 * bind resolves the ids in a fixed order and then either builds the binding or throws, naming the
 * first id it could not find. Callers use getRoot as the content view and read the public fields;
 * nothing is reassigned after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.SCheckBox;
import com.melrera.miaoliao.R;
import com.melrera.miaoliao.widget.ContainsEmojiEditText;

/**
 * Typed references to the views of R.layout.activity_login. Instances come only from bind, which
 * throws before construction if any of the seventeen looked-up views is absent, so every field here
 * is non-null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top of the inflated tree, reachable only through getRoot. bind casts the supplied root to
   * ConstraintLayout after every lookup has succeeded, so a complete tree with another root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountSmallTv;

  @NonNull
  public final TextView areaCodeHint;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView forgetTv;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ContainsEmojiEditText invitationCodeEt;

  @NonNull
  public final LinearLayout invitationCodeTotal;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final EditText mobileEt;

  @NonNull
  public final RelativeLayout mobileEtTotal;

  @NonNull
  public final SCheckBox privacyAgreementCkb;

  @NonNull
  public final TextView privacyAgreementCkbHint;

  @NonNull
  public final LinearLayout privacyAgreementCkbTotal;

  @NonNull
  public final TextView registerTv;

  /**
   * Bound from R.id.rlPwd, not from an id matching the field name, so search the layout by rlPwd
   * when changing this view.
   */
  @NonNull
  public final LinearLayout pwdLayout;

  @NonNull
  public final TextView sendVerifyTv;

  /**
   * Typed as plain View, so only View members are available here without a cast.
   */
  @NonNull
  public final View verifyCodeView;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all lookups
   * have returned non-null views. It stores each reference exactly as passed.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountSmallTv, @NonNull TextView areaCodeHint, @NonNull EditText codeEt,
      @NonNull TextView forgetTv, @NonNull ImageView imgLogo,
      @NonNull ContainsEmojiEditText invitationCodeEt,
      @NonNull LinearLayout invitationCodeTotal, @NonNull TextView loginTv,
      @NonNull EditText mobileEt, @NonNull RelativeLayout mobileEtTotal,
      @NonNull SCheckBox privacyAgreementCkb, @NonNull TextView privacyAgreementCkbHint,
      @NonNull LinearLayout privacyAgreementCkbTotal, @NonNull TextView registerTv,
      @NonNull LinearLayout pwdLayout, @NonNull TextView sendVerifyTv,
      @NonNull View verifyCodeView) {
    this.rootView = rootView;
    this.accountSmallTv = accountSmallTv;
    this.areaCodeHint = areaCodeHint;
    this.codeEt = codeEt;
    this.forgetTv = forgetTv;
    this.imgLogo = imgLogo;
    this.invitationCodeEt = invitationCodeEt;
    this.invitationCodeTotal = invitationCodeTotal;
    this.loginTv = loginTv;
    this.mobileEt = mobileEt;
    this.mobileEtTotal = mobileEtTotal;
    this.privacyAgreementCkb = privacyAgreementCkb;
    this.privacyAgreementCkbHint = privacyAgreementCkbHint;
    this.privacyAgreementCkbTotal = privacyAgreementCkbTotal;
    this.registerTv = registerTv;
    this.pwdLayout = pwdLayout;
    this.sendVerifyTv = sendVerifyTv;
    this.verifyCodeView = verifyCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params written on the XML root element are not applied, and
    // the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
    // parent's type but leaves attaching to the next step. When attachToParent is true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached, so a missing id still throws after
    // the root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the view that
    // was not found, and all later lookups are skipped. For example, if code_et and login_tv are
    // both absent, only code_et is reported, because it is checked third and login_tv eighth.
    missingId: {
      id = R.id.account_small_tv;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view that has this id but is of an unrelated class throws ClassCastException
      // here instead of breaking out of the block.
      TextView accountSmallTv = ViewBindings.findChildViewById(rootView, id);
      if (accountSmallTv == null) {
        break missingId;
      }

      id = R.id.area_code_hint;
      TextView areaCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeHint == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.forget_tv;
      TextView forgetTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetTv == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.invitation_code_et;
      ContainsEmojiEditText invitationCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeEt == null) {
        break missingId;
      }

      id = R.id.invitation_code_total;
      LinearLayout invitationCodeTotal = ViewBindings.findChildViewById(rootView, id);
      if (invitationCodeTotal == null) {
        break missingId;
      }

      id = R.id.login_tv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.mobile_et;
      EditText mobileEt = ViewBindings.findChildViewById(rootView, id);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.mobile_et_total;
      RelativeLayout mobileEtTotal = ViewBindings.findChildViewById(rootView, id);
      if (mobileEtTotal == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_ckb;
      SCheckBox privacyAgreementCkb = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementCkb == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_ckb_hint;
      TextView privacyAgreementCkbHint = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementCkbHint == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_ckb_total;
      LinearLayout privacyAgreementCkbTotal = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementCkbTotal == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.rlPwd;
      LinearLayout pwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.send_verify_tv;
      TextView sendVerifyTv = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyTv == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      View verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      // Reached only when all seventeen results are non-null. The arguments must follow the
      // constructor's parameter order, because several of them share a type and a swap would still
      // compile.
      return new ActivityLoginBinding((ConstraintLayout) rootView, accountSmallTv, areaCodeHint,
          codeEt, forgetTv, imgLogo, invitationCodeEt, invitationCodeTotal, loginTv, mobileEt,
          mobileEtTotal, privacyAgreementCkb, privacyAgreementCkbHint, privacyAgreementCkbTotal,
          registerTv, pwdLayout, sendVerifyTv, verifyCodeView);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/entry, so the message points at the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required id always ends here with NullPointerException, and no partly
    // built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
