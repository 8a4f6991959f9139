/*
 * Holds typed references to the children of the sys_notice_list_item layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through inflate, which may attach it to a
 * parent and then hands the root to bind, or pass an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order. It builds the binding only when all nine
 * are found, and otherwise throws with the resource name of the first id that is missing.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class SysNoticeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lin1;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtContentTime;

  @NonNull
  public final TextView txtContentTimeStr;

  @NonNull
  public final TextView txtObject;

  @NonNull
  public final TextView txtProve;

  @NonNull
  public final TextView txtReason;

  @NonNull
  public final TextView txtSysTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so each instance comes through bind, which has already checked that none of the nine
   * child references is null.
   */
  private SysNoticeListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View lin1,
      @NonNull TextView txt, @NonNull TextView txtContentTime, @NonNull TextView txtContentTimeStr,
      @NonNull TextView txtObject, @NonNull TextView txtProve, @NonNull TextView txtReason,
      @NonNull TextView txtSysTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.lin1 = lin1;
    this.txt = txt;
    this.txtContentTime = txtContentTime;
    this.txtContentTimeStr = txtContentTimeStr;
    this.txtObject = txtObject;
    this.txtProve = txtProve;
    this.txtReason = txtReason;
    this.txtSysTime = txtSysTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysNoticeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysNoticeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the parent can still supply layout
    // params while attaching depends only on attachToParent.
    View root = inflater.inflate(R.layout.sys_notice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysNoticeListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in field order, and id always holds the id of the view last tried, so after a
    // break it names the missing one. If txtProve is absent, the first five lookups succeed, id is
    // R.id.txtProve when the break runs, and the message carries that name.
    missingId: {
      id = R.id.lin1;
      View lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txtContentTime;
      TextView txtContentTime = ViewBindings.findChildViewById(rootView, id);
      if (txtContentTime == null) {
        break missingId;
      }

      id = R.id.txtContentTimeStr;
      TextView txtContentTimeStr = ViewBindings.findChildViewById(rootView, id);
      if (txtContentTimeStr == null) {
        break missingId;
      }

      id = R.id.txtObject;
      TextView txtObject = ViewBindings.findChildViewById(rootView, id);
      if (txtObject == null) {
        break missingId;
      }

      id = R.id.txtProve;
      TextView txtProve = ViewBindings.findChildViewById(rootView, id);
      if (txtProve == null) {
        break missingId;
      }

      id = R.id.txtReason;
      TextView txtReason = ViewBindings.findChildViewById(rootView, id);
      if (txtReason == null) {
        break missingId;
      }

      id = R.id.txtSysTime;
      TextView txtSysTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSysTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new SysNoticeListItemBinding((ConstraintLayout) rootView, lin1, txt, txtContentTime,
          txtContentTimeStr, txtObject, txtProve, txtReason, txtSysTime, txtTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
