/*
 * Binds the activity_qr_code layout, which shows a QR code screen with user details, save and
 * share texts, and an embedded title bar. Most user-facing views come in pairs: a base view and a
 * second one with a 2 suffix, each under its own id and each required. The inflate overloads build
 * the tree and defer to bind. bind resolves all thirty-one children in declaration order, turning
 * the title view into a HeadTitleLayoutBinding, and only then calls the private constructor. A
 * returned object therefore has every field set, and any absent id ends in a NullPointerException
 * that names it.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.txmodule.ConversationIconView;
import com.melrera.miaoliao.widget.NiceImageView;

public final class ActivityQrCodeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout, so the layout's root element must be
   * a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * This view and conversationIcon2 are separate required views; filling one does nothing to the
   * other.
   */
  @NonNull
  public final ConversationIconView conversationIcon;

  @NonNull
  public final ConversationIconView conversationIcon2;

  /**
   * The second of this pair carries a 1 suffix, not 2; its id is groupAv1.
   */
  @NonNull
  public final NiceImageView groupAv;

  @NonNull
  public final NiceImageView groupAv1;

  /**
   * Holds the binding built from the view with id lin_top, so the field name differs from the id
   * it comes from.
   */
  @NonNull
  public final HeadTitleLayoutBinding headTitle;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final LinearLayout llLogo2;

  @NonNull
  public final LinearLayout llQrView;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtAppName2;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtTip2;

  @NonNull
  public final TextView userAddreTv;

  @NonNull
  public final TextView userAddreTv2;

  @NonNull
  public final ImageView userHeadImg;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView userIdTv2;

  /**
   * Typed as ConstraintLayout; the view under user_info_total_cl must be that class or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout userInfoTotalCl;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView userNameTv2;

  @NonNull
  public final ImageView userQrcodeImg;

  @NonNull
  public final ImageView userQrcodeImg2;

  @NonNull
  public final ImageView userQrcodeTipImg;

  @NonNull
  public final ImageView userQrcodeTipImg2;

  /**
   * Both tip containers are RelativeLayouts, unlike the LinearLayout logo and show containers
   * above.
   */
  @NonNull
  public final RelativeLayout userQrcodeTipTotal;

  @NonNull
  public final RelativeLayout userQrcodeTipTotal2;

  @NonNull
  public final ImageView userSexImg;

  @NonNull
  public final ImageView userSexImg2;

  /**
   * Takes the root plus thirty-one children. Many neighbouring parameters share a type, such as
   * the TextView runs, so swapping two of them in the call from bind still compiles but binds the
   * wrong views. Argument order must match the field order exactly.
   */
  private ActivityQrCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConversationIconView conversationIcon,
      @NonNull ConversationIconView conversationIcon2, @NonNull NiceImageView groupAv,
      @NonNull NiceImageView groupAv1, @NonNull HeadTitleLayoutBinding headTitle,
      @NonNull LinearLayout llLogo, @NonNull LinearLayout llLogo2, @NonNull LinearLayout llQrView,
      @NonNull LinearLayout llShow, @NonNull TextView txtAppName, @NonNull TextView txtAppName2,
      @NonNull TextView txtSave, @NonNull TextView txtShare, @NonNull TextView txtTip,
      @NonNull TextView txtTip2, @NonNull TextView userAddreTv, @NonNull TextView userAddreTv2,
      @NonNull ImageView userHeadImg, @NonNull TextView userIdTv, @NonNull TextView userIdTv2,
      @NonNull ConstraintLayout userInfoTotalCl, @NonNull TextView userNameTv,
      @NonNull TextView userNameTv2, @NonNull ImageView userQrcodeImg,
      @NonNull ImageView userQrcodeImg2, @NonNull ImageView userQrcodeTipImg,
      @NonNull ImageView userQrcodeTipImg2, @NonNull RelativeLayout userQrcodeTipTotal,
      @NonNull RelativeLayout userQrcodeTipTotal2, @NonNull ImageView userSexImg,
      @NonNull ImageView userSexImg2) {
    this.root = rootView;
    this.conversationIcon = conversationIcon;
    this.conversationIcon2 = conversationIcon2;
    this.groupAv = groupAv;
    this.groupAv1 = groupAv1;
    this.headTitle = headTitle;
    this.llLogo = llLogo;
    this.llLogo2 = llLogo2;
    this.llQrView = llQrView;
    this.llShow = llShow;
    this.txtAppName = txtAppName;
    this.txtAppName2 = txtAppName2;
    this.txtSave = txtSave;
    this.txtShare = txtShare;
    this.txtTip = txtTip;
    this.txtTip2 = txtTip2;
    this.userAddreTv = userAddreTv;
    this.userAddreTv2 = userAddreTv2;
    this.userHeadImg = userHeadImg;
    this.userIdTv = userIdTv;
    this.userIdTv2 = userIdTv2;
    this.userInfoTotalCl = userInfoTotalCl;
    this.userNameTv = userNameTv;
    this.userNameTv2 = userNameTv2;
    this.userQrcodeImg = userQrcodeImg;
    this.userQrcodeImg2 = userQrcodeImg2;
    this.userQrcodeTipImg = userQrcodeTipImg;
    this.userQrcodeTipImg2 = userQrcodeTipImg2;
    this.userQrcodeTipTotal = userQrcodeTipTotal;
    this.userQrcodeTipTotal2 = userQrcodeTipTotal2;
    this.userSexImg = userSexImg;
    this.userSexImg2 = userSexImg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * No-parent form: the inflated root is unattached and carries no parent layout params.
   */
  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens in the addView step
    // so attachToParent alone controls it.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block with the id of the first missing one.
    int id;
    // Each lookup assigns id before searching, so whichever search fails leaves its own id behind.
    // For example, a layout missing groupAv and txtSave reports only groupAv, because groupAv is
    // checked first.
    missingId: {
      id = R.id.conversation_icon;
      // findChildViewById is generic, so the cast to ConversationIconView happens at this
      // assignment; a different view class under this id throws ClassCastException rather than
      // breaking out.
      ConversationIconView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      // The 2-suffixed id is checked separately from conversation_icon; both must exist for bind
      // to succeed.
      id = R.id.conversation_icon2;
      ConversationIconView conversationIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon2 == null) {
        break missingId;
      }

      id = R.id.groupAv;
      NiceImageView groupAv = ViewBindings.findChildViewById(rootView, id);
      if (groupAv == null) {
        break missingId;
      }

      // Same class as groupAv but a distinct id; its absence is reported as groupAv1.
      id = R.id.groupAv1;
      NiceImageView groupAv1 = ViewBindings.findChildViewById(rootView, id);
      if (groupAv1 == null) {
        break missingId;
      }

      // The included title is found by id lin_top, and its binding is later stored in the
      // headTitle field.
      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // Runs only after lin_top exists; anything that fails inside this call is not turned into
      // the missing-id message below.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.llLogo;
      LinearLayout llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.llLogo2;
      LinearLayout llLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (llLogo2 == null) {
        break missingId;
      }

      id = R.id.llQrView;
      LinearLayout llQrView = ViewBindings.findChildViewById(rootView, id);
      if (llQrView == null) {
        break missingId;
      }

      id = R.id.llShow;
      LinearLayout llShow = ViewBindings.findChildViewById(rootView, id);
      if (llShow == null) {
        break missingId;
      }

      // From here the text views are checked in pairs, base id first, so a layout lacking both
      // txtAppName and txtAppName2 reports txtAppName.
      id = R.id.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txtAppName2;
      TextView txtAppName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName2 == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      id = R.id.txtShare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.txtTip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.txtTip2;
      TextView txtTip2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTip2 == null) {
        break missingId;
      }

      id = R.id.user_addre_tv;
      TextView userAddreTv = ViewBindings.findChildViewById(rootView, id);
      if (userAddreTv == null) {
        break missingId;
      }

      id = R.id.user_addre_tv2;
      TextView userAddreTv2 = ViewBindings.findChildViewById(rootView, id);
      if (userAddreTv2 == null) {
        break missingId;
      }

      // user_head_img has no 2-suffixed partner in this layout binding, unlike most neighbouring
      // views.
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

      id = R.id.user_id_tv2;
      TextView userIdTv2 = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv2 == null) {
        break missingId;
      }

      // A single ConstraintLayout with no paired id; its failure sits between the user id and user
      // name pairs in the reporting order.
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

      id = R.id.user_name_tv2;
      TextView userNameTv2 = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv2 == null) {
        break missingId;
      }

      id = R.id.user_qrcode_img;
      ImageView userQrcodeImg = ViewBindings.findChildViewById(rootView, id);
      if (userQrcodeImg == null) {
        break missingId;
      }

      id = R.id.user_qrcode_img2;
      ImageView userQrcodeImg2 = ViewBindings.findChildViewById(rootView, id);
      if (userQrcodeImg2 == null) {
        break missingId;
      }

      id = R.id.user_qrcode_tip_img;
      ImageView userQrcodeTipImg = ViewBindings.findChildViewById(rootView, id);
      if (userQrcodeTipImg == null) {
        break missingId;
      }

      id = R.id.user_qrcode_tip_img2;
      ImageView userQrcodeTipImg2 = ViewBindings.findChildViewById(rootView, id);
      if (userQrcodeTipImg2 == null) {
        break missingId;
      }

      // The tip containers come after the tip images, so a missing tip image is reported before a
      // missing container.
      id = R.id.user_qrcode_tip_total;
      RelativeLayout userQrcodeTipTotal = ViewBindings.findChildViewById(rootView, id);
      if (userQrcodeTipTotal == null) {
        break missingId;
      }

      id = R.id.user_qrcode_tip_total2;
      RelativeLayout userQrcodeTipTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (userQrcodeTipTotal2 == null) {
        break missingId;
      }

      id = R.id.user_sex_img;
      ImageView userSexImg = ViewBindings.findChildViewById(rootView, id);
      if (userSexImg == null) {
        break missingId;
      }

      // Last lookup; getting past it means all thirty-one children are present and non-null.
      id = R.id.user_sex_img2;
      ImageView userSexImg2 = ViewBindings.findChildViewById(rootView, id);
      if (userSexImg2 == null) {
        break missingId;
      }

      // The cast must succeed for the root, and the argument list must keep the constructor's
      // order, including binding_linTop in the headTitle position.
      return new ActivityQrCodeBinding((RelativeLayout) rootView, conversationIcon,
          conversationIcon2, groupAv, groupAv1, binding_linTop, llLogo, llLogo2, llQrView, llShow,
          txtAppName, txtAppName2, txtSave, txtShare, txtTip, txtTip2, userAddreTv, userAddreTv2,
          userHeadImg, userIdTv, userIdTv2, userInfoTotalCl, userNameTv, userNameTv2, userQrcodeImg,
          userQrcodeImg2, userQrcodeTipImg, userQrcodeTipImg2, userQrcodeTipTotal,
          userQrcodeTipTotal2, userSexImg, userSexImg2);
    }
    // Only reachable by break, so id is the first absent view, which getResourceName converts into
    // a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
