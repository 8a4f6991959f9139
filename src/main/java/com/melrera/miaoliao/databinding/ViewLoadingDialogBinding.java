/*
 * Binds the view_loading_dialog layout: a LinearLayout root, an ImageView and a CustomTextView.
 * inflate creates the tree and passes it to bind. bind reuses the root as llLoading and looks up
 * the other two views by ID. It builds the binding only when both exist and otherwise throws
 * naming the missing one.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.framework.component.CustomTextView;
import com.melrera.miaoliao.R;

public final class ViewLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final CustomTextView loadingTv;

  private ViewLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLoading,
      @NonNull ImageView loadingIv, @NonNull CustomTextView loadingTv) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.loadingIv = loadingIv;
    this.loadingTv = loadingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; attachToParent true makes the next step call addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself, so no lookup is done. id is still unassigned here, which is fine because
      // it is read only after a break, and every break follows an assignment.
      LinearLayout llLoading = (LinearLayout) rootView;

      id = R.id.loading_iv;
      ImageView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      // The lookup is generic, so a view with loading_tv of a type other than CustomTextView fails
      // with ClassCastException on this assignment, not with the missing-view error.
      CustomTextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      return new ViewLoadingDialogBinding((LinearLayout) rootView, llLoading, loadingIv, loadingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first of loading_iv and loading_tv that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
