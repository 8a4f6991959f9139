/*
 * Binds ten required child views of R.layout.head_title_layout to final fields, and also exposes
 * the LinearLayout root a second time as container. The inflate overloads create the hierarchy and
 * hand its root to bind, which resolves each ID in order and throws naming the first one absent.
 * container is taken from the root itself rather than from an ID lookup, so it is always the same
 * object getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class HeadTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View botMarginLink;

  @NonNull
  public final ImageView headTitleIvBack;

  @NonNull
  public final ImageView headTitleRightImg;

  @NonNull
  public final ImageView headTitleRightImg2;

  @NonNull
  public final TextView headTitleRightTv;

  @NonNull
  public final TextView headTitleTitleTv;

  @NonNull
  public final TextView headTitleTitleTvSmall;

  /**
   * ivRightAction and ivRightAction2 are held as plain View, so whatever view class carries those
   * IDs is accepted, and callers get only View methods without a cast.
   */
  @NonNull
  public final View ivRightAction;

  @NonNull
  public final View ivRightAction2;

  /**
   * Refers to the root LinearLayout, not to a child; it and rootView are the same object, so
   * changes made through either affect the whole layout.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The lookup result is cast to RelativeLayout on assignment, so a view of another class with
   * R.id.rl_layout_total makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlLayoutTotal;

  private HeadTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull View botMarginLink,
      @NonNull ImageView headTitleIvBack, @NonNull ImageView headTitleRightImg,
      @NonNull ImageView headTitleRightImg2, @NonNull TextView headTitleRightTv,
      @NonNull TextView headTitleTitleTv, @NonNull TextView headTitleTitleTvSmall,
      @NonNull View ivRightAction, @NonNull View ivRightAction2, @NonNull LinearLayout container,
      @NonNull RelativeLayout rlLayoutTotal) {
    this.rootView = rootView;
    this.botMarginLink = botMarginLink;
    this.headTitleIvBack = headTitleIvBack;
    this.headTitleRightImg = headTitleRightImg;
    this.headTitleRightImg2 = headTitleRightImg2;
    this.headTitleRightTv = headTitleRightTv;
    this.headTitleTitleTv = headTitleTitleTv;
    this.headTitleTitleTvSmall = headTitleTitleTvSmall;
    this.ivRightAction = ivRightAction;
    this.ivRightAction2 = ivRightAction2;
    this.container = container;
    this.rlLayoutTotal = rlLayoutTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the inflater returns this layout's root rather than parent; the
    // optional addView afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.head_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadTitleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.bot_margin_link;
      View botMarginLink = ViewBindings.findChildViewById(rootView, id);
      if (botMarginLink == null) {
        break missingId;
      }

      id = R.id.head_title_iv_back;
      ImageView headTitleIvBack = ViewBindings.findChildViewById(rootView, id);
      if (headTitleIvBack == null) {
        break missingId;
      }

      id = R.id.head_title_right_img;
      ImageView headTitleRightImg = ViewBindings.findChildViewById(rootView, id);
      if (headTitleRightImg == null) {
        break missingId;
      }

      id = R.id.head_title_right_img2;
      ImageView headTitleRightImg2 = ViewBindings.findChildViewById(rootView, id);
      if (headTitleRightImg2 == null) {
        break missingId;
      }

      id = R.id.head_title_right_tv;
      TextView headTitleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (headTitleRightTv == null) {
        break missingId;
      }

      id = R.id.head_title_title_tv;
      TextView headTitleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headTitleTitleTv == null) {
        break missingId;
      }

      id = R.id.head_title_title_tv_small;
      TextView headTitleTitleTvSmall = ViewBindings.findChildViewById(rootView, id);
      if (headTitleTitleTvSmall == null) {
        break missingId;
      }

      id = R.id.iv_right_action;
      View ivRightAction = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAction == null) {
        break missingId;
      }

      id = R.id.iv_right_action2;
      View ivRightAction2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAction2 == null) {
        break missingId;
      }

      // No lookup and no change to id here. If the root is not a LinearLayout, this cast throws
      // ClassCastException before rl_layout_total is even checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rl_layout_total;
      RelativeLayout rlLayoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutTotal == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as container, so both fields point at one
      // LinearLayout.
      return new HeadTitleLayoutBinding((LinearLayout) rootView, botMarginLink, headTitleIvBack,
          headTitleRightImg, headTitleRightImg2, headTitleRightTv, headTitleTitleTv,
          headTitleTitleTvSmall, ivRightAction, ivRightAction2, container, rlLayoutTotal);
    }
    // id holds the last ID assigned before the break; because the container step leaves it
    // untouched, a failure at rl_layout_total still names rl_layout_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
