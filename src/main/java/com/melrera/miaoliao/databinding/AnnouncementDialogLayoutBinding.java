/*
 * Binds the announcement_dialog_layout, whose root is a ConstraintLayout, to nine typed child
 * references. inflate builds the layout and passes it to bind; bind looks up each id in a fixed
 * order and leaves the block at the first null, so the error names the earliest absent view. A
 * Guideline and a MaxHeightScrollView are bound alongside the image and text views, each with the
 * type its field declares.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.MaxHeightScrollView;
import com.melrera.miaoliao.R;

public final class AnnouncementDialogLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imgCloseDialog;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final ImageView imgTitleRl;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView updateDialogDesc;

  @NonNull
  public final MaxHeightScrollView updateDialogDescTotal;

  @NonNull
  public final TextView updateDialogTitle;

  @NonNull
  public final TextView updateDialogTitle1;

  /**
   * Three ImageViews and three TextViews appear among the parameters, so the argument order in
   * bind must match; swapping two of one type would compile and bind the wrong views.
   */
  private AnnouncementDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline4, @NonNull ImageView imgCloseDialog, @NonNull ImageView imgTitle,
      @NonNull ImageView imgTitleRl, @NonNull RelativeLayout rlContent,
      @NonNull TextView updateDialogDesc, @NonNull MaxHeightScrollView updateDialogDescTotal,
      @NonNull TextView updateDialogTitle, @NonNull TextView updateDialogTitle1) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.imgCloseDialog = imgCloseDialog;
    this.imgTitle = imgTitle;
    this.imgTitleRl = imgTitleRl;
    this.rlContent = rlContent;
    this.updateDialogDesc = updateDialogDesc;
    this.updateDialogDescTotal = updateDialogDescTotal;
    this.updateDialogTitle = updateDialogTitle;
    this.updateDialogTitle1 = updateDialogTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent shape the layout params; the
    // addView below, which needs a non-null parent, attaches only on request.
    View root = inflater.inflate(R.layout.announcement_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // Example: with every view present except update_dialog_title1, eight lookups succeed and the
    // break fires on the ninth, the last one before the return.
    missingId: {
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imgCloseDialog;
      ImageView imgCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDialog == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.imgTitleRl;
      ImageView imgTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleRl == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.update_dialog_desc;
      TextView updateDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogDesc == null) {
        break missingId;
      }

      id = R.id.update_dialog_desc_total;
      // The declared type makes this lookup cast to MaxHeightScrollView, so the view with this id
      // must be of that class or a subclass.
      MaxHeightScrollView updateDialogDescTotal = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogDescTotal == null) {
        break missingId;
      }

      id = R.id.update_dialog_title;
      TextView updateDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogTitle == null) {
        break missingId;
      }

      id = R.id.update_dialog_title1;
      TextView updateDialogTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogTitle1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new AnnouncementDialogLayoutBinding((ConstraintLayout) rootView, guideline4,
          imgCloseDialog, imgTitle, imgTitleRl, rlContent, updateDialogDesc, updateDialogDescTotal,
          updateDialogTitle, updateDialogTitle1);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
