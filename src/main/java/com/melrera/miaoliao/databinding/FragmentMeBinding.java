/*
 * Binds the views of R.layout.fragment_me to typed final fields, so callers can reach them without
 * their own ID lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up every required ID in a fixed order and builds the object only when all are present;
 * otherwise it throws, naming the first ID that was absent. The root must be a RelativeLayout, and
 * getRoot hands back that same root so the caller can attach or return it.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once in the private constructor, so an instance cannot exist with
 * any view missing; within this class bind is the only caller of that constructor.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind itself, cast to RelativeLayout; unlike the public fields it
   * comes from no ID lookup and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every typed field here, this is set from a generic lookup whose result is cast to the
   * declared type on assignment. A view with R.id.about_kvv that is not a TextView makes bind
   * throw ClassCastException, not the missing-view NullPointerException.
   */
  @NonNull
  public final TextView aboutKvv;

  @NonNull
  public final TextView accountsSecurityKvv;

  @NonNull
  public final ImageView careMode;

  @NonNull
  public final TextView careModeKvv;

  @NonNull
  public final TextView circleOfFriendKvv;

  /**
   * Held as plain View, so any view class carrying R.id.fake_statusbar_view satisfies bind, but
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View fakeStatusbarView;

  @NonNull
  public final TextView feedbackKvv;

  @NonNull
  public final TextView friendPermissionKvv;

  /**
   * A ConstraintLayout Guideline; a view with R.id.guideline of another class fails bind at the
   * assignment with ClassCastException.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final ImageView imgFeedback;

  @NonNull
  public final ImageView imgFriend;

  @NonNull
  public final ImageView imgOfficialLogo;

  @NonNull
  public final ImageView imgPermission;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView imgSecurity;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgZC;

  @NonNull
  public final ImageView itemIcon;

  /**
   * line0 through line6, like linezx and topMagView, are held as plain View, so bind accepts
   * whatever view class carries those IDs.
   */
  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final View linezx;

  /**
   * Declared as the SmartRefreshLayout library type, so the view behind R.id.pd_view must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout pdView;

  @NonNull
  public final TextView propertyKvv;

  @NonNull
  public final TextView settingKvv;

  @NonNull
  public final View topMagView;

  @NonNull
  public final RelativeLayout topTotal;

  @NonNull
  public final TextView userAddressTv;

  @NonNull
  public final ImageView userLogoImg;

  @NonNull
  public final TextView userNikeNameTv;

  /**
   * Only stores references, with no lookups or checks, and relies on bind to pass every argument
   * non-null. Many parameters share a type, such as the TextView and ImageView groups, so swapping
   * two arguments in bind's call would still compile but wire a field to the wrong view.
   */
  private FragmentMeBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutKvv,
      @NonNull TextView accountsSecurityKvv, @NonNull ImageView careMode,
      @NonNull TextView careModeKvv, @NonNull TextView circleOfFriendKvv,
      @NonNull View fakeStatusbarView, @NonNull TextView feedbackKvv,
      @NonNull TextView friendPermissionKvv, @NonNull Guideline guideline,
      @NonNull ImageView imgAbout, @NonNull ImageView imgFeedback, @NonNull ImageView imgFriend,
      @NonNull ImageView imgOfficialLogo, @NonNull ImageView imgPermission,
      @NonNull ImageView imgQrCode, @NonNull ImageView imgSecurity, @NonNull ImageView imgSetting,
      @NonNull ImageView imgZC, @NonNull ImageView itemIcon, @NonNull View line0,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull View line6, @NonNull LinearLayoutCompat linearLayout,
      @NonNull View linezx, @NonNull SmartRefreshLayout pdView, @NonNull TextView propertyKvv,
      @NonNull TextView settingKvv, @NonNull View topMagView, @NonNull RelativeLayout topTotal,
      @NonNull TextView userAddressTv, @NonNull ImageView userLogoImg,
      @NonNull TextView userNikeNameTv) {
    this.rootView = rootView;
    this.aboutKvv = aboutKvv;
    this.accountsSecurityKvv = accountsSecurityKvv;
    this.careMode = careMode;
    this.careModeKvv = careModeKvv;
    this.circleOfFriendKvv = circleOfFriendKvv;
    this.fakeStatusbarView = fakeStatusbarView;
    this.feedbackKvv = feedbackKvv;
    this.friendPermissionKvv = friendPermissionKvv;
    this.guideline = guideline;
    this.imgAbout = imgAbout;
    this.imgFeedback = imgFeedback;
    this.imgFriend = imgFriend;
    this.imgOfficialLogo = imgOfficialLogo;
    this.imgPermission = imgPermission;
    this.imgQrCode = imgQrCode;
    this.imgSecurity = imgSecurity;
    this.imgSetting = imgSetting;
    this.imgZC = imgZC;
    this.itemIcon = itemIcon;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.linearLayout = linearLayout;
    this.linezx = linezx;
    this.pdView = pdView;
    this.propertyKvv = propertyKvv;
    this.settingKvv = settingKvv;
    this.topMagView = topMagView;
    this.topTotal = topTotal;
    this.userAddressTv = userAddressTv;
    this.userLogoImg = userLogoImg;
    this.userNikeNameTv = userNikeNameTv;
  }

  /**
   * Returns the same RelativeLayout given to bind, with the narrowed return type, so callers need
   * no cast; on the inflate paths it is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout parameters from, so the root
   * carries none until something adds it with its own.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build matching layout parameters, and adds the
   * root itself when attachToParent is true. A true flag with a null parent therefore fails at
   * addView with a NullPointerException.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout's own root rather than
    // parent, which is the view bind needs as rootView.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 36 child IDs under the given root in the order written below; the root is not
   * itself looked up by ID.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the exception below can name the missing view.
    int id;
    // break missingId leaves this block and skips the return, landing on the throw with id still
    // holding the ID that failed. Lookups after the first failure never run, so only that first
    // absent view is reported. For example, if about_kvv is found but accounts_security_kvv is
    // not, id is R.id.accounts_security_kvv at the break and the message names that resource.
    missingId: {
      id = R.id.about_kvv;
      TextView aboutKvv = ViewBindings.findChildViewById(rootView, id);
      if (aboutKvv == null) {
        break missingId;
      }

      id = R.id.accounts_security_kvv;
      TextView accountsSecurityKvv = ViewBindings.findChildViewById(rootView, id);
      if (accountsSecurityKvv == null) {
        break missingId;
      }

      id = R.id.careMode;
      ImageView careMode = ViewBindings.findChildViewById(rootView, id);
      if (careMode == null) {
        break missingId;
      }

      id = R.id.careMode_kvv;
      TextView careModeKvv = ViewBindings.findChildViewById(rootView, id);
      if (careModeKvv == null) {
        break missingId;
      }

      id = R.id.circle_of_friend_kvv;
      TextView circleOfFriendKvv = ViewBindings.findChildViewById(rootView, id);
      if (circleOfFriendKvv == null) {
        break missingId;
      }

      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.feedback_kvv;
      TextView feedbackKvv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackKvv == null) {
        break missingId;
      }

      id = R.id.friend_permission_kvv;
      TextView friendPermissionKvv = ViewBindings.findChildViewById(rootView, id);
      if (friendPermissionKvv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgAbout;
      ImageView imgAbout = ViewBindings.findChildViewById(rootView, id);
      if (imgAbout == null) {
        break missingId;
      }

      id = R.id.imgFeedback;
      ImageView imgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedback == null) {
        break missingId;
      }

      id = R.id.imgFriend;
      ImageView imgFriend = ViewBindings.findChildViewById(rootView, id);
      if (imgFriend == null) {
        break missingId;
      }

      id = R.id.imgOfficialLogo;
      ImageView imgOfficialLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgOfficialLogo == null) {
        break missingId;
      }

      id = R.id.imgPermission;
      ImageView imgPermission = ViewBindings.findChildViewById(rootView, id);
      if (imgPermission == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.imgSecurity;
      ImageView imgSecurity = ViewBindings.findChildViewById(rootView, id);
      if (imgSecurity == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.imgZC;
      ImageView imgZC = ViewBindings.findChildViewById(rootView, id);
      if (imgZC == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linezx;
      View linezx = ViewBindings.findChildViewById(rootView, id);
      if (linezx == null) {
        break missingId;
      }

      id = R.id.pd_view;
      SmartRefreshLayout pdView = ViewBindings.findChildViewById(rootView, id);
      if (pdView == null) {
        break missingId;
      }

      id = R.id.property_kvv;
      TextView propertyKvv = ViewBindings.findChildViewById(rootView, id);
      if (propertyKvv == null) {
        break missingId;
      }

      id = R.id.setting_kvv;
      TextView settingKvv = ViewBindings.findChildViewById(rootView, id);
      if (settingKvv == null) {
        break missingId;
      }

      id = R.id.top_mag_view;
      View topMagView = ViewBindings.findChildViewById(rootView, id);
      if (topMagView == null) {
        break missingId;
      }

      id = R.id.top_total;
      RelativeLayout topTotal = ViewBindings.findChildViewById(rootView, id);
      if (topTotal == null) {
        break missingId;
      }

      id = R.id.user_address_tv;
      TextView userAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (userAddressTv == null) {
        break missingId;
      }

      id = R.id.user_logo_img;
      ImageView userLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (userLogoImg == null) {
        break missingId;
      }

      id = R.id.user_nike_name_tv;
      TextView userNikeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNikeNameTv == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. The cast still requires the root to be
      // a RelativeLayout, or bind throws ClassCastException even though every child was found.
      return new FragmentMeBinding((RelativeLayout) rootView, aboutKvv, accountsSecurityKvv,
          careMode, careModeKvv, circleOfFriendKvv, fakeStatusbarView, feedbackKvv,
          friendPermissionKvv, guideline, imgAbout, imgFeedback, imgFriend, imgOfficialLogo,
          imgPermission, imgQrCode, imgSecurity, imgSetting, imgZC, itemIcon, line0, line1, line2,
          line3, line4, line5, line6, linearLayout, linezx, pdView, propertyKvv, settingKvv,
          topMagView, topTotal, userAddressTv, userLogoImg, userNikeNameTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows the resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is a hard failure: no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
