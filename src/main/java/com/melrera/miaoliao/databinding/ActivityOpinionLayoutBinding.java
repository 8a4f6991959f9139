/*
 * Binds fourteen required views of the activity_opinion_layout layout, including two EditText
 * fields and a nested header binding, to typed final fields on a RelativeLayout root. Inflating
 * goes through bind, which looks up each id below the root in a fixed sequence and passes the
 * results to the private constructor. A single missing id ends the lookups and throws a
 * NullPointerException naming that id, so a binding object is never left partly filled.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class ActivityOpinionLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way callers reach the RelativeLayout that bind casts and stores
   * here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFl;

  @NonNull
  public final LinearLayout evidenceLl;

  @NonNull
  public final TextView imgNum;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final ImageView leftImage;

  /**
   * A nested binding built from the included lin_top view, so its children are accessed through
   * linTop rather than directly.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final LinearLayout llmobile;

  @NonNull
  public final EditText mobileEt;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final ImageView uploadIv;

  /**
   * Called only from bind, after every lookup has returned a view, so each field is non-null.
   */
  private ActivityOpinionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFl, @NonNull LinearLayout evidenceLl, @NonNull TextView imgNum,
      @NonNull EditText inputEt, @NonNull ImageView leftImage, @NonNull HeadTitleLayoutBinding linTop,
      @NonNull LinearLayout llmobile, @NonNull EditText mobileEt, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlImg, @NonNull RelativeLayout rlTitle, @NonNull TextView submitTv,
      @NonNull TextView txtNum, @NonNull ImageView uploadIv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.evidenceLl = evidenceLl;
    this.imgNum = imgNum;
    this.inputEt = inputEt;
    this.leftImage = leftImage;
    this.linTop = linTop;
    this.llmobile = llmobile;
    this.mobileEt = mobileEt;
    this.rlContent = rlContent;
    this.rlImg = rlImg;
    this.rlTitle = rlTitle;
    this.submitTv = submitTv;
    this.txtNum = txtNum;
    this.uploadIv = uploadIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpinionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent LayoutParams until the caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpinionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root view; an attaching inflate would return
    // parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_opinion_layout, parent, false);
    // A true attachToParent with a null parent fails at the addView call, so callers must pass
    // both or neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpinionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the failed view. With input_et
    // and upload_iv both missing, input_et comes first in the sequence and is the one reported.
    missingId: {
      id = R.id.back_fl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.evidence_ll;
      LinearLayout evidenceLl = ViewBindings.findChildViewById(rootView, id);
      if (evidenceLl == null) {
        break missingId;
      }

      id = R.id.imgNum;
      TextView imgNum = ViewBindings.findChildViewById(rootView, id);
      if (imgNum == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.lin_top;
      View linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }
      // The header binding is created right after lin_top's null check, so the constructor
      // receives a HeadTitleLayoutBinding rather than a View.
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.llmobile;
      LinearLayout llmobile = ViewBindings.findChildViewById(rootView, id);
      if (llmobile == null) {
        break missingId;
      }

      id = R.id.mobile_et;
      EditText mobileEt = ViewBindings.findChildViewById(rootView, id);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlImg;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.txtNum;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.upload_iv;
      ImageView uploadIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadIv == null) {
        break missingId;
      }

      // Expects the layout's root tag to be a RelativeLayout; this cast runs only once all
      // fourteen lookups have succeeded.
      return new ActivityOpinionLayoutBinding((RelativeLayout) rootView, backFl, evidenceLl, imgNum,
          inputEt, leftImage, binding_linTop, llmobile, mobileEt, rlContent, rlImg, rlTitle,
          submitTv, txtNum, uploadIv);
    }
    // The numeric id left by the break is turned back into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
