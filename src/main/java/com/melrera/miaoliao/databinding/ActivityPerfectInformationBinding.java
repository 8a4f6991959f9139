/*
 * Gives typed, non-null access to the views of the activity_perfect_information layout, a profile
 * form with a nickname field and a two-button sex choice. Both inflate overloads build the view
 * tree and finish in bind. bind can also be called on a view tree that already exists. bind
 * resolves every required child before the private constructor runs, so a returned object never
 * holds a null field. If any view is absent, bind throws a NullPointerException naming the first
 * id it could not find.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.melrera.miaoliao.widget.ContainsEmojiEditText;
import com.melrera.miaoliao.widget.CustomRadioButton;

public final class ActivityPerfectInformationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type from View
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final ContainsEmojiEditText nikeNameEdt;

  @NonNull
  public final CustomRadioButton sexManRbn;

  @NonNull
  public final RadioGroup sexRgp;

  @NonNull
  public final CustomRadioButton sexWomanRbn;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already known to
   * be non-null.
   */
  private ActivityPerfectInformationBinding(@NonNull RelativeLayout root,
      @NonNull ImageView backImg, @NonNull Button submitBtn, @NonNull ImageView headerImg,
      @NonNull ContainsEmojiEditText nikeNameEdt, @NonNull CustomRadioButton sexManRbn,
      @NonNull RadioGroup sexRgp, @NonNull CustomRadioButton sexWomanRbn) {
    this.root = root;
    this.backImg = backImg;
    this.submitBtn = submitBtn;
    this.headerImg = headerImg;
    this.nikeNameEdt = nikeNameEdt;
    this.sexManRbn = sexManRbn;
    this.sexRgp = sexRgp;
    this.sexWomanRbn = sexWomanRbn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_perfect_information, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerfectInformationBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block with the id of the first missing one.
    int id;
    // The order of the lookups decides which id is reported: if both btn_submit and header_img are
    // absent, the block exits at btn_submit and only that name reaches the exception.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.header_img;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.nike_name_edt;
      ContainsEmojiEditText nikeNameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nikeNameEdt == null) {
        break missingId;
      }

      id = R.id.sex_man_rbn;
      CustomRadioButton sexManRbn = ViewBindings.findChildViewById(rootView, id);
      if (sexManRbn == null) {
        break missingId;
      }

      id = R.id.sex_rgp;
      RadioGroup sexRgp = ViewBindings.findChildViewById(rootView, id);
      if (sexRgp == null) {
        break missingId;
      }

      id = R.id.sex_woman_rbn;
      CustomRadioButton sexWomanRbn = ViewBindings.findChildViewById(rootView, id);
      if (sexWomanRbn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even though every lookup passed.
      return new ActivityPerfectInformationBinding((RelativeLayout) rootView, backImg, submitBtn,
          headerImg, nikeNameEdt, sexManRbn, sexRgp, sexWomanRbn);
    }
    // Reached only through a break, so id still holds the first missing id, and getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
