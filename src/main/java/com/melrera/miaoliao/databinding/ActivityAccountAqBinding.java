/*
 * Binds the activity_account_aq layout: four KeyValueView rows plus an included header wrapped as
 * a HeadTitleLayoutBinding. The inflate overloads build the tree from the layout resource and then
 * delegate to bind, which does all the lookups. bind checks the ids one at a time and stops at the
 * first absent one, throwing with its resource name. Because the constructor is private and only
 * bind calls it, every field of an existing instance refers to a view that was actually found
 * under the root.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.KeyValueView;
import com.melrera.miaoliao.R;

public final class ActivityAccountAqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the three KeyValueView fields after it are set once in the constructor from
   * views found by id, and a constructed binding never holds null in any of them.
   */
  @NonNull
  public final KeyValueView accountSecurityCertificationKvv;

  @NonNull
  public final KeyValueView accountSecurityIdKvv;

  @NonNull
  public final KeyValueView accountSecurityPhoneKvv;

  @NonNull
  public final KeyValueView accountSecurityRePwdKvv;

  /**
   * Holds a nested binding built from the view with id lin_top, not the view itself; the header's
   * children are reached through it.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  private ActivityAccountAqBinding(@NonNull LinearLayout rootView,
      @NonNull KeyValueView accountSecurityCertificationKvv,
      @NonNull KeyValueView accountSecurityIdKvv, @NonNull KeyValueView accountSecurityPhoneKvv,
      @NonNull KeyValueView accountSecurityRePwdKvv, @NonNull HeadTitleLayoutBinding linTop) {
    this.rootView = rootView;
    this.accountSecurityCertificationKvv = accountSecurityCertificationKvv;
    this.accountSecurityIdKvv = accountSecurityIdKvv;
    this.accountSecurityPhoneKvv = accountSecurityPhoneKvv;
    this.accountSecurityRePwdKvv = accountSecurityRePwdKvv;
    this.linTop = linTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAqBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root element's layout_* attributes have no parent to
    // resolve against until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create suitable layout params, because attachToRoot is false. The
    // view is added afterwards, and only if attachToParent is set.
    View root = inflater.inflate(R.layout.activity_account_aq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAqBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, and that order decides what is reported: if
      // both account_security_phone_kvv and lin_top are absent, the message names
      // account_security_phone_kvv.
      id = R.id.account_security_certification_kvv;
      KeyValueView accountSecurityCertificationKvv = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurityCertificationKvv == null) {
        break missingId;
      }

      id = R.id.account_security_id_kvv;
      KeyValueView accountSecurityIdKvv = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurityIdKvv == null) {
        break missingId;
      }

      id = R.id.account_security_phone_kvv;
      KeyValueView accountSecurityPhoneKvv = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurityPhoneKvv == null) {
        break missingId;
      }

      id = R.id.account_security_re_pwd_kvv;
      KeyValueView accountSecurityRePwdKvv = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurityRePwdKvv == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      // The cast means the layout's root element must be a LinearLayout, or binding fails here
      // with ClassCastException.
      return new ActivityAccountAqBinding((LinearLayout) rootView, accountSecurityCertificationKvv,
          accountSecurityIdKvv, accountSecurityPhoneKvv, accountSecurityRePwdKvv, binding_linTop);
    }
    // Turns the numeric id into a readable name for the message, e.g.
    // "com.melrera.miaoliao:id/lin_top". Any later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
