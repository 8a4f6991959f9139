/*
 * Binds the views of the activity_my_qr_code layout to typed final fields on a RelativeLayout
 * root. Either inflate overload produces a view tree and passes it to bind. bind checks each
 * required id in turn, wraps the included lin_top view in its own HeadTitleLayoutBinding, and
 * builds the object only when nothing is missing. Otherwise it throws with the first missing id's
 * resource name.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivityMyQrCodeBinding implements ViewBinding {
  /**
   * Private and returned unchanged by getRoot; bind casts the view it receives to RelativeLayout
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included header rather than a plain view.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView userAddreTv;

  @NonNull
  public final ImageView userHeadImg;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final ConstraintLayout userInfoTotalCl;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView userQrcodeImg;

  @NonNull
  public final ImageView userQrcodeTipImg;

  @NonNull
  public final RelativeLayout userQrcodeTipTotal;

  @NonNull
  public final ImageView userSexImg;

  /**
   * Reached only from bind, once each of the eleven lookups has produced a view.
   */
  private ActivityMyQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadTitleLayoutBinding linTop, @NonNull TextView txtTip,
      @NonNull TextView userAddreTv, @NonNull ImageView userHeadImg, @NonNull TextView userIdTv,
      @NonNull ConstraintLayout userInfoTotalCl, @NonNull TextView userNameTv,
      @NonNull ImageView userQrcodeImg, @NonNull ImageView userQrcodeTipImg,
      @NonNull RelativeLayout userQrcodeTipTotal, @NonNull ImageView userSexImg) {
    this.rootView = rootView;
    this.linTop = linTop;
    this.txtTip = txtTip;
    this.userAddreTv = userAddreTv;
    this.userHeadImg = userHeadImg;
    this.userIdTv = userIdTv;
    this.userInfoTotalCl = userInfoTotalCl;
    this.userNameTv = userNameTv;
    this.userQrcodeImg = userQrcodeImg;
    this.userQrcodeTipImg = userQrcodeTipImg;
    this.userQrcodeTipTotal = userQrcodeTipTotal;
    this.userSexImg = userSexImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add getRoot() to a container or
    // window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because an attaching inflate returns parent instead of the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, starting with lin_top, so when txtTip and user_sex_img are
    // both missing the exception reports txtTip.
    missingId: {
      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // Built only after the null check above, so HeadTitleLayoutBinding.bind never receives null
      // from this method.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.txtTip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.user_addre_tv;
      TextView userAddreTv = ViewBindings.findChildViewById(rootView, id);
      if (userAddreTv == null) {
        break missingId;
      }

      id = R.id.user_head_img;
      ImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.user_info_total_cl;
      ConstraintLayout userInfoTotalCl = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTotalCl == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_qrcode_img;
      ImageView userQrcodeImg = ViewBindings.findChildViewById(rootView, id);
      if (userQrcodeImg == null) {
        break missingId;
      }

      id = R.id.user_qrcode_tip_img;
      ImageView userQrcodeTipImg = ViewBindings.findChildViewById(rootView, id);
      if (userQrcodeTipImg == null) {
        break missingId;
      }

      id = R.id.user_qrcode_tip_total;
      RelativeLayout userQrcodeTipTotal = ViewBindings.findChildViewById(rootView, id);
      if (userQrcodeTipTotal == null) {
        break missingId;
      }

      id = R.id.user_sex_img;
      ImageView userSexImg = ViewBindings.findChildViewById(rootView, id);
      if (userSexImg == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout's root tag to be that type; a different root
      // fails here, after every id check has passed.
      return new ActivityMyQrCodeBinding((RelativeLayout) rootView, binding_linTop, txtTip,
          userAddreTv, userHeadImg, userIdTv, userInfoTotalCl, userNameTv, userQrcodeImg,
          userQrcodeTipImg, userQrcodeTipTotal, userSexImg);
    }
    // Converts the failing integer id into its resource name so the thrown message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
