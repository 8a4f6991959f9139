/*
 * Binds the activity_reset_password layout, a LinearLayout holding two password fields, a confirm
 * text and an included title bar. Both inflate overloads build the tree and finish in bind. bind
 * looks up the four children in a fixed order and wraps the title view in a
 * HeadTitleLayoutBinding. It calls the constructor only after all four are found, so a returned
 * instance has every field set.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the RelativeLayout roots used by other screens; getRoot returns it
   * with that type.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etPassword;

  /**
   * Binding of the included title section, not the raw view, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  /**
   * Called only from bind after all four lookups succeed; the two EditText parameters are
   * adjacent, so their order in the call must not be swapped.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmTv, @NonNull EditText etConfirmPassword,
      @NonNull EditText etPassword, @NonNull HeadTitleLayoutBinding linTop) {
    this.root = rootView;
    this.confirmTv = confirmTv;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.linTop = linTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * No-parent inflation: the root is unattached and has no parent layout params.
   */
  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; whether the root is attached is decided by the
    // addView step below.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block with the id of the first missing one.
    int id;
    // Checked in the order confirm_tv, et_confirm_password, et_password, lin_top; if both password
    // fields are absent, only et_confirm_password is named.
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // Reached only once lin_top exists, and the binding built here is what linTop stores.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      // The cast requires the root to be a LinearLayout; a different root class throws
      // ClassCastException instead of the missing-id exception.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, confirmTv,
          etConfirmPassword, etPassword, binding_linTop);
    }
    // id holds the first failed lookup, since every path here comes through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
