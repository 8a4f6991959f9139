/*
 * Binds the views of the activity_modify_user_info layout to typed final fields so callers can
 * reach them without their own findViewById calls. Both inflate overloads end in bind, which looks
 * up each required id under the root in a fixed order and hands the results to the private
 * constructor. If any lookup returns null, bind throws instead of building a partial object, so
 * every public field is set once the binding exists. The nested linTop binding is created inside
 * bind, and the root is kept only for getRoot.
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

import com.melrera.framework.component.KeyValueView;
import com.melrera.miaoliao.R;

public final class ActivityModifyUserInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it is given to this type; it is private
   * and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyValueView areaKvv;

  @NonNull
  public final View botDpLink;

  @NonNull
  public final View botDpLink1;

  @NonNull
  public final ImageView headImgIv;

  @NonNull
  public final RelativeLayout headLl;

  @NonNull
  public final ImageView imgHeadRigh;

  @NonNull
  public final ImageView imgQR;

  @NonNull
  public final ImageView imgRigh;

  @NonNull
  public final ImageView imgRigh1;

  @NonNull
  public final ConstraintLayout inviteKvv;

  @NonNull
  public final TextView itemKey;

  @NonNull
  public final TextView itemKey1;

  @NonNull
  public final KeyValueView keyId;

  /**
   * Holds a nested binding built from the view with id lin_top rather than that view itself, so
   * the header's children are reached through this object.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final KeyValueView nickKvv;

  @NonNull
  public final KeyValueView nnNumberKvv;

  @NonNull
  public final ConstraintLayout qrcode;

  @NonNull
  public final KeyValueView sexyKvv;

  @NonNull
  public final TextView submitTv;

  private ActivityModifyUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyValueView areaKvv, @NonNull View botDpLink, @NonNull View botDpLink1,
      @NonNull ImageView headImgIv, @NonNull RelativeLayout headLl, @NonNull ImageView imgHeadRigh,
      @NonNull ImageView imgQR, @NonNull ImageView imgRigh, @NonNull ImageView imgRigh1,
      @NonNull ConstraintLayout inviteKvv, @NonNull TextView itemKey, @NonNull TextView itemKey1,
      @NonNull KeyValueView keyId, @NonNull HeadTitleLayoutBinding linTop, @NonNull View line,
      @NonNull View line1, @NonNull KeyValueView nickKvv, @NonNull KeyValueView nnNumberKvv,
      @NonNull ConstraintLayout qrcode, @NonNull KeyValueView sexyKvv,
      @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.areaKvv = areaKvv;
    this.botDpLink = botDpLink;
    this.botDpLink1 = botDpLink1;
    this.headImgIv = headImgIv;
    this.headLl = headLl;
    this.imgHeadRigh = imgHeadRigh;
    this.imgQR = imgQR;
    this.imgRigh = imgRigh;
    this.imgRigh1 = imgRigh1;
    this.inviteKvv = inviteKvv;
    this.itemKey = itemKey;
    this.itemKey1 = itemKey1;
    this.keyId = keyId;
    this.linTop = linTop;
    this.line = line;
    this.line1 = line1;
    this.nickKvv = nickKvv;
    this.nnNumberKvv = nnNumberKvv;
    this.qrcode = qrcode;
    this.sexyKvv = sexyKvv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout_* attributes on the layout's root tag get no LayoutParams from a
   * parent until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityModifyUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than parent;
    // attaching is done separately below, which keeps root pointing at the view bind expects.
    View root = inflater.inflate(R.layout.activity_modify_user_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the id that was not
    // found; the block cannot end normally because its last statement returns. For example, if
    // both head_ll and qrcode are absent, head_ll is checked first and is the one named in the
    // exception.
    missingId: {
      id = R.id.area_kvv;
      // ViewBindings.findChildViewById returns null rather than throwing when the id is absent,
      // which is what every null check below relies on.
      KeyValueView areaKvv = ViewBindings.findChildViewById(rootView, id);
      if (areaKvv == null) {
        break missingId;
      }

      id = R.id.bot_dp_link;
      View botDpLink = ViewBindings.findChildViewById(rootView, id);
      if (botDpLink == null) {
        break missingId;
      }

      id = R.id.bot_dp_link1;
      View botDpLink1 = ViewBindings.findChildViewById(rootView, id);
      if (botDpLink1 == null) {
        break missingId;
      }

      id = R.id.head_img_iv;
      ImageView headImgIv = ViewBindings.findChildViewById(rootView, id);
      if (headImgIv == null) {
        break missingId;
      }

      id = R.id.head_ll;
      RelativeLayout headLl = ViewBindings.findChildViewById(rootView, id);
      if (headLl == null) {
        break missingId;
      }

      id = R.id.imgHeadRigh;
      ImageView imgHeadRigh = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadRigh == null) {
        break missingId;
      }

      id = R.id.imgQR;
      ImageView imgQR = ViewBindings.findChildViewById(rootView, id);
      if (imgQR == null) {
        break missingId;
      }

      id = R.id.imgRigh;
      ImageView imgRigh = ViewBindings.findChildViewById(rootView, id);
      if (imgRigh == null) {
        break missingId;
      }

      id = R.id.imgRigh1;
      ImageView imgRigh1 = ViewBindings.findChildViewById(rootView, id);
      if (imgRigh1 == null) {
        break missingId;
      }

      id = R.id.invite_kvv;
      ConstraintLayout inviteKvv = ViewBindings.findChildViewById(rootView, id);
      if (inviteKvv == null) {
        break missingId;
      }

      id = R.id.item_key;
      TextView itemKey = ViewBindings.findChildViewById(rootView, id);
      if (itemKey == null) {
        break missingId;
      }

      id = R.id.item_key1;
      TextView itemKey1 = ViewBindings.findChildViewById(rootView, id);
      if (itemKey1 == null) {
        break missingId;
      }

      id = R.id.key_id;
      KeyValueView keyId = ViewBindings.findChildViewById(rootView, id);
      if (keyId == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // The lin_top view is wrapped in its own binding right after its null check, so the
      // constructor receives a HeadTitleLayoutBinding instead of a raw View.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.nick_kvv;
      KeyValueView nickKvv = ViewBindings.findChildViewById(rootView, id);
      if (nickKvv == null) {
        break missingId;
      }

      id = R.id.nn_number_kvv;
      KeyValueView nnNumberKvv = ViewBindings.findChildViewById(rootView, id);
      if (nnNumberKvv == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ConstraintLayout qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.sexy_kvv;
      KeyValueView sexyKvv = ViewBindings.findChildViewById(rootView, id);
      if (sexyKvv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and it is reached only after all
      // twenty-one lookups have succeeded.
      return new ActivityModifyUserInfoBinding((ConstraintLayout) rootView, areaKvv, botDpLink,
          botDpLink1, headImgIv, headLl, imgHeadRigh, imgQR, imgRigh, imgRigh1, inviteKvv, itemKey,
          itemKey1, keyId, binding_linTop, line, line1, nickKvv, nnNumberKvv, qrcode, sexyKvv,
          submitTv);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view, for example one ending in id/area_kvv, rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
