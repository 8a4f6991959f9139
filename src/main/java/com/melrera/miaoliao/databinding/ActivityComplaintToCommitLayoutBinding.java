/*
 * Binds activity_complaint_to_commit_layout, giving final references to fifteen children under a
 * RelativeLayout root: text inputs, image views, layout containers, labels and the included title
 * header. inflate builds the tree and calls bind. bind walks the ids in a fixed order, binds the
 * header as a nested HeadTitleLayoutBinding as soon as lin_top is found, and builds the object
 * only when every lookup succeeded. The first absent id stops bind with a NullPointerException
 * naming it, so no partly filled binding is ever returned.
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

public final class ActivityComplaintToCommitLayoutBinding implements ViewBinding {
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
   * The header's nested binding, not a view; its members give access to the header's own children.
   */
  @NonNull
  public final HeadTitleLayoutBinding linTop;

  @NonNull
  public final LinearLayout llMobile;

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
  public final TextView txtComplainType;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final ImageView uploadIv;

  /**
   * Argument order must match the call in bind. Several parameters share a type: four TextViews,
   * three RelativeLayouts, two EditTexts, two ImageViews and two LinearLayouts. A swapped pair
   * would still compile but point fields at the wrong views.
   */
  private ActivityComplaintToCommitLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFl, @NonNull LinearLayout evidenceLl, @NonNull TextView imgNum,
      @NonNull EditText inputEt, @NonNull ImageView leftImage, @NonNull HeadTitleLayoutBinding linTop,
      @NonNull LinearLayout llMobile, @NonNull EditText mobileEt, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlImg, @NonNull RelativeLayout rlTitle, @NonNull TextView submitTv,
      @NonNull TextView txtComplainType, @NonNull TextView txtNum, @NonNull ImageView uploadIv) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.evidenceLl = evidenceLl;
    this.imgNum = imgNum;
    this.inputEt = inputEt;
    this.leftImage = leftImage;
    this.linTop = linTop;
    this.llMobile = llMobile;
    this.mobileEt = mobileEt;
    this.rlContent = rlContent;
    this.rlImg = rlImg;
    this.rlTitle = rlTitle;
    this.submitTv = submitTv;
    this.txtComplainType = txtComplainType;
    this.txtNum = txtNum;
    this.uploadIv = uploadIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintToCommitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with its XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintToCommitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the result is always the layout root; parent, when given, only
    // supplies layout params, and the addView below attaches it.
    View root = inflater.inflate(R.layout.activity_complaint_to_commit_layout, parent, false);
    // A true attachToParent with a null parent throws, because addView is invoked on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintToCommitLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Everything inside this block runs top to bottom, and a null result anywhere jumps past the
    // constructor. For example, if upload_iv is absent but every earlier id resolves, fourteen
    // lookups and the header binding complete before the break, and the exception names upload_iv.
    missingId: {
      id = R.id.back_fl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, R.id.back_fl);
      if (backFl == null) {
        break missingId;
      }

      id = R.id.evidence_ll;
      LinearLayout evidenceLl = ViewBindings.findChildViewById(rootView, R.id.evidence_ll);
      if (evidenceLl == null) {
        break missingId;
      }

      id = R.id.imgNum;
      TextView imgNum = ViewBindings.findChildViewById(rootView, R.id.imgNum);
      if (imgNum == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, R.id.input_et);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, R.id.left_image);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.lin_top;
      // lin_top is fetched as a plain View so that HeadTitleLayoutBinding can resolve the header's
      // children from it.
      View linTop = ViewBindings.findChildViewById(rootView, R.id.lin_top);
      if (linTop == null) {
        break missingId;
      }
      HeadTitleLayoutBinding binding_linTop = HeadTitleLayoutBinding.bind(linTop);

      id = R.id.llmobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, R.id.llmobile);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.mobile_et;
      EditText mobileEt = ViewBindings.findChildViewById(rootView, R.id.mobile_et);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, R.id.rlContent);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlImg;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, R.id.rlImg);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, R.id.rlTitle);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, R.id.submit_tv);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.txtComplainType;
      TextView txtComplainType = ViewBindings.findChildViewById(rootView, R.id.txtComplainType);
      if (txtComplainType == null) {
        break missingId;
      }

      id = R.id.txtNum;
      TextView txtNum = ViewBindings.findChildViewById(rootView, R.id.txtNum);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.upload_iv;
      ImageView uploadIv = ViewBindings.findChildViewById(rootView, R.id.upload_iv);
      if (uploadIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root fails here with
      // a ClassCastException after all fifteen lookups passed.
      return new ActivityComplaintToCommitLayoutBinding((RelativeLayout) rootView, backFl,
          evidenceLl, imgNum, inputEt, leftImage, binding_linTop, llMobile, mobileEt, rlContent,
          rlImg, rlTitle, submitTv, txtComplainType, txtNum, uploadIv);
    }
    // getResourceName turns the integer id left by the failed step into a readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
