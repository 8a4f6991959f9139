/*
 * Binds the activity_welcome layout: inflate builds it and passes the root to bind, which resolves
 * two ImageViews and a TextView by id and wraps them, with the root cast to RelativeLayout, in a
 * binding whose fields never change afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView welcomeAcBotTipImg;

  @NonNull
  public final ImageView welcomeAcTopImg;

  @NonNull
  public final TextView welcomeJump;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView welcomeAcBotTipImg, @NonNull ImageView welcomeAcTopImg,
      @NonNull TextView welcomeJump) {
    this.rootView = rootView;
    this.welcomeAcBotTipImg = welcomeAcBotTipImg;
    this.welcomeAcTopImg = welcomeAcTopImg;
    this.welcomeJump = welcomeJump;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens in the next step, which
    // calls addView on the parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in the fixed order below, so if both images were absent the error would name
    // welcome_ac_bot_tip_img, the first one checked.
    missingId: {
      id = R.id.welcome_ac_bot_tip_img;
      ImageView welcomeAcBotTipImg = ViewBindings.findChildViewById(rootView, id);
      if (welcomeAcBotTipImg == null) {
        break missingId;
      }

      id = R.id.welcome_ac_top_img;
      ImageView welcomeAcTopImg = ViewBindings.findChildViewById(rootView, id);
      if (welcomeAcTopImg == null) {
        break missingId;
      }

      id = R.id.welcome_jump;
      TextView welcomeJump = ViewBindings.findChildViewById(rootView, id);
      if (welcomeJump == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, welcomeAcBotTipImg,
          welcomeAcTopImg, welcomeJump);
    }
    // The numeric id that failed is turned into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
