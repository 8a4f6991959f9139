/*
 * Gives typed, final references to the views of the activity_webview layout, so callers need no
 * findViewById. Either inflate overload builds the layout and hands its root to bind. bind
 * resolves seven children by id and passes them, with the root cast to RelativeLayout, to the
 * private constructor. bind can also be called directly on a view that is already inflated, and a
 * binding stays tied to the tree it was built from.
 */
package com.melrera.miaoliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrera.miaoliao.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout errorBox;

  @NonNull
  public final RelativeLayout myHeader;

  @NonNull
  public final SmartRefreshLayout pdView;

  @NonNull
  public final ImageView titlebarLeftButton;

  @NonNull
  public final TextView titlebarTitleView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final Button webviewReloadBtn;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout errorBox,
      @NonNull RelativeLayout myHeader, @NonNull SmartRefreshLayout pdView,
      @NonNull ImageView titlebarLeftButton, @NonNull TextView titlebarTitleView,
      @NonNull WebView webview, @NonNull Button webviewReloadBtn) {
    this.rootView = rootView;
    this.errorBox = errorBox;
    this.myHeader = myHeader;
    this.pdView = pdView;
    this.titlebarLeftButton = titlebarLeftButton;
    this.titlebarTitleView = titlebarTitleView;
    this.webview = webview;
    this.webviewReloadBtn = webviewReloadBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params suited to it;
    // attaching is left to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves the block as soon as a lookup returns null, with id still holding that
    // lookup's id; only when all seven succeed does the return inside the block run.
    missingId: {
      id = R.id.error_box;
      LinearLayout errorBox = ViewBindings.findChildViewById(rootView, id);
      if (errorBox == null) {
        break missingId;
      }

      id = R.id.my_header;
      RelativeLayout myHeader = ViewBindings.findChildViewById(rootView, id);
      if (myHeader == null) {
        break missingId;
      }

      id = R.id.pdView;
      SmartRefreshLayout pdView = ViewBindings.findChildViewById(rootView, id);
      if (pdView == null) {
        break missingId;
      }

      id = R.id.titlebar_left_button;
      ImageView titlebarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLeftButton == null) {
        break missingId;
      }

      id = R.id.titlebar_title_view;
      TextView titlebarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (titlebarTitleView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_reload_btn;
      Button webviewReloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (webviewReloadBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityWebviewBinding((RelativeLayout) rootView, errorBox, myHeader, pdView,
          titlebarLeftButton, titlebarTitleView, webview, webviewReloadBtn);
    }
    // getResourceName gives the full "package:type/entry" name, so a missing header is reported as
    // a name ending in ":id/my_header" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
