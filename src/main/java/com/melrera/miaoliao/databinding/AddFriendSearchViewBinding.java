/*
 * Gives typed access to fourteen views of the add_friend_search_view layout, whose root is a
 * ConstraintLayout. inflate inflates the layout, attaches it if asked, and passes the root to
 * bind. bind resolves each id in a fixed order, stops at the first absent one, and hands only a
 * complete set to the private constructor. lin1, lin2, viewLine and viewLine1 are typed as plain
 * View, so callers get only View members on them without a cast.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;

public final class AddFriendSearchViewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout, which the cast in bind guarantees.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conSQ;

  @NonNull
  public final ConstraintLayout condDialHistory;

  /**
   * Declared as TextView, so only TextView members are reachable on it without a cast.
   */
  @NonNull
  public final TextView edtSearch;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgSQ;

  @NonNull
  public final View lin1;

  @NonNull
  public final View lin2;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView txtLastMsg;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSQ;

  @NonNull
  public final TextView txtSQMSG;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  /**
   * Several parameters share a type (four TextViews, four Views, two ConstraintLayouts, two
   * ImageViews), so the argument order in bind must match this list; a swapped pair would still
   * compile and bind the wrong views.
   */
  private AddFriendSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conSQ, @NonNull ConstraintLayout condDialHistory,
      @NonNull TextView edtSearch, @NonNull ImageView imgHead, @NonNull ImageView imgSQ,
      @NonNull View lin1, @NonNull View lin2, @NonNull LinearLayout llSearch,
      @NonNull TextView txtLastMsg, @NonNull TextView txtName, @NonNull TextView txtSQ,
      @NonNull TextView txtSQMSG, @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.conSQ = conSQ;
    this.condDialHistory = condDialHistory;
    this.edtSearch = edtSearch;
    this.imgHead = imgHead;
    this.imgSQ = imgSQ;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.llSearch = llSearch;
    this.txtLastMsg = txtLastMsg;
    this.txtName = txtName;
    this.txtSQ = txtSQ;
    this.txtSQMSG = txtSQMSG;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here; when the caller asks to attach, the addView below
    // does it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.add_friend_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendSearchViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // Example: if imgSQ is missing, the first four lookups succeed, id is R.id.imgSQ when the
    // break fires, and the nine later lookups never run.
    missingId: {
      id = R.id.conSQ;
      ConstraintLayout conSQ = ViewBindings.findChildViewById(rootView, id);
      if (conSQ == null) {
        break missingId;
      }

      id = R.id.condDialHistory;
      ConstraintLayout condDialHistory = ViewBindings.findChildViewById(rootView, id);
      if (condDialHistory == null) {
        break missingId;
      }

      id = R.id.edt_search;
      TextView edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgSQ;
      ImageView imgSQ = ViewBindings.findChildViewById(rootView, id);
      if (imgSQ == null) {
        break missingId;
      }

      id = R.id.lin1;
      // findChildViewById is generic, so the declared type of the local decides the cast; View
      // accepts any widget with this id.
      View lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      View lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.txtLastMsg;
      TextView txtLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtLastMsg == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtSQ;
      TextView txtSQ = ViewBindings.findChildViewById(rootView, id);
      if (txtSQ == null) {
        break missingId;
      }

      id = R.id.txtSQMSG;
      TextView txtSQMSG = ViewBindings.findChildViewById(rootView, id);
      if (txtSQMSG == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new AddFriendSearchViewBinding((ConstraintLayout) rootView, conSQ, condDialHistory,
          edtSearch, imgHead, imgSQ, lin1, lin2, llSearch, txtLastMsg, txtName, txtSQ, txtSQMSG,
          viewLine, viewLine1);
    }
    // id still holds the lookup that failed, so its resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
