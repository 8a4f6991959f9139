/*
 * Holds typed references to the views of activity_setting. The view under lin_top is not exposed
 * directly; it is wrapped in its own HeadTitleLayoutBinding. inflate creates the tree and passes
 * its root to bind. bind looks up each required id in turn, throws on the first one that is
 * absent, and builds the holder only after all lookups succeed.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.KeyValueView;
import com.melrera.miaoliao.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KeyValueView blackListKvv;

  @NonNull
  public final Button btnAccOut;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnUpt;

  /**
   * Built by passing the lin_top view to HeadTitleLayoutBinding.bind. The lin_top view itself is
   * not kept as a field of this class.
   */
  @NonNull
  public final HeadTitleLayoutBinding headTitle;

  @NonNull
  public final KeyValueView privacyPolicyKvv;

  @NonNull
  public final KeyValueView userAgreementKvv;

  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull KeyValueView blackListKvv, @NonNull Button btnAccOut, @NonNull Button btnLogout,
      @NonNull Button btnUpt, @NonNull HeadTitleLayoutBinding headTitle,
      @NonNull KeyValueView privacyPolicyKvv, @NonNull KeyValueView userAgreementKvv) {
    this.rootView = rootView;
    this.blackListKvv = blackListKvv;
    this.btnAccOut = btnAccOut;
    this.btnLogout = btnLogout;
    this.btnUpt = btnUpt;
    this.headTitle = headTitle;
    this.privacyPolicyKvv = privacyPolicyKvv;
    this.userAgreementKvv = userAgreementKvv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. When
    // attachToParent is true, the next lines attach it, and parent must then be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.black_list_kvv;
      KeyValueView blackListKvv = ViewBindings.findChildViewById(rootView, id);
      if (blackListKvv == null) {
        break missingId;
      }

      id = R.id.btn_acc_out;
      Button btnAccOut = ViewBindings.findChildViewById(rootView, id);
      if (btnAccOut == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_upt;
      Button btnUpt = ViewBindings.findChildViewById(rootView, id);
      if (btnUpt == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // Looked up as a plain View because it is only passed to HeadTitleLayoutBinding.bind below
      // and never stored here.
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // This call runs only after lin_top was found. If lin_top is missing, the message names
      // lin_top, not any id inside the header.
      HeadTitleLayoutBinding headTitle = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.privacy_policy_kvv;
      KeyValueView privacyPolicyKvv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyKvv == null) {
        break missingId;
      }

      id = R.id.user_agreement_kvv;
      KeyValueView userAgreementKvv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementKvv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivitySettingBinding((RelativeLayout) rootView, blackListKvv, btnAccOut,
          btnLogout, btnUpt, headTitle, privacyPolicyKvv, userAgreementKvv);
    }
    // Example: in a layout lacking btn_upt, the first three lookups pass and id is left at
    // R.id.btn_upt, so the message ends with com.melrera.miaoliao:id/btn_upt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
